/*
 * Shows group-buy goods rows with title, price with a "¥ " prefix, sales count and an image loaded
 * into the row's ImageView.
 */
package com.taltador.yxg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.GroupBuy;

import java.util.List;

public class GroupBuyAdapter extends BaseQuickAdapter<GroupBuy.DatasBean.GoodsListBean, BaseViewHolder> {
    public GroupBuyAdapter(int layoutResId, List<GroupBuy.DatasBean.GoodsListBean> data) {
        super(layoutResId, data);


    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuy.DatasBean.GoodsListBean item) {
        helper.setText(R.id.tv_title, item.getGoods_name());
      helper.setText(R.id.tv_price,"¥ "+item.getGoods_price());
      helper.setText(R.id.tv_saleNum,"总销售"+item.getGoods_salenum());
    ImageView imageView = helper.getView(R.id.imageView);
    String goods_image_url = item.getGoods_image_url();
    // Null or empty URLs skip Glide. Loading uses BaseQuickAdapter's inherited mContext.
    if (goods_image_url!=null&&!"".equals(goods_image_url)){
           Glide.with(mContext).load(goods_image_url).into(imageView);
    }
    }


}
