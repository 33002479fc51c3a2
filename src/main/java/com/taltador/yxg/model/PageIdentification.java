/*
 * Integer codes 1 through 6 naming address actions or the page an order starts from. The values
 * are distinct, so they can be compared or switched on.
 */
package com.taltador.yxg.model;

public class PageIdentification {

    /**
     * 添加地址
     */
    public static final int ADDRESSADDALL = 0x0002;/**
     * 替换地址
     */
    public static final int ADDRESSREPLASE = 0x0001;
    /**
     * 到商品下订单
     */
    public static final int GOODSTOBUYGOODS = 0x0003;
    /**
     * 到收藏跳转订单
     */
    public static final int COLLECTIONTOBUYGOODS=0x0004;/**
     * 购物车到订单
     */
    public static final int SHOPCARTOBUYGOODS=0x0005;
    /**
     * 设置默认地址
     */

    public static final int ADDRESSSETCURRENT = 0x0006;
}
