/*
 * Two callbacks: one sets a group's checked state, the other refreshes money with the check state.
 */
package com.taltador.yxg.listener;

public interface OnShopCarChildCheckBoxListener {
     void setGroupChecked(boolean isChecked);

     void refreshMoney(boolean isChecked, String money);
}
