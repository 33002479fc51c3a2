/*
 * Binds the fragment's annotated view fields. The constructor finds each required view by id
 * inside source and stores it in the matching field on target. unbind sets all those fields back
 * to null and drops the target, and may be called only once.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class LivingOverLayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the next call to unbind uses that null to detect that the bindings were
   * already cleared.
   */
  private LivingOverLayFragment target;

  @UiThread
  public LivingOverLayFragment_ViewBinding(LivingOverLayFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist and to have the stated type; the quoted field name is
    // used in the error message when it fails.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imageClose = Utils.findRequiredViewAsType(source, R.id.image_close, "field 'imageClose'", ImageView.class);
    target.rvTalk = Utils.findRequiredViewAsType(source, R.id.rv_talk, "field 'rvTalk'", RecyclerView.class);
    target.rvHeadImg = Utils.findRequiredViewAsType(source, R.id.rv_headImg, "field 'rvHeadImg'", RecyclerView.class);
    target.etInput = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'etInput'", EditText.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rl_gift_count = Utils.findRequiredViewAsType(source, R.id.rl_gift_count, "field 'rl_gift_count'", RelativeLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.rl_anchor_head = Utils.findRequiredViewAsType(source, R.id.rl_anchor_head, "field 'rl_anchor_head'", RelativeLayout.class);
    target.imageShare = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageShare'", ImageView.class);
    target.imageShopping = Utils.findRequiredViewAsType(source, R.id.image_shopping, "field 'imageShopping'", ImageView.class);
    target.imageGift = Utils.findRequiredViewAsType(source, R.id.image_gift, "field 'imageGift'", ImageView.class);
    target.imageLike = Utils.findRequiredViewAsType(source, R.id.image_like, "field 'imageLike'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingOverLayFragment target = this.target;
    // A second call to unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared first, so this binding no longer holds the fragment even while its
    // fields are being nulled.
    this.target = null;

    // Nulling the fields lets the views be garbage-collected while the fragment object itself
    // lives on.
    target.imageHead = null;
    target.tvName = null;
    target.imageClose = null;
    target.rvTalk = null;
    target.rvHeadImg = null;
    target.etInput = null;
    target.llBottom = null;
    target.rlBottom = null;
    target.rl_gift_count = null;
    target.rl_parent = null;
    target.rl_anchor_head = null;
    target.imageShare = null;
    target.imageShopping = null;
    target.imageGift = null;
    target.imageLike = null;
  }
}
