/*
 * Read-only shape of the recommended-goods reply: datas wraps goods_list, and each GoodsListBean
 * holds one product's id, name, price and image URL as strings. No field has a setter, so values
 * arrive only through JSON field-name matching and stay null for any key the reply leaves out.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：RecommendList
 * 描述：推荐商品（goods_commend_list 的回复）
 */
public class RecommendList {

    private DatasBean datas;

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

            public String getGoods_image_url() {
                return goods_image_url;
            }
        }
    }
}
