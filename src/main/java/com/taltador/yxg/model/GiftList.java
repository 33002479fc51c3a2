/*
 * Pairs a gift's int image value with its price text; both are set once in the constructor and
 * never changed.
 */
package com.taltador.yxg.model;

/**
 * 类名：GiftList
 * 描述：直播礼物（img 为 drawable 资源 id）
 */
public class GiftList {
    private int img;
    private String price;

    public GiftList(int img, String price) {
        this.img = img;
        this.price = price;
    }

    public int getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }
}
