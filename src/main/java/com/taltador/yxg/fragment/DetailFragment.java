/*
 * Shows one goods item's description in a WebView built in code. onCreateView makes the WebView
 * and starts an asynchronous request with the goods_id argument; the callback turns the reply into
 * HTML with toHtml and loads it. onDestroyView destroys the WebView and clears the field, which is
 * how a late reply knows to do nothing.
 */
package com.taltador.yxg.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taltador.yxg.utils.HttpClientUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 商品详情页的"详 情": the goods' description (act=goods&op=goods_body, argument goods_id), an
 * HTML body shown in a WebView. The reply is either the HTML itself or JSON whose datas is the
 * HTML (or holds it as goods_body); links and images resolve against the request's URL.
 */
public class DetailFragment extends Fragment {
    private static final String TAG = "DetailFragment";
    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setWebViewClient(new WebViewClient());
        initData();
        return webView;
    }

    private void initData() {
        Bundle bundle = getArguments();
        // Without arguments or a goods_id the request is skipped and the WebView stays empty.
        String goods_id = bundle == null ? null : bundle.getString("goods_id");
        if (goods_id == null) {
            return;
        }
        HttpClientUtils.getHttpUrl("https://api.shop.example/").getDetailImg(goods_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        ResponseBody body = response.body();
                        // webView is null once onDestroyView has run, so a reply that arrives
                        // after the view is gone is dropped.
                        if (body == null || webView == null) {
                            return;
                        }
                        try {
                            // body.string() reads the whole body and can throw IOException, which
                            // is only logged.
                            String html = toHtml(body.string());
                            webView.loadDataWithBaseURL(response.raw().request().url().toString(),
                                    html, "text/html", "utf-8", null);
                        } catch (IOException e) {
                            Log.e(TAG, "goods_body: " + e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e(TAG, "goods_body: " + t);
                    }
                });
    }

    private static String toHtml(String reply) {
        String text = reply.trim();
        // A reply that does not start with a brace after trimming is taken as HTML and returned
        // untrimmed.
        if (!text.startsWith("{")) {
            return reply;
        }
        try {
            JSONObject datas = new JSONObject(text).optJSONObject("datas");
            if (datas == null) {
                // When datas is not a JSON object, for example {"datas":"<p>x</p>"}, its string
                // form is returned, here <p>x</p>.
                return new JSONObject(text).optString("datas");
            }
            // An object datas with an error key yields the error text, so {"datas":{"error":"e"}}
            // shows e in the WebView; otherwise goods_body is used.
            return datas.has("error") ? datas.optString("error") : datas.optString("goods_body");
        } catch (JSONException e) {
            // Text that starts with a brace but is not valid JSON falls back to the raw reply.
            return reply;
        }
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
