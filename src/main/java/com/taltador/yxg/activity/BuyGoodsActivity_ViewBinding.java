/*
 * Looks up seventeen views of BuyGoodsActivity's layout by id, stores each in the activity's
 * matching field, and releases them all on unbind. The views are a back control, name, phone and
 * address text, a goods RecyclerView, coupon and freight SuperTextView rows, a remarks EditText,
 * money and total text, two payment RadioButtons with their RadioGroup, and the edit and add
 * address controls. Construction has to happen after the activity's content is set, since every
 * lookup is required.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.taltador.yxg.R;

public class BuyGoodsActivity_ViewBinding implements Unbinder {
    private BuyGoodsActivity target;

    @UiThread
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BuyGoodsActivity_ViewBinding(BuyGoodsActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is absent or the view cannot be cast
        // to the given class; the quoted field name only feeds that error message.
        target.mBuyBack = Utils.findRequiredViewAsType(source, R.id.buy_back, "field 'mBuyBack'", RelativeLayout.class);
        target.mBuyName = Utils.findRequiredViewAsType(source, R.id.buy_name, "field 'mBuyName'", TextView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'mTextView'", TextView.class);
        target.mBuyPhone = Utils.findRequiredViewAsType(source, R.id.buy_phone, "field 'mBuyPhone'", TextView.class);
        target.mBuyRv = Utils.findRequiredViewAsType(source, R.id.buy_rv, "field 'mBuyRv'", RecyclerView.class);
        target.mBuyEnterpay = Utils.findRequiredViewAsType(source, R.id.buy_enterpay, "field 'mBuyEnterpay'", TextView.class);
        target.mBuyMoney = Utils.findRequiredViewAsType(source, R.id.buy_money, "field 'mBuyMoney'", TextView.class);
        target.mBuyAddress = Utils.findRequiredViewAsType(source, R.id.buy_address, "field 'mBuyAddress'", TextView.class);
        target.mBuyCoupon = Utils.findRequiredViewAsType(source, R.id.buy_coupon, "field 'mBuyCoupon'", SuperTextView.class);
        target.mBuyFreight = Utils.findRequiredViewAsType(source, R.id.buy_freight, "field 'mBuyFreight'", SuperTextView.class);
        target.mBuyRemarks = Utils.findRequiredViewAsType(source, R.id.buy_remarks, "field 'mBuyRemarks'", EditText.class);
        target.mButAllprice = Utils.findRequiredViewAsType(source, R.id.but_allprice, "field 'mButAllprice'", TextView.class);
        // Both payment RadioButtons and the RadioGroup holding them get fields of their own.
        target.mPayWechat = Utils.findRequiredViewAsType(source, R.id.pay_wechat, "field 'mPayWechat'", RadioButton.class);
        target.mPayAlipay = Utils.findRequiredViewAsType(source, R.id.pay_alipay, "field 'mPayAlipay'", RadioButton.class);
        target.mPayGroup = Utils.findRequiredViewAsType(source, R.id.pay_group, "field 'mPayGroup'", RadioGroup.class);
        target.mEditAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'mEditAddress'", RelativeLayout.class);
        target.mAddAddress = Utils.findRequiredViewAsType(source, R.id.madd_address, "field 'mAddAddress'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BuyGoodsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before nulling the fields makes any later unbind call fail fast instead
        // of running twice.
        this.target = null;

        // Every field bound in the constructor is set back to null here, so the activity keeps no
        // reference to these views after unbind.
        target.mBuyBack = null;
        target.mBuyName = null;
        target.mTextView = null;
        target.mBuyPhone = null;
        target.mBuyRv = null;
        target.mBuyEnterpay = null;
        target.mBuyMoney = null;
        target.mBuyAddress = null;
        target.mBuyCoupon = null;
        target.mBuyFreight = null;
        target.mBuyRemarks = null;
        target.mButAllprice = null;
        target.mPayWechat = null;
        target.mPayAlipay = null;
        target.mPayGroup = null;
        target.mEditAddress = null;
        target.mAddAddress = null;
    }
}
