/*
 * Binds the views of GoodsDetailActivity for ButterKnife. The constructor looks up each required
 * view by its resource ID under a root view and stores it in the matching activity field. unbind
 * clears those fields again. The one-argument constructor uses the window's decor view as the
 * root, so the activity's layout must already be set. unbind works once per binding, because the
 * nulled target reference marks that it has run.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, and that is how a second
   * unbind is detected.
   */
  private GoodsDetailActivity target;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Searching from the decor view covers the whole window, so this fails if the content view has
    // not been inflated yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent or the view has another class, and the
    // quoted field name goes into that error message.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_detail_tab, "field 'mTabLayout'", TabLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_detail_container, "field 'mViewPager'", ViewPager.class);
    target.tvButtonHome = Utils.findRequiredViewAsType(source, R.id.tv_button_home, "field 'tvButtonHome'", TextView.class);
    target.tvButtonKefu = Utils.findRequiredViewAsType(source, R.id.tv_button_kefu, "field 'tvButtonKefu'", TextView.class);
    target.tvButtonLike = Utils.findRequiredViewAsType(source, R.id.tv_button_like, "field 'tvButtonLike'", TextView.class);
    target.tvButtonAddCar = Utils.findRequiredViewAsType(source, R.id.tv_button_addCar, "field 'tvButtonAddCar'", TextView.class);
    target.tvButtonBuy = Utils.findRequiredViewAsType(source, R.id.tv_button_buy, "field 'tvButtonBuy'", TextView.class);
    target.image_button_car = Utils.findRequiredViewAsType(source, R.id.image_button_car, "field 'image_button_car'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A repeated unbind fails loudly instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's hold on the views once they are no longer used.
    target.rlBack = null;
    target.mTabLayout = null;
    target.rlShare = null;
    target.mViewPager = null;
    target.tvButtonHome = null;
    target.tvButtonKefu = null;
    target.tvButtonLike = null;
    target.tvButtonAddCar = null;
    target.tvButtonBuy = null;
    target.image_button_car = null;
  }
}
