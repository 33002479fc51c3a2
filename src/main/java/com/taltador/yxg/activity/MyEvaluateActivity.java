/*
 * Lists evaluations in a RecyclerView with a header and a no-data view, and shows an overlay bar
 * once the list is scrolled down. setupView sets up the title bar first, then initRecyclerView,
 * which creates the adapter and finds the header's count view. Only after that does it call
 * initData, which uses both.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.EvaluateAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.EvaluateList;
import com.taltador.yxg.utils.Utils;
import com.taltador.yxg.view.TitleBar;

import java.util.ArrayList;

public class MyEvaluateActivity extends BaseActivity {


    private EvaluateAdapter evaluateAdapter;
    private ArrayList<EvaluateList> list = new ArrayList<>();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    @BindView(R.id.rv_myEvaluate)
    RecyclerView rvMyEvaluate;
    @BindView(R.id.ll_overlay)
    LinearLayout llOverlay;
    @BindView(R.id.tv_myEvaluate_count)
    TextView tvMyEvaluateCount;

    /**
     * There are two count labels: tvMyEvaluateCount is bound from the activity layout and this one
     * is found in the list header. initData sets both to the same text.
     */
    private TextView tv_myEvaluate_count;
    /**
     * A running sum of vertical scroll deltas since creation, used as the list's scroll offset.
     */
    private int total;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_evaluate;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initRecyclerView();
        initData();
    }

    @Override
    protected void setOnClick() {

    }

    private void initData() {
        list.clear();
        for (int i = 0; i < 10; i++) {
            list.add(new EvaluateList());
        }
        // The labels count the ten entries just added, so they show 10. The list is then cleared,
        // so its size is 0 and the no-data view is made visible.
        tv_myEvaluate_count.setText("我的评价（" + list.size() + "）");
        tvMyEvaluateCount.setText("我的评价（" + list.size() + "）");
        list.clear();


        if (list.size() == 0) {
            rl_no_data.setVisibility(View.VISIBLE);
        } else {
            rl_no_data.setVisibility(View.GONE);
        }

        rvMyEvaluate.setAdapter(evaluateAdapter);
    }

    private void initRecyclerView() {
        final LinearLayoutManager manager = new LinearLayoutManager(this);
        rvMyEvaluate.setLayoutManager(manager);
        evaluateAdapter = new EvaluateAdapter(this, R.layout.layout_item_evaluate, list);
        // Inflating against the RecyclerView's parent with attachToRoot false gives the header
        // proper layout params without adding it to that parent.
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_head_myevaluate, (ViewGroup) rvMyEvaluate.getParent(), false);
        evaluateAdapter.addHeaderView(headView);
        tv_myEvaluate_count = headView.findViewById(R.id.tv_myEvaluate_count);
        rvMyEvaluate.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // show the overlay header once scrolled past 30dp
                total+=dy;
                Log.e("total", total + "");
                // dy is positive when scrolling down and negative when scrolling up. For example,
                // with a 90-pixel threshold, scrolls of 60 and 40 reach 100 and show the overlay,
                // and scrolling back by 20 brings the total to 80 and hides it.
                if(total>=Utils.dp2px(MyEvaluateActivity.this,30)){
                    llOverlay.setVisibility(View.VISIBLE);
                }else{
                    llOverlay.setVisibility(View.GONE);
                }

            }
        });
    }

    private void initTitleBar() {
        titleBar.setCenterText("评价/晒单");
        // The left button closes the screen.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }
}
