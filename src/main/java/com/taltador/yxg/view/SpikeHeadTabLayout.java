/*
 * Horizontal tab strip whose tabs each take a fixed fraction of the screen width, with a separate
 * indicator view laid over the strip and moved by translation. setItem builds both and must run
 * before scrollX, which reads the indicator's layout params and the strip. Depending on the page
 * position, scrollX either slides the indicator or hands scrolling to the listener and hides the
 * indicator. Tab clicks report the tapped index to the listener.
 */
package com.taltador.yxg.view;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.taltador.yxg.R;
import com.taltador.yxg.listener.OnSkipeTableLayoutClickListener;
import com.taltador.yxg.utils.Utils;

/**
 * 带滑动的TabLayout
 */
public class SpikeHeadTabLayout extends RelativeLayout implements View.OnClickListener {

    private LinearLayout mLayout;
    private HorizontalScrollView mHorScroll;
    private View mCheckView;
    /**
     * Number of tabs sharing the screen width, capped at tabCount by setItem; it is also the
     * divisor for offsets in scrollX.
     */
    private int visibleTabs;
    private int tabCount;
    /**
     * Its width equals one tab's width and is the step size for every translation and scroll in
     * scrollX.
     */
    private LayoutParams mCheckLayoutParams;
    private OnSkipeTableLayoutClickListener mOnSkipeTableLayoutClickListener;
    private float mTranslationX;
    private boolean mEndScroll;


    public SpikeHeadTabLayout(Context context) {
        this(context, null);
    }

    public SpikeHeadTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpikeHeadTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Register before setItem, or layoutHW will not be told the indicator's size.
     */
    public void setOnSkipeTableLayoutClickListener(OnSkipeTableLayoutClickListener onSkipeTableLayoutClickListener) {
        mOnSkipeTableLayoutClickListener = onSkipeTableLayoutClickListener;
    }

    public void setItem(Context context, int count, int endNum) {
        // endNum must be at least 1, as it divides the screen width; a 1080px screen with endNum 4
        // gives 270px tabs.
        if (endNum > count) {
            endNum = count;
        }
        visibleTabs = endNum;
        tabCount = count;
        mLayout = new LinearLayout(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils.dp2px(context, LayoutParams.WRAP_CONTENT), Utils.dp2px(context, 56));
        mLayout.setLayoutParams(layoutParams);
        for (int i = 0; i < count; i++) {
            View mChildView = LayoutInflater.from(context).inflate(R.layout.layout_item_tablayout_uncheck, null);
            mChildView.setLayoutParams(new LayoutParams(context.getResources().getDisplayMetrics().widthPixels / endNum, LayoutParams.WRAP_CONTENT));
            // The tag holds the tab index that onClick forwards to setViewPagerItem.
            mChildView.setTag(i);
            mChildView.setOnClickListener(this);
            mLayout.addView(mChildView);
        }
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setBackgroundColor(Color.parseColor("#30363C"));
        addView(mLayout);
        mCheckLayoutParams = new LayoutParams(context.getResources().getDisplayMetrics().widthPixels / endNum, LayoutParams.WRAP_CONTENT);
        // The indicator reuses the item layout with a highlight background and is added after the
        // strip, so it draws on top.
        mCheckView = LayoutInflater.from(context).inflate(R.layout.layout_item_tablayout_uncheck, null);
        mCheckView.setBackgroundResource(R.drawable.spike_tabbg);
        mCheckView.setLayoutParams(mCheckLayoutParams);
        if (mOnSkipeTableLayoutClickListener != null) {
            mOnSkipeTableLayoutClickListener.layoutHW(mCheckLayoutParams);
        }
        addView(mCheckView);
    }

    @Override
    public void onClick(View v) {
        if (mOnSkipeTableLayoutClickListener != null) {
            mOnSkipeTableLayoutClickListener.setViewPagerItem((Integer) v.getTag());
        }
    }

    /**
     * srXi is divided by visibleTabs before use, so a value of 540 with visibleTabs 4 moves the
     * indicator by 135px on top of whole-tab steps.
     */
    public void scrollX(int positon, float srXd, float srXi) {

        // From the last tab that fits onward, the listener scrolls the strip. With visibleTabs 4 and
        // position 5 it scrolls 2 tab widths plus the scaled offset, then showView is called and
        // this indicator is hidden.
        if (positon >= visibleTabs - 1) {
            if (mOnSkipeTableLayoutClickListener != null) {

                mOnSkipeTableLayoutClickListener.scrollHorX((int) ((positon - visibleTabs + 1) * mCheckLayoutParams.width + srXi / visibleTabs), 0);
                mOnSkipeTableLayoutClickListener.showView();
            }
            // The indicator keeps tracking its position while hidden, so it is already in place
            // when a later call makes it visible.
            mCheckView.setTranslationX(mCheckLayoutParams.width * positon + srXi / visibleTabs);
            mCheckView.setVisibility(GONE);
        } else if (positon < tabCount - 4 && mLayout.getScrollX() != 0) {
            // For positions below tabCount - 4 while mLayout reports a scroll, the listener
            // scrolls by (position - visibleTabs) tab widths; with visibleTabs 4, 270px tabs,
            // position 2 and srXi 0 that is -540.
            if (mOnSkipeTableLayoutClickListener != null) {
                mOnSkipeTableLayoutClickListener.scrollHorX((int) ((positon - visibleTabs) * mCheckLayoutParams.width + srXi / visibleTabs), 0);
                mOnSkipeTableLayoutClickListener.showView();
            }
            mCheckView.setTranslationX(mCheckLayoutParams.width * positon + srXi / visibleTabs);
            mCheckView.setVisibility(GONE);
        } else {
            // At position 0 the product term is zero, so both branches give the same translation.
            // With 270px tabs, position 1, srXi 540 and visibleTabs 4, the indicator moves to
            // 405px.
            if (positon > 0) {
                mCheckView.setTranslationX(mCheckLayoutParams.width * positon + srXi / visibleTabs);
            } else {
                mCheckView.setTranslationX(srXi / visibleTabs);
            }
            if (mOnSkipeTableLayoutClickListener != null) {
                // The listener's disView is called whenever the indicator itself is made visible.
                mOnSkipeTableLayoutClickListener.disView();
            }
            mCheckView.setVisibility(VISIBLE);
        }
    }


    public void endScrollX(int position) {
        mEndScroll = true;
    }
}
