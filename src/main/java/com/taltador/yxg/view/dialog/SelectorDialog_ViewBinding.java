/*
 * Binds SelectorDialog's sixteen annotated view fields and clears them again, in the form that
 * ButterKnife.bind(target, view) looks up and constructs. The two-argument constructor fills each
 * field by id and type; unbind drops the target reference and then nulls every field, so each
 * binding can be released only once.
 */
package com.taltador.yxg.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltador.yxg.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class SelectorDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private SelectorDialog target;

  @UiThread
  public SelectorDialog_ViewBinding(SelectorDialog target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set when this form is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectorDialog_ViewBinding(SelectorDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the string names the field in that error.
    target.imageGoods = Utils.findRequiredViewAsType(source, R.id.image_goods, "field 'imageGoods'", ImageView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvShowResult = Utils.findRequiredViewAsType(source, R.id.tv_showResult, "field 'tvShowResult'", TextView.class);
    target.tvButton = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tvButton'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
    target.rl_parent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rl_parent'", RelativeLayout.class);
    target.flowlayoutType = Utils.findRequiredViewAsType(source, R.id.flowlayout_type, "field 'flowlayoutType'", TagFlowLayout.class);
    target.flowlayoutColor = Utils.findRequiredViewAsType(source, R.id.flowlayout_color, "field 'flowlayoutColor'", TagFlowLayout.class);
    target.flowlayoutSize = Utils.findRequiredViewAsType(source, R.id.flowlayout_size, "field 'flowlayoutSize'", TagFlowLayout.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.ll_goods_type, "field 'llGoodsType'", LinearLayout.class);
    target.llGoodsColor = Utils.findRequiredViewAsType(source, R.id.ll_goods_color, "field 'llGoodsColor'", LinearLayout.class);
    target.llGoodsSize = Utils.findRequiredViewAsType(source, R.id.ll_goods_size, "field 'llGoodsSize'", LinearLayout.class);
    target.imageMinus = Utils.findRequiredViewAsType(source, R.id.image_minus, "field 'imageMinus'", ImageView.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.imagePlus = Utils.findRequiredViewAsType(source, R.id.image_plus, "field 'imagePlus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectorDialog target = this.target;
    // Because target is nulled right after this check, a second unbind always throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to its views; later use of them in
    // SelectorDialog meets null.
    target.imageGoods = null;
    target.tvPrice = null;
    target.tvCount = null;
    target.tvShowResult = null;
    target.tvButton = null;
    target.content = null;
    target.rl_parent = null;
    target.flowlayoutType = null;
    target.flowlayoutColor = null;
    target.flowlayoutSize = null;
    target.llGoodsType = null;
    target.llGoodsColor = null;
    target.llGoodsSize = null;
    target.imageMinus = null;
    target.etCount = null;
    target.imagePlus = null;
  }
}
