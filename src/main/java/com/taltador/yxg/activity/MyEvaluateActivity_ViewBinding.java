/*
 * Looks up five views of MyEvaluateActivity's layout by id and stores each in the matching field
 * of the activity, then clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any given root view. Each lookup
 * throws an exception naming the field if the id is absent or the view has another type, so the
 * layout must hold all five.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

public class MyEvaluateActivity_ViewBinding implements Unbinder {
  private MyEvaluateActivity target;

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEvaluateActivity_ViewBinding(MyEvaluateActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rvMyEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_myEvaluate, "field 'rvMyEvaluate'", RecyclerView.class);
    target.tvMyEvaluateCount = Utils.findRequiredViewAsType(source, R.id.tv_myEvaluate_count, "field 'tvMyEvaluateCount'", TextView.class);
    target.llOverlay = Utils.findRequiredViewAsType(source, R.id.ll_overlay, "field 'llOverlay'", LinearLayout.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEvaluateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a second call to unbind reaches the
    // throw above.
    this.target = null;

    target.titleBar = null;
    target.rvMyEvaluate = null;
    target.tvMyEvaluateCount = null;
    target.llOverlay = null;
    target.rl_no_data = null;
  }
}
