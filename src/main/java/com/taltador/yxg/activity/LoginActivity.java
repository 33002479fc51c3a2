/*
 * Collects an account and a password, posts them to the shop login endpoint, and on success stores
 * the session and closes. setOnClick wires up the buttons and the focus listeners of the two
 * ClearEditText fields. onClick sends each tap to finish, login or RegisterActivity, and login
 * checks the input before sending the request. On success the callback writes the user name, a
 * "login" flag and the key to SharedPreferencesUtil, then posts a LoginEvent. MainActivity handles
 * that event by reloading the cart count from those same preferences.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.LoginEvent;
import com.taltador.yxg.model.LoginResult;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.utils.StatusBarUtils;
import com.taltador.yxg.view.ClearEditText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity implements View.OnClickListener, ClearEditText.OnChangeImgListener {
    @BindView(R.id.image_account)
    ImageView imageAccount;
    @BindView(R.id.et_account)
    ClearEditText etAccount;
    @BindView(R.id.image_password)
    ImageView imagePassword;
    @BindView(R.id.et_password)
    ClearEditText etPassword;
    @BindView(R.id.tv_button_login)
    TextView tvButtonLogin;
    @BindView(R.id.tv_button_fastRegister)
    TextView tvButtonFastRegister;
    @BindView(R.id.tv_button_forgetPassword)
    TextView tvButtonForgetPassword;
    @BindView(R.id.tv_button_weibo)
    TextView tvButtonWeibo;
    @BindView(R.id.tv_button_wechat)
    TextView tvButtonWechat;
    @BindView(R.id.tv_button_qq)
    TextView tvButtonQq;
    @BindView(R.id.rl_back)
    RelativeLayout rl_back;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initStatusBar();
    }

    private void initStatusBar() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent);
    }

    @Override
    protected void setOnClick() {
        tvButtonLogin.setOnClickListener(this);
        tvButtonFastRegister.setOnClickListener(this);
        tvButtonForgetPassword.setOnClickListener(this);
        tvButtonWeibo.setOnClickListener(this);
        tvButtonWechat.setOnClickListener(this);
        tvButtonQq.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        // Focus changes on either field arrive in change, which swaps the matching icon.
        etAccount.setOnChangeImgListener(this);
        etPassword.setOnChangeImgListener(this);

    }

    @Override
    public void onClick(View view) {
        // Both RegisterActivity cases share one Intent, and the "from" extra is the only thing
        // that tells the target which flow was opened.
        Intent intent = new Intent();

        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_button_login:
                login();
                break;
            case R.id.tv_button_fastRegister:
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("from", "注册");
                startActivity(intent);
                break;
            case R.id.tv_button_forgetPassword:
                intent.setClass(this, RegisterActivity.class);
                intent.putExtra("from", "忘记密码");
                startActivity(intent);
                break;
        }

    }

    private void login() {
        // Both fields are trimmed, so input made only of spaces counts as empty and is rejected
        // before any request is made.
        final String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString().trim();
        // The checks run in order, so when both fields are empty only the account message is
        // shown.
        if ("".equals(account)) {
            showToast("账户名不能为空");
        } else if ("".equals(password)) {
            showToast("密码不能为空");
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("username", account);
            params.put("password", password);
            params.put("client", "android");

            // The request is asynchronous, so the callbacks below run after login has returned. A
            // network or HTTP failure reaches onError, which shows the exception text.
            OkHttpUtils.post().url("https://api.shop.example/index.php?act=login&op=index").params(params).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    Toast.makeText(LoginActivity.this, e.toString(), Toast.LENGTH_SHORT).show();

                }

                @Override
                public void onResponse(String response, int id) {
                    LoginResult loginResult = JsonHelper.fromJson(response, LoginResult.class);
                    LoginResult.DatasBean datas = loginResult.getDatas();
                    String error = datas.getError();
                    // A null or empty error field means success. Any other text is the server's
                    // message and is shown unchanged.
                    if ("".equals(error) || error == null) {
                        String username = datas.getUsername();
                        String key = datas.getKey();
                        // Preferences are committed before the LoginEvent is posted, so a
                        // subscriber that reads "user_login" and "user_key" in response already
                        // sees the new values.
                        SharedPreferencesUtil.getInstance()
                                .putString("user_name", username)
                                .putString("user_login", "login")
                                .putString("user_key", key)
                                .commit();
                        EventBus.getDefault().post(new LoginEvent(true));
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();

                        // The screen closes only on success; after an error it stays open for
                        // another attempt.
                        finish();
                    } else {
                        Toast.makeText(LoginActivity.this, error, Toast.LENGTH_SHORT).show();

                    }
                }
            });

        }

    }

    @Override
    public void change(View v, boolean hasFocus) {
        // Views other than the two fields fall through without any change.
        switch (v.getId()) {
            case R.id.et_account:
                changeImg(hasFocus, imageAccount, R.drawable.ic_account_check, R.drawable.ic_account);

                break;
            case R.id.et_password:
                changeImg(hasFocus, imagePassword, R.drawable.ic_password_check, R.drawable.ic_password);
                break;
        }
    }

    /**
     * When hasFocus is true, checkimg is shown. For example, focusing the password field shows
     * ic_password_check, and losing focus restores ic_password.
     */
    private void changeImg(boolean hasFocus, ImageView img, int checkimg, int uncheckimg) {
        if (hasFocus) {
            img.setImageResource(checkimg);
        } else {
            img.setImageResource(uncheckimg);
        }
    }
}
