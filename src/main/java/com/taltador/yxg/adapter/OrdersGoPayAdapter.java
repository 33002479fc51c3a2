/*
 * Binds goods entries on the order submission screen. Each row shows the image, the name, the paid
 * price and the quantity prefixed with "x ", reading the same ExtendOrderGoodsBean type that the
 * order lists use.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.OrdersList;

import java.util.List;

/**
 * Describe: 提交 Adapter
 */
public class OrdersGoPayAdapter extends BaseQuickAdapter<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean, BaseViewHolder> {
    public OrdersGoPayAdapter(int layoutResId, @Nullable List<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean item) {
        //商品图片
        ImageView buyItemImg = helper.getView(R.id.buy_item_img);
        String goods_name = item.getGoods_name();
        // Holds getGoods_pay_price, which buy_item_price shows as is, with no currency sign.
        String goods_total = item.getGoods_pay_price();
        String goods_num = item.getGoods_num();
        //商品标题
        helper.setText(R.id.buy_item_title, goods_name);
        //商品单价
        helper.setText(R.id.buy_item_price, goods_total);
        //商品数量
        helper.setText(R.id.buy_shop_num, "x "+goods_num);
        // default_square is shown while the image loads and when the load fails.
        Glide.with(mContext)
                .load(item.getGoods_image_url())
                .placeholder(R.drawable.default_square)
                .error(R.drawable.default_square)
                .into(buyItemImg);
    }
}
