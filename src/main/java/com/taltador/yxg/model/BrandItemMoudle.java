/*
 * Holds one brand record as plain strings, with a setter for every field and getters only for the
 * name, class, class id and image url. Instances are built empty and then filled field by field,
 * so any field that is never set stays null.
 */
package com.taltador.yxg.model;

/**
 * 类名：BrandItemMoudle
 * 描述：品牌（act=brand 的回复，由 SuperBrandDayActivity 手工解析填入）。点击品牌时它也作为 EventBus 事件发送。
 */
public class BrandItemMoudle {
    /**
     * Every value is kept as text exactly as set, including numeric ones such as ids, sort order
     * and picture sizes, so callers convert when they need numbers.
     */
    private String brand_id;
    private String brand_name;
    private String brand_class;
    private String brand_pic;
    private String brand_sort;
    private String brand_recommend;
    private String store_id;
    private String brand_apply;
    private String class_id;
    private String image_url;
    private String pic_width;
    private String pic_height;

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_class() {
        return brand_class;
    }

    public void setBrand_class(String brand_class) {
        this.brand_class = brand_class;
    }

    public void setBrand_pic(String brand_pic) {
        this.brand_pic = brand_pic;
    }

    public void setBrand_sort(String brand_sort) {
        this.brand_sort = brand_sort;
    }

    public void setBrand_recommend(String brand_recommend) {
        this.brand_recommend = brand_recommend;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public void setBrand_apply(String brand_apply) {
        this.brand_apply = brand_apply;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    /**
     * Width and height are stored as text, and nothing here checks that they parse as numbers or
     * match the image at image_url.
     */
    public void setPic_width(String pic_width) {
        this.pic_width = pic_width;
    }

    public void setPic_height(String pic_height) {
        this.pic_height = pic_height;
    }
}
