package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评价里的图片. convert sets no views: EvaluateAdapter passes empty placeholder entries and every
 * cell shows the layout as inflated from XML.
 */
public class EvaluateImgAdpter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluateImgAdpter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
