/*
 * Callback reporting a check event for the list item at a position.
 */
package com.taltador.yxg.listener;

public interface OnRvItemCheckListener {
    public void ItemCheck(int position);
}
