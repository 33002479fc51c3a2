/*
 * Binds and later clears the four view fields of CollectionActivity: the constructor fills each
 * from the layout by id, cast to its declared type, and unbind() nulls them again.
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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // The decor view covers the activity's whole window, so this form works only after
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target, View source) {
    this.target = target;

    // Each RelativeLayout field is looked up the same way; a missing id or a mismatched class
    // throws at once rather than leaving a null field.
    target.mCollBack = Utils.findRequiredViewAsType(source, R.id.coll_back, "field 'mCollBack'", RelativeLayout.class);
    target.mCollTime = Utils.findRequiredViewAsType(source, R.id.coll_time, "field 'mCollTime'", TextView.class);
    target.mCollRv = Utils.findRequiredViewAsType(source, R.id.coll_rv, "field 'mCollRv'", RecyclerView.class);
    target.rl_no_collection = Utils.findRequiredViewAsType(source, R.id.rl_no_collection, "field 'rl_no_collection'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionActivity target = this.target;
    // A binding is one-shot: the first unbind nulls target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollBack = null;
    target.mCollTime = null;
    target.mCollRv = null;
    target.rl_no_collection = null;
  }
}
