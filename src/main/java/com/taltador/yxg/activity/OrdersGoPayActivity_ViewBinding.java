/*
 * Looks up the nineteen views that OrdersGoPayActivity declares with @BindView and stores each in
 * the matching field, and clears them all again on unbind. The one-argument constructor searches
 * the activity's window decor view, and the two-argument one searches any given root view. Each
 * lookup throws an exception naming the field if its id is absent or the view has another type, so
 * the layout behind the activity must contain every one of these ids.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class OrdersGoPayActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind, and null afterwards; unbind relies on this to detect
   * a repeated call.
   */
  private OrdersGoPayActivity target;

  @UiThread
  public OrdersGoPayActivity_ViewBinding(OrdersGoPayActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content layout
    // can be reached from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrdersGoPayActivity_ViewBinding(OrdersGoPayActivity target, View source) {
    this.target = target;

    // There is one lookup per @BindView field of the activity. The string is the field name
    // reported in the exception when the id is missing or the view is not of the given class. A
    // layout change that drops or retypes any of these views makes construction fail.
    target.mOrdersBack = Utils.findRequiredViewAsType(source, R.id.Orders_back, "field 'mOrdersBack'", RelativeLayout.class);
    target.mOrdersName = Utils.findRequiredViewAsType(source, R.id.Orders_name, "field 'mOrdersName'", TextView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
    target.mOrdersPhone = Utils.findRequiredViewAsType(source, R.id.Orders_phone, "field 'mOrdersPhone'", TextView.class);
    target.mOrdersAddress = Utils.findRequiredViewAsType(source, R.id.Orders_address, "field 'mOrdersAddress'", TextView.class);
    target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", RelativeLayout.class);
    target.mOrdersPayRv = Utils.findRequiredViewAsType(source, R.id.Orders_pay_rv, "field 'mOrdersPayRv'", RecyclerView.class);
    target.mOrdersPayStatus = Utils.findRequiredViewAsType(source, R.id.Orders_pay_status, "field 'mOrdersPayStatus'", TextView.class);
    target.mOrdersPayName = Utils.findRequiredViewAsType(source, R.id.Orders_pay_name, "field 'mOrdersPayName'", TextView.class);
    target.mOrdersPayUserid = Utils.findRequiredViewAsType(source, R.id.Orders_pay_userid, "field 'mOrdersPayUserid'", TextView.class);
    target.mOrdersPayId = Utils.findRequiredViewAsType(source, R.id.Orders_pay_id, "field 'mOrdersPayId'", TextView.class);
    target.mOrdersPayTime = Utils.findRequiredViewAsType(source, R.id.Orders_pay_time, "field 'mOrdersPayTime'", TextView.class);
    target.mTvButtonCancel = Utils.findRequiredViewAsType(source, R.id.tv_button_cancel, "field 'mTvButtonCancel'", TextView.class);
    target.mTvButtonPay = Utils.findRequiredViewAsType(source, R.id.tv_button_pay, "field 'mTvButtonPay'", TextView.class);
    target.mOrdersPayAllprice = Utils.findRequiredViewAsType(source, R.id.Orders_pay_allprice, "field 'mOrdersPayAllprice'", TextView.class);
    target.mOrdersDdId = Utils.findRequiredViewAsType(source, R.id.Orders_dd_id, "field 'mOrdersDdId'", TextView.class);
    target.mPayIscancle = Utils.findRequiredViewAsType(source, R.id.pay_iscancle, "field 'mPayIscancle'", LinearLayout.class);
    target.mPayBottom = Utils.findRequiredViewAsType(source, R.id.pay_bottom, "field 'mPayBottom'", RelativeLayout.class);
    target.mOrdersPayPrice = Utils.findRequiredViewAsType(source, R.id.orders_pay_price, "field 'mOrdersPayPrice'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrdersGoPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as used, so a second call to unbind reaches the
    // throw above.
    this.target = null;

    // After this, each view field of the activity is null, so any activity code that touches them
    // later gets null.
    target.mOrdersBack = null;
    target.mOrdersName = null;
    target.mTextView = null;
    target.mOrdersPhone = null;
    target.mOrdersAddress = null;
    target.mEditAddress = null;
    target.mOrdersPayRv = null;
    target.mOrdersPayStatus = null;
    target.mOrdersPayName = null;
    target.mOrdersPayUserid = null;
    target.mOrdersPayId = null;
    target.mOrdersPayTime = null;
    target.mTvButtonCancel = null;
    target.mTvButtonPay = null;
    target.mOrdersPayAllprice = null;
    target.mOrdersDdId = null;
    target.mPayIscancle = null;
    target.mPayBottom = null;
    target.mOrdersPayPrice = null;
  }
}
