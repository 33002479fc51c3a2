/*
 * Groups cart rows. One ShoppingCarList holds a list of DataBean rows, and each row carries both
 * server values and screen state. DataBean is Parcelable, so rows can be written into an Intent
 * and rebuilt on the other side; the parcel constructor must read fields in exactly the order
 * writeToParcel writes them.
 */
package com.taltador.yxg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类名：ShoppingCarList
 * 描述：购物车中一个店铺的商品组（由 CarListBean 按店铺分组得到）
 */
public class ShoppingCarList {

    /**
     * The group's rows, null until setDataBeen is called. The list is stored by reference, so
     * later changes the caller makes to it show through here.
     */
    private List<DataBean> dataBeen;

    public List<DataBean> getDataBeen() {
        return dataBeen;
    }

    public void setDataBeen(List<DataBean> dataBeen) {
        this.dataBeen = dataBeen;
    }

    /**
     * A cart row as the cart screen keeps it: the server fields copied from CarListBean plus the
     * screen state (checked, editor shown, last step direction, edited quantity). Sent to
     * BuyGoodsActivity as a Parcelable list.
     */
    public static class DataBean implements Parcelable {
        /**
         * itemCount is the last step pressed (1 plus, 0 minus); count is the edited quantity and
         * isEditCount marks that it must be sent to the server.
         */
        private String bl_id;
        private String buyer_id;
        private String cart_id;
        private String goods_id;
        private String goods_image;
        private String goods_image_url;
        private String goods_name;
        /**
         * Quantity as received, kept as text. The edited value lives separately in count, so after
         * an edit the two differ until something copies one into the other.
         */
        private String goods_num;
        private String goods_points;
        private String goods_price;
        private String goods_sum;
        private String goods_sum_points;
        private String store_id;
        private String store_name;
        /**
         * check and editor start false for a new row. After a parcel round trip they keep whatever
         * the sending side had, since each is written as one byte.
         */
        private boolean check;
        private boolean editor;
        /**
         * Defaults to 0, the same value as a minus step, so a fresh row cannot be told apart from
         * one whose last step was minus.
         */
        private int itemCount;
        private int count;
        private boolean isEditCount;

        public void setBl_id(String bl_id) {
            this.bl_id = bl_id;
        }

        public void setBuyer_id(String buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_image(String goods_image) {
            this.goods_image = goods_image;
        }

        public String getGoods_image_url() {
            return goods_image_url;
        }

        public void setGoods_image_url(String goods_image_url) {
            this.goods_image_url = goods_image_url;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public void setGoods_points(String goods_points) {
            this.goods_points = goods_points;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public void setGoods_sum(String goods_sum) {
            this.goods_sum = goods_sum;
        }

        public void setGoods_sum_points(String goods_sum_points) {
            this.goods_sum_points = goods_sum_points;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public boolean isEditor() {
            return editor;
        }

        public void setEditor(boolean editor) {
            this.editor = editor;
        }

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public boolean getIsEditCount() {
            return isEditCount;
        }

        public void setIsEditCount(boolean isEditCount) {
            this.isEditCount = isEditCount;
        }

        /**
         * No-argument constructor for building a row field by field with the setters. All strings
         * start null, booleans false and ints 0.
         */
        public DataBean() {
        }

        /**
         * Rebuilds a row by reading in writeToParcel's order: fourteen strings, then check and
         * editor, two ints, then isEditCount. Adding, removing or reordering a read here without
         * the same change there shifts every later read and corrupts the row.
         */
        protected DataBean(Parcel in) {
            this.bl_id = in.readString();
            this.buyer_id = in.readString();
            this.cart_id = in.readString();
            this.goods_id = in.readString();
            this.goods_image = in.readString();
            this.goods_image_url = in.readString();
            this.goods_name = in.readString();
            this.goods_num = in.readString();
            this.goods_points = in.readString();
            this.goods_price = in.readString();
            this.goods_sum = in.readString();
            this.goods_sum_points = in.readString();
            this.store_id = in.readString();
            this.store_name = in.readString();
            // Booleans travel as single bytes, and any nonzero byte reads back as true; a row with
            // check true writes 1, and 1 != 0 gives true.
            this.check = in.readByte() != 0;
            this.editor = in.readByte() != 0;
            this.itemCount = in.readInt();
            this.count = in.readInt();
            this.isEditCount = in.readByte() != 0;
        }

        /**
         * Writes every field, null strings included, in the fixed order the parcel constructor
         * reads them. flags is not used.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.bl_id);
            dest.writeString(this.buyer_id);
            dest.writeString(this.cart_id);
            dest.writeString(this.goods_id);
            dest.writeString(this.goods_image);
            dest.writeString(this.goods_image_url);
            dest.writeString(this.goods_name);
            dest.writeString(this.goods_num);
            dest.writeString(this.goods_points);
            dest.writeString(this.goods_price);
            dest.writeString(this.goods_sum);
            dest.writeString(this.goods_sum_points);
            dest.writeString(this.store_id);
            dest.writeString(this.store_name);
            // Writes 1 for true and 0 for false, matching the != 0 test on the reading side.
            dest.writeByte(this.check ? (byte) 1 : (byte) 0);
            dest.writeByte(this.editor ? (byte) 1 : (byte) 0);
            dest.writeInt(this.itemCount);
            dest.writeInt(this.count);
            dest.writeByte(this.isEditCount ? (byte) 1 : (byte) 0);
        }

        /**
         * Returns 0 because no field is a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Factory the platform uses to rebuild rows and arrays of rows, for example a list read
         * back from an Intent extra. It must be public, static and named CREATOR.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
