/*
 * Shows points details on three tabs backed by a ViewPager of PointsFragment pages, plus a
 * shopping button that opens GoodsTypeActivity. initTabLayout adds a tab for each title, then
 * calls setupPager. setupPager builds one fragment per title, passes each its index as "position",
 * and links the pager to the tabs.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperButton;
import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.fragment.PointsFragment;
import com.taltador.yxg.view.TitleBar;

import java.util.ArrayList;

/**
 * 我的积分
 */
public class PointsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tl_tchdetail_tab)
    TabLayout mTabLayout;
    @BindView(R.id.vp_tchdetail_container)
    ViewPager mViewPager;
    @BindView(R.id.bt_shopping)
    SuperButton btShopping;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_title_points)
    TextView tvTitlePoints;

    /**
     * Order matters: index i is both the "position" argument of the i-th fragment and that page's
     * title.
     */
    private String[] titleArray = {"全部", "收入", "支出"};
    private ArrayList<Fragment> mFragmentList;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_points;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initTabLayout();
    }

    private void initTitleBar() {
        titleBar.setCenterText("积分明细");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void setOnClick() {
        btShopping.setOnClickListener(this);
    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager later rebuilds the tabs from the adapter's page titles, so these tabs
        // are replaced by the same three titles.
        for (String title : titleArray) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
        setupPager();
    }

    private void setupPager() {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            PointsFragment fragment = new PointsFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("position", i);
            fragment.setArguments(bundle);
            mFragmentList.add(fragment);
        }
        // getItem returns fragments from the prebuilt list, so each page keeps the same instance.
        // The count is the list size, which is 3.
        PagerAdapter mAdatper = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titleArray[position];
            }
        };
        mViewPager.setAdapter(mAdatper);
        mTabLayout.setupWithViewPager(mViewPager);
        // Opens on the first tab, 全部.
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onClick(View view) {
        // The intent is only filled and started for bt_shopping; other ids do nothing.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_shopping:
                // 跳转到商城
                intent.setClass(this, GoodsTypeActivity.class);
                startActivity(intent);
                break;
        }
    }
}
