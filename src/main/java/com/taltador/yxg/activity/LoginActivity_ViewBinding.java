/*
 * Fills and clears the eleven view fields of LoginActivity for ButterKnife. The constructors
 * resolve each field by id and by type from a root view. unbind sets every field back to null,
 * after which the activity no longer holds its views.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // When only the activity is given, the root is the window's decor view, so ids anywhere in the
    // window's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception that names the field if the id is missing from the root or
    // the view has another class. A renamed id therefore fails at bind time instead of leaving a
    // null field for later.
    target.imageAccount = Utils.findRequiredViewAsType(source, R.id.image_account, "field 'imageAccount'", ImageView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", ClearEditText.class);
    target.imagePassword = Utils.findRequiredViewAsType(source, R.id.image_password, "field 'imagePassword'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvButtonLogin = Utils.findRequiredViewAsType(source, R.id.tv_button_login, "field 'tvButtonLogin'", TextView.class);
    target.tvButtonFastRegister = Utils.findRequiredViewAsType(source, R.id.tv_button_fastRegister, "field 'tvButtonFastRegister'", TextView.class);
    target.tvButtonForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_button_forgetPassword, "field 'tvButtonForgetPassword'", TextView.class);
    target.tvButtonWeibo = Utils.findRequiredViewAsType(source, R.id.tv_button_weibo, "field 'tvButtonWeibo'", TextView.class);
    target.tvButtonWechat = Utils.findRequiredViewAsType(source, R.id.tv_button_wechat, "field 'tvButtonWechat'", TextView.class);
    target.tvButtonQq = Utils.findRequiredViewAsType(source, R.id.tv_button_qq, "field 'tvButtonQq'", TextView.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // The null check makes a repeated unbind throw instead of silently clearing again. target is
    // nulled before the views are cleared, so any later call sees the cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageAccount = null;
    target.etAccount = null;
    target.imagePassword = null;
    target.etPassword = null;
    target.tvButtonLogin = null;
    target.tvButtonFastRegister = null;
    target.tvButtonForgetPassword = null;
    target.tvButtonWeibo = null;
    target.tvButtonWechat = null;
    target.tvButtonQq = null;
    target.rl_back = null;
  }
}
