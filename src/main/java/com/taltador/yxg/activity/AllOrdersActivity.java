/*
 * Shows the user's orders as five swipeable pages, one OrdersFragment per status title, under a
 * tab strip. setupView reads the start page from the intent, sets up the title bar, builds the
 * pager, and only then wires the strip. That last step must follow the pager setup, because it
 * binds the strip to the pager and selects the start page.
 */
package com.taltador.yxg.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.fragment.OrdersFragment;
import com.taltador.yxg.view.TitleBar;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class AllOrdersActivity extends BaseActivity {

    @BindView(R.id.vp_all_container)
    ViewPager mViewPager;
    //指示器
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /**
     * These titles set both the page count and the tab count, and each title's array index is the
     * position its fragment receives.
     */
    private String[] titleArray = {"全部", "待付款", "待发货", "待收货", "已完成"};
    private ArrayList<Fragment> mFragmentList;

    private int type;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_all_orders;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initIntent();
        initTitleBar();
        initPager();
        initMagicIndicator();
    }

    private void initIntent() {
        // Index of the page to open first; it defaults to 0, the first title, when the caller
        // passes none.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void setOnClick() {

    }

    private void initTitleBar() {
        titleBar.setCenterText("我的订单");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles evenly across the strip's width instead of letting
        // the strip scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#222222"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#EF3232"));
                simplePagerTitleView.setText(titleArray[index]);
                // The size is in scaled pixels, so it follows the user's font setting.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager, and ViewPagerHelper.bind below feeds
                        // the pager's swipes back to the strip.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // The underline spans each title's full width and uses the same red as the
                // selected text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_MATCH_EDGE);
                linePagerIndicator.setLineHeight(5);
                linePagerIndicator.setColors(Color.parseColor("#EF3232"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
        // Selecting the start page after the bind lets the strip follow the pager to that tab.
        mViewPager.setCurrentItem(type);
    }


    private void initPager() {
        mFragmentList = new ArrayList<>();
        for (int i = 0; i < titleArray.length; i++) {
            OrdersFragment ordersFragment = new OrdersFragment();
            Bundle bundle = new Bundle();
            // Each fragment learns its tab from the position argument, 0 to 4 in title order.
            bundle.putInt("position", i);
            ordersFragment.setArguments(bundle);

            mFragmentList.add(ordersFragment);
        }
        //设置ViewPager的适配器
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment
            // for that position, so each prebuilt instance in the list is handed over on first
            // use.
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
        });
    }
}
