/*
 * Binds the three views of AllOrdersActivity's layout (title bar, indicator and ViewPager) into
 * its fields and clears them again on unbind. The one-argument constructor searches the activity's
 * window decor view, and each lookup fails at once if the id is missing or the view has another
 * type.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AllOrdersActivity_ViewBinding implements Unbinder {
  private AllOrdersActivity target;

  @UiThread
  public AllOrdersActivity_ViewBinding(AllOrdersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrdersActivity_ViewBinding(AllOrdersActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_all_container, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrdersActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
  }
}
