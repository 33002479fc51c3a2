/*
 * Holds a checkout summary as text or lists of text: the goods lines, store totals, freight and
 * its hash, address values, the vat hash and payment balances. Each field has its own setter, and
 * only a few can be read back through getters. The nested GoodsList holds one goods line with its
 * count, price, totals, cart id and image url. Fields that are never set stay null, the lists
 * included.
 */
package com.taltador.yxg.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名：BuyGoodsList
 * 描述：确认订单（buy_step1 的回复，由 BuyGoodsActivity 手工解析填入）
 */
public class BuyGoodsList {
    /**
     * address_info holds the values of datas.address_info in key order (0 address_id, 2 true_name,
     * 4 area_id, 5 city_id, 6 area_info, 7 address, 9 mob_phone); empty when there is no address.
     */
    private List<GoodsList> goodsList;
    /**
     * Totals, freight and balances are stored as the text of amounts, and no arithmetic is done
     * here, so summing lines or totals is up to callers.
     */
    private String store_goods_total;
    private String store_goods_points_total;
    private String store_mansong_rule_list;
    /**
     * store_voucher_list and address_info are lists of text with no keys, so each entry is one raw
     * value that callers find by its position.
     */
    private List<String> store_voucher_list;
    private String freight;
    private String store_name;
    /**
     * freight_hash and vat_hash are only stored and returned unchanged; this class never computes
     * or checks them.
     */
    private String freight_hash;
    private List<String> address_info;
    private String ifshow_offpay;
    private String vat_hash;
    private String inv_info;
    private String available_predeposit;
    private String pay_points;
    private String points_czset;

    public List<GoodsList> getGoodsList() {
        return goodsList;
    }

    /**
     * The setter requires an ArrayList while the getter returns a List, so the stored list is an
     * ArrayList or null. The caller's list itself is kept, so later changes made through it show
     * up here.
     */
    public void setGoodsList(ArrayList<GoodsList> goodsList) {
        this.goodsList = goodsList;
    }

    public void setStore_goods_total(String store_goods_total) {
        this.store_goods_total = store_goods_total;
    }

    public void setStore_goods_points_total(String store_goods_points_total) {
        this.store_goods_points_total = store_goods_points_total;
    }

    public void setStore_mansong_rule_list(String store_mansong_rule_list) {
        this.store_mansong_rule_list = store_mansong_rule_list;
    }

    public List<String> getStore_voucher_list() {
        return store_voucher_list;
    }

    /**
     * Like setGoodsList, this requires an ArrayList and keeps the caller's list itself.
     */
    public void setStore_voucher_list(ArrayList<String> store_voucher_list) {
        this.store_voucher_list = store_voucher_list;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getFreight_hash() {
        return freight_hash;
    }

    public void setFreight_hash(String freight_hash) {
        this.freight_hash = freight_hash;
    }

    public List<String> getAddress_info() {
        return address_info;
    }

    /**
     * Keeps the caller's ArrayList itself. Reading getAddress_info by a fixed index needs the list
     * to be long enough, and an empty list has no entry to read.
     */
    public void setAddress_info(ArrayList<String> address_info) {
        this.address_info = address_info;
    }

    public void setIfshow_offpay(String ifshow_offpay) {
        this.ifshow_offpay = ifshow_offpay;
    }

    public String getVat_hash() {
        return vat_hash;
    }

    public void setVat_hash(String vat_hash) {
        this.vat_hash = vat_hash;
    }

    public void setInv_info(String inv_info) {
        this.inv_info = inv_info;
    }

    public void setAvailable_predeposit(String available_predeposit) {
        this.available_predeposit = available_predeposit;
    }

    public void setPay_points(String pay_points) {
        this.pay_points = pay_points;
    }

    public void setPoints_czset(String points_czset) {
        this.points_czset = points_czset;
    }

    /**
     * One goods line of the checkout, and static, so it can be created without an outer
     * BuyGoodsList. Its simple name matches the top-level GoodsList class in this package, so code
     * outside this class has to write BuyGoodsList.GoodsList to reach it.
     */
    public static class GoodsList {
        private String goods_num;
        private String goods_id;
        private String store_id;
        private String goods_name;
        private String goods_price;
        private String goods_points;
        private String store_name;
        private String goods_image;
        private String goods_freight;
        private String state;
        private String storage_state;
        private String cart_id;
        /**
         * goods_total and goods_points_total are stored text; nothing here derives them from
         * goods_price or goods_points times goods_num.
         */
        private String goods_total;
        private String goods_points_total;
        private String goods_image_url;

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_points(String goods_points) {
            this.goods_points = goods_points;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public void setGoods_freight(String goods_freight) {
            this.goods_freight = goods_freight;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setStorage_state(String storage_state) {
            this.storage_state = storage_state;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public String getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(String goods_total) {
            this.goods_total = goods_total;
        }

        public void setGoods_points_total(String goods_points_total) {
            this.goods_points_total = goods_points_total;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }
    }
}
