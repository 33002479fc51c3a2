/*
 * Runs two flows on one screen, chosen by the "from" intent extra: account registration and
 * password reset. The user first requests an SMS code, which also starts a countdown on the code
 * button. Pressing the main button submits the code to the SMS SDK. When verification succeeds,
 * the SDK's event handler calls the register or find-password API, and the screen closes if the
 * response carries no error. The handler is registered in setupView and unregistered in onDestroy,
 * which also cancels the countdown; the countdown reports back through updata and exit.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.blankj.utilcode.util.RegexUtils;
import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.listener.OnTimeEndCallBack;
import com.taltador.yxg.model.RegisterMoudle;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.TimeVerification;
import com.taltador.yxg.view.ClearEditText;
import com.taltador.yxg.view.TimeCount;
import com.taltador.yxg.view.TitleBar;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends BaseActivity implements View.OnClickListener, ClearEditText.OnChangeImgListener, OnTimeEndCallBack {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.image_phNum)
    ImageView imagePhNum;
    @BindView(R.id.et_phoneNum)
    ClearEditText etPhoneNum;
    @BindView(R.id.image_code)
    ImageView imageCode;
    @BindView(R.id.et_code)
    ClearEditText etCode;
    @BindView(R.id.tv_button_getCode)
    TextView tvButtonGetCode;
    @BindView(R.id.image_password)
    ImageView imagePassword;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_button_register)
    TextView tvButtonRegister;
    @BindView(R.id.tv_button_xieyi)
    TextView tvButtonXieyi;
    @BindView(R.id.ll_agree)
    LinearLayout ll_agree;
    /**
     * Flow name taken from the intent, also used as the title text. Only the two known values
     * change the button. Any other value leaves the button as laid out and takes the register API
     * path.
     */
    private String from;
    private EventHandler mEventHandler;
    private RegisterMoudle mMoudle;
    private Call<ResponseBody> mRegister;
    private TimeCount mTimeCount;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_register;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // initIntent must run first, because initTitleBar and initButton both read from.
        initIntent();
        initTitleBar();
        initTimeCount();
        initButton();
    }

    private void initButton() {
        // The register flow shows the agreement row; the reset flow relabels the button and hides
        // that row.
        if ("注册".equals(from)) {
            tvButtonRegister.setText("注册");
            ll_agree.setVisibility(View.VISIBLE);
        } else if ("忘记密码".equals(from)) {
            tvButtonRegister.setText("确认修改");
            ll_agree.setVisibility(View.GONE);
        }

    }

    private void initTimeCount() {
        // The two ARGB colours match those used in exit and updata: red while the button is
        // tappable, grey while counting.
        mTimeCount = new TimeCount(60000, 1000, tvButtonGetCode, 0xffee3131, 0xffb8b8b8);
        TimeVerification.getInstence().setTimeTemp(80);
    }

    private void initIntent() {
        from = getIntent().getStringExtra("from");
        // SMSSDK reports both the code request and the verification through this one handler, told
        // apart by event. Any Throwable payload is treated as a failed step and only shows a
        // toast.
        mEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                if (data instanceof Throwable) {
                    Throwable throwable = (Throwable) data;
                    throwable.getMessage();
                    showToast("验证码错误或者验证次数过多");
                } else {
                    // A successful send only logs. A successful verification is the only place
                    // that calls register, so the server is never contacted without a verified
                    // code.
                    if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取成功
                        Log.e("验证码", "发送成功");
                        Log.e("register", result + "<--->" + data.toString());
                    } else if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //校验成功
                        Log.e("验证", "成功");
                        //调用接口注册或修改密码
                        register();
                    }
                }
            }
        };
        // Paired with unregisterEventHandler in onDestroy.
        SMSSDK.registerEventHandler(mEventHandler);
    }

    private void register() {
        // Both calls send the trimmed phone number, the trimmed password twice and the fixed tag
        // "android"; only the endpoint differs by flow.
        if ("忘记密码".equals(from)) {
            mRegister = HttpClientUtils.getHttpUrl("https://api.mall.example/").findPassword(etPhoneNum.getText().toString().trim()
                    , etPassword.getText().toString().trim(), etPassword.getText().toString().trim(), "android");
        } else {
            mRegister = HttpClientUtils.getHttpUrl("https://api.mall.example/").register(etPhoneNum.getText().toString().trim()
                    , etPassword.getText().toString().trim(), etPassword.getText().toString().trim(), "android");
        }
        mRegister.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String regJson = response.body().string();
                    printLogE(regJson);
                    JsonAnalyze(regJson);
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("注册失败", t.getMessage() + "");
            }
        });

    }

    /**
     * Reads the "datas" object. A non-null "error" field is logged and the screen stays open.
     * Otherwise a success toast for the current flow is shown and the activity finishes. A missing
     * "datas" key throws JSONException, which the caller catches.
     */
    private void JsonAnalyze(String json) throws JSONException {

        JSONObject object = new JSONObject(json).getJSONObject("datas");
        // isNull is true both when "error" is absent and when it holds JSON null, so either case
        // counts as success.
        if (!object.isNull("error")) {
            Log.e("注册失败", object.getString("error"));
        } else {
            showToast("忘记密码".equals(from) ? "修改成功" : "注册成功");
            finish();
        }
    }

    @Override
    protected void setOnClick() {
        tvButtonGetCode.setOnClickListener(this);
        tvButtonXieyi.setOnClickListener(this);
        tvButtonRegister.setOnClickListener(this);
        etPhoneNum.setOnChangeImgListener(this);
        etCode.setOnChangeImgListener(this);
        etPassword.setOnChangeImgListener(this);//监听密码的焦点改变，改变图片
    }

    private void initTitleBar() {
        titleBar.setCenterText(from);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_button_getCode: {
                String phone = etPhoneNum.getText().toString().trim();
                // An empty or non-mobile number gets the same prompt. Otherwise the countdown
                // starts first and the code is requested with country code 86.
                if (phone.equals("") || !RegexUtils.isMobileExact(phone)) {

                    showToast("请输入手机号");
                } else {
                    mTimeCount.start();
                    SMSSDK.getVerificationCode("86", phone);
                }
                break;
            }
            case R.id.tv_button_register: {
                //验证验证码
                String code = etCode.getText().toString().trim();
                // An empty code does nothing, and no message is shown.
                if (!TextUtils.isEmpty(code)) {
                    //验证
                    SMSSDK.submitVerificationCode("86", etPhoneNum.getText().toString().trim(), code);
                }
                break;
            }
            case R.id.tv_button_xieyi:
                showToast("查看协议");
                break;
            default:
                break;
        }
    }

    /**
     * Called by each ClearEditText when its focus changes. Swaps the icon beside that field to its
     * highlighted drawable while focused and back when focus leaves. The code field reuses the
     * password icons.
     */
    @Override
    public void change(View v, boolean hasFocus) {
        switch (v.getId()) {
            case R.id.et_password:
                changeImg(hasFocus, imagePassword, R.drawable.ic_password_check, R.drawable.ic_password);
                break;
            case R.id.et_phoneNum:
                changeImg(hasFocus, imagePhNum, R.drawable.ic_phnum_check, R.drawable.ic_phnum);
                break;
            case R.id.et_code:
                changeImg(hasFocus, imageCode, R.drawable.ic_password_check, R.drawable.ic_password);
                break;
            default:
                break;
        }

    }

    private void changeImg(boolean hasFocus, ImageView img, int checkimg, int uncheckimg) {
        if (hasFocus) {
            img.setImageResource(checkimg);
        } else {
            img.setImageResource(uncheckimg);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mTimeCount != null) {
            // Stops the countdown that drives this screen's code button.
            mTimeCount.cancel();
        }
        SMSSDK.unregisterEventHandler(mEventHandler);
    }

    /**
     * Countdown tick: shows the remaining seconds (for example, 42 becomes "42s"), greys the
     * button and blocks taps, so no second code can be requested mid-count.
     */
    @Override
    public void updata(int time) {
        tvButtonGetCode.setText(time + "s");
        tvButtonGetCode.setTextColor(0xffb8b8b8);
        tvButtonGetCode.setClickable(false);
    }

    /**
     * Countdown end: restores the original label, the red colour and clickability.
     */
    @Override
    public void exit() {
        tvButtonGetCode.setText("获取验证码");
        tvButtonGetCode.setTextColor(0xffee3131);
        tvButtonGetCode.setClickable(true);
    }
}
