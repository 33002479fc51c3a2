/*
 * Connects seven views of the card form to fields of AddBackCardActivity and clears them again.
 * The constructors search a root view for each id and write each match straight into the activity.
 * unbind then drops the stored activity and nulls those fields, and it may run only once per
 * binding.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class AddBackCardActivity_ViewBinding implements Unbinder {
  private AddBackCardActivity target;

  @UiThread
  public AddBackCardActivity_ViewBinding(AddBackCardActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBackCardActivity_ViewBinding(AddBackCardActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // string names the field in that error.
    target.mAddBack = Utils.findRequiredViewAsType(source, R.id.add_back, "field 'mAddBack'", RelativeLayout.class);
    target.mAddCardName = Utils.findRequiredViewAsType(source, R.id.add_card_name, "field 'mAddCardName'", EditText.class);
    target.mAddCardNum = Utils.findRequiredViewAsType(source, R.id.add_card_num, "field 'mAddCardNum'", EditText.class);
    target.mAddCardPhone = Utils.findRequiredViewAsType(source, R.id.add_card_phone, "field 'mAddCardPhone'", EditText.class);
    target.mAddCardCode = Utils.findRequiredViewAsType(source, R.id.add_card_code, "field 'mAddCardCode'", EditText.class);
    target.mAddCardSendcode = Utils.findRequiredViewAsType(source, R.id.add_card_sendcode, "field 'mAddCardSendcode'", TextView.class);
    target.mAddCardEnter = Utils.findRequiredViewAsType(source, R.id.add_card_enter, "field 'mAddCardEnter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddBackCardActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddBack = null;
    target.mAddCardName = null;
    target.mAddCardNum = null;
    target.mAddCardPhone = null;
    target.mAddCardCode = null;
    target.mAddCardSendcode = null;
    target.mAddCardEnter = null;
  }
}
