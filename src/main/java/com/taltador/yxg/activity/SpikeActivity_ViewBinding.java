/*
 * Fills SpikeActivity's four @BindView fields by looking up their ids in a view tree, and sets
 * them back to null on unbind.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class SpikeActivity_ViewBinding implements Unbinder {
  private SpikeActivity target;

  @UiThread
  public SpikeActivity_ViewBinding(SpikeActivity target) {
    // With no view given, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpikeActivity_ViewBinding(SpikeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the text names the field in that
    // error.
    target.mSpikeBack = Utils.findRequiredViewAsType(source, R.id.spike_back, "field 'mSpikeBack'", RelativeLayout.class);
    target.mSpikeVp = Utils.findRequiredViewAsType(source, R.id.spike_vp, "field 'mSpikeVp'", ViewPager.class);
    target.mSpikeRv = Utils.findRequiredViewAsType(source, R.id.spike_rv, "field 'mSpikeRv'", RecyclerView.class);
    target.mSpikeToprv = Utils.findRequiredViewAsType(source, R.id.spike_toprv, "field 'mSpikeToprv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpikeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSpikeBack = null;
    target.mSpikeVp = null;
    target.mSpikeRv = null;
    target.mSpikeToprv = null;
  }
}
