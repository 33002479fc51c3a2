/*
 * Connects nine views of the address screen to fields of AddressActivity and releases them again.
 * Building a binding searches a root view for each id and writes each match into the activity.
 * unbind clears the stored activity first and then nulls every bound field, so the activity keeps
 * no reference to these views afterwards.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class AddressActivity_ViewBinding implements Unbinder {
  private AddressActivity target;

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target) {
    // With no root given, the search starts at the window's decor view, which holds the layout the
    // activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressActivity_ViewBinding(AddressActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view class throws here, naming the field in the message, so a layout
    // that drops one of these ids fails when bound rather than later.
    target.mAdmBack = Utils.findRequiredViewAsType(source, R.id.adm_back, "field 'mAdmBack'", RelativeLayout.class);
    target.mMAddDef = Utils.findRequiredViewAsType(source, R.id.m_add_def, "field 'mMAddDef'", ImageView.class);
    target.mAdmDefName = Utils.findRequiredViewAsType(source, R.id.adm_def_name, "field 'mAdmDefName'", TextView.class);
    target.mAdmDefPhone = Utils.findRequiredViewAsType(source, R.id.adm_def_phone, "field 'mAdmDefPhone'", TextView.class);
    target.mAdmDefAddress = Utils.findRequiredViewAsType(source, R.id.adm_def_address, "field 'mAdmDefAddress'", TextView.class);
    target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_layout, "field 'mAddressLayout'", RelativeLayout.class);
    target.mAddresRv = Utils.findRequiredViewAsType(source, R.id.m_addres_rv, "field 'mAddresRv'", RecyclerView.class);
    target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'mAddAddress'", Button.class);
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'mAddressEdit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressActivity target = this.target;
    // Guards against a repeated unbind, which would otherwise null the fields of an activity that
    // has already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAdmBack = null;
    target.mMAddDef = null;
    target.mAdmDefName = null;
    target.mAdmDefPhone = null;
    target.mAdmDefAddress = null;
    target.mAddressLayout = null;
    target.mAddresRv = null;
    target.mAddAddress = null;
    target.mAddressEdit = null;
  }
}
