package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播间顶部观众头像. convert sets no views: the entries are placeholders and every cell shows the
 * layout as inflated from XML.
 */
public class LivingHeadImgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LivingHeadImgAdapter(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

    }
}
