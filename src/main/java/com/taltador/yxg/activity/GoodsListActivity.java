/*
 * Shows the goods of one category as four tabbed pages, with a layout toggle. setupView runs its
 * steps in order. It reads gc_id and name from the intent first, because the title bar and the
 * page arguments use them. It then builds the ViewPager of GoodsListFragment pages, and last the
 * MagicIndicator tab strip, which ViewPagerHelper ties to that pager. Tapping rl_pailie flips
 * isGrid, swaps the icon and posts a GridTypeEvent on the default EventBus, so subscribers learn
 * the new layout without holding a reference to this activity.
 */
package com.taltador.yxg.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.GridTypeEvent;
import com.taltador.yxg.fragment.GoodsListFragment;
import com.taltador.yxg.utils.Utils;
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

import org.greenrobot.eventbus.EventBus;

public class GoodsListActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.image_pailie)
    ImageView imagePailie;
    @BindView(R.id.rl_pailie)
    RelativeLayout rlPailie;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    /**
     * The current layout, which starts as grid. onClick shows ic_pailie_2 when this turns false
     * and ic_pailie_1 when it turns true.
     */
    private boolean isGrid = true;

    private FragmentPagerAdapter fragmentPagerAdapter;
    private ArrayList<Fragment> mFragmentList;
    /**
     * The tab titles. The array length fixes how many pages and tabs exist, and each title's index
     * is the position handed to its fragment.
     */
    private String[] titleArray = new String[]{"新品", "价格", "销量", "人气"};
    /**
     * gc_id and name are filled from intent extras in initIntent. getStringExtra returns null when
     * an extra is absent.
     */
    private String gc_id;
    private String name;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // initIntent must run first, since the title bar and the page arguments read gc_id and
        // name.
        initIntent();
        initTitleBar();
        initViewPager();
        initMagicIndicator();
    }

    private void initIntent() {
        Intent intent = getIntent();
        gc_id = intent.getStringExtra("gc_id");
        name = intent.getStringExtra("name");
    }

    @Override
    protected void setOnClick() {
        rlPailie.setOnClickListener(this);
    }

    private void initTitleBar() {
        // The name comes straight from the intent, so the title gets null if the caller sent no
        // "name" extra.
        titleBar.setCenterText(name);
        titleBar.setRightImage(R.drawable.ic_search);
        titleBar.setRightVisible(true);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClickRight() {
                // SearchActivity opens on top of this screen, and this activity stays in the back
                // stack.
                Intent intent=new Intent(GoodsListActivity.this,SearchActivity.class);
                startActivity(intent);
            }
        });
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    private void initViewPager() {
        mFragmentList = new ArrayList<>();
        // One fragment is created per title, so page count and tab count always match.
        for (int i = 0; i < titleArray.length; i++) {
            GoodsListFragment goodsListFragment = new GoodsListFragment();
            mFragmentList.add(goodsListFragment);
        }
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page comes from the prebuilt list, and its arguments carry its own index and
                // the shared gc_id. For example, the second tab gets position 1.
                // FragmentPagerAdapter asks for an item only when the fragment manager does not
                // already hold one for that position.
                Fragment fragment = mFragmentList.get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                bundle.putString("gc_id", gc_id);
                fragment.setArguments(bundle);
                return fragment;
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
        mViewPager.setAdapter(fragmentPagerAdapter);
        // With four pages, the farthest page is three away. A limit of 4 therefore keeps every
        // page alive, and none is torn down on a swipe.
        mViewPager.setOffscreenPageLimit(4);
    }

    private void initMagicIndicator() {
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the four titles share the strip's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleArray.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // ColorTransitionPagerTitleView blends between the normal and selected colours
                // while the pager is swiped.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#EF3232"));
                simplePagerTitleView.setText(titleArray[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                // index is final, so each title's listener jumps the pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // In MODE_EXACTLY the underline keeps the fixed width set below, whatever the
                // title's text width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineWidth(Utils.dp2px(GoodsListActivity.this,50));
                linePagerIndicator.setLineHeight(Utils.dp2px(GoodsListActivity.this,2));
                linePagerIndicator.setColors(Color.parseColor("#EF3232"));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // bind forwards the pager's scroll and page changes to the indicator, so the underline and
        // title colours follow swipes.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void onClick(View view) {
        // Only rl_pailie has this activity as its listener, registered in setOnClick.
        switch (view.getId()) {
            case R.id.rl_pailie:
                // The icon is picked from the state before the flip. Going from grid to not-grid
                // shows ic_pailie_2.
                if (isGrid) {
                    imagePailie.setImageResource(R.drawable.ic_pailie_2);
                } else {
                    imagePailie.setImageResource(R.drawable.ic_pailie_1);
                }
                isGrid = !isGrid;
                // The event is posted after the flip, so it carries the new value. The first tap
                // sends false.
                EventBus.getDefault().post(new GridTypeEvent(isGrid));
                break;
        }
    }
}
