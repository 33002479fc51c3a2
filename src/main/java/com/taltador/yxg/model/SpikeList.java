/*
 * Plain holder for a title, image and money string. Only money can change after construction; the
 * others come from the three-argument constructor or stay null.
 */
package com.taltador.yxg.model;

public class SpikeList {
    private String title;
    private String img;
    private String money;

    public SpikeList() {
    }

    public SpikeList(String title, String img, String money) {
        this.title = title;
        this.img = img;
        this.money = money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }

    public String getMoney() {
        return money;
    }
}
