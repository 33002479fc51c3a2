/*
 * Event object holding one boolean, assigned only by its constructor.
 */
package com.taltador.yxg.event;

/**
 * 类名：RefreshAddress
 * 描述：地址增改后刷新地址列表
 */
public class RefreshAddress {
    private boolean isRefresh;

    public RefreshAddress(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }
}
