// Stand-in for ActiveAndroid (com.activeandroid): the body of a Select or Delete; the where clause's values
// are bound as SQL arguments.
package com.activeandroid.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;
import com.activeandroid.TableInfo;

import java.util.ArrayList;
import java.util.List;

public final class From {

    private final Class<? extends Model> mType;
    private final boolean mSelect;
    private final StringBuilder mWhere = new StringBuilder();
    private final List<String> mArguments = new ArrayList<>();
    private String mOrderBy;

    From(Class<? extends Model> type, boolean select) {
        mType = type;
        mSelect = select;
    }

    /** Adds a condition (joined to earlier ones with AND); each ? takes the next argument. */
    public From where(String clause, Object... args) {
        if (mWhere.length() > 0) {
            mWhere.append(" AND ");
        }
        mWhere.append('(').append(clause).append(')');
        for (Object arg : args) {
            mArguments.add(toSqlArgument(arg));
        }
        return this;
    }

    public From orderBy(String orderBy) {
        mOrderBy = orderBy;
        return this;
    }

    private static String toSqlArgument(Object arg) {
        if (arg == null) {
            return null;
        }
        if (arg instanceof Boolean) {
            return (Boolean) arg ? "1" : "0";
        }
        if (arg instanceof Model) {
            Long id = ((Model) arg).getId();
            return id == null ? null : id.toString();
        }
        return arg.toString();
    }

    private String whereOrNull() {
        return mWhere.length() == 0 ? null : mWhere.toString();
    }

    private String[] args() {
        return mArguments.isEmpty() ? null : mArguments.toArray(new String[mArguments.size()]);
    }

    private Cursor query(String limit) {
        SQLiteDatabase db = ActiveAndroid.getDatabase(mType);
        return db.query(TableInfo.get(mType).getTableName(), null, whereOrNull(), args(), null, null, mOrderBy, limit);
    }

    /** Select: the matching rows as models. Delete: removes the matching rows and returns an empty list. */
    public <T extends Model> List<T> execute() {
        if (mSelect) {
            return TableInfo.processCursor(mType, query(null));
        }
        ActiveAndroid.getDatabase(mType).delete(TableInfo.get(mType).getTableName(), whereOrNull(), args());
        return new ArrayList<>();
    }

    /** The first matching row, or null. */
    public <T extends Model> T executeSingle() {
        if (!mSelect) {
            execute();
            return null;
        }
        List<T> list = TableInfo.processCursor(mType, query("1"));
        return list.isEmpty() ? null : list.get(0);
    }

    public boolean exists() {
        Cursor cursor = query("1");
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }
}
