/*
 * Declares the HTTP endpoints of a shop backend for Retrofit. Each method's annotation fixes the
 * verb and a path relative to the base URL, and the act and op query parameters in that path pick
 * the server action. Argument annotations add more query parameters (@Query, @QueryMap) or form
 * body fields (@Field, @FieldMap, which need @FormUrlEncoded), and most member actions send a key
 * value alongside their own fields. Methods returning Call<ResponseBody> leave parsing to the
 * caller, those returning Call of a model class need a converter registered on the Retrofit
 * builder, and those returning Observable need an RxJava 2 call adapter.
 */
package com.taltador.yxg.listener;

import com.taltador.yxg.model.CarListBean;
import com.taltador.yxg.model.OrdersList;
import com.taltador.yxg.model.ShoppingCarCount;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiStore {

    /**
     * 首页商品展示
     *
     * @return
     */
    @GET("index.php?act=index&op=goods_list")
    Call<ResponseBody> getHomeGoodsList(@Query("page") String page, @Query("curpage") String curpage);


    /**
     * 首页头部列表图片以及会标题
     *
     * @return
     */
    @GET("index.php?act=index")
    Call<ResponseBody> getHomeHead();


    /**
     * 首页自定义展示
     *
     * @return
     */
    @GET("index.php?act=custom&op=index")
    Call<ResponseBody> getShowStatus();

    /**
     * 商品详情
     *
     * @param goodsId
     * @return
     */
    @GET("index.php?act=goods&op=goods_detail")
    Call<ResponseBody> goodsDetail(@Query("goods_id") String goodsId);

    /**
     * 获取热搜词
     * @return
     */

    @GET("index.php?act=search")
    Call<ResponseBody>getHotSearch();

    /**
     * goods_list
     * 商品列表
     * @param params
     * @return
     */
    @GET("index.php?act=goods&op=goods_list")
    Call<ResponseBody> getGoodsList(@QueryMap HashMap<String, String> params);


    /**
     * goods_commend_list
     * 获取热门单品
     *
     * @return
     */
    @GET("index.php?act=goods&op=goods_commend_list")
    Call<ResponseBody> getCommendList();


    /**
     * goods_body
     * 商品详情页详情
     *
     * @param goods_id
     * @return
     */
    @GET("index.php?act=goods&op=goods_body")
    Call<ResponseBody> getDetailImg(@Query("goods_id") String goods_id);


    /**
     * goods_evaluate
     * 商品评价
     *
     * @param goodsId
     * @param curpage 当前第几页
     * @param page    每页条数
     * @return
     */
    @GET("index.php?act=goods&op=goods_evaluate")
    Observable<ResponseBody> getEvaluate(
            @Query("goods_id") int goodsId
            , @Query("curpage") int curpage
            , @Query("page") int page);

    /**
     * 设置默认收货地址
     *
     * @param address_id
     * @param keyID
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_def")
    Call<ResponseBody> setDefualtAddress(@Field("address_id") String address_id, @Field("key") String keyID);


    /**
     * 删除地址
     *
     * @param address_id
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_del  ")
    Observable<ResponseBody> delAddress(@Field("key") String key, @Field("address_id") String address_id);

    /**
     * 添加地址
     *
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_add")
    Observable<ResponseBody> addShippingAddress(@FieldMap HashMap<String, String> map);

    /**
     * 修改地址
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_address&op=address_edit")
    Observable<ResponseBody> replaceAddress(@FieldMap HashMap<String, String> map);

    /**
     * buy_step1
     *
     * @return
     */

    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step1")
    Call<ResponseBody> getBuyAdd(@Field("key") String key, @Field("ifcart") int ifcart, @Field("cart_id") String id);

    /**
     * Overload of getBuyAdd for the same buy_step1 action that leaves the ifcart field out of the
     * form body. Java picks the overload by argument count: getBuyAdd(key, id) sends only key and
     * cart_id, while getBuyAdd(key, 1, id) also sends ifcart=1.
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step1")
    Call<ResponseBody> getBuyAdd(@Field("key") String key, @Field("cart_id") String id);



    /**
     * 产品类型列表 一级类别
     *
     * @param gc_id
     * @return
     */
    @GET("index.php?act=goods_class")
    Observable<ResponseBody> typeList(@Query("gc_id") String gc_id);

    // index.php?act=member_cart&op=cart_add&goods_id=124&quantity=&key=123456
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_add")
    Call<ResponseBody> getCatrAdd(@Field("key") String key, @Field("goods_id") String goods_id, @Field("quantity") String quantity);


    /**
     * 获取购物车数量
     *
     * @param key
     * @return
     */
    @POST("index.php?act=member_cart&op=cart_num")
    Call<ShoppingCarCount> getShoppingCarCount(@Query("key") String key);

    /**
     * 购物车列表
     * index.php?act=member_cart&op=cart_list&key=124&page=1
     *
     * @param key
     * @return
     */

    @POST("index.php?act=member_cart&op=cart_list")
    Call<CarListBean> shoppingCarList(@Query("key") String key);

    /**
     * 删除商品
     *
     * @param item_id
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_del")
    Call<ResponseBody> delShopItem(@Field("key") String key, @Field("cart_id") String item_id);

    /**
     * 修改购物车的数量
     * index.php?act=member_cart&op=cart_edit_quantity
     *
     * @param key
     * @param cart_id
     * @param quantity
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_cart&op=cart_edit_quantity")
    Observable<ResponseBody> editCartCount(@Field("key") String key, @Field("cart_id") String cart_id, @Field("quantity") String quantity);


    /**
     * 品牌 /index.php?act=brand
     *
     * @return
     */
    @GET("index.php?act=brand")
    Observable<ResponseBody> getAllBrand();

    /**
     * index.php?act=integral
     *
     * @return
     */
    @GET("index.php?act=integral")
    Call<ResponseBody> getAllRedeem();

    /**
     * 订单列表
     * member_order&op=order_list
     *
     * @return
     */
    @GET("index.php?act=member_order&op=order_list")
    Call<OrdersList> getAllOrderList(@QueryMap Map<String, String> params);



    /**
     * 取消订单
     *
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_cancel")
    Observable<ResponseBody> cancleOrder(@Field("key") String key, @Field("order_id") String order_id);

    /**
     * 支付方式
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=buy_step2")
    Observable<ResponseBody> getPay_sn(@FieldMap Map<String, String> map);

    /**
     * 收银台
     *
     * @param payment_method 支付方式
     * @param pay_sn         支付单号
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=goPayment")
    Observable<ResponseBody> ordresGoPay(@Field("key") String key, @Field("pay_sn") String pay_sn, @Field("payment_method") int payment_method);



    /**
     * 注册
     * index.php?act=login&op=register
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=register")
    Call<ResponseBody> register(@Field("username")String username,@Field("password")String password,@Field("password_confirm")String password_confirm,@Field("client")String client);

    /**
     * 忘记密码,修改密码
     * index.php?act=login&op=find_password
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=login&op=find_password")
    Call<ResponseBody> findPassword(@Field("username")String username,@Field("password")String password,@Field("password_confirm")String password_confirm,@Field("client")String client);

    /**
     * 获取今日拼团的类型
     * index.php?act=groupbuy&op=category_list
     * @return
     */
    @GET("index.php?act=groupbuy&op=category_list")
    Call<ResponseBody> getGroupType();

    /**
     * index.php?act=groupbuy&groupbuy_class=1&page=10&curpage=1
     * 根据type获取今日拼团的商品列表
     * @param groupbuy_class
     * @param page
     * @param curpage
     * @return
     */
    @GET("index.php?act=groupbuy")
    Call<ResponseBody>getGroupList(@Query("groupbuy_class")String groupbuy_class,@Query("page") int page,@Query("curpage")int curpage);

    /**
     * 添加收藏商品
     * /index.php?act=member_favorites&op=favorites_add
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_add")
    Call<ResponseBody>getAddCollection(@Field("key") String key, @Field("goods_id") String goods_id);

    /**
     * /index.php?act=member_favorites&op=favorites_del
     * @param key
     * @param fav_id
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_favorites&op=favorites_del")
    Call<ResponseBody>delCollectionItem(@Field("key") String key, @Field("fav_id") int fav_id);

    /**
     * index.php?act=member_buy&op=change_address&key=KEY&cart_id=163&ifcart=1&address_id=11
     * 修改订单中选中的物流地址
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_buy&op=change_address")
    Observable<ResponseBody>changeAddress(@FieldMap HashMap<String, String> map);

    /**
     * 获取输入html图片
     * @param address
     * @return
     */
    @Streaming
    @GET
    Observable<ResponseBody>downImage(@Url String address);

    /**
     * 获取各个状态订单的数量
     * index.php?act=member_order&op=order_list_count
     * @param key
     * @return
     */
    @FormUrlEncoded
    @POST("index.php?act=member_order&op=order_list_count")
    Call<ResponseBody>getOrdersCount(@Field("key") String key);
}
