/*
 * Fills and clears the ViewPager field of LivingDetailActivity for ButterKnife. The constructor
 * looks the pager up by id, and unbind sets the field back to null.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class LivingDetailActivity_ViewBinding implements Unbinder {
  private LivingDetailActivity target;

  @UiThread
  public LivingDetailActivity_ViewBinding(LivingDetailActivity target) {
    // When no root view is given, the lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingDetailActivity_ViewBinding(LivingDetailActivity target, View source) {
    this.target = target;

    target.viewpagerLiving = Utils.findRequiredViewAsType(source, R.id.viewpager_living, "field 'viewpagerLiving'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingDetailActivity target = this.target;
    // A second unbind call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpagerLiving = null;
  }
}
