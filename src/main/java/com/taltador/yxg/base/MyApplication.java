package com.taltador.yxg.base;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.mob.MobApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends MobApplication {
    /**
     * Set in onCreate, so getContext returns null before the Application has been created.
     */
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        // This runs first so the static context is available to the steps after it.
        init();
        //初始化SharedPreferences
        initPrefs();
        //初始化okhttp
        initOKhttp();
        //初始化ActiveAndroid框架
        initActiveAndroid();
    }

    private void initActiveAndroid() {
        ActiveAndroid.initialize(getApplicationContext());
    }

    private void init() {
        context = getApplicationContext();
    }

    public static Context getContext(){
        return context;
    }

    /**
     * 初始化网络框架
     **/
    private void initOKhttp() {
        // Every OkHttpUtils request shares these 10-second connect and read timeouts.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 初始化SharedPreferences
     */
    protected void initPrefs() {
        // The preferences file is named after the package name followed by "_preference".
        SharedPreferencesUtil.init(getApplicationContext(),
                getPackageName() + "_preference",
                Context.MODE_PRIVATE);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        //onTerminate只在模拟环境中才会得到执行
        ActiveAndroid.dispose();
    }
}
