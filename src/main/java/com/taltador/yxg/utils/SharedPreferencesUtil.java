package com.taltador.yxg.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.taltador.yxg.base.MyApplication;

/**
 * SharedPreferences的封装. MyApplication calls init; getInstance falls back to the application
 * context with the same file name if init has not run.
 */
public class SharedPreferencesUtil {
    private static SharedPreferencesUtil instance;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    private SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
        this.editor = prefs.edit();
    }

    public static synchronized void init(Context context, String name, int mode) {
        instance = new SharedPreferencesUtil(context.getApplicationContext().getSharedPreferences(name, mode));
    }

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            Context context = MyApplication.getContext();
            init(context, context.getPackageName() + "_preference", Context.MODE_PRIVATE);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    /**
     * Each change is applied at once (a caller may put without commit), and commit then writes
     * synchronously.
     */
    public SharedPreferencesUtil putString(String key, String value) {
        editor.putString(key, value).apply();
        return this;
    }

    public SharedPreferencesUtil remove(String key) {
        editor.remove(key).apply();
        return this;
    }

    public boolean commit() {
        return editor.commit();
    }
}
