// Stand-in for the EasyRefreshLayout library (com.ajguan.library): wraps one content child.
// A downward drag while the content can't scroll up pulls it down under a text header; releasing
// beyond the header's height calls onRefreshing until refreshComplete(). With load-more
// enabled, an upward drag while the content can't scroll down calls onLoadMore, once a gesture.
package com.ajguan.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Pulls the content down under a text header and starts a refresh when the pull is released past
 * the header's height; refreshComplete() moves it back. Load-more here has no footer view, no
 * loading state and no loadMoreComplete(). The library keeps load-more in a loading state until
 * loadMoreComplete() is called.
 */
public class EasyRefreshLayout extends ViewGroup {
    private final int mTouchSlop;
    private final int mHeaderHeight;
    private final TextView mHeader;
    private final List<EasyEvent> mEvents = new ArrayList<>();
    private boolean mEnableLoadMore = true;
    private float mDownY;
    private boolean mDragging;
    private boolean mRefreshing;
    private boolean mLoadMoreAsked;
    private int mOffset;
    private ValueAnimator mAnimator;

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderHeight = (int) (60 * getResources().getDisplayMetrics().density);
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setTextColor(Color.parseColor("#666666"));
        mHeader.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mHeader.setText("下拉刷新");
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, mHeaderHeight));
    }

    public void setEnableLoadMore(boolean enable) {
        mEnableLoadMore = enable;
    }

    public void addEasyEvent(EasyEvent event) {
        mEvents.add(event);
    }

    public void refreshComplete() {
        if (mRefreshing) {
            mRefreshing = false;
            mHeader.setText("刷新完成");
            animateOffsetTo(0);
        }
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != mHeader) {
                return getChildAt(i);
            }
        }
        return null;
    }

    /** Decides on a move whether the pull starts; asks for more when dragged up at the bottom. */
    private boolean checkPull(float dy) {
        View content = getContent();
        if (mRefreshing || !isEnabled()) {
            return false;
        }
        if (dy > mTouchSlop && (content == null || !content.canScrollVertically(-1))) {
            mDragging = true;
            if (mAnimator != null) {
                mAnimator.cancel();
            }
            return true;
        }
        // mLoadMoreAsked is reset only on ACTION_DOWN, so each new touch at the bottom calls
        // onLoadMore again, even if the previous load has not finished. The library would not ask
        // again while it is still loading.
        if (dy < -mTouchSlop && mEnableLoadMore && !mLoadMoreAsked
                && (content == null || !content.canScrollVertically(1))) {
            mLoadMoreAsked = true;
            for (EasyEvent event : new ArrayList<>(mEvents)) {
                event.onLoadMore();
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                mLoadMoreAsked = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    checkPull(ev.getY() - mDownY);
                }
                break;
            default:
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mLoadMoreAsked = false;
                return isEnabled();
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging && !checkPull(dy)) {
                    return true;
                }
                // Half of the finger's travel past the slop, as a pull resists.
                setOffset((int) Math.max(0, (dy - mTouchSlop) / 2));
                mHeader.setText(mOffset >= mHeaderHeight ? "释放刷新" : "下拉刷新");
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && mOffset >= mHeaderHeight) {
                        mRefreshing = true;
                        mHeader.setText("正在刷新...");
                        animateOffsetTo(mHeaderHeight);
                        for (EasyEvent event : new ArrayList<>(mEvents)) {
                            event.onRefreshing();
                        }
                    } else {
                        animateOffsetTo(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void setOffset(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(offset);
        }
    }

    private void animateOffsetTo(int target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofInt(mOffset, target).setDuration(250);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Integer) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        View content = getContent();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            contentHeight = content.getMeasuredHeight();
        }
        mHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mHeaderHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View content = getContent();
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(),
                    getPaddingTop() + content.getMeasuredHeight());
        }
        // Above the top edge, so it shows only as the pull moves it down.
        mHeader.layout(0, getPaddingTop() - mHeaderHeight, r - l, getPaddingTop());
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.end();
        }
        super.onDetachedFromWindow();
    }
}
