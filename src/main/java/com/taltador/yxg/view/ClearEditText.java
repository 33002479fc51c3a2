/*
 * Keeps the right compound drawable in step with focus and text: onFocusChanged and onTextChanged
 * both recompute it through setClearIconVisible, and onTouchEvent clears the text when a release
 * lands inside the icon's column. The icon comes from the right drawable given in the layout, or
 * else a framework close icon, and init sizes it to 18dp once.
 */
package com.taltador.yxg.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.taltador.yxg.utils.Utils;

/**
 * 带清除按钮的输入框. The clear icon shows on the right while the field has focus and text;
 * tapping it empties the field through setText(""), so TextWatchers see the change. Every focus
 * change is reported to the OnChangeImgListener with this view.
 */
public class ClearEditText extends EditText {
    private Drawable mClearDrawable;
    private OnChangeImgListener mOnChangeImgListener;

    public interface OnChangeImgListener {
        void change(View v, boolean hasFocus);
    }

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Index 2 is the right slot in left, top, right, bottom order, so a right drawable from
        // the layout wins over the default icon.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(getContext(), android.R.drawable.ic_menu_close_clear_cancel);
        }
        int size = Utils.dp2px(getContext(), 18);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden since the field has no focus yet; this also takes a layout-supplied right
        // drawable off screen until it is needed.
        setClearIconVisible(false);
    }

    public void setOnChangeImgListener(OnChangeImgListener onChangeImgListener) {
        this.mOnChangeImgListener = onChangeImgListener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Left, top and bottom drawables pass through unchanged, so only the right slot toggles.
        setClearIconVisible(focused && length() > 0);
        if (mOnChangeImgListener != null) {
            mOnChangeImgListener.change(this, focused);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Also called from the TextView constructor, before init has run.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Testing the drawable now shown, not mClearDrawable, means a tap clears only while the
        // icon is visible.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon width measured in from the right padding: 18dp at density 2
            // is 36px, so on a 300px view with 20px right padding x from 244 to 280 clears. y is
            // not checked.
            int left = right - mClearDrawable.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
            }
        }
        // The event still reaches EditText, so the same tap also moves focus and the cursor.
        return super.onTouchEvent(event);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
