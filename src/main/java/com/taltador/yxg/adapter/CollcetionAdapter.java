/*
 * Shows favorite goods rows with name, price and image. The details and buy views are registered
 * as child clicks, so the host's listener can tell the two actions apart by view id.
 */
package com.taltador.yxg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.CollcetionList;

import java.util.List;

public class CollcetionAdapter extends BaseQuickAdapter<CollcetionList.DatasBean.FavoritesListBean, BaseViewHolder> {

    public CollcetionAdapter(int layoutResId, List<CollcetionList.DatasBean.FavoritesListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollcetionList.DatasBean.FavoritesListBean item) {
        // Taps on these two views go to BaseQuickAdapter's item-child click listener along with
        // the tapped view's id.
        helper.addOnClickListener(R.id.coll_item_details)
                .addOnClickListener(R.id.coll_item_buy);
        helper.setText(R.id.buy_item_title, item.getGoods_name());
        helper.setText(R.id.buy_item_price, item.getGoods_price());
        ImageView buy_item_img = helper.getView(R.id.buy_item_img);
        String goods_image_url = item.getGoods_image_url();
        // A null URL skips the Glide call and leaves the ImageView untouched; an empty string is
        // still passed on and ends in the error drawable.
        if (goods_image_url != null) {
            Glide.with(mContext).load(goods_image_url).error(R.drawable.default_square).placeholder(R.drawable.default_square).into(buy_item_img);
        }

    }
}
