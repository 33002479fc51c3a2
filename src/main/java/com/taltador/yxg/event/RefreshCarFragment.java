/*
 * Event object with a single boolean isRefresh fixed at construction.
 */
package com.taltador.yxg.event;

/**
 * 类名：RefreshCarFragment
 * 描述：刷新购物车页面
 */
public class RefreshCarFragment {
    private boolean isRefresh;

    public RefreshCarFragment(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
