/*
 * Binds GoodsFragment's view fields to views found by ID in the source view and clears them again
 * in unbind. The constructor fills each annotated field, and unbind sets each one back to null,
 * including mCountdownView, whose null value the fragment's countdown Runnable checks before
 * rescheduling itself.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.taltador.yxg.R;
import com.taltador.yxg.view.NumberProgressBar;
import com.youth.banner.Banner;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment; it is null after unbind, which is how a second unbind is detected.
   */
  private GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the ID is absent from source or the
    // view is not of the requested class, so the inflated layout must provide every one of these
    // IDs with matching types.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'tvTab'", TextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.tvZhijiang = Utils.findRequiredViewAsType(source, R.id.tv_zhijiang, "field 'tvZhijiang'", TextView.class);
    target.tvZhekou = Utils.findRequiredViewAsType(source, R.id.tv_zhekou, "field 'tvZhekou'", TextView.class);
    target.tvBuyNum = Utils.findRequiredViewAsType(source, R.id.tv_buy_num, "field 'tvBuyNum'", TextView.class);
    target.llButtonDetail = Utils.findRequiredViewAsType(source, R.id.ll_button_detail, "field 'llButtonDetail'", LinearLayout.class);
    target.llButtonEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_button_evaluate, "field 'llButtonEvaluate'", LinearLayout.class);
    // The countdown view is found under the ID CountdownView and must be a CountdownView instance.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.CountdownView, "field 'mCountdownView'", CountdownView.class);
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", NumberProgressBar.class);
    target.tvRmbM = Utils.findRequiredViewAsType(source, R.id.tv_rmb_m, "field 'tvRmbM'", TextView.class);
    target.tvPriceM = Utils.findRequiredViewAsType(source, R.id.tv_price_m, "field 'tvPriceM'", TextView.class);
    target.tvOriginalPriceM = Utils.findRequiredViewAsType(source, R.id.tv_original_price_m, "field 'tvOriginalPriceM'", TextView.class);
    target.tvRmb = Utils.findRequiredViewAsType(source, R.id.tv_rmb, "field 'tvRmb'", TextView.class);
    target.tv_evaluate_count = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_count, "field 'tv_evaluate_count'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.llOriginalPrice = Utils.findRequiredViewAsType(source, R.id.ll_original_price, "field 'llOriginalPrice'", LinearLayout.class);
    // These two are taken as plain View, so any view type with those IDs is accepted;
    // GoodsFragment only toggles their visibility.
    target.layout_miaosha = Utils.findRequiredView(source, R.id.layout_miaosha, "field 'layout_miaosha'");
    target.layout_price = Utils.findRequiredView(source, R.id.layout_price, "field 'layout_price'");
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // Throws when called twice, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the field resets below after the field
    // itself is cleared.
    this.target = null;

    target.banner = null;
    target.tvTitle = null;
    target.tvDescribe = null;
    target.tvPrice = null;
    target.tvTab = null;
    target.tvOriginalPrice = null;
    target.tvZhijiang = null;
    target.tvZhekou = null;
    target.tvBuyNum = null;
    target.llButtonDetail = null;
    target.llButtonEvaluate = null;
    // Once this is null, the countdown Runnable in GoodsFragment stops reposting itself.
    target.mCountdownView = null;
    target.progressbar = null;
    target.tvRmbM = null;
    target.tvPriceM = null;
    target.tvOriginalPriceM = null;
    target.tvRmb = null;
    target.tv_evaluate_count = null;
    target.rlPrice = null;
    target.llOriginalPrice = null;
    target.layout_miaosha = null;
    target.layout_price = null;
  }
}
