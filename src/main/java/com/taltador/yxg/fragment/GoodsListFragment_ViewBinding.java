/*
 * Binds GoodsListFragment's goods RecyclerView, SmartRefreshLayout and back-to-top image to its
 * fields under the given root view, and nulls them in unbind().
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltador.yxg.R;

public class GoodsListFragment_ViewBinding implements Unbinder {
  private GoodsListFragment target;

  @UiThread
  public GoodsListFragment_ViewBinding(GoodsListFragment target, View source) {
    this.target = target;

    target.rv_goodsList = Utils.findRequiredViewAsType(source, R.id.rv_goodsList, "field 'rv_goodsList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image_toTop = Utils.findRequiredViewAsType(source, R.id.image_toTop, "field 'image_toTop'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Releasing the fragment reference first makes any repeat unbind() throw.
    this.target = null;

    target.rv_goodsList = null;
    target.refreshLayout = null;
    target.image_toTop = null;
  }
}
