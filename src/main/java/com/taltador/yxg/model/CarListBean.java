/*
 * Describes a cart listing reply as nested read-only objects: datas wraps cart_list, a list of
 * cart rows with ids, goods details, counts, prices, sums and store fields. There are no setters
 * and no constructors that take values, so the fields are filled only by writing the private
 * fields directly, and otherwise they stay null.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：CarListBean
 * 描述：购物车列表（cart_list 的回复，由 Retrofit 的 Gson 转换器解析）
 */
public class CarListBean {

    /**
     * Null when the reply has no datas. Callers reach the rows through getDatas().getCart_list(),
     * which needs both steps to be non-null.
     */
    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<CartListBean> cart_list;

        public List<CartListBean> getCart_list() {
            return cart_list;
        }

        /**
         * One cart row; the cart screen groups the rows by store_name.
         */
        public static class CartListBean {
            /**
             * All values are text, counts and prices included; goods_sum and goods_sum_points are
             * kept as given and are not worked out from price and count here.
             */
            private String bl_id;
            private String buyer_id;
            private String cart_id;
            private String goods_id;
            private String goods_image;
            private String goods_image_url;
            private String goods_name;
            private String goods_num;
            private String goods_points;
            private String goods_price;
            private String goods_sum;
            private String goods_sum_points;
            private String store_id;
            private String store_name;

            public String getBl_id() {
                return bl_id;
            }

            public String getBuyer_id() {
                return buyer_id;
            }

            public String getCart_id() {
                return cart_id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_points() {
                return goods_points;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_sum() {
                return goods_sum;
            }

            public String getGoods_sum_points() {
                return goods_sum_points;
            }

            public String getStore_id() {
                return store_id;
            }

            public String getStore_name() {
                return store_name;
            }
        }
    }
}
