/*
 * Binds one goods entry of an order inside OrdersAdapter's nested list: title, quantity,
 * struck-through original price, paid price and image. It registers ordres_child_view for
 * item-child clicks, which is how OrdersAdapter's listener learns that a row was tapped.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.SpanUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.OrdersList;

import java.util.List;

/**
 * Describe: 订单列表 子布局 Adapter
 */
public class OrdersChildAdapter extends BaseQuickAdapter<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean, BaseViewHolder> {

    public OrdersChildAdapter(int layoutResId, @Nullable List<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean item) {
        // Without this registration, the item-child listener that OrdersAdapter sets would not
        // receive taps on this view.
        helper.addOnClickListener(R.id.ordres_child_view);
        //标题
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        //数量
        helper.setText(R.id.tv_goods_count, "x "+item.getGoods_num());
        //原价
        helper.setText(R.id.tv_goods_originalPrice, new SpanUtils().append(item.getGoods_price()).setStrikethrough().create());
        //出售价格
        helper.setText(R.id.tv_goods_price, "¥ "+item.getGoods_pay_price());
        //商品图片
        ImageView imageView = helper.getView(R.id.image_goods);
        // The URL is loaded as given, with no placeholder or error drawable, unlike
        // OrdersGoPayAdapter.
        Glide.with(mContext).load(item.getGoods_image_url()).into(imageView);
    }
}
