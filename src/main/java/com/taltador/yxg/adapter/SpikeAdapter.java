/*
 * Holds SpikeList items for the given layout; convert sets no views, so each row shows the layout
 * exactly as inflated.
 */
package com.taltador.yxg.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.model.SpikeList;

import java.util.List;

public class SpikeAdapter extends BaseQuickAdapter<SpikeList, BaseViewHolder> {

    public SpikeAdapter(int layoutResId, List<SpikeList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpikeList item) {

    }
}
