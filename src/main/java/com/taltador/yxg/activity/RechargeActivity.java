/*
 * Shows an online recharge screen with an amount field, a list of payment-type icons and a confirm
 * button. setupView, called by the base activity, sets up the title bar, places the cursor in the
 * amount field and fills the list. setOnClick wires the confirm button, and pressing it only shows
 * a toast.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.PayTypeAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.view.TitleBar;

import java.util.ArrayList;

public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.et_input_money)
    EditText etInputMoney;
    @BindView(R.id.rv_pay_type)
    RecyclerView rvPayType;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_button_surePay)
    TextView tvButtonSurePay;
    /**
     * Drawable resource ids, one per payment row, filled in initRecyclerView and passed to the
     * adapter.
     */
    private ArrayList<Integer> list = new ArrayList<>();
    private PayTypeAdapter payTypeAdapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initTitleBar();
        initEditText();
        initRecyclerView();
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rvPayType.setLayoutManager(manager);
        // Three rows are added in this order, so positions 0, 1 and 2 map to these icons as
        // listed.
        list.add(R.drawable.ic_pay_wechat);
        list.add(R.drawable.ic_pay_zhifubao);
        list.add(R.drawable.ic_pay_wechat);
        payTypeAdapter = new PayTypeAdapter(R.layout.layout_item_pay_type, list);
        rvPayType.setAdapter(payTypeAdapter);
        payTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped row index goes to the adapter, which keeps the selected position.
                payTypeAdapter.setPos(position);
            }
        });
    }

    private void initEditText() {
        // Puts the cursor after any text already in the field; for example, with a preset "100"
        // the cursor lands at index 3.
        etInputMoney.setSelection(etInputMoney.getText().length());
    }

    private void initTitleBar() {
        titleBar.setCenterText("在线充值");
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClickLeft() {
                finish();
            }
        });
    }

    @Override
    protected void setOnClick() {
        tvButtonSurePay.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Only the confirm button is registered with this listener, so the switch has a single
        // case.
        switch (view.getId()) {
            case R.id.tv_button_surePay:
                Toast.makeText(this, "确认支付", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
