/*
 * Event object holding a single boolean isAdd, fixed at construction.
 */
package com.taltador.yxg.event;

/**
 * 类名：AddCarEvent
 * 描述：加入购物车后刷新购物车数量
 */
public class AddCarEvent {
    private boolean isAdd;

    public AddCarEvent(boolean isAdd) {
        this.isAdd = isAdd;
    }
}
