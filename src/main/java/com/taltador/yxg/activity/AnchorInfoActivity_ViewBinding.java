/*
 * Connects AnchorInfoActivity's view fields to the views in its layout and later disconnects them.
 * A constructor looks up seven required views by id under a source view and casts each to its
 * field's type; unbind() sets the same seven fields back to null and succeeds only once per
 * binding.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class AnchorInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); its null state is how a second call is detected.
   */
  private AnchorInfoActivity target;

  @UiThread
  public AnchorInfoActivity_ViewBinding(AnchorInfoActivity target) {
    // Searches the whole window, so the content view must already be set or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorInfoActivity_ViewBinding(AnchorInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view has another type, quoting
    // the field name in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imageAnchor = Utils.findRequiredViewAsType(source, R.id.image_anchor, "field 'imageAnchor'", ImageView.class);
    target.tvAnchorName = Utils.findRequiredViewAsType(source, R.id.tv_anchor_name, "field 'tvAnchorName'", TextView.class);
    target.tvFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tvFansNum'", TextView.class);
    target.tvGiftNum = Utils.findRequiredViewAsType(source, R.id.tv_gift_num, "field 'tvGiftNum'", TextView.class);
    target.tv_button_concern = Utils.findRequiredViewAsType(source, R.id.tv_button_concern, "field 'tv_button_concern'", TextView.class);
    target.rvLivingHistory = Utils.findRequiredViewAsType(source, R.id.rv_living_history, "field 'rvLivingHistory'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.imageAnchor = null;
    target.tvAnchorName = null;
    target.tvFansNum = null;
    target.tvGiftNum = null;
    target.tv_button_concern = null;
    target.rvLivingHistory = null;
  }
}
