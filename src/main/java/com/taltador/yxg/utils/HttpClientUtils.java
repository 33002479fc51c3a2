/*
 * Builds a new ApiStore for a given base URL on each call, reusing one shared OkHttpClient.
 * Replies are converted with Gson, calls may return RxJava 2 types, and Retrofit callbacks are
 * posted to the main thread through MAIN_EXECUTOR.
 */
package com.taltador.yxg.utils;

import android.os.Handler;
import android.os.Looper;

import com.taltador.yxg.listener.ApiStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit接口的创建，共用MyApplication里初始化的OkHttpClient
 */
public class HttpClientUtils {
    /**
     * 回调在主线程执行
     */
    private static final Executor MAIN_EXECUTOR = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    };

    /**
     * Retrofit requires baseUrl to end in '/', otherwise build() throws. Nothing is cached, so
     * every call builds a fresh Retrofit and service.
     */
    public static ApiStore getHttpUrl(String baseUrl) {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpUtils.getInstance().getOkHttpClient())
                .callbackExecutor(MAIN_EXECUTOR)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(ApiStore.class);
    }
}
