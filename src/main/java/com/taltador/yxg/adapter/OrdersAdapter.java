/*
 * Binds order groups into rows whose header and bottom buttons come from the group's first order,
 * with a nested RecyclerView listing every goods entry of every order in the group. convert fills
 * the header through initView, builds the nested list through initRecyclerView, then registers the
 * bottom buttons for the item-child click listener the caller sets on this adapter. Clicks inside
 * the nested list are forwarded, as the whole group, to the OrdersAdapterStartActivity callback if
 * one is set. mExtendOrderGoodsBeen and odSize are scratch state that every bind overwrites.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.OrdersList;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 订单列表
 */
public class OrdersAdapter extends BaseQuickAdapter<OrdersList.DatasBean.OrderGroupListBean, BaseViewHolder> {
    /**
     * This private field hides the inherited mContext, so code in this class uses the Context
     * passed to the constructor.
     */
    private Context mContext;
    /**
     * Rebuilt as a new list on each bind and handed to that row's child adapter, so each nested
     * list keeps its own goods.
     */
    private List<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> mExtendOrderGoodsBeen;
    //总商品的数量
    private int odSize;
    /**
     * Optional; while it is null, clicks in the nested lists are consumed without any action.
     */
    private OrdersAdapterStartActivity mOrdersAdapterStartActivity;

    /**
     * Callback that receives the full order group of the row whose nested goods list was clicked.
     */
    public interface OrdersAdapterStartActivity {
        void startActivity(OrdersList.DatasBean.OrderGroupListBean item);
    }

    public void setOrdersAdapterStartActivity(OrdersAdapterStartActivity ordersAdapterStartActivity) {
        mOrdersAdapterStartActivity = ordersAdapterStartActivity;
    }

    public OrdersAdapter(Context context, int layoutResId, @Nullable List<OrdersList.DatasBean.OrderGroupListBean> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrdersList.DatasBean.OrderGroupListBean item) {
        //父布局
        initView(helper, item);
        //子布局
        initRecyclerView(helper, item);
        //添加子布局点击事件
        helper.addOnClickListener(R.id.tv_button_kefu)//客服咨询
                .addOnClickListener(R.id.tv_button_cancel)//取消订单
                .addOnClickListener(R.id.tv_button_del)//删除订单
                .addOnClickListener(R.id.tv_button_pay)//去付款
                .addOnClickListener(R.id.tv_button_remind)//提醒发货
                .addOnClickListener(R.id.tv_button_look)//查看物流
                .addOnClickListener(R.id.tv_button_evaluate);//评价
    }

    private void initView(BaseViewHolder helper, OrdersList.DatasBean.OrderGroupListBean item) {
        // Only the first order of the group drives the status, shop name, count and buttons; an
        // empty order list makes get(0) throw IndexOutOfBoundsException.
        OrdersList.DatasBean.OrderGroupListBean.OrderListBean orderListBean = item.getOrder_list().get(0);
        //订单状态
        helper.setText(R.id.tv_order_status, orderListBean.getState_desc());
        //商店名称
        helper.setText(R.id.tv_shop_name, orderListBean.getStore_name());
        //商品个数
        odSize = 0;
        // Sums quantities, not entries: goods with goods_num "2" and "3" show 共5件商品, and a
        // non-numeric goods_num throws NumberFormatException.
        for (int i = 0; i < orderListBean.getExtend_order_goods().size(); i++) {
            odSize += Integer.parseInt(orderListBean.getExtend_order_goods().get(i).getGoods_num());
        }
        helper.setText(R.id.tv_goods_count, "共" + odSize + "件商品");
        //商品总价
        helper.setText(R.id.tv_goods_totalPrice, item.getPay_amount() + "");
        //按钮
        TextView tv_button_kefu = helper.getView(R.id.tv_button_kefu);//客服咨询
        TextView tv_button_del = helper.getView(R.id.tv_button_del);//删除订单
        TextView tv_button_cancel = helper.getView(R.id.tv_button_cancel);//取消订单
        TextView tv_button_pay = helper.getView(R.id.tv_button_pay);//去付款
        TextView tv_button_remind = helper.getView(R.id.tv_button_remind);//提醒发货
        TextView tv_button_evaluate = helper.getView(R.id.tv_button_evaluate);//评价
        TextView tv_button_look = helper.getView(R.id.tv_button_look);//查看物流
        // TAG comes from BaseQuickAdapter; the raw status is written to the error log on every
        // bind.
        Log.e(TAG, orderListBean.getState_desc());
        // A reused row starts from the layout's state: the state buttons hidden.
        for (TextView button : new TextView[]{tv_button_del, tv_button_cancel, tv_button_pay, tv_button_remind, tv_button_evaluate, tv_button_look}) {
            button.setVisibility(View.GONE);
        }
        // Matches the status text exactly; a status not listed here shows no state button.
        switch (orderListBean.getState_desc()) {
            // A null status would make this switch throw NullPointerException. After the reset
            // above, 待付款 shows cancel and pay, 待发货 shows remind, 已完成 shows delete and evaluate,
            // 待收货 shows logistics and 已取消 shows none; the kefu button is never changed here.
            case "已取消":
                tv_button_del.setVisibility(View.GONE);
                tv_button_cancel.setVisibility(View.GONE);
                tv_button_pay.setVisibility(View.GONE);
                tv_button_remind.setVisibility(View.GONE);
                tv_button_evaluate.setVisibility(View.GONE);
                tv_button_look.setVisibility(View.GONE);
                break;
            case "待付款":
                tv_button_cancel.setVisibility(View.VISIBLE);
                tv_button_pay.setVisibility(View.VISIBLE);
                break;
            case "待发货":
                tv_button_remind.setVisibility(View.VISIBLE);
                tv_button_pay.setVisibility(View.GONE);
                break;
            case "已完成":
                tv_button_del.setVisibility(View.VISIBLE);
                tv_button_evaluate.setVisibility(View.VISIBLE);
                break;
            case "待收货":
                tv_button_look.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private void initRecyclerView(BaseViewHolder helper, OrdersList.DatasBean.OrderGroupListBean item) {
        // A new list on each bind, so the child adapter created below never shares its data with
        // another row's child adapter.
        mExtendOrderGoodsBeen = new ArrayList<>();
        RecyclerView rv_item_orders = helper.getView(R.id.rv_item_orders);
        // A fresh LinearLayoutManager and child adapter are installed on each bind, replacing
        // those of the recycled nested view.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rv_item_orders.setLayoutManager(manager);
        // Flattens the goods of every order in the group, in order. Orders holding 1 and 2 goods
        // give 3 nested rows, while the header count above reads only the first order.
        for (int i = 0; i < item.getOrder_list().size(); i++) {
            for (int j = 0; j < item.getOrder_list().get(i).getExtend_order_goods().size(); j++) {
                mExtendOrderGoodsBeen.add(item.getOrder_list().get(i).getExtend_order_goods().get(j));
            }
        }
        OrdersChildAdapter ordersChildAdpter = new OrdersChildAdapter(R.layout.layout_item_orders_child, mExtendOrderGoodsBeen);
        // Fires for the child view that OrdersChildAdapter registers (ordres_child_view). item is
        // the group captured from this bind, and the method returns true whether or not a callback
        // is set.
        ordersChildAdpter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (mOrdersAdapterStartActivity != null) {
                    mOrdersAdapterStartActivity.startActivity(item);
                }
                return true;
            }
        });
        rv_item_orders.setAdapter(ordersChildAdpter);
    }
}
