/*
 * Shows a full-screen, transparent popup that lists gifts in a horizontal row and opens a recharge
 * dialog when a gift or the recharge button is tapped. Tapping the close icon or the area outside
 * the content panel dismisses it. setupView uses the views that findView looks up, so findView
 * must run first or the listeners hit null fields.
 */
package com.taltador.yxg.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.LivingGiftAdapter;
import com.taltador.yxg.base.BasePopupWindow;
import com.taltador.yxg.model.GiftList;
import com.taltador.yxg.view.dialog.GiftRechargeDialog;

import java.util.ArrayList;

public class GiftPopuwindow extends BasePopupWindow implements View.OnClickListener {
    private ImageView image_close;
    private TextView tv_balance;
    private TextView tv_button_recharge;
    private RecyclerView rv_gift;
    private LinearLayout ll_content;
    private RelativeLayout rl_parent;

    public GiftPopuwindow(Context context) {
        super(context);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_gift;
    }

    @Override
    protected void setupWindow() {
        // Filling the whole screen lets rl_parent cover everything around the content panel, so a
        // tap outside the panel reaches rl_parent and closes the popup.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);//设置宽度
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);//设置高度
        // A focusable popup takes input focus, so it receives touches and the back key.
        setFocusable(true);
        //动画效果为底部弹出效果
        setAnimationStyle(R.style.pop_anim_below_style);
        //透明背景
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));


    }

    @Override
    protected void findView() {
        // These lookups fill the fields that initRecyclerView and initClick use.
        tv_balance = getRoot().findViewById(R.id.tv_balance);
        tv_button_recharge = getRoot().findViewById(R.id.tv_button_recharge);
        image_close = getRoot().findViewById(R.id.image_close);
        rv_gift = getRoot().findViewById(R.id.rv_gift);
        ll_content = getRoot().findViewById(R.id.ll_content);
        rl_parent = getRoot().findViewById(R.id.rl_parent);

    }

    @Override
    protected void setupView() {
        initRecyclerView();
        initClick();
    }

    /**
     * ll_content gets a null listener, which still makes it clickable, so taps inside the panel
     * stop there and do not fall through to rl_parent's dismiss.
     */
    private void initClick() {
        //充值
        tv_button_recharge.setOnClickListener(this);
        //关闭
        image_close.setOnClickListener(this);
        //ll内容部分点击事件
        ll_content.setOnClickListener(null);
        //rl 点击事件
        rl_parent.setOnClickListener(this);

    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // A horizontal layout manager makes the gifts scroll sideways in a single row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_gift.setLayoutManager(manager);
        // The list is fixed: four icon and price pairs, added twice, giving eight items.
        ArrayList<GiftList> data = new ArrayList<>();
        data.add(new GiftList(R.drawable.ic_gift_666, "5礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_yuanbao, "10礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_kiss, "20礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_flower, "50礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_666, "5礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_yuanbao, "10礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_kiss, "20礼物币"));
        data.add(new GiftList(R.drawable.ic_gift_flower, "50礼物币"));
        LivingGiftAdapter livingGiftAdapter = new LivingGiftAdapter(R.layout.layout_item_living_gift, data);
        rv_gift.setAdapter(livingGiftAdapter);
        // Every item does the same thing, opening the recharge dialog; the position is ignored.
        livingGiftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                showGiftRchDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only these three ids are handled; a click on any other view does nothing.
        switch (v.getId()) {
            case R.id.tv_button_recharge:
                //礼物充值
                showGiftRchDialog();
                break;
            case R.id.image_close:
                dismiss();
                break;
            case R.id.rl_parent:
                //点击父控件 关闭弹框
                dismiss();
                break;
        }
    }

    //礼物充值
    private void showGiftRchDialog() {
        // A new dialog is built on each call, using the R.style.dialog theme.
        GiftRechargeDialog giftRechargeDialog = new GiftRechargeDialog(getContext(), R.style.dialog);
        if (giftRechargeDialog != null && !giftRechargeDialog.isShowing()) {
            giftRechargeDialog.show();
        }
    }
}
