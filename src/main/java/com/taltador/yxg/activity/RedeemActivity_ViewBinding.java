/*
 * Binds the four views of the redeem screen to RedeemActivity's fields and clears them on unbind.
 * Construction looks up each id under a root view and throws an exception naming the field if a
 * view is absent or has another type. unbind nulls the stored activity first, so a second call
 * throws.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.youth.banner.Banner;

public class RedeemActivity_ViewBinding implements Unbinder {
  private RedeemActivity target;

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity target) {
    // With no root given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RedeemActivity_ViewBinding(RedeemActivity target, View source) {
    this.target = target;

    target.mRedeemHeadimg = Utils.findRequiredViewAsType(source, R.id.redeem_headimg, "field 'mRedeemHeadimg'", Banner.class);
    target.mRedeemScrnum = Utils.findRequiredViewAsType(source, R.id.redeem_scrnum, "field 'mRedeemScrnum'", TextView.class);
    target.mRedeemRv = Utils.findRequiredViewAsType(source, R.id.redeem_rv, "field 'mRedeemRv'", RecyclerView.class);
    target.mRedBack = Utils.findRequiredViewAsType(source, R.id.red_back, "field 'mRedBack'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RedeemActivity target = this.target;
    // Reached on a repeated unbind, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedeemHeadimg = null;
    target.mRedeemScrnum = null;
    target.mRedeemRv = null;
    target.mRedBack = null;
  }
}
