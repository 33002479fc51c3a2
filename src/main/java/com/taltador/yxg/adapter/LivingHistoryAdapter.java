/*
 * Lays out history rows without binding any item data. Each bind only sets margins from the row's
 * layout position, alternating the side gap and adding a double-height bottom gap.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.model.LivingHistoryList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

public class LivingHistoryAdapter extends BaseQuickAdapter<LivingHistoryList, BaseViewHolder> {

    public LivingHistoryAdapter(int layoutResId, @Nullable List<LivingHistoryList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LivingHistoryList item) {
        setupDivider(helper.getLayoutPosition(),helper.itemView);
    }

    /**
     * 奇数项右边留间隙，偶数项左边留间隙，底部间隙为两倍
     *
     * @param layoutRoot
     */
    public void setupDivider(int position, View layoutRoot) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutRoot.getLayoutParams();
        int margin = Utils.dip2px(mContext,4);
        // The parity of the layout position picks the side: position 3 gives (0, 0, m, 2m) and
        // position 4 gives (m, 0, 0, 2m), so an even row and the odd row after it leave their gaps
        // on opposite sides.
        if (position % 2 != 0) {
            params.setMargins(0, 0, margin, margin * 2);
        } else {
            params.setMargins(margin, 0, 0, margin * 2);
        }
        layoutRoot.setLayoutParams(params);
    }
}
