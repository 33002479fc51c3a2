/*
 * Attaches GoodsListActivity's title bar, MagicIndicator, ViewPager, appbar and the
 * image_pailie/rl_pailie pair to its fields, looking each up by id under a source view; unbind()
 * releases them by nulling the same six fields and clearing its own reference.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null before the activity's fields are cleared; its null state is the only record that
   * unbind() has already run.
   */
  private GoodsListActivity target;

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsListActivity_ViewBinding(GoodsListActivity target, View source) {
    this.target = target;

    // TitleBar and MagicIndicator are checked as classes, so a layout that puts a view of some
    // other class under the same id fails here.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.imagePailie = Utils.findRequiredViewAsType(source, R.id.image_pailie, "field 'imagePailie'", ImageView.class);
    target.rlPailie = Utils.findRequiredViewAsType(source, R.id.rl_pailie, "field 'rlPailie'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.imagePailie = null;
    target.rlPailie = null;
    target.appbar = null;
  }
}
