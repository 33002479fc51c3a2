/*
 * Binds eleven views of the register screen to RegisterActivity's fields and clears them again.
 * The constructor looks up each id under one root view. Any id that is absent, or whose view has
 * another type, raises an exception naming the field, so the layout must contain all eleven.
 * unbind drops the stored activity before nulling the fields, so calling it twice throws instead
 * of running again.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.ClearEditText;
import com.taltador.yxg.view.TitleBar;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without a root, the window's decor view is searched, so binding must happen after the layout
    // has been set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.imagePhNum = Utils.findRequiredViewAsType(source, R.id.image_phNum, "field 'imagePhNum'", ImageView.class);
    // The three input fields are looked up as ClearEditText, so those ids must hold that custom
    // view type in the layout.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phoneNum, "field 'etPhoneNum'", ClearEditText.class);
    target.imageCode = Utils.findRequiredViewAsType(source, R.id.image_code, "field 'imageCode'", ImageView.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", ClearEditText.class);
    target.tvButtonGetCode = Utils.findRequiredViewAsType(source, R.id.tv_button_getCode, "field 'tvButtonGetCode'", TextView.class);
    target.imagePassword = Utils.findRequiredViewAsType(source, R.id.image_password, "field 'imagePassword'", ImageView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", ClearEditText.class);
    target.tvButtonRegister = Utils.findRequiredViewAsType(source, R.id.tv_button_register, "field 'tvButtonRegister'", TextView.class);
    target.tvButtonXieyi = Utils.findRequiredViewAsType(source, R.id.tv_button_xieyi, "field 'tvButtonXieyi'", TextView.class);
    target.ll_agree = Utils.findRequiredViewAsType(source, R.id.ll_agree, "field 'll_agree'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A repeated unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds these views after unbind.
    target.titleBar = null;
    target.imagePhNum = null;
    target.etPhoneNum = null;
    target.imageCode = null;
    target.etCode = null;
    target.tvButtonGetCode = null;
    target.imagePassword = null;
    target.etPassword = null;
    target.tvButtonRegister = null;
    target.tvButtonXieyi = null;
    target.ll_agree = null;
  }
}
