/*
 * Evaluation tab fragment: setupView builds the RecyclerView, its EvaluateAdapter over the
 * fragment's list and a header view, then initData chooses header and empty-state visibility from
 * the list and attaches the adapter. It also requests evaluations with RxJava, running the request
 * on the io scheduler and handling the result on the main thread, where the body is only logged.
 */
package com.taltador.yxg.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.EvaluateAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.EvaluateList;
import com.taltador.yxg.utils.HttpClientUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import okhttp3.ResponseBody;

public class EvaluateFragment extends BaseFragment {
    /**
     * Emptied at the start of initData; its size picks between showing the no-data view and adding
     * the header.
     */
    private ArrayList<EvaluateList> list = new ArrayList<>();
    private EvaluateAdapter         adapter;
    private View                    headview;
    @BindView(R.id.rv_evaluate)
    RecyclerView                    rv_evaluate;
    @BindView(R.id.rl_no_data)
    RelativeLayout                  rl_no_data;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_evaluate;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Order matters: initData uses adapter and headview, which initRecyclerView creates.
        initRecyclerView();
        initData();
    }

    private void initData() {
        // Because the list is cleared just above, the empty branch runs: headers are removed and
        // the no-data view is shown.
        list.clear();
        //假设服务器没数据
        if (list.size() == 0) {
            adapter.removeAllHeaderView();
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            adapter.removeAllHeaderView();
            adapter.addHeaderView(headview);
            rl_no_data.setVisibility(View.GONE);
        }
        rv_evaluate.setAdapter(adapter);


        HttpClientUtils.getHttpUrl("https://api.mall.example/")
                .getEvaluate(100607, 1, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() consumes the body, so it can be read only once.
                        String json = responseBody.string();
                        Log.e("EvaluateFragment", json);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("EvaluateFragment", throwable.getMessage());
                    }
                });
    }

    @Override
    protected void setOnClick() {

    }

    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        rv_evaluate.setLayoutManager(mLayoutManager);
        adapter = new EvaluateAdapter(getContext(), R.layout.layout_item_evaluate, list);
        // Inflated against the RecyclerView's parent to get its layout params but not attached;
        // initData adds it as a header only when the list has items.
        headview = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_evaluate, (ViewGroup) rv_evaluate.getParent(), false);
    }
}
