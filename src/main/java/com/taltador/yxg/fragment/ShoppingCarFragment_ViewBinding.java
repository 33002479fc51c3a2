/*
 * Connects ShoppingCarFragment's annotated fields to views in an inflated layout and later drops
 * those references. The constructor looks up each id in `source` with ButterKnife's required-view
 * helpers, which throw if a view is missing or of the wrong type. unbind nulls the same fields and
 * can run only once.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

public class ShoppingCarFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private ShoppingCarFragment target;

  @UiThread
  public ShoppingCarFragment_ViewBinding(ShoppingCarFragment target, View source) {
    this.target = target;

    // statusBar and layout_head_nodata are bound as plain Views, while the other fields are
    // checked against their declared classes.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rv_recommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rv_recommend'", RecyclerView.class);
    target.btPay = Utils.findRequiredViewAsType(source, R.id.bt_pay, "field 'btPay'", Button.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.layout_head_nodata = Utils.findRequiredView(source, R.id.layout_head_nodata, "field 'layout_head_nodata'");
    target.ll_no_login = Utils.findRequiredViewAsType(source, R.id.ll_no_login, "field 'll_no_login'", LinearLayout.class);
    target.tv_button_backHome = Utils.findRequiredViewAsType(source, R.id.tv_button_backHome, "field 'tv_button_backHome'", TextView.class);
    target.tv_button_goShopping = Utils.findRequiredViewAsType(source, R.id.tv_button_goShopping, "field 'tv_button_goShopping'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarFragment target = this.target;
    // A second unbind throws instead of silently doing nothing, and target is cleared before the
    // fields so this binding cannot be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusBar = null;
    target.titleBar = null;
    target.rv_recommend = null;
    target.btPay = null;
    target.tvTotalPrice = null;
    target.rlBottom = null;
    target.layout_head_nodata = null;
    target.ll_no_login = null;
    target.tv_button_backHome = null;
    target.tv_button_goShopping = null;
  }
}
