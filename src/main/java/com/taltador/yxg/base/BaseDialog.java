package com.taltador.yxg.base;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 所有dialog的基类. Like BasePopupWindow, the constructor inflates getLayoutID(), sets it as the
 * content of a full-screen transparent window, then runs findView and setupView, so the dialog is
 * ready for show() as soon as it is built. The abstract methods run before any subclass field
 * initializers.
 */
public abstract class BaseDialog extends Dialog {
    private View root;

    public BaseDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        root = LayoutInflater.from(getContext()).inflate(getLayoutID(), null);
        setContentView(root);
        setupWindow();
        findView();
        setupView();
    }

    /**
     * The layout's outer view covers the screen and acts as the tap-to-dismiss backdrop.
     */
    private void setupWindow() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public View getRoot() {
        return root;
    }

    public abstract int getLayoutID();

    protected abstract void findView();

    protected abstract void setupView();
}
