/*
 * A plain RecyclerView adapter that turns each OrdersList into one order row built from
 * layout_item_orders. onBindViewHolder reads the first order group and that group's first order to
 * fill the shop name, status, goods count and pay amount. The holder looks up the row's views
 * once, when the row is inflated, and only those four text views are set on bind.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltador.yxg.R;
import com.taltador.yxg.model.OrdersList;

import java.util.List;

/**
 * Describe: 订单父布局的
 */
public class OrdersHeadAdapter extends RecyclerView.Adapter<OrdersHeadAdapter.OrdersHeadViewHolder> {
    private List<OrdersList> mList;
    private LayoutInflater mInflater;
    private Context mContext;

    public OrdersHeadAdapter(List<OrdersList> list, Context context) {
        mList = list;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    @Override
    public OrdersHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means the root element's layout_ attributes in the XML are
        // not applied to the row.
        return new OrdersHeadViewHolder(mInflater.inflate(R.layout.layout_item_orders, null, false));
    }

    @Override
    public void onBindViewHolder(OrdersHeadViewHolder holder, int position) {
        // Row n shows OrdersList n through its first group and that group's first order.
        holder.mTitle.setText(mList.get(position).getDatas().getOrder_group_list().get(0).getOrder_list().get(0).getStore_name());
        // If any list along this chain is empty, get(0) throws IndexOutOfBoundsException.
        holder.mStatus.setText(mList.get(position).getDatas().getOrder_group_list().get(0).getOrder_list().get(0).getState_desc());
        // Counts goods entries, not quantities: one entry with goods_num 3 shows 共1件商品.
        holder.mCount.setText("共" + mList.get(position).getDatas().getOrder_group_list().get(0).getOrder_list().get(0).getExtend_order_goods().size() + "件商品");
        // Appending "" turns the amount into text before it is passed to setText.
        holder.mTotalPrice.setText(mList.get(position).getDatas().getOrder_group_list().get(0).getPay_amount() + "");
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Caches the row's views, found once per inflated row, so each bind needs no further lookups.
     */
    class OrdersHeadViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mStatus;
        TextView mCount;
        TextView mTotalPrice;
        TextView mKefu;
        TextView mCancel;
        TextView mDel;
        TextView mPay;
        TextView mRemind;
        TextView mLook;
        TextView mEvaluate;
        RecyclerView mChileOreders;

        public OrdersHeadViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.tv_shop_name);
            mStatus = itemView.findViewById(R.id.tv_order_status);
            mCount = itemView.findViewById(R.id.tv_goods_count);
            mTotalPrice = itemView.findViewById(R.id.tv_goods_totalPrice);
            //底部布局按钮
            mKefu = itemView.findViewById(R.id.tv_button_kefu);
            mCancel = itemView.findViewById(R.id.tv_button_cancel);
            mDel = itemView.findViewById(R.id.tv_button_del);
            mPay = itemView.findViewById(R.id.tv_button_pay);
            mRemind = itemView.findViewById(R.id.tv_button_remind);
            mLook = itemView.findViewById(R.id.tv_button_look);
            mEvaluate = itemView.findViewById(R.id.tv_button_evaluate);
            //子布局
            mChileOreders = itemView.findViewById(R.id.rv_item_orders);
        }
    }
}
