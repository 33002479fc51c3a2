/*
 * Builds a group-buy screen whose tabs come from the server. setupView sets the title, then
 * enqueues a Retrofit call. On a usable reply, the GroupBuyType entries are copied into list, and
 * only then are the pager and the indicator built. Both are sized from list, with one
 * GroupBuyFragment per entry, and each fragment gets its entry's class_id under "groupbuy_class".
 * Until such a reply arrives, the pager has no adapter and the indicator no navigator.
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
import com.taltador.yxg.fragment.GroupBuyFragment;
import com.taltador.yxg.model.GroupBuyType;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.Utils;
import com.taltador.yxg.view.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GroupBuyActivity extends BaseActivity {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private FragmentPagerAdapter fragmentPagerAdapter;
    private ArrayList<Fragment> mFragmentList;
    /**
     * This list is shared by the pager adapter and the navigator adapter. It is filled in
     * onResponse before either is built, so their counts match.
     */
    private ArrayList<GroupBuyType.DatasBean> list = new ArrayList<>();

    @Override
    protected int getLayoutID() {
        return R.layout.activity_group_buy;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initData();
    }

    private void initData() {
        // enqueue runs the call off the main thread. On Android, Retrofit delivers the callbacks
        // on the main thread, so onResponse can build views.
        HttpClientUtils.getHttpUrl("https://api.mall.example/")
                .getGroupType()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            // An error status brings no body, and a reply without the class list
                            // has nothing to show; either way the pager stays blank.
                            if (response.body() == null) {
                                return;
                            }
                            // string() reads the whole body at once. A failure while reading it
                            // falls to the IOException catch.
                            String json = response.body().string();
                            GroupBuyType groupBuyType = JsonHelper.fromJson(json, GroupBuyType.class);
                            // Each DatasBean becomes one tab and one page.
                            List<GroupBuyType.DatasBean> datas = groupBuyType.getDatas();
                            if (datas == null) {
                                return;
                            }
                            // clear keeps list equal to this reply's entries instead of appending
                            // to earlier ones.
                            list.clear();
                            list.addAll(datas);
                            // The pager must have its adapter before initMagicIndicator binds the
                            // indicator to it.
                            initViewPager();
                            initMagicIndicator();
                        } catch (IOException e) {
                            // If the body cannot be read, only a stack trace is logged, and no
                            // tabs are built.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    private void initTitleBar() {
        titleBar.setCenterText("团购活动");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void setOnClick() {

    }

    private void initViewPager() {
        // With an empty list, no fragments or adapter are created.
        if (list.size()!=0){
            mFragmentList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                GroupBuyFragment groupBuyFragment = new GroupBuyFragment();
                mFragmentList.add(groupBuyFragment);
            }
            fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Fragment fragment = mFragmentList.get(position);
                    Bundle bundle = new Bundle();
                    // Each page gets its own class id. For example, the third tab receives
                    // list.get(2).getClass_id().
                    bundle.putString("groupbuy_class",list.get(position).getClass_id());
                    fragment.setArguments(bundle);
                    return fragment;
                }

                @Override
                public int getCount() {
                    return mFragmentList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    // The page title is the class name, the same text the indicator shows for that
                    // index.
                    return list.get(position).getClass_name();
                }
            };
            mViewPager.setAdapter(fragmentPagerAdapter);
            // Pages within four of the current one stay created, so with five classes or fewer
            // every page stays alive.
            mViewPager.setOffscreenPageLimit(4);
        }
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count is read from the same list that sized the pager, so tabs and pages
                // match.
                return list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#EF3232"));
                simplePagerTitleView.setText(list.get(index).getClass_name());
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each tab's listener jumps to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the underline the fixed width set on the next line, whatever
                // the tab's text width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(Utils.dp2px(GroupBuyActivity.this, 50));
                linePagerIndicator.setLineHeight(Utils.dp2px(GroupBuyActivity.this, 2));
                linePagerIndicator.setColors(Color.parseColor("#EF3232"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // bind makes the underline and title colours follow pager swipes and page changes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
