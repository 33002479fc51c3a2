/*
 * Mutable holder for one points-redemption product. Each value is set separately through its
 * setter and kept as the raw string, so points, price and storage stay text and must be parsed by
 * whoever does arithmetic on them.
 */
package com.taltador.yxg.model;

/**
 * 类名：RedeemMoudle
 * 描述：积分兑换商品（act=integral 的回复，由 RedeemActivity 手工解析填入）
 */
public class RedeemMoudle {
    private String pgoods_id;
    private String pgoods_name;
    private String pgoods_points;
    private String pgoods_price;
    private String pgoods_storage;
    /**
     * Image value exactly as given in the reply. It is not checked here, so it stays null until
     * the setter is called.
     */
    private String pgoods_image;

    public void setPgoods_id(String pgoods_id) {
        this.pgoods_id = pgoods_id;
    }

    public String getPgoods_name() {
        return pgoods_name;
    }

    public void setPgoods_name(String pgoods_name) {
        this.pgoods_name = pgoods_name;
    }

    public String getPgoods_points() {
        return pgoods_points;
    }

    public void setPgoods_points(String pgoods_points) {
        this.pgoods_points = pgoods_points;
    }

    public void setPgoods_price(String pgoods_price) {
        this.pgoods_price = pgoods_price;
    }

    public void setPgoods_storage(String pgoods_storage) {
        this.pgoods_storage = pgoods_storage;
    }

    public String getPgoods_image() {
        return pgoods_image;
    }

    public void setPgoods_image(String pgoods_image) {
        this.pgoods_image = pgoods_image;
    }
}
