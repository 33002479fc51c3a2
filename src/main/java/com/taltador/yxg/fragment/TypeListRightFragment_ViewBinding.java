/*
 * Binds TypeListRightFragment's rvTypeRight to the R.id.rv_type_right view, throwing if it is
 * absent or not a RecyclerView; unbind clears the field and can run only once.
 */
package com.taltador.yxg.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;

public class TypeListRightFragment_ViewBinding implements Unbinder {
  private TypeListRightFragment target;

  @UiThread
  public TypeListRightFragment_ViewBinding(TypeListRightFragment target, View source) {
    this.target = target;

    target.rvTypeRight = Utils.findRequiredViewAsType(source, R.id.rv_type_right, "field 'rvTypeRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TypeListRightFragment target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTypeRight = null;
  }
}
