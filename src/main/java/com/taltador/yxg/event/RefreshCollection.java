/*
 * Event carrying one isRefresh flag, assigned once in the constructor.
 */
package com.taltador.yxg.event;

/**
 * 类名：RefreshCollection
 * 描述：收藏变化后刷新收藏列表
 */
public class RefreshCollection {
    private boolean isRefresh;

    public RefreshCollection(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
