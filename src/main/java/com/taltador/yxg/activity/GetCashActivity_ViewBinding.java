/*
 * Connects GetCashActivity's view fields to its inflated layout. The constructor finds each view
 * by id under a root view and writes it into the activity's field. unbind later sets those fields
 * back to null. A binding can be cleared only once.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

public class GetCashActivity_ViewBinding implements Unbinder {
  private GetCashActivity target;

  @UiThread
  public GetCashActivity_ViewBinding(GetCashActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // for the ids to resolve.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetCashActivity_ViewBinding(GetCashActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent or the view
    // has another type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.etInputMoney = Utils.findRequiredViewAsType(source, R.id.et_input_money, "field 'etInputMoney'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvResultMoney = Utils.findRequiredViewAsType(source, R.id.tv_result_money, "field 'tvResultMoney'", TextView.class);
    target.tvButtonSureGet = Utils.findRequiredViewAsType(source, R.id.tv_button_sureGet, "field 'tvButtonSureGet'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetCashActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding references to views that belong to a
    // discarded layout.
    target.titleBar = null;
    target.etInputMoney = null;
    target.tvBalance = null;
    target.tvResultMoney = null;
    target.tvButtonSureGet = null;
  }
}
