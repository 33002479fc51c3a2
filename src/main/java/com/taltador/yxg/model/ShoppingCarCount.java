/*
 * Reply shape for the cart count. datas.goods_num is an int, so a reply without that key leaves it
 * at 0 rather than null, while a missing datas leaves getDatas() null.
 */
package com.taltador.yxg.model;

/**
 * 类名：ShoppingCarCount
 * 描述：购物车商品数量（cart_num 的回复，由 Retrofit 的 Gson 转换器解析）
 */
public class ShoppingCarCount {

    private DatasBean datas;

    public DatasBean getDatas() {
        return datas;
    }

    public static class DatasBean {

        private int goods_num;

        public int getGoods_num() {
            return goods_num;
        }
    }
}
