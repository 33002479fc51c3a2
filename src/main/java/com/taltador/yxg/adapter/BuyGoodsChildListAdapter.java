/*
 * Shows the goods lines of an order, one row per GoodsList item, with name, total, quantity and an
 * image loaded through Glide.
 */
package com.taltador.yxg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.BuyGoodsList;

import java.util.List;

public class BuyGoodsChildListAdapter extends BaseQuickAdapter<BuyGoodsList.GoodsList, BaseViewHolder> {

    public BuyGoodsChildListAdapter(int layoutResId, List<BuyGoodsList.GoodsList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BuyGoodsList.GoodsList item) {
        ImageView buyItemImg = helper.getView(R.id.buy_item_img);
        String goods_name = item.getGoods_name();
        String goods_total = item.getGoods_total();
        String goods_num = item.getGoods_num();
        helper.setText(R.id.buy_item_title,goods_name);
        helper.setText(R.id.buy_item_price,goods_total);
        // The quantity gets an "x " prefix, so a goods_num of "3" shows as "x 3".
        helper.setText(R.id.buy_shop_num,"x "+goods_num);
        // default_square is shown while the image loads and stays if loading fails.
        Glide.with(mContext).load(item.getGoods_image_url()).placeholder(R.drawable.default_square)
                .error(R.drawable.default_square).into(buyItemImg);
    }




}
