/*
 * Callback reporting a click on the list item at a position.
 */
package com.taltador.yxg.listener;

public interface OnRvItemClickerListener {
    public void ItemClick(int position);
}
