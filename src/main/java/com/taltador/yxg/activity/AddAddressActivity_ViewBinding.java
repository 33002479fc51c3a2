/*
 * Connects the address form's eight views to AddAddressActivity's fields and clears them again.
 * The constructors look up each view by id under a root view and assign it to the matching field;
 * unbind sets all eight back to null and works only once.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.taltador.yxg.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with an exception naming the field, such
    // as 'mAddBack', rather than later at first use.
    target.mAddBack = Utils.findRequiredViewAsType(source, R.id.add_back, "field 'mAddBack'", RelativeLayout.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mEditPhone'", EditText.class);
    // edit_area is bound as a SuperTextView, the row whose click opens the region picker, while
    // edit_county is the TextView that shows the chosen region text.
    target.mEditArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'mEditArea'", SuperTextView.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", EditText.class);
    target.mSavaDefault = Utils.findRequiredViewAsType(source, R.id.sava_default, "field 'mSavaDefault'", CheckBox.class);
    target.mSavaAddress = Utils.findRequiredViewAsType(source, R.id.sava_address, "field 'mSavaAddress'", Button.class);
    target.mEditCounty = Utils.findRequiredViewAsType(source, R.id.edit_county, "field 'mEditCounty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    // Clearing target first makes a repeated unbind fail with IllegalStateException instead of
    // nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAddBack = null;
    target.mEditName = null;
    target.mEditPhone = null;
    target.mEditArea = null;
    target.mEditAddress = null;
    target.mSavaDefault = null;
    target.mSavaAddress = null;
    target.mEditCounty = null;
  }
}
