/*
 * Callback set for hiding and showing a view, applying RelativeLayout params, passing scroll
 * offsets and selecting a pager item.
 */
package com.taltador.yxg.listener;

import android.widget.RelativeLayout;

public interface OnSkipeTableLayoutClickListener {

    public void disView();

    public void showView();

    public void layoutHW(RelativeLayout.LayoutParams params);

    public void scrollHorX(int x, int y);

    public void setViewPagerItem(int item);

}
