/*
 * Shows each redeemable item's name, its points value and its image, which Glide loads through the
 * inherited context.
 */
package com.taltador.yxg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.RedeemMoudle;

import java.util.List;

public class RedeemAdapter extends BaseQuickAdapter<RedeemMoudle, BaseViewHolder> {
    public RedeemAdapter(int layoutResId, List<RedeemMoudle> data) {
        super(layoutResId, data);

    }
    @Override
    protected void convert(BaseViewHolder helper, RedeemMoudle item) {
        helper.setText(R.id.red_item_title, item.getPgoods_name());
        helper.setText(R.id.red_item_redeem, item.getPgoods_points());
        // The image URL goes to Glide as it is, with no null check and no placeholder or error
        // drawable.
        Glide.with(mContext).load(item.getPgoods_image()).into((ImageView) helper.getView(R.id.red_item_img));
    }
}
