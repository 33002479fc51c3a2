/*
 * Describes a group-buy goods page: a hasmore flag beside datas, whose goods_list gives each
 * item's id, name, price, sales count and image url as text. It has getters only, so values arrive
 * by writing the private fields directly.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：GroupBuy
 * 描述：团购商品列表（groupbuy 的回复）
 */
public class GroupBuy {
    /**
     * hasmore sits beside datas, at the top level of the reply.
     */
    private boolean hasmore;
    /**
     * hasmore defaults to false and datas to null when the reply omits them, so a missing flag
     * reads as no more pages.
     */
    private DatasBean datas;

    public boolean isHasmore() {
        return hasmore;
    }

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private List<GoodsListBean> goods_list;

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public static class GoodsListBean {
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String goods_salenum;
            private String goods_image_url;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getGoods_salenum() {
                return goods_salenum;
            }

            public String getGoods_image_url() {
                return goods_image_url;
            }
        }
    }
}
