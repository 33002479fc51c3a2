/*
 * Binds each @BindView field of PaySnActivity to its view by id, and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, while the two-argument one
 * searches a given source view. findRequiredViewAsType fails with the quoted field name when an id
 * is missing or the view has the wrong type. unbind may be called once: it clears target first, so
 * a second call throws IllegalStateException.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class PaySnActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled. It becomes null after unbind, which marks the binding
     * as cleared.
     */
    private PaySnActivity target;

    @UiThread
    public PaySnActivity_ViewBinding(PaySnActivity target) {
        // Searches the whole window, so every id must exist somewhere in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySnActivity_ViewBinding(PaySnActivity target, View source) {
        this.target = target;

        target.mOrdersBack = Utils.findRequiredViewAsType(source, R.id.Orders_back, "field 'mOrdersBack'", RelativeLayout.class);
        target.mPaySnRv = Utils.findRequiredViewAsType(source, R.id.pay_sn_rv, "field 'mPaySnRv'", RecyclerView.class);
        target.mPaySnAlipay = Utils.findRequiredViewAsType(source, R.id.pay_sn_alipay, "field 'mPaySnAlipay'", RadioButton.class);
        target.mPaySnWechat = Utils.findRequiredViewAsType(source, R.id.pay_sn_wechat, "field 'mPaySnWechat'", RadioButton.class);
        target.mPaySnGroup = Utils.findRequiredViewAsType(source, R.id.pay_sn_group, "field 'mPaySnGroup'", RadioGroup.class);
        target.mPaySnBtn = Utils.findRequiredViewAsType(source, R.id.pay_sn_btn, "field 'mPaySnBtn'", TextView.class);
        target.mOrdersPayStatus = Utils.findRequiredViewAsType(source, R.id.Orders_pay_status, "field 'mOrdersPayStatus'", TextView.class);
        target.mOrdersPayName = Utils.findRequiredViewAsType(source, R.id.Orders_pay_name, "field 'mOrdersPayName'", TextView.class);
        target.mOrdersPayUserid = Utils.findRequiredViewAsType(source, R.id.Orders_pay_userid, "field 'mOrdersPayUserid'", TextView.class);
        target.mOrdersDdId = Utils.findRequiredViewAsType(source, R.id.Orders_dd_id, "field 'mOrdersDdId'", TextView.class);
        target.mOrdersPayId = Utils.findRequiredViewAsType(source, R.id.Orders_pay_id, "field 'mOrdersPayId'", TextView.class);
        target.mOrdersPayTime = Utils.findRequiredViewAsType(source, R.id.Orders_pay_time, "field 'mOrdersPayTime'", TextView.class);
        target.mOrdersPayAllprice = Utils.findRequiredViewAsType(source, R.id.Orders_pay_allprice, "field 'mOrdersPayAllprice'", TextView.class);
        target.mOrdersPayPrice = Utils.findRequiredViewAsType(source, R.id.orders_pay_price, "field 'mOrdersPayPrice'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySnActivity target = this.target;
        // Guards against a second unbind, since the fields were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is nulled so the activity no longer holds references
        // to its views.
        target.mOrdersBack = null;
        target.mPaySnRv = null;
        target.mPaySnAlipay = null;
        target.mPaySnWechat = null;
        target.mPaySnGroup = null;
        target.mPaySnBtn = null;
        target.mOrdersPayStatus = null;
        target.mOrdersPayName = null;
        target.mOrdersPayUserid = null;
        target.mOrdersDdId = null;
        target.mOrdersPayId = null;
        target.mOrdersPayTime = null;
        target.mOrdersPayAllprice = null;
        target.mOrdersPayPrice = null;
    }
}
