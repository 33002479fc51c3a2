/*
 * Mutable request holder for changing one cart line's quantity: the key, the cart line id and the
 * new quantity. All three are strings, so a numeric quantity must be turned into text before
 * setQuantity.
 */
package com.taltador.yxg.model;

/**
 * 类名：ShopCartCountMoudle
 * 描述：修改购物车商品数量的请求参数（cart_edit_quantity）
 */
public class ShopCartCountMoudle {
    private String key;
    private String cart_id;
    private String quantity;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
