/*
 * Event telling goods lists whether to show as a grid; isGrid() returns the constructor's value.
 */
package com.taltador.yxg.event;

/**
 * 类名：GridTypeEvent
 * 描述：商品列表切换网格/列表
 */
public class GridTypeEvent {
    private boolean isGrid;

    public GridTypeEvent(boolean isGrid) {
        this.isGrid = isGrid;
    }

    public boolean isGrid() {
        return isGrid;
    }
}
