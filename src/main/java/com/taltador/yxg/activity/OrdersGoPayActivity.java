/*
 * Shows the details of one order passed in through the intent and lets the user cancel it or, when
 * it is unpaid, go on to payment. setupView takes the order group extra and keeps its receiver and
 * its first order, then fills the goods list through initRecyclerView and the text fields through
 * initData. onClick routes the three buttons: back closes, cancel asks for confirmation and then
 * calls the cancel API in cancleOrder, and pay opens PaySnActivity for unpaid orders. A successful
 * cancel swaps the bottom bar for the cancelled panel and sets result code 100, which onDestroy
 * sends again.
 */
package com.taltador.yxg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.OrdersGoPayAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.OrdersList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

public class OrdersGoPayActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.Orders_back)
    RelativeLayout mOrdersBack;
    @BindView(R.id.Orders_name)
    TextView mOrdersName;
    @BindView(R.id.textView)
    TextView mTextView;
    @BindView(R.id.Orders_phone)
    TextView mOrdersPhone;
    @BindView(R.id.Orders_address)
    TextView mOrdersAddress;
    @BindView(R.id.edit_address)
    RelativeLayout mEditAddress;
    @BindView(R.id.Orders_pay_rv)
    RecyclerView mOrdersPayRv;
    @BindView(R.id.Orders_pay_status)
    TextView mOrdersPayStatus;
    @BindView(R.id.Orders_pay_name)
    TextView mOrdersPayName;
    @BindView(R.id.Orders_pay_userid)
    TextView mOrdersPayUserid;
    @BindView(R.id.Orders_pay_id)
    TextView mOrdersPayId;
    @BindView(R.id.Orders_pay_time)
    TextView mOrdersPayTime;
    @BindView(R.id.tv_button_cancel)
    TextView mTvButtonCancel;
    @BindView(R.id.tv_button_pay)
    TextView mTvButtonPay;
    @BindView(R.id.Orders_pay_allprice)
    TextView mOrdersPayAllprice;
    @BindView(R.id.Orders_dd_id)
    TextView mOrdersDdId;
    @BindView(R.id.pay_iscancle)
    LinearLayout mPayIscancle;
    @BindView(R.id.pay_bottom)
    RelativeLayout mPayBottom;
    @BindView(R.id.orders_pay_price)
    LinearLayout mOrdersPayPrice;

    private OrdersGoPayAdapter mGoPayAdapter;
    /**
     * Goods of the shown order, passed to the adapter as its data.
     */
    private List<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> mExtend_order_goods;
    private OrdersList.DatasBean.OrderGroupListBean.OrderListBean mOrderListBean;
    private OrdersList.DatasBean.OrderGroupListBean.ReciverBean mReciver;

    /*
    * Result code for the caller; set to 100 once the order has been cancelled.
    * */
    private int mCancle = 0;
    /**
     * The whole order group from the intent. Its first order is the one displayed, but the pay
     * button forwards its full order list.
     */
    private OrdersList.DatasBean.OrderGroupListBean mPay_sn;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_ordersgopay;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The caller must put a parcelable order group under "pay_sn" with at least one order.
        // Only index 0 is displayed, and an empty order list makes get(0) throw.
        mPay_sn = getIntent().getParcelableExtra("pay_sn");
        mReciver = mPay_sn.getReciver();
        mOrderListBean = mPay_sn.getOrder_list().get(0);

        // initRecyclerView needs this list, so it is read before the adapter is built; initData
        // then fills the text views.
        mExtend_order_goods = mOrderListBean.getExtend_order_goods();
        initRecyclerView();
        initData();
    }

    private void initData() {
        // The state string must parse as an integer or Integer.valueOf throws. Only 0, 10, 20, 30
        // and 40 are handled; any other value leaves the status text and the pay button label as
        // the layout set them. For 0, visiView also swaps the button bar for the cancelled panel.
        switch (Integer.valueOf(mOrderListBean.getOrder_state())) {
            case 0:
                visiView();
                mOrdersPayStatus.setText("订单状态: 已取消");
                break;
            case 10:
                mOrdersPayStatus.setText("订单状态: 待付款");
                break;
            case 20:
                mTvButtonPay.setText("提醒发货");
                mOrdersPayStatus.setText("订单状态: 已付款");
                break;
            case 30:
                mTvButtonPay.setText("查看物流");
                mOrdersPayStatus.setText("订单状态: 已发货");
                break;
            case 40:
                mTvButtonPay.setText("已收货");
                mOrdersPayStatus.setText("订单状态: 已收货");
                break;
        }
        mOrdersName.setText("收货人姓名:" + mReciver.getReciver_name());
        mOrdersPhone.setText("联系方式:" + mReciver.getReciver_phone());
        String reciver_address = mReciver.getReciver_address();
        // Removes every "&nbsp" run from the address text.
        String address = reciver_address.replace("&nbsp", "");
        // The first line of the address is indented by 1.5 times the first value measureView
        // returns for mTextView, and later lines by 10. For example, a measured 80 gives a
        // first-line margin of 120.
        mOrdersAddress.setText(new SpanUtils()
                .appendLine(address)
                .setLeadingMargin((int) (measureView(mTextView)[0] * 1.5), 10)
                .create());
        mOrdersPayName.setText("买家姓名: " + mOrderListBean.getBuyer_name());
        mOrdersPayUserid.setText("买家ID: " + mOrderListBean.getBuyer_id());
        mOrdersDdId.setText("订单编号: " + mOrderListBean.getOrder_sn());
        mOrdersPayId.setText("支付单号: " + mOrderListBean.getPay_sn());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // add_time holds seconds, and multiplying by 1000 gives the milliseconds that Date
        // expects, so "2" becomes 2000 ms. A non-numeric value makes Long.parseLong throw. The
        // time is formatted in the device's default time zone.
        mOrdersPayTime.setText("订单生成时间: " + sdf.format(new Date(Long.parseLong(mOrderListBean.getAdd_time()) * 1000)));
        mOrdersPayAllprice.setText(mOrderListBean.getOrder_amount());

    }


    private void initRecyclerView() {
        mOrdersPayRv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        mGoPayAdapter = new OrdersGoPayAdapter(R.layout.layout_buygoods_item, mExtend_order_goods);
        mOrdersPayRv.setAdapter(mGoPayAdapter);
    }

    @Override
    protected void setOnClick() {
        // Only these three views react to clicks; mEditAddress gets no listener here.
        mTvButtonCancel.setOnClickListener(this);
        mTvButtonPay.setOnClickListener(this);
        mOrdersBack.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Orders_back:
                finish();
                break;
            case R.id.tv_button_cancel:
                //取消订单之前提示
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle("取消订单");
                // Only the positive button starts the request. The dialog closes at once, before
                // the network answer arrives.
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //请求取消订单接口，隐藏底部布局 显示取消订单。
                        cancleOrder();
                        dialog.dismiss();
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.setMessage("您确认要取消这个订单吗?");
                dialog.create().show();
                break;
            case R.id.tv_button_pay:
                // Only an unpaid order (10) goes to payment; for the others the button shows the
                // label initData gave it, as the order list's buttons of those states do.
                if (!TextUtils.equals(mOrderListBean.getOrder_state(), "10")) {
                    showToast(mTvButtonPay.getText().toString());
                    break;
                }
                Intent intent = new Intent(getBaseContext(), PaySnActivity.class);
                // Hands over the whole order list, not just the shown order. The cast throws if
                // the list is not an ArrayList.
                intent.putExtra("pay_sn", (ArrayList) (mPay_sn.getOrder_list()));
                startActivity(intent);
                break;
        }
    }

    private void cancleOrder() {
        // If no user_key is stored, the empty default is sent and the request is still made.
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        // The request runs on an io thread and both callbacks run on the main thread, so the
        // toasts and visiView can touch views.
        HttpClientUtils
                .getHttpUrl("https://api.shop.example/")
                .cancleOrder(key, mOrderListBean.getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // string() consumes the body, so it is read once into a local. Success is
                        // judged by a plain substring match on "datas":"1" in the raw text, with
                        // no JSON parsing; any other reply counts as failure.
                        String body = responseBody.string();
                        if (TextUtils.indexOf(body, "\"datas\":\"1\"") != -1) {
                            showToast("删除订单成功");
                            // 100 is the result code for the caller, set now: by onDestroy the
                            // result has already gone back.
                            mCancle = 100;
                            setResult(mCancle);
                            visiView();
                        } else {
                            showToast("删除订单失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and HTTP errors end here. They are only logged and toasted, and
                        // mCancle and the views stay unchanged.
                        LogUtils.e(throwable.getMessage());
                        showToast("删除订单失败");
                    }
                });
    }

    /**
     * Used both for orders already in state 0 and after a successful cancel. It shows the
     * cancelled panel and hides the bottom bar with both buttons, so neither button can be pressed
     * again.
     */
    private void visiView() {
        mPayIscancle.setVisibility(View.VISIBLE);
        mPayBottom.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Sends 0 unless a cancel succeeded, in which case the 100 set in cancleOrder is repeated.
        setResult(mCancle);
    }
}
