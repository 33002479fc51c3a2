/*
 * Fills SuperBrandDayActivity's three view fields by id from a root view and clears them again on
 * unbind. Each lookup is required, so a missing id or a view of the wrong type fails at bind time
 * rather than later.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class SuperBrandDayActivity_ViewBinding implements Unbinder {
  private SuperBrandDayActivity target;

  @UiThread
  public SuperBrandDayActivity_ViewBinding(SuperBrandDayActivity target) {
    // With no explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuperBrandDayActivity_ViewBinding(SuperBrandDayActivity target, View source) {
    this.target = target;

    target.mBrandRv = Utils.findRequiredViewAsType(source, R.id.brand_rv, "field 'mBrandRv'", RecyclerView.class);
    target.mBrandBack = Utils.findRequiredViewAsType(source, R.id.brand_back, "field 'mBrandBack'", RelativeLayout.class);
    target.mBrandRightrv = Utils.findRequiredViewAsType(source, R.id.brand_rightrv, "field 'mBrandRightrv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuperBrandDayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBrandRv = null;
    target.mBrandBack = null;
    target.mBrandRightrv = null;
  }
}
