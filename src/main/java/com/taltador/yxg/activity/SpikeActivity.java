/*
 * Shows a flash-sale screen with a horizontal strip of seven time-slot tabs, a ViewPager of seven
 * pages and a vertical goods list. initADate runs first, because the pager setup reads the slot
 * count and the tab strip and goods list are built from its lists. The tab strip and pager stay in
 * step two ways: tapping a tab moves the pager, and each page change tells the tab adapter which
 * slot to highlight and scrolls the strip so a neighbouring tab shows.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.SpikeAdapter;
import com.taltador.yxg.adapter.SpikeTopRvAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.SpikeList;
import com.taltador.yxg.model.SpikeTopTimeMoudle;

import java.util.ArrayList;
import java.util.List;

//秒杀界面
public class SpikeActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.spike_back)
    RelativeLayout mSpikeBack;
    @BindView(R.id.spike_vp)
    ViewPager mSpikeVp;
    @BindView(R.id.spike_rv)
    RecyclerView mSpikeRv;
    @BindView(R.id.spike_toprv)
    RecyclerView mSpikeToprv;

    private List<View> mVpList;
    private List<SpikeList> mSpikeLists;
    private ArrayList<SpikeTopTimeMoudle> mSpikeTopRvList;
    private LinearLayoutManager mHorManager;
    private SpikeTopRvAdapter mTopRvAdapter;
    /**
     * Number of time slots, used as the upper bound when scrolling the tab strip.
     */
    private int mTopSize;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_spike;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initADate();
        initVPLayout();
        initTabLayout();
        initRVLayout();
    }
    //toprecycleview适配器
    private void initTabLayout() {
        mHorManager = new LinearLayoutManager(this);
        mHorManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mSpikeToprv.setLayoutManager(mHorManager);
        mTopRvAdapter = new SpikeTopRvAdapter(R.layout.layout_item_tablayout_uncheck, mSpikeTopRvList);
        mSpikeToprv.setAdapter(mTopRvAdapter);
        mTopRvAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Moving the pager fires onPageSelected, which updates the highlight through the
                // adapter; the tapped view also gets the selected background here.
                mSpikeVp.setCurrentItem(position);
                view.setBackgroundResource(R.drawable.spike_tabbg);
            }
        });
    }
    //viewpager适配器
    private void initVPLayout() {
        // Read before the pager is set up, so initADate must already have filled the slot list.
        mTopSize = mSpikeTopRvList.size();
        mVpList = new ArrayList<>();
        // Seven pages from the same layout, one for each of the seven time slots added in
        // initADate.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        View view4 = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        View view5 = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        View view6 = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        View view7 = LayoutInflater.from(this).inflate(R.layout.layout_item_spikeviewpager, null);
        mVpList.add(view);
        mVpList.add(view2);
        mVpList.add(view3);
        mVpList.add(view4);
        mVpList.add(view5);
        mVpList.add(view6);
        mVpList.add(view7);
        mSpikeVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mVpList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are matched by identity, because instantiateItem returns the same view it
                // added.
                return view==object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is added to the container and then returned as the page key.
                container.addView(mVpList.get(position));
                return mVpList.get(position%mVpList.size());
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mVpList.get(position%mVpList.size()));
            }
        });
        mSpikeVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
            //根据vp变化设置rv的背景和移动
            @Override
            public void onPageSelected(int position) {
                // The tab adapter gets the selected index so it can highlight that slot.
                mTopRvAdapter.setBg(position);
                // Scrolls so the next tab shows when moving forward, e.g. page 3 with first fully
                // visible tab 1 scrolls to 4; the +1 is used only while it stays within mTopSize.
                if(position>=mHorManager.findFirstCompletelyVisibleItemPosition()){
                    mSpikeToprv.scrollToPosition(position+1<=mTopSize?position+1:position);
                }else if(position <= mHorManager.findFirstCompletelyVisibleItemPosition()){
                    // Otherwise scrolls toward the previous tab, staying at 0 when position is 0,
                    // e.g. page 0 scrolls to 0.
                    mSpikeToprv.scrollToPosition(position-1>=0?position-1:position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
    //初始化数据
    private void initADate(){
        mSpikeLists = new ArrayList<>();
        // Five empty SpikeList items fill the goods list.
        for(int i=0;i<5;i++){
            SpikeList spikeList = new SpikeList();
            mSpikeLists.add(spikeList);
        }
        // Seven slots with a time label and a status text; their count matches the seven pager
        // pages.
        mSpikeTopRvList = new ArrayList<>();
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("10:00","已抢完"));
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("11:00","已抢完"));
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("12:00","已抢完"));
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("13:00","抢购进行中"));
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("14:00","即将开抢"));
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("15:00","即将开抢"));
        mSpikeTopRvList.add(new SpikeTopTimeMoudle("16:00","即将开抢"));

    }
    //下方主体商品recycleview适配器
    private void initRVLayout() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mSpikeRv.setLayoutManager(manager);
        SpikeAdapter spikeAdapter = new SpikeAdapter(R.layout.layout_item_spikerecycler,mSpikeLists);
        // Adds a vertical divider between goods rows.
        mSpikeRv.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mSpikeRv.setAdapter(spikeAdapter);
    }

    @Override
    protected void setOnClick() {
        mSpikeBack.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields through SpikeActivity_ViewBinding, using the window's
        // decor view as the view tree.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.spike_back:
                // The back area closes the screen.
                finish();
                break;
        }
    }
}
