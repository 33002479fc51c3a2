package com.taltador.yxg.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltador.yxg.model.ShowStatus;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 主页的交易tab: a WebView showing the page whose url the home display switch
 * (act=custom&op=index, datas.data.url) names. MainActivity shows this tab only when that switch
 * says so; it passes no arguments.
 */
public class TradeFragment extends Fragment {
    private static final String TAG = "TradeFragment";
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开
        webView.setWebViewClient(new WebViewClient());
        initData();
        return webView;
    }

    private void initData() {
        HttpClientUtils.getHttpUrl("http://api.shop.example/").getShowStatus()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        if (body == null || webView == null) {
                            return;
                        }
                        try {
                            ShowStatus status = JsonHelper.fromJson(body.string(), ShowStatus.class);
                            if (status == null || status.getDatas() == null || status.getDatas().getData() == null) {
                                return;
                            }
                            String url = status.getDatas().getData().getUrl();
                            if (!TextUtils.isEmpty(url)) {
                                webView.loadUrl(url);
                            }
                        } catch (IOException e) {
                            Log.e(TAG, "custom index: " + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "custom index: " + t);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }
}
