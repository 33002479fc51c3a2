/*
 * Title bar built from R.layout.title_bar inflated into itself, with a left area, a right area
 * holding an image and text, and a centre title. init looks up the child views once, and the
 * setters change their visibility, text and images directly. Clicks on the left and right areas go
 * to optional listener interfaces. The click handlers read the listener fields at click time, so
 * listeners can be swapped at any point.
 */
package com.taltador.yxg.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taltador.yxg.R;

/**
 * 通用的TitleBar
 */
public class TitleBar extends RelativeLayout {

    private ImageView image_right;
    private TextView textRight;
    private ImageView image_left;
    private RelativeLayout rl_layout_left;
    private RelativeLayout rl_layout_right;
    private TextView tv_title;
    private OnLeftClickListener onLeftClickListener;
    private OnRightClickListener onRightClickListener;

    public TitleBar(Context context) {
        super(context);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Attaches the layout's views to this bar, so the findViewById calls below need these ids
        // to exist in R.layout.title_bar.
        inflate(getContext(), R.layout.title_bar, this);

        rl_layout_left = findViewById(R.id.rl_left);
        rl_layout_right = findViewById(R.id.rl_right);
        image_right = findViewById(R.id.image_right);
        textRight = findViewById(R.id.tv_bar_right);
        image_left = findViewById(R.id.image_left);
        tv_title = findViewById(R.id.tv_title);

        // Each click checks for null, so clicks before a listener is set are ignored.
        rl_layout_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRightClickListener != null) {
                    onRightClickListener.onClickRight();
                }
            }
        });

        rl_layout_left.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLeftClickListener != null) {
                    onLeftClickListener.onClickLeft();
                }
            }
        });
    }

    /**
     * GONE rather than INVISIBLE, so a hidden area takes no space in the bar.
     */
    public void setLeftVisible(boolean isVisible) {
        if (isVisible) {
            rl_layout_left.setVisibility(VISIBLE);
        } else {
            rl_layout_left.setVisibility(GONE);
        }
    }



    /**
     * 设置背景颜色
     *
     * @param color the color
     */
    public void setBackground(int color) {
        // An int overload beside View's setBackground(Drawable); it sets a plain colour, not a
        // drawable.
        setBackgroundColor(color);
    }

    /**
     * 设置title字体大小
     *
     * @param size the size
     */
    public void setTitleSize(int size) {
        // TextView.setTextSize(float) reads the value as sp.
        tv_title.setTextSize(size);
    }

    /**
     * 设置右管文字是否可见
     *
     * @param isVisible the is visible
     */
    public void setRightVisible(boolean isVisible) {
        if (isVisible) {
            rl_layout_right.setVisibility(VISIBLE);
        } else {
            rl_layout_right.setVisibility(GONE);
        }
    }

    /**
     * 设置右管文字内容
     *
     * @param text the text
     */
    public void setRightText(String text) {
        // Setting text also forces the right area visible, undoing an earlier
        // setRightVisible(false).
        rl_layout_right.setVisibility(View.VISIBLE);
        textRight.setText(text);
    }

    /**
     * 设置右管文字图片
     *
     * @param id the id
     */
    public void setRightImage(int id) {
        // Only the image changes; the right area's visibility is left as it is.
        image_right.setImageResource(id);
    }

    /**
     * 设置左边图标ImageView
     *
     * @param id the id
     */
    public void setLeftImage(int id) {
        image_left.setImageResource(id);
    }

    /**
     * 设置中间标题内容
     *
     * @param text the text
     */
    public void setCenterText(String text) {
        tv_title.setText(text);
    }

    /**
     * Same effect as setOnLeftClickListener; both replace the single stored left listener.
     */
    public void OnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    /**
     * Same effect as setOnRightClickListener.
     */
    public void OnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClickListener) {
        this.onLeftClickListener = onLeftClickListener;
    }

    /**
     * 左侧返回按钮点击事件
     */
    public interface OnLeftClickListener {
        /**
         * On click left.
         */
        void onClickLeft();
    }

    public void setOnRightClickListener(OnRightClickListener onRightClickListener) {
        this.onRightClickListener = onRightClickListener;
    }

    /**
     * 右侧菜单按钮点击事件
     */
    public interface OnRightClickListener {
        /**
         * On click right.
         */
        void onClickRight();
    }



}
