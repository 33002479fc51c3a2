/*
 * Models a favourites listing: a hasmore flag, and datas with a list of favourite goods, each
 * carrying its favourite id, goods id, name, price and image url. The goods entries implement
 * Parcelable so they can travel inside an Android Intent or Bundle. They write and read their five
 * strings in one fixed order.
 */
package com.taltador.yxg.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 类名：CollcetionList
 * 描述：我的收藏（favorites_list 的回复）
 */
public class CollcetionList {
    /**
     * hasmore sits beside datas, at the top level of the reply.
     */
    private boolean hasmore;
    /**
     * There are no setters, so these fields are filled by writing the private fields directly;
     * hasmore is false when it is absent.
     */
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<FavoritesListBean> favorites_list;

        public List<FavoritesListBean> getFavorites_list() {
            return favorites_list;
        }

        /**
         * Sent to BuyGoodsActivity as a Parcelable ("buymoudle").
         */
        public static class FavoritesListBean implements Parcelable {
            private String fav_id;
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_image_url;

            public String getFav_id() {
                return fav_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public FavoritesListBean() {
            }

            /**
             * Reads the strings in exactly the order writeToParcel writes them. Reordering one
             * side without the other moves values into the wrong fields; for example, goods_name
             * could land in goods_price.
             */
            protected FavoritesListBean(Parcel in) {
                this.fav_id = in.readString();
                this.goods_id = in.readString();
                this.goods_name = in.readString();
                this.goods_price = in.readString();
                this.goods_image_url = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.fav_id);
                dest.writeString(this.goods_id);
                dest.writeString(this.goods_name);
                dest.writeString(this.goods_price);
                dest.writeString(this.goods_image_url);
            }

            /**
             * No file descriptors are written, so no special contents are reported.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Android looks up this public static CREATOR field by name to rebuild entries from a
             * Parcel and to make typed arrays through newArray.
             */
            public static final Creator<FavoritesListBean> CREATOR = new Creator<FavoritesListBean>() {
                @Override
                public FavoritesListBean createFromParcel(Parcel in) {
                    return new FavoritesListBean(in);
                }

                @Override
                public FavoritesListBean[] newArray(int size) {
                    return new FavoritesListBean[size];
                }
            };
        }
    }
}
