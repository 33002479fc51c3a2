/*
 * Callback asking the listener to delete the item at a position.
 */
package com.taltador.yxg.listener;

public interface OnRvItemDeleteListener {
    public void delete(int position);
}
