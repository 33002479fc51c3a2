/*
 * Connects FixPasswordActivity's title bar, three password inputs, their three icons and the
 * confirm button to its fields, and clears them on unbind. Views are found under the root passed
 * in, or under the window decor view when only the activity is given.
 */
package com.taltador.yxg.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.taltador.yxg.view.ClearEditText;
import com.taltador.yxg.view.TitleBar;

public class FixPasswordActivity_ViewBinding implements Unbinder {
    private FixPasswordActivity target;
    @UiThread
    public FixPasswordActivity_ViewBinding(FixPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    @UiThread
    public FixPasswordActivity_ViewBinding(FixPasswordActivity target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not of the requested class, so a
        // layout change that drops or retypes one of these views fails at binding time.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.imagePassword1 = Utils.findRequiredViewAsType(source, R.id.image_password1, "field 'imagePassword1'", ImageView.class);
        target.imagePassword2 = Utils.findRequiredViewAsType(source, R.id.image_password2, "field 'imagePassword2'", ImageView.class);
        target.imagePassword3 = Utils.findRequiredViewAsType(source, R.id.image_password3, "field 'imagePassword3'", ImageView.class);
        target.tvButtonSure = Utils.findRequiredViewAsType(source, R.id.tv_button_sure, "field 'tvButtonSure'", TextView.class);
        target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_oldPassword, "field 'etOldPassword'", ClearEditText.class);
        target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_newPassword, "field 'etNewPassword'", ClearEditText.class);
        target.etSurePassword = Utils.findRequiredViewAsType(source, R.id.et_surePassword, "field 'etSurePassword'", ClearEditText.class);
    }
    @Override
    @CallSuper
    public void unbind() {
        FixPasswordActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // All eight fields set in the constructor are released here, leaving the activity with no
        // view references.
        target.titleBar = null;
        target.imagePassword1 = null;
        target.imagePassword2 = null;
        target.imagePassword3 = null;
        target.tvButtonSure = null;
        target.etOldPassword = null;
        target.etNewPassword = null;
        target.etSurePassword = null;
    }
}
