/*
 * Lists the goods found for an order's payment serial number. Each row shows the title, the
 * quantity as "x n", the original price struck through by SpanUtils and the paid price with a yuan
 * sign, and loads the image with Glide. Unlike OrdersChildAdapter, it registers no child views for
 * clicks.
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
 * Describe: 根据订单的支付流水号 查询商品 Adapter
 */
public class PaySnAdapter extends BaseQuickAdapter<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean, BaseViewHolder> {
    public PaySnAdapter(int layoutResId, @Nullable List<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean item) {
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
        // The URL is loaded as given, with no placeholder or error drawable.
        Glide.with(mContext).load(item.getGoods_image_url()).into(imageView);
    }
}
