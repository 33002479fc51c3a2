/*
 * Single-method callback that reports a success with an integer quantity.
 */
package com.taltador.yxg.listener;

public interface OnCartItemListener {
    void success(int quantity);
}
