/*
 * Hooks SearchActivity's search box, tip text, FlowLayout and two RecyclerViews, one for history
 * and one for results, to its fields from the layout, and disconnects them in unbind() by nulling
 * each field and its own target.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.ClearEditText;

import cn.lankton.flowlayout.FlowLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Lookups run from the window's decor view, so the layout has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // ClearEditText and FlowLayout come from outside the framework; the found views must be
    // instances of these classes or their subclasses, else binding throws.
    target.etSearchMsg = Utils.findRequiredViewAsType(source, R.id.et_search_msg, "field 'etSearchMsg'", ClearEditText.class);
    target.tvSearchTip = Utils.findRequiredViewAsType(source, R.id.tv_search_tip, "field 'tvSearchTip'", TextView.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.rv_search_history = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'rv_search_history'", RecyclerView.class);
    target.rv_search_result = Utils.findRequiredViewAsType(source, R.id.rv_search_result, "field 'rv_search_result'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a second unbind() is refused.
    this.target = null;

    target.etSearchMsg = null;
    target.tvSearchTip = null;
    target.flowlayout = null;
    target.rv_search_history = null;
    target.rv_search_result = null;
  }
}
