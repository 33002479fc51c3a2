/*
 * Carries a goods detail between Android components as a Parcelable. GoodsDetail holds the image
 * text and a nested Goods_Info with names, prices, counts, ratings, spec lists and promotion
 * fields. Values go in through setters after the no-argument constructor. Each class writes itself
 * to a Parcel and is rebuilt by its CREATOR, reading fields in the same fixed order. The spec
 * values, a list of lists, are flattened behind a leading group count, with -1 standing for null.
 */
package com.taltador.yxg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 类名：GoodsDetail
 * 描述：商品详情（goods_detail 的回复，由 GoodsDetailActivity 手工解析填入）
 */
public class GoodsDetail implements Parcelable {
    /**
     * goods_img is datas.goods_image: one or more image urls joined by commas.
     */
    private String goods_img;
    /**
     * May be null; writeParcelable then writes a null marker, and readParcelable gives back null.
     */
    private Goods_Info goods_info;

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public Goods_Info getGoods_info() {
        return goods_info;
    }

    public void setGoods_info(Goods_Info goods_info) {
        this.goods_info = goods_info;
    }

    public GoodsDetail() {
    }

    /**
     * Must read in the order writeToParcel writes: the image string first, then Goods_Info.
     * Passing Goods_Info's class loader lets the Parcel find that class and its CREATOR when
     * rebuilding the nested object.
     */
    protected GoodsDetail(Parcel in) {
        this.goods_img = in.readString();
        this.goods_info = in.readParcelable(Goods_Info.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_img);
        // The flags are passed on so the nested object is written with the same flags.
        dest.writeParcelable(this.goods_info, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this public static CREATOR by name when it rebuilds a GoodsDetail from a
     * Parcel.
     */
    public static final Creator<GoodsDetail> CREATOR = new Creator<GoodsDetail>() {
        @Override
        public GoodsDetail createFromParcel(Parcel in) {
            return new GoodsDetail(in);
        }

        @Override
        public GoodsDetail[] newArray(int size) {
            return new GoodsDetail[size];
        }
    };

    /**
     * A static nested Parcelable holding the goods fields; GoodsDetail writes and reads it as one
     * nested parcelable, and this class's CREATOR rebuilds it.
     */
    public static class Goods_Info implements Parcelable {
        /**
         * spec_name holds the spec group names, spec_value one list of value texts per group and
         * spec_list the goods ids of the spec combinations, each in the reply's key order.
         * promotion_price and end_time (seconds) are filled for flash-sale goods only.
         */
        private String goods_name;
        private String goods_jingle;
        private String goods_price;
        private String goods_marketprice;
        private String goods_points;
        private String goods_discount;
        private String goods_id;
        private String goods_salenum;
        private String goods_storage;
        private String color_id;
        private String evaluation_good_star;
        private String evaluation_count;
        /**
         * spec_list and spec_name are flat lists of text, but spec_value holds one list per group,
         * so its shape can't be written with a single writeStringList call.
         */
        private ArrayList<String> spec_list;
        private ArrayList<String> spec_name;
        private ArrayList<ArrayList<String>> spec_value;
        private String promotion_price;
        private String end_time;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_jingle() {
            return goods_jingle;
        }

        public void setGoods_jingle(String goods_jingle) {
            this.goods_jingle = goods_jingle;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_marketprice() {
            return goods_marketprice;
        }

        public void setGoods_marketprice(String goods_marketprice) {
            this.goods_marketprice = goods_marketprice;
        }

        public void setGoods_points(String goods_points) {
            this.goods_points = goods_points;
        }

        public String getGoods_discount() {
            return goods_discount;
        }

        public void setGoods_discount(String goods_discount) {
            this.goods_discount = goods_discount;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_salenum() {
            return goods_salenum;
        }

        public void setGoods_salenum(String goods_salenum) {
            this.goods_salenum = goods_salenum;
        }

        public String getGoods_storage() {
            return goods_storage;
        }

        public void setGoods_storage(String goods_storage) {
            this.goods_storage = goods_storage;
        }

        public void setColor_id(String color_id) {
            this.color_id = color_id;
        }

        public void setEvaluation_good_star(String evaluation_good_star) {
            this.evaluation_good_star = evaluation_good_star;
        }

        public String getEvaluation_count() {
            return evaluation_count;
        }

        public void setEvaluation_count(String evaluation_count) {
            this.evaluation_count = evaluation_count;
        }

        public void setSpec_list(ArrayList<String> spec_list) {
            this.spec_list = spec_list;
        }

        public void setSpec_name(ArrayList<String> spec_name) {
            this.spec_name = spec_name;
        }

        public void setSpec_value(ArrayList<ArrayList<String>> spec_value) {
            this.spec_value = spec_value;
        }

        public String getPromotion_price() {
            return promotion_price;
        }

        public void setPromotion_price(String promotion_price) {
            this.promotion_price = promotion_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public Goods_Info() {
        }

        protected Goods_Info(Parcel in) {
            this.goods_name = in.readString();
            this.goods_jingle = in.readString();
            this.goods_price = in.readString();
            this.goods_marketprice = in.readString();
            this.goods_points = in.readString();
            this.goods_discount = in.readString();
            this.goods_id = in.readString();
            this.goods_salenum = in.readString();
            this.goods_storage = in.readString();
            this.color_id = in.readString();
            this.evaluation_good_star = in.readString();
            this.evaluation_count = in.readString();
            // createStringArrayList returns null when writeStringList was given null, so a null
            // spec_list or spec_name comes back as null.
            this.spec_list = in.createStringArrayList();
            this.spec_name = in.createStringArrayList();
            // This is the group count written by writeToParcel. A value of -1 means spec_value was
            // null, and it stays null here, while 0 gives an empty list. For two groups, say [red,
            // blue] and [S, M, L], the Parcel holds 2, then the first list, then the second, and
            // this loop reads the two lists in that order.
            int groups = in.readInt();
            if (groups >= 0) {
                this.spec_value = new ArrayList<>();
                for (int i = 0; i < groups; i++) {
                    this.spec_value.add(in.createStringArrayList());
                }
            }
            // These are read after the spec groups because they are written after them; moving
            // either side alone misaligns every later read.
            this.promotion_price = in.readString();
            this.end_time = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_jingle);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_marketprice);
            dest.writeString(this.goods_points);
            dest.writeString(this.goods_discount);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_salenum);
            dest.writeString(this.goods_storage);
            dest.writeString(this.color_id);
            dest.writeString(this.evaluation_good_star);
            dest.writeString(this.evaluation_count);
            dest.writeStringList(this.spec_list);
            dest.writeStringList(this.spec_name);
            // Writes -1 for a null list so the reader can tell it apart from an empty list, which
            // writes 0 and no groups.
            if (this.spec_value == null) {
                dest.writeInt(-1);
            } else {
                dest.writeInt(this.spec_value.size());
                // A null group inside the list is written as a null string list and comes back as
                // null from createStringArrayList.
                for (ArrayList<String> group : this.spec_value) {
                    dest.writeStringList(group);
                }
            }
            dest.writeString(this.promotion_price);
            dest.writeString(this.end_time);
        }

        /**
         * None of the fields is a file descriptor, so this returns 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Both Android and GoodsDetail's readParcelable call go through this CREATOR to rebuild a
         * Goods_Info.
         */
        public static final Creator<Goods_Info> CREATOR = new Creator<Goods_Info>() {
            @Override
            public Goods_Info createFromParcel(Parcel in) {
                return new Goods_Info(in);
            }

            @Override
            public Goods_Info[] newArray(int size) {
                return new Goods_Info[size];
            }
        };
    }
}
