/*
 * Models the home page header: datas holds a top banner list, flash-sale goods with their normal
 * and sale prices, the sale end time, and a second banner list. Every value is text reached only
 * through getters, so code that counts down to the end time must parse it itself.
 */
package com.taltador.yxg.model;

import java.util.List;

/**
 * 类名：HomeHeadData
 * 描述：首页头部数据：顶部轮播、秒杀商品及结束时间、中部轮播（act=index 的回复）
 */
public class HomeHeadData {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {
        /**
         * xianshi_end_time is the flash-sale end in epoch seconds, or "" when there is none.
         */
        private List<AdvListBean> adv_list;
        private List<XianshiGoodsBean> xianshi_goods;
        /**
         * Kept as text rather than a number, so the empty case stays distinct from zero, and any
         * parse must handle it.
         */
        private String xianshi_end_time;
        private List<Adv2ListBean> adv2_list;

        public List<AdvListBean> getAdv_list() {
            return adv_list;
        }

        public List<XianshiGoodsBean> getXianshi_goods() {
            return xianshi_goods;
        }

        public String getXianshi_end_time() {
            return xianshi_end_time;
        }

        public List<Adv2ListBean> getAdv2_list() {
            return adv2_list;
        }

        /**
         * AdvListBean and Adv2ListBean have the same single image field but are separate types,
         * one for each banner list.
         */
        public static class AdvListBean {
            private String image;

            public String getImage() {
                return image;
            }
        }

        public static class XianshiGoodsBean {
            private String goods_id;
            private String goods_price;
            private String xianshi_price;
            private String image_url;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getXianshi_price() {
                return xianshi_price;
            }

            public String getImage_url() {
                return image_url;
            }
        }

        public static class Adv2ListBean {
            private String image;

            public String getImage() {
                return image;
            }
        }
    }
}
