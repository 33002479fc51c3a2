/*
 * Connects MineFragment's seventeen annotated fields to the views of an inflated layout and
 * disconnects them again. The constructor looks up each id under the given root view and stores
 * the view, cast to the declared type, into the matching field. unbind nulls every one of those
 * fields and drops its reference to the fragment.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.taltador.yxg.R;
import com.taltador.yxg.view.ImageWithCircleText;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds the fragment only between construction and unbind; a null target also marks the bindings
 * as already cleared.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Each lookup is required: findRequiredViewAsType fails when the id is absent or the view has
   * another type, and the quoted field name appears in that error.
   */
  @UiThread
  public MineFragment_ViewBinding(MineFragment target, View source) {
    this.target = target;

    target.tv_button_account = Utils.findRequiredViewAsType(source, R.id.tv_button_account, "field 'tv_button_account'", TextView.class);
    target.image_head = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'image_head'", CircleImageView.class);
    target.st_allOrder = Utils.findRequiredViewAsType(source, R.id.st_allOrder, "field 'st_allOrder'", SuperTextView.class);
    target.iwtDfk = Utils.findRequiredViewAsType(source, R.id.iwt_dfk, "field 'iwtDfk'", ImageWithCircleText.class);
    target.iwtDfh = Utils.findRequiredViewAsType(source, R.id.iwt_dfh, "field 'iwtDfh'", ImageWithCircleText.class);
    target.iwtDsh = Utils.findRequiredViewAsType(source, R.id.iwt_dsh, "field 'iwtDsh'", ImageWithCircleText.class);
    target.iwtYwch = Utils.findRequiredViewAsType(source, R.id.iwt_ywch, "field 'iwtYwch'", ImageWithCircleText.class);
    target.tv_button_recharge = Utils.findRequiredViewAsType(source, R.id.tv_button_recharge, "field 'tv_button_recharge'", TextView.class);
    target.tv_button_getCash = Utils.findRequiredViewAsType(source, R.id.tv_button_getCash, "field 'tv_button_getCash'", TextView.class);
    target.tv_button_accountDetail = Utils.findRequiredViewAsType(source, R.id.tv_button_accountDetail, "field 'tv_button_accountDetail'", TextView.class);
    target.tv_button_points = Utils.findRequiredViewAsType(source, R.id.tv_button_points, "field 'tv_button_points'", TextView.class);
    target.stMyCollection = Utils.findRequiredViewAsType(source, R.id.st_myCollection, "field 'stMyCollection'", SuperTextView.class);
    target.stEvaluate = Utils.findRequiredViewAsType(source, R.id.st_evaluate, "field 'stEvaluate'", SuperTextView.class);
    target.stAddress = Utils.findRequiredViewAsType(source, R.id.st_address, "field 'stAddress'", SuperTextView.class);
    target.stLoginOut = Utils.findRequiredViewAsType(source, R.id.st_loginOut, "field 'stLoginOut'", SuperTextView.class);
    target.tvYucunkuan = Utils.findRequiredViewAsType(source, R.id.tv_yucunkuan, "field 'tvYucunkuan'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tv_points, "field 'tvPoints'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_button_account = null;
    target.image_head = null;
    target.st_allOrder = null;
    target.iwtDfk = null;
    target.iwtDfh = null;
    target.iwtDsh = null;
    target.iwtYwch = null;
    target.tv_button_recharge = null;
    target.tv_button_getCash = null;
    target.tv_button_accountDetail = null;
    target.tv_button_points = null;
    target.stMyCollection = null;
    target.stEvaluate = null;
    target.stAddress = null;
    target.stLoginOut = null;
    target.tvYucunkuan = null;
    target.tvPoints = null;
  }
}
