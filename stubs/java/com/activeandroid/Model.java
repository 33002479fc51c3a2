// Stand-in for ActiveAndroid (com.activeandroid): the base of stored classes; save() inserts a new row or
// updates this one, delete() removes it, getId() is its row id.
package com.activeandroid;

public abstract class Model {

    private Long mId = null;

    public Model() {
    }

    public final Long getId() {
        return mId;
    }

    final void setId(Long id) {
        mId = id;
    }

    public final Long save() {
        TableInfo info = TableInfo.get(getClass());
        android.database.sqlite.SQLiteDatabase db = ActiveAndroid.getDatabase(getClass());
        if (mId == null) {
            mId = db.insert(info.tableName, null, info.toValues(this));
        } else {
            db.update(info.tableName, info.toValues(this), TableInfo.ID_NAME + "=?", new String[]{mId.toString()});
        }
        return mId;
    }

    public final void delete() {
        if (mId == null) {
            return;
        }
        TableInfo info = TableInfo.get(getClass());
        ActiveAndroid.getDatabase(getClass()).delete(info.tableName, TableInfo.ID_NAME + "=?",
                new String[]{mId.toString()});
    }
}
