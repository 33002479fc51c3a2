// Stand-in for ActiveAndroid (com.activeandroid): opens the app's SQLite database ("Application.db") and
// creates each Model's table the first time that Model is used.
package com.activeandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.HashSet;
import java.util.Set;

public final class ActiveAndroid {

    public static final String DATABASE_NAME = "Application.db";

    private static Context sContext;
    private static SQLiteDatabase sDatabase;
    private static final Set<Class<?>> sCreatedTables = new HashSet<>();

    private ActiveAndroid() {
    }

    public static synchronized void initialize(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (sDatabase != null && sDatabase.isOpen() && sContext == appContext) {
            return;
        }
        dispose();
        sContext = appContext;
        sDatabase = appContext.openOrCreateDatabase(DATABASE_NAME, Context.MODE_PRIVATE, null);
    }

    public static synchronized void dispose() {
        if (sDatabase != null && sDatabase.isOpen()) {
            sDatabase.close();
        }
        sDatabase = null;
        sContext = null;
        sCreatedTables.clear();
    }

    /** The open database, with the table of this Model class created if it is missing. */
    public static synchronized SQLiteDatabase getDatabase(Class<? extends Model> type) {
        if (sDatabase == null) {
            throw new IllegalStateException("ActiveAndroid.initialize(Context) has not been called");
        }
        if (sCreatedTables.add(type)) {
            sDatabase.execSQL(TableInfo.get(type).createSql());
        }
        return sDatabase;
    }
}
