/*
 * Shows a gift-coin recharge dialog: a vertical list of five fixed packages fed to
 * GiftRechargeAdapter, plus a close icon and a backdrop that both dismiss it. findView binds the
 * annotated views in getRoot(), and setupView then uses those fields, so findView must run first.
 */
package com.taltador.yxg.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.GiftRechargeAdapter;
import com.taltador.yxg.base.BaseDialog;
import com.taltador.yxg.model.GiftRchList;

import java.util.ArrayList;

public class GiftRechargeDialog extends BaseDialog implements View.OnClickListener {

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.rv_gift_recharge)
    RecyclerView rvGiftRecharge;
    @BindView(R.id.image_close)
    ImageView imageClose;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.ll_current)
    LinearLayout llCurrent;

    /**
     * Set in findView and still null before it, which the check in dismiss allows for.
     */
    private Unbinder unbinder;

    public GiftRechargeDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_gift_recharge;
    }

    @Override
    protected void findView() {
        unbinder = ButterKnife.bind(this, getRoot());
    }

    @Override
    protected void setupView() {
        initRecyclerView();
        initClick();
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvGiftRecharge.setLayoutManager(manager);
        // The entries are built in place, not loaded: each pairs a label with an int, and in every
        // entry the int is one tenth of the label's number (100 with 10, 2000 with 200).
        ArrayList<GiftRchList> list = new ArrayList<>();
        list.add(new GiftRchList("100礼物币", 10));
        list.add(new GiftRchList("200礼物币", 20));
        list.add(new GiftRchList("500礼物币", 50));
        list.add(new GiftRchList("1000礼物币", 100));
        list.add(new GiftRchList("2000礼物币", 200));
        GiftRechargeAdapter adapter = new GiftRechargeAdapter(R.layout.layout_item_gift_recharge, list);
        rvGiftRecharge.setAdapter(adapter);
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        imageClose.setOnClickListener(this);
        rlParent.setOnClickListener(this);
        // A null listener still makes the panel clickable, so taps inside it are consumed there
        // instead of reaching rlParent, which dismisses.
        rlContent.setOnClickListener(null);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Unbinding sets the bound view fields to null, so nothing here may use them after
        // dismiss.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onClick(View view) {
        // Any other id, including the content panel, falls through with no effect.
        switch (view.getId()) {
            // 关闭
            case R.id.image_close:
                dismiss();
                break;
            case R.id.rl_parent:
                dismiss();
                break;
        }
    }
}
