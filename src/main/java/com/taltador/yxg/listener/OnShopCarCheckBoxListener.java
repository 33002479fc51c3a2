/*
 * Single-method callback that hands a money amount over as a String.
 */
package com.taltador.yxg.listener;

public interface OnShopCarCheckBoxListener {
    void setMoney(String money);
}
