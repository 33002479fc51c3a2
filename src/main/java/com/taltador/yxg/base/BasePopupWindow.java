/*
 * Popup base whose constructor inflates getLayoutID() with no parent, makes it the content view
 * and then calls setupWindow, findView and setupView in that order. These hooks run inside the
 * super constructor, before subclass field initializers, so they must not rely on subclass fields.
 */
package com.taltador.yxg.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

public abstract class BasePopupWindow extends PopupWindow {
    protected Context context;
    protected View root;

    public View getRoot() {
        return root;
    }

    public BasePopupWindow(Context context) {
        this.context = context;
        root = LayoutInflater.from(this.context).inflate(getLayoutID(), null);
        setContentView(root);
        init();
    }

    //初始化
    private void init() {
        setupWindow();//基本设置
        findView();//view初始化
        setupView();//设置数据
    }

    protected abstract void setupWindow();

    protected abstract void findView();

    protected abstract void setupView();

    public abstract int getLayoutID();

    public Context getContext() {
        return context;
    }
}
