/*
 * Scales each ViewPager page's height, never its width, so the centred page is full height and the
 * pages beside it shrink toward 0.9.
 */
package com.taltador.yxg.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * viewpager的item大小改变的动画
 * 左右漏出部分，缩放左右部分，只改变高度
 */
public class CardPageTransformer implements ViewPager.PageTransformer {

    public static final float MIN_SCALE = 0.9f;

    public static final float MAX_SCALE = 1f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            position = -1;
        } else if (position > 1) {
            position = 1;
        }

        // tempScale is 1 minus the clamped distance from centre; position -0.5 gives 0.5 and a
        // scale of 0.9 + 0.5 * 0.1 = 0.95.
        float tempScale = position < 0 ? 1 + position : 1 - position;

        float slope = (MAX_SCALE - MIN_SCALE) / 1;
        float scaleValue = MIN_SCALE + tempScale * slope;
        page.setScaleY(scaleValue);
    }
}
