/*
 * Connects a GiftRechargeDialog's five view fields to its layout through ButterKnife: the
 * constructor finds each view by id with a type check, and unbind sets every field back to null so
 * the dialog stops holding its views.
 */
package com.taltador.yxg.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class GiftRechargeDialog_ViewBinding implements Unbinder {
  private GiftRechargeDialog target;

  @UiThread
  public GiftRechargeDialog_ViewBinding(GiftRechargeDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the quoted field in that error.
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
    target.rvGiftRecharge = Utils.findRequiredViewAsType(source, R.id.rv_gift_recharge, "field 'rvGiftRecharge'", RecyclerView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.llCurrent = Utils.findRequiredViewAsType(source, R.id.ll_current, "field 'llCurrent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftRechargeDialog target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlParent = null;
    target.rvGiftRecharge = null;
    target.imageClose = null;
    target.rlContent = null;
    target.llCurrent = null;
  }
}
