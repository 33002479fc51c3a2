/*
 * Shows payment methods as icon rows, where each item is a drawable resource id, and marks as
 * checked the row whose layout position equals pos.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;

import java.util.List;

/**
 * Describe: 支付方式 Adapter
 */
public class PayTypeAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * Selected layout position. It starts at 0, so the first row shows checked until setPos is
     * called, and a value that matches no row leaves every row unchecked.
     */
    private int pos;

    public void setPos(int pos) {
        this.pos = pos;
        // Rebinds every row, so both the old and the new selection update; for example, setPos(1)
        // gives row 1 ic_pay_check and every other row ic_pay_uncheck.
        notifyDataSetChanged();//刷新
    }

    public PayTypeAdapter(int layoutResId, @Nullable List<Integer> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        int position = helper.getLayoutPosition();
        //支付type图标
        ImageView image_pay_type = helper.getView(R.id.image_pay_type);
        //选择按钮
        ImageView image_check = helper.getView(R.id.image_check);
        //支付type图标
        image_pay_type.setImageResource(item);
        if (position == pos) {
            image_check.setImageResource(R.drawable.ic_pay_check);
        } else {
            image_check.setImageResource(R.drawable.ic_pay_uncheck);
        }
    }
}
