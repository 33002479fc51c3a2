/*
 * Shows a swipeable ViewPager with two LivingOverLayFragment pages under a status bar with dark
 * icons. setupView styles the status bar first and then attaches an adapter whose pages differ
 * only in the position argument they receive. The pager opens on the second page.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.fragment.LivingOverLayFragment;

public class LivingDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager_living)
    ViewPager viewpagerLiving;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_living_detail;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initStatusBar();
        initViewPager();

    }

    private void initViewPager() {
        // FragmentPagerAdapter keeps the pages it creates in the fragment manager, so getItem runs
        // only for a page that has not been created there yet.
        FragmentPagerAdapter fpa = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @Override
            public Fragment getItem(int position) {
                LivingOverLayFragment livingRightFragment = new LivingOverLayFragment();
                Bundle bundle = new Bundle();
                // Each page gets its index, 0 or 1, under the "position" key, and that index is
                // the only thing that sets the two pages apart.
                bundle.putInt("position", position);
                livingRightFragment.setArguments(bundle);
                return livingRightFragment;
            }
        };
        viewpagerLiving.setAdapter(fpa);
        // Index 1 is the last of the two pages, so the screen opens on it and the user swipes back
        // to reach page 0.
        viewpagerLiving.setCurrentItem(1);
    }

    @Override
    protected void setOnClick() {
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    private void initStatusBar() {
        ImmersionBar.with(this).statusBarDarkFont(true).init();
    }
}
