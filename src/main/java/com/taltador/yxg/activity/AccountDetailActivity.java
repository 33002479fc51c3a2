/*
 * Shows the account details screen: a title bar whose left button closes the screen, a list of
 * account entries in a vertical RecyclerView, and two image buttons that open the recharge and
 * withdrawal screens. getLayoutID, setupView and setOnClick override the base activity's hooks.
 * setupView builds the title bar and list, and setOnClick makes this activity the click listener
 * for both buttons.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.AccountDetailAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.AccountDetail;
import com.taltador.yxg.view.TitleBar;

import java.util.ArrayList;

/**
 * 账户明细
 */
public class AccountDetailActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.rv_account_detail)
    RecyclerView rvAccountDetail;

    @BindView(R.id.image_bt_recharge)
    ImageView imageBtRecharge;
    @BindView(R.id.image_bt_getCash)
    ImageView imageBtGetCash;


    /**
     * Passed to the adapter in initRecyclerView and filled in initData, so both methods work on
     * this one list.
     */
    private ArrayList<AccountDetail> list = new ArrayList<AccountDetail>();
    private AccountDetailAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_account_detail;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Order matters: initRecyclerView creates the adapter that initData attaches, so calling
        // initData first would set a null adapter.
        initTitleBar();
        initRecyclerView();
        initData();
    }

    @Override
    protected void setOnClick() {
        imageBtRecharge.setOnClickListener(this);
        imageBtGetCash.setOnClickListener(this);
    }

    /**
     * Attaches the adapter created in initRecyclerView; the entries added by the loop are removed
     * again by clear(), so the list is empty when attached.
     */
    private void initData() {

        for (int i = 0; i < 3; i++) {
            list.add(new AccountDetail());
        }
        list.clear();
        rvAccountDetail.setAdapter(adapter);

    }

    private void initTitleBar() {
        titleBar.setCenterText("账户明细");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvAccountDetail.setLayoutManager(manager);
        adapter =new AccountDetailAdapter(R.layout.layout_item_accdetail,list);

    }

    @Override
    public void onClick(View view) {
        // One Intent serves both branches and only its target class differs; an unknown view id
        // starts nothing.
        Intent intent =new Intent();
        switch (view.getId()){
            case R.id.image_bt_recharge:
                //充值跳转
                intent.setClass(this,RechargeActivity.class);
                startActivity(intent);
                break;
            case R.id.image_bt_getCash:
                //提现跳转
                intent.setClass(this,GetCashActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }

    }
}
