/*
 * Shows gift items in a list. Each row gets the gift's image resource and price text, then
 * horizontal margins by position from setupDivider; no item data affects the margins.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.GiftList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

/**
 * Describe:  礼物列表Adapter
 */
public class LivingGiftAdapter extends BaseQuickAdapter<GiftList, BaseViewHolder> {

    public LivingGiftAdapter(int layoutResId, @Nullable List<GiftList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftList item) {
        ImageView image_gift = helper.getView(R.id.image_gift);
        // getImg is passed to setImageResource, so it is used as a drawable resource id, not a
        // URL.
        image_gift.setImageResource(item.getImg());
        helper.setText(R.id.tv_gift_price, item.getPrice());
        setupDivider(helper.getLayoutPosition(),helper.itemView);
    }

    /**
     * 设置分割线，只有第一个有左边margin
     * @param position
     * @param layoutRoot
     */
    public void setupDivider(int position,View layoutRoot) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutRoot.getLayoutParams();
        int margin = Utils.dip2px(mContext,9);
        // Only row 0 adds a left margin, and every row has a right margin, so each gap, including
        // both ends, is one margin wide. For example, rows 0, 1 and 2 get (m, 0, m, 0), (0, 0, m,
        // 0) and (0, 0, m, 0).
        if (position == 0) {
            params.setMargins(margin, 0, margin, 0);
        } else {
            params.setMargins(0, 0, margin, 0);
        }
        layoutRoot.setLayoutParams(params);
    }
}
