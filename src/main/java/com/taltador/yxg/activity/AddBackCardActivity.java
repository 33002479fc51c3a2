/*
 * Shows a form for adding a bank card by name, card number, phone and verification code, and runs
 * a send-code countdown. Pressing the send-code text starts the shared TimeVerification countdown
 * and registers this activity as its callback. updata then shows the remaining seconds and
 * disables the text, and exit restores it. The confirm button only shows a toast.
 */
package com.taltador.yxg.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.listener.OnTimeEndCallBack;
import com.taltador.yxg.utils.TimeVerification;

public class AddBackCardActivity extends BaseActivity implements View.OnClickListener, OnTimeEndCallBack {
    @BindView(R.id.add_back)
    RelativeLayout mAddBack;
    @BindView(R.id.add_card_name)
    EditText mAddCardName;
    @BindView(R.id.add_card_num)
    EditText mAddCardNum;
    @BindView(R.id.add_card_phone)
    EditText mAddCardPhone;
    @BindView(R.id.add_card_sendcode)
    TextView mAddCardSendcode;
    @BindView(R.id.add_card_code)
    EditText mAddCardCode;
    @BindView(R.id.add_card_enter)
    Button mAddCardEnter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Sets the status bar color for this screen; setStatusBarColor needs API level 21 or
        // higher.
        getWindow().setStatusBarColor(Color.parseColor("#FF4848"));
    }

    @Override
    protected void setOnClick() {
        mAddBack.setOnClickListener(this);
        mAddCardSendcode.setOnClickListener(this);
        mAddCardEnter.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields to this activity's content view after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_back:
                finish();
                break;
            case R.id.add_card_sendcode://发送验证码
                showToast("发送验证码");
                //开始倒计时
                TimeVerification.getInstence().updataTime();
                TimeVerification.getInstence().setOnTimeEndCallBack(this);


                break;
            case R.id.add_card_enter:
                //绑定银行卡
                showToast("绑定银行卡");
                break;

        }
    }

    @Override
    public void updata(int time) {
        mAddCardSendcode.setText(time + "s");
        mAddCardSendcode.setTextColor(Color.parseColor("#999999"));
        // Disabling clicks while counting stops the user from restarting the countdown until exit
        // enables the text again.
        mAddCardSendcode.setClickable(false);

    }

    @Override
    public void exit() {
        mAddCardSendcode.setText("获取验证码");
        mAddCardSendcode.setTextColor(Color.parseColor("#EE3131"));
        mAddCardSendcode.setClickable(true);
    }

}
