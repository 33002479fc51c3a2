/*
 * Holds one fixed top-up option: its count as text and its price as an int, both set once and then
 * only read.
 */
package com.taltador.yxg.model;

/**
 * 类名：GiftRchList
 * 描述：礼物币充值档位（price 单位：元）
 */
public class GiftRchList {
    private String count;
    private int price;

    public GiftRchList(String count, int price) {
        this.count = count;
        this.price = price;
    }

    public String getCount() {
        return count;
    }

    public int getPrice() {
        return price;
    }
}
