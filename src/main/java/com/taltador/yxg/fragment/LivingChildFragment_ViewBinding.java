/*
 * Binds LivingChildFragment's RecyclerView from the inflated view, failing if the id is missing or
 * is not a RecyclerView, and clears the field on unbind.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class LivingChildFragment_ViewBinding implements Unbinder {
  private LivingChildFragment target;

  @UiThread
  public LivingChildFragment_ViewBinding(LivingChildFragment target, View source) {
    this.target = target;

    target.rvLiving = Utils.findRequiredViewAsType(source, R.id.rv_living, "field 'rvLiving'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingChildFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLiving = null;
  }
}
