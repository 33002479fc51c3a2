// Stand-in for ActiveAndroid (com.activeandroid): starts a query for all columns, new Select().from(X.class)...
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
