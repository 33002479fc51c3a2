/*
 * Shows a live list of five placeholder LivingList rows in a vertical RecyclerView, with a card
 * carousel header on the first tab only. setupView reads position first, because initRecyclerView
 * uses it to decide whether to add the header. initData then fills the list the adapter already
 * holds and attaches the adapter. Tapping any row opens LivingDetailActivity with no extras.
 */
package com.taltador.yxg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.LivingDetailActivity;
import com.taltador.yxg.adapter.LivingAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.LivingList;
import com.taltador.yxg.view.CardPageTransformer;

import java.util.ArrayList;

public class LivingChildFragment extends BaseFragment {
    @BindView(R.id.rv_living)
    RecyclerView rvLiving;
    private ArrayList<LivingList> list = new ArrayList<LivingList>();
    private LivingAdapter adapter;
    /**
     * Tab index from the arguments; only 0 gets the carousel header, and it stays 0 when there are
     * no arguments.
     */
    private int position;
    private PagerAdapter pagerAdapter;
    /**
     * Page count reported to the ViewPager; starting in the middle, at page 200000, leaves about
     * that many swipes in each direction, so the carousel looks endless.
     */
    private static final int MAX_LENGTH = 400000;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_living_child;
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

    private void initData() {
        for (int i = 0; i < 5; i++) {
            list.add(new LivingList());
        }
        // The adapter was built on this same list, so the five items added above are already in
        // place when it is attached.
        rvLiving.setAdapter(adapter);
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvLiving.setLayoutManager(manager);
        adapter = new LivingAdapter(R.layout.layout_item_living, list);
        //加载头部LayoutView
        View headview = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_living, (ViewGroup) rvLiving.getParent(), false);
        // The header is inflated against the RecyclerView's parent without being attached to it,
        // and it is built even on tabs that never show it.
        initHeadView(headview);
        if (position == 0) {
            adapter.addHeaderView(headview);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), LivingDetailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void initHeadView(View headview) {
        ViewPager viewpager = headview.findViewById(R.id.viewpager);
        viewpager.setPageMargin(20);
        // Keeps three pages alive on each side of the current one, with a 20-pixel gap between
        // pages.
        viewpager.setOffscreenPageLimit(3);
        viewpager.setPageTransformer(true, new CardPageTransformer());
        pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return MAX_LENGTH;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Every page inflates the same layout and drawable whatever its position; the view
                // itself is returned as the key, which isViewFromObject matches with equals and
                // destroyItem removes.
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_image, container, false);
                ImageView imageView = view.findViewById(R.id.imageView);
                imageView.setImageResource(R.drawable.ex_banner3);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(MAX_LENGTH / 2);
    }

    @Override
    protected void setOnClick() {

    }
}
