/*
 * Shows a cash withdrawal screen. The base activity inflates the layout named by getLayoutID, then
 * calls setupView and setOnClick. Those two methods use the view fields marked with BindView,
 * which GetCashActivity_ViewBinding assigns by looking up each id. Binding must therefore happen
 * before either method runs.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.view.TitleBar;

/**
 * 提现
 */
public class GetCashActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_result_money)
    TextView tvResultMoney;
    @BindView(R.id.tv_button_sureGet)
    TextView tvButtonSureGet;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_get_cash;
    }
    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initEditText();
    }

    @Override
    protected void setOnClick() {
        tvButtonSureGet.setOnClickListener(this);
    }

    private void initTitleBar(){
        titleBar.setCenterText("提现");
        // The title bar's left action closes this screen, returning to the previous activity.
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });

    }


    private void initEditText(){
        // Puts the cursor after any text already in the amount field; on an empty field the length
        // is 0, so it sits at the start.
        etInputMoney.setSelection(etInputMoney.getText().length());

    }

    @Override
    public void onClick(View v) {
        // The activity itself is the listener, so the view id tells which control was tapped;
        // setOnClick registers only the confirm button.
        switch (v.getId()){
            case R.id.tv_button_sureGet:
                Toast.makeText(GetCashActivity.this, "确认提现", Toast.LENGTH_SHORT).show();
                break;

        }
    }
}
