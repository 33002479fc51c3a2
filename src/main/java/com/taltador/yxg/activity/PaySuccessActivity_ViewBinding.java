/*
 * Binds PaySuccessActivity's five @BindView fields by id, searching either the decor view or a
 * given source view, and nulls them in unbind. A lookup fails with the quoted field name if a view
 * is missing or has the wrong type. unbind clears target first, so a second call throws
 * IllegalStateException.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated call is detected.
     */
    private PaySuccessActivity target;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
        this.target = target;

        target.mPayBack = Utils.findRequiredViewAsType(source, R.id.pay_back, "field 'mPayBack'", RelativeLayout.class);
        target.mPayNumber = Utils.findRequiredViewAsType(source, R.id.pay_number, "field 'mPayNumber'", TextView.class);
        target.mPayTime = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'mPayTime'", TextView.class);
        target.mPayPrice = Utils.findRequiredViewAsType(source, R.id.pay_price, "field 'mPayPrice'", TextView.class);
        target.mPayBackHome = Utils.findRequiredViewAsType(source, R.id.pay_back_home, "field 'mPayBackHome'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PaySuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each bound field so the activity stops referencing its views.
        target.mPayBack = null;
        target.mPayNumber = null;
        target.mPayTime = null;
        target.mPayPrice = null;
        target.mPayBackHome = null;
    }
}
