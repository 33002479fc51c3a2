/*
 * Binds five views of a PointsActivity to its fields and later clears them. The constructor looks
 * up each view by id under a root view and assigns it to the activity. unbind drops the stored
 * activity first and then nulls every field, so an instance can be unbound only once.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

public class PointsActivity_ViewBinding implements Unbinder {
  private PointsActivity target;

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target) {
    // With no root given, the activity window's decor view is searched, so every id must exist
    // somewhere in the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointsActivity_ViewBinding(PointsActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or its view has another
    // type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tchdetail_tab, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_tchdetail_container, "field 'mViewPager'", ViewPager.class);
    target.tvTitlePoints = Utils.findRequiredViewAsType(source, R.id.tv_title_points, "field 'tvTitlePoints'", TextView.class);
    target.btShopping = Utils.findRequiredViewAsType(source, R.id.bt_shopping, "field 'btShopping'", SuperButton.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsActivity target = this.target;
    // A second unbind call ends here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.tvTitlePoints = null;
    target.btShopping = null;
    target.titleBar = null;
  }
}
