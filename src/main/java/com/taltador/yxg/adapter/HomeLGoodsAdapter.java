package com.taltador.yxg.adapter;

import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.utils.Utils;

import java.util.List;

/**
 * Sizes each horizontal strip item to a quarter of 83% of the screen width less a 15-unit dp2px
 * inset. Every item except the last gets a right gap.
 */
public class HomeLGoodsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Kept so convert can tell which position is last.
     */
    private List<String> list;

    public HomeLGoodsAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
        list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // For example, a 1080-pixel display with dp2px(15) = 45 gives (1035 × 0.83) = 859.05, cast
        // to 859, and 859 / 4 gives a width of 214.
        int stripWidthPixels = (int) ((Utils.getDisplayWidthPixels(mContext)- Utils.dp2px(mContext,15))*0.83);
        layoutParams.width = stripWidthPixels / 4;
        // Only the last position gets zero margins, so there is no trailing gap after the final
        // item; all others get dp2px(8) on the right.
        if (position != list.size() - 1) {
            layoutParams.setMargins(0, 0, Utils.dp2px(mContext, 8), 0);
        } else {
            layoutParams.setMargins(0, 0, 0, 0);
        }
        helper.itemView.setLayoutParams(layoutParams);
    }
}
