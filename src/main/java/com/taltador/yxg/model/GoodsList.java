/*
 * Describes a paged goods listing reply: a numeric code and a page total beside datas, which holds
 * a list of goods with id, name, price, sales count and image url, all as text. It has getters
 * only, so the fields are filled by writing the private fields directly.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：GoodsList
 * 描述：分类商品列表（goods_list 的回复）
 */
public class GoodsList {
    /**
     * code and page_total sit beside datas; the list uses only code 200 and stops paging once the
     * page number reaches page_total.
     */
    private int code;
    /**
     * code and page_total are ints that default to 0 when the reply leaves them out, so a missing
     * page_total reads as zero pages.
     */
    private int page_total;
    private DatasBean datas;

    public int getCode() {
        return code;
    }

    public int getPage_total() {
        return page_total;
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
