/*
 * Adapter for LivingList rows that inflates the given layout through BaseQuickAdapter and binds no
 * item data in convert, so each row shows the layout as declared.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.model.LivingList;

import java.util.List;

public class LivingAdapter extends BaseQuickAdapter<LivingList, BaseViewHolder> {

    public LivingAdapter(int layoutResId, @Nullable List<LivingList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingList item) {

    }
}
