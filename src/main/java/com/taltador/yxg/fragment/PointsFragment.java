/*
 * Shows a points list in a RecyclerView inside a pull-to-refresh layout, but no data is fetched:
 * initData clears the list and attaches the adapter, so the list stays empty. Pull-to-refresh and
 * the adapter's load-more both just finish after a one-second delay, and tapping a row opens the
 * goods detail screen.
 */
package com.taltador.yxg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.ajguan.library.EasyRefreshLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.adapter.PointsAdpter;
import com.taltador.yxg.base.BaseFragment;

import java.util.ArrayList;

/**
 * 我的积分
 */
public class PointsFragment extends BaseFragment {

    @BindView(R.id.rv_points)
    RecyclerView rv_points;
    @BindView(R.id.easylayout)
    EasyRefreshLayout easylayout;

    private PointsAdpter pointsAdpter;
    /**
     * Passed to the adapter at construction; in this class it is only cleared, never filled.
     */
    private ArrayList<String> list = new ArrayList<>();
    private int position;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_points;
    }


    @Override
    protected void setupView(Bundle savedInstanceState) {
        initBundle();
        initRecyclerView();
        initData();
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    /**
     * Attaching the adapter here means setupView must call initRecyclerView first, or a null
     * adapter would be set.
     */
    private void initData() {
        list.clear();
        rv_points.setAdapter(pointsAdpter);
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_points.setLayoutManager(layoutManager);
        pointsAdpter = new PointsAdpter(getContext(), R.layout.layout_item_points, list);
        pointsAdpter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_points.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Ends load-more at once, marking that there are no more rows.
                        pointsAdpter.loadMoreEnd();
                    }
                }, 1000);
            }
        }, rv_points);

        // Load-more on the refresh layout is switched off, so only the adapter's own load-more
        // listener reacts at the list end.
        easylayout.setEnableLoadMore(false);

        easylayout.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshing() {
                rv_points.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Stops the refresh spinner one second later without reloading anything.
                        easylayout.refreshComplete();
                    }
                }, 1000);
            }
        });

        pointsAdpter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries no extras, so the clicked row's position and data are not
                // passed on.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    protected void setOnClick() {

    }
}
