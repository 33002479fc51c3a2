/*
 * Shows a finished payment from two Intent extras, "pay_sn" and "allprice", and lets either button
 * close the screen. initData runs in onCreate after ButterKnife.bind because it writes to the
 * bound views.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述:支付成功返回界面
 */
public class PaySuccessActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.pay_back)
    RelativeLayout mPayBack;
    @BindView(R.id.pay_number)
    TextView mPayNumber;
    @BindView(R.id.pay_time)
    TextView mPayTime;
    @BindView(R.id.pay_price)
    TextView mPayPrice;
    @BindView(R.id.pay_back_home)
    TextView mPayBackHome;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_paysuccess;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
    }

    @Override
    protected void setOnClick() {
        mPayBack.setOnClickListener(this);
        mPayBackHome.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String pay_sn = intent.getStringExtra("pay_sn");
        // A missing extra gives 0, which is shown as "交易金额: 0.0元".
        double allprice = intent.getDoubleExtra("allprice", 0);
        mPayNumber.setText("订单编号: " + pay_sn);
        mPayPrice.setText("交易金额: " + allprice + "元");
        // The time shown is when this screen opens, formatted on the device clock.
        mPayTime.setText("交易时间: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())));
    }

    @Override
    public void onClick(View v) {
        // Both buttons simply finish this activity.
        switch (v.getId()) {
            case R.id.pay_back:
                finish();
                break;
            case R.id.pay_back_home:
                finish();
                break;
        }
    }
}
