/*
 * Binds seven views of HomeFragment under its inflated root: a search button, a type image, the
 * home RecyclerView, a status-bar view, a back-to-top image, the parent FrameLayout and an overlay
 * layout; unbind() nulls all seven and its own target.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Must run on the UI thread, as the annotation marks; the source root has to contain every
   * listed id.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.tvButtonSearch = Utils.findRequiredViewAsType(source, R.id.tv_button_search, "field 'tvButtonSearch'", TextView.class);
    target.imageType = Utils.findRequiredViewAsType(source, R.id.image_type, "field 'imageType'", ImageView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    // statusBar is fetched with findRequiredView and no class, so any view type with this id is
    // accepted and stored as found.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.image_toTop = Utils.findRequiredViewAsType(source, R.id.image_toTop, "field 'image_toTop'", ImageView.class);
    target.frameLayoutParent = Utils.findRequiredViewAsType(source, R.id.frameLayout_parent, "field 'frameLayoutParent'", FrameLayout.class);
    target.rlOverlay = Utils.findRequiredViewAsType(source, R.id.rl_overlay, "field 'rlOverlay'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvButtonSearch = null;
    target.imageType = null;
    target.rvHome = null;
    target.statusBar = null;
    target.image_toTop = null;
    target.frameLayoutParent = null;
    target.rlOverlay = null;
  }
}
