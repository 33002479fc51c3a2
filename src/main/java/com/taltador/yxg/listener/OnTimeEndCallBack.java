/*
 * Timer callbacks: exit() takes no arguments, updata(times) passes an integer count.
 */
package com.taltador.yxg.listener;

public interface OnTimeEndCallBack {
    void exit();

    void updata(int times);
}
