/*
 * Application subclass that, on start, keeps the application context in a static field and then
 * sets up shared preferences, the OkHttp client used by OkHttpUtils, and ActiveAndroid, in that
 * order.
 */
package com.taltador.yxg.base;

import android.content.Context;

import com.activeandroid.ActiveAndroid;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.mob.MobApplication;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;

public class MyApplication extends MobApplication {
    /**
     * Null until onCreate runs; getContext returns this value.
     */
    private static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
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
        // Both connecting and reading time out after 10 seconds.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS);
        // 设置了shop.server时，所有请求都发往该服务器（路径和参数不变）
        final String server = System.getProperty("shop.server");
        if (server != null && !server.isEmpty()) {
            builder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    // The property is parsed again on each request, and a malformed value makes
                    // HttpUrl.get throw IllegalArgumentException. A request with path /list and
                    // query page=2 keeps both but takes scheme http, host h and port 8080 from a
                    // server value with those parts.
                    HttpUrl to = HttpUrl.get(server);
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(to.scheme()).host(to.host()).port(to.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                }
            });
        }
        OkHttpClient okHttpClient = builder.build();
        OkHttpUtils.initClient(okHttpClient);
    }

    /**
     * 初始化SharedPreferences
     */
    protected void initPrefs() {
        // The preferences file is named after the package plus "_preference" and opened in private
        // mode.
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
