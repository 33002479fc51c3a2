/*
 * Shows the first order of a list passed in the Intent extra "pay_sn", lists that order's goods,
 * and starts payment for its pay_sn. setupView reads the extra and fills the views, and setOnClick
 * wires the pay button. The button asks the server for signed payment data on an io thread, runs
 * the Alipay SDK's PayTask.payV2 on a new thread, and posts the result map back through mHandler.
 * The handler opens PaySuccessActivity and finishes when resultStatus is "9000". startSuccess
 * reads the server response kept in pay, so pay must be set before the handler runs.
 */
package com.taltador.yxg.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.PaySnAdapter;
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
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PaySnActivity extends BaseActivity {

    @BindView(R.id.Orders_back)
    RelativeLayout mOrdersBack;
    @BindView(R.id.pay_sn_rv)
    RecyclerView mPaySnRv;
    @BindView(R.id.pay_sn_alipay)
    RadioButton mPaySnAlipay;
    @BindView(R.id.pay_sn_wechat)
    RadioButton mPaySnWechat;
    @BindView(R.id.pay_sn_group)
    RadioGroup mPaySnGroup;
    @BindView(R.id.pay_sn_btn)
    TextView mPaySnBtn;
    @BindView(R.id.Orders_pay_status)
    TextView mOrdersPayStatus;
    @BindView(R.id.Orders_pay_name)
    TextView mOrdersPayName;
    @BindView(R.id.Orders_pay_userid)
    TextView mOrdersPayUserid;
    @BindView(R.id.Orders_dd_id)
    TextView mOrdersDdId;
    @BindView(R.id.Orders_pay_id)
    TextView mOrdersPayId;
    @BindView(R.id.Orders_pay_time)
    TextView mOrdersPayTime;
    @BindView(R.id.Orders_pay_allprice)
    TextView mOrdersPayAllprice;
    @BindView(R.id.orders_pay_price)
    LinearLayout mOrdersPayPrice;
    /**
     * Orders from the "pay_sn" extra. Every method reads only index 0, so the list must be
     * non-empty or get(0) throws.
     */
    private ArrayList<OrdersList.DatasBean.OrderGroupListBean.OrderListBean> mPay_sn;
    /**
     * Goods of the first order, handed to PaySnAdapter as its row data.
     */
    private List<OrdersList.DatasBean.OrderGroupListBean.OrderListBean.ExtendOrderGoodsBean> mExtend_order_goods;
    /**
     * The "datas" object of the latest pay response. It is set on the main thread before the pay
     * thread starts and is read by startSuccess.
     */
    public JSONObject pay;
    /**
     * Created in setOnClick and made not cancelable, so it stays up until the response or error
     * consumer dismisses it.
     */
    private ProgressDialog mPayDialog;

    /**
     * Builds the extras for PaySuccessActivity. pay_sn comes from the server response, and
     * allprice is the first order's order_amount parsed as a Double. For example, "12.50" gives
     * 12.5, which PaySuccessActivity shows as "交易金额: 12.5元". A missing "pay_sn" throws
     * JSONException, and a non-numeric amount throws NumberFormatException.
     */
    private void startSuccess(JSONObject pay) throws JSONException {
        String pay_sn = pay.getString("pay_sn");
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        intent.putExtra("allprice", Double.valueOf(mPay_sn.get(0).getOrder_amount()));
        startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_paysn;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Unchecked cast: the sender must put an ArrayList of OrderListBean under "pay_sn".
        mPay_sn = (ArrayList<OrdersList.DatasBean.OrderGroupListBean.OrderListBean>)
                getIntent().getSerializableExtra("pay_sn");
        mExtend_order_goods = mPay_sn.get(0).getExtend_order_goods();
        initData();
        initRecyclerView();
    }


    private void initData() {
        mOrdersPayName.setText("买家姓名: " + mPay_sn.get(0).getBuyer_name());// 买家姓名
        mOrdersPayUserid.setText("买家ID: " + mPay_sn.get(0).getBuyer_id());// 买家id
        mOrdersDdId.setText("订单编号: " + mPay_sn.get(0).getOrder_sn());
        mOrdersPayId.setText("支付单号: " + mPay_sn.get(0).getPay_sn());
        // add_time is a count of seconds held as a string, multiplied by 1000 for the millisecond
        // Date. For example, "1500000000" becomes 1500000000000, then is formatted in the device's
        // default time zone. A non-numeric value throws NumberFormatException.
        mOrdersPayTime.setText("订单生成时间: " +
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(Long.parseLong(mPay_sn.get(0).getAdd_time()) * 1000)));// 订单生成时间
        mOrdersPayAllprice.setText(mPay_sn.get(0).getOrder_amount());
    }

    private void initRecyclerView() {
        mPaySnRv.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        PaySnAdapter childAdapter = new PaySnAdapter(R.layout.layout_item_orders_child, mExtend_order_goods);
        mPaySnRv.setAdapter(childAdapter);
    }

    @Override
    protected void setOnClick() {
        // One dialog is reused for every tap; each tap only resets its message and shows it again.
        mPayDialog = new ProgressDialog(this);
        mPayDialog.setCancelable(false);
        mPayDialog.setCanceledOnTouchOutside(false);
        mPaySnBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPayDialog.setIndeterminate(true);
                mPayDialog.setMessage("正在拉起支付");
                mPayDialog.show();
                // Payment code 1 is sent for the alipay button and 2 for the wechat button, and
                // the code is passed to the server in ordresGoPay.
                if (mPaySnAlipay.isChecked()) {
                    startPayListener(1);
                } else if (mPaySnWechat.isChecked()) {
                    startPayListener(2);
                }
            }
        });
    }


    private void startPayListener(int payment) {
        // Stays disabled until the error consumer or the result branch of mHandler re-enables it,
        // so repeated taps cannot start a second request.
        mPaySnBtn.setEnabled(false);
        // Falls back to an empty string when no user_key is stored.
        String key = SharedPreferencesUtil.getInstance().getString("user_key","");
        // The request runs on Schedulers.io(), and both consumers run on the main thread, which
        // lets them touch the views and the dialog directly.
        HttpClientUtils.getHttpUrl("https://api.shop.example/")
                .ordresGoPay(key, mPay_sn.get(0).getPay_sn(), payment)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                String string = responseBody.string();
                                // Any "&amp;" in sign_info is turned back into "&" before it goes
                                // to payV2. If the body is not JSON or lacks "datas" or
                                // "sign_info", the exception thrown here reaches the error
                                // consumer below.
                                // Kept for startSuccess, which reads its "pay_sn".
                                pay = new JSONObject(string).getJSONObject("datas");
                                String sign_info = new JSONObject(string)
                                        .getJSONObject("datas").getString("sign_info")
                                        .replace("&amp;","&");
                                // The dialog closes as soon as the sign string is parsed, before
                                // the payment screen appears.
                                mPayDialog.dismiss();
                                Runnable payRunnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        // The permission listener only logs which way the request
                                        // went.
                                        PermissionUtils.requestPermissions(PaySnActivity.this, 200, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.OnPermissionListener() {
                                            @Override
                                            public void onPermissionGranted() {
                                                LogUtils.e("BuyGoodsActivity", "onPermissionGranted");
                                            }

                                            @Override
                                            public void onPermissionDenied(String[] deniedPermissions) {
                                                LogUtils.e("BuyGoodsActivity", "onPermissionDenied");
                                            }
                                        });
                                        PayTask alipay = new PayTask(PaySnActivity.this);
                                        // payV2 blocks this thread until the payment screen
                                        // returns, then yields a map of result fields.
                                        Map<String, String> result = alipay.payV2(sign_info, true);
                                        // The map is passed to mHandler with what = 1, the only
                                        // code handleMessage acts on, so the result is handled on
                                        // the main thread.
                                        Message msg = new Message();
                                        msg.what = 1;
                                        msg.obj = result;
                                        mHandler.sendMessage(msg);
                                    }
                                };
                                // 必须异步调用
                                Thread payThread = new Thread(payRunnable);
                                payThread.start();
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // The same network toast is shown whatever failed; then the button
                                // is re-enabled and the dialog closed.
                                LogUtils.e("BuyGoodsActivity", throwable.getMessage());
                                showToast("网络异常,请重试");
                                mPaySnBtn.setEnabled(true);
                                mPayDialog.dismiss();
                            }
                        }
                );
    }
    /**
     * Filled from the result map in handleMessage; resultStatus decides which branch runs.
     */
    private String resultStatus,result,memo;
    /**
     * Created when the activity is instantiated on the main thread, so handleMessage runs on that
     * thread's looper.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Map<String,String> map = (Map<String,String>)msg.obj;
                    // Keys are matched by name, and any other keys in the map are ignored.
                    for (String key : map.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = map.get(key);
                        } else if (TextUtils.equals(key, "result")) {
                            result = map.get(key);
                        } else if (TextUtils.equals(key, "memo")) {
                            memo = map.get(key);
                        }
                    }
                    // Only "9000" leads to the success path. Any other status, or null, which
                    // TextUtils.equals accepts, shows 购买失败.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            startSuccess(pay);
                            // Queued what = 1 messages are dropped and the field is cleared before
                            // finish().
                            mHandler.removeMessages(msg.what);
                            mHandler = null;
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast("购买失败");
                    }
                    // Runs after both outcomes, undoing the disable done in startPayListener.
                    mPaySnBtn.setEnabled(true);
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @BindView fields declared above.
        ButterKnife.bind(this);
    }
}
