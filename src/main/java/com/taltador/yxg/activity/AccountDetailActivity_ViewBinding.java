/*
 * Connects the account details screen's five views to AccountDetailActivity's fields and releases
 * them again. The constructor looks up each view by id under the given root, and unbind nulls the
 * fields so the activity no longer holds the views.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

public class AccountDetailActivity_ViewBinding implements Unbinder {
  private AccountDetailActivity target;

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target) {
    // With no root given, views are searched from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountDetailActivity_ViewBinding(AccountDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has a
    // different type.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvAccountDetail = Utils.findRequiredViewAsType(source, R.id.rv_account_detail, "field 'rvAccountDetail'", RecyclerView.class);
    target.imageBtRecharge = Utils.findRequiredViewAsType(source, R.id.image_bt_recharge, "field 'imageBtRecharge'", ImageView.class);
    target.imageBtGetCash = Utils.findRequiredViewAsType(source, R.id.image_bt_getCash, "field 'imageBtGetCash'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountDetailActivity target = this.target;
    // Clearing target on the first call makes a second unbind fail with IllegalStateException
    // rather than pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvBalance = null;
    target.rvAccountDetail = null;
    target.imageBtRecharge = null;
    target.imageBtGetCash = null;
  }
}
