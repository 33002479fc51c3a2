/*
 * Ties ten views of PersonalInfoActivity to its fields: a title bar, five text views for the
 * user's details, three radio buttons and a confirm text view. The constructor resolves them under
 * a source view, and unbind() releases them by setting every field to null, after which the
 * binding cannot be used again.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.TitleBar;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  private PersonalInfoActivity target;

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    // Uses the decor view as the search root, which holds the layout only once setContentView has
    // been called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvBirthDay = Utils.findRequiredViewAsType(source, R.id.tv_birth_day, "field 'tvBirthDay'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", TextView.class);
    // The three radio buttons are bound as separate fields; whether they share a RadioGroup
    // depends on the layout, not on this binding.
    target.rbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'rbMan'", RadioButton.class);
    target.rbWoman = Utils.findRequiredViewAsType(source, R.id.rb_woman, "field 'rbWoman'", RadioButton.class);
    target.rbBaomi = Utils.findRequiredViewAsType(source, R.id.rb_baomi, "field 'rbBaomi'", RadioButton.class);
    target.tvButtonSure = Utils.findRequiredViewAsType(source, R.id.tv_button_sure, "field 'tvButtonSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Guards a second call: target became null during the first unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.tvUserName = null;
    target.tvNickName = null;
    target.tvBirthDay = null;
    target.tvEmail = null;
    target.tvQq = null;
    target.rbMan = null;
    target.rbWoman = null;
    target.rbBaomi = null;
    target.tvButtonSure = null;
  }
}
