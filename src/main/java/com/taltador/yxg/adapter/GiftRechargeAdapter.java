package com.taltador.yxg.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.GiftRchList;

import java.util.List;

/**
 * Shows recharge options: the first five rows each get their own outlined background, every row
 * shows its price and count, and a bonus line is chosen by price tier.
 */
public class GiftRechargeAdapter extends BaseQuickAdapter<GiftRchList, BaseViewHolder> {
    public GiftRechargeAdapter(int layoutResId, List<GiftRchList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftRchList item) {
        int position = helper.getLayoutPosition();
        View itemView = helper.itemView;
        // Positions 0–4 each map to a distinct drawable. Position 5 and above match no case, so
        // their background is not set here.
        switch (position) {
            case 0:
                itemView.setBackgroundResource(R.drawable.bg_button_stroke_giftrch1);
                break;
            case 1:
                itemView.setBackgroundResource(R.drawable.bg_button_stroke_giftrch2);
                break;
            case 2:
                itemView.setBackgroundResource(R.drawable.bg_button_stroke_giftrch3);
                break;
            case 3:
                itemView.setBackgroundResource(R.drawable.bg_button_stroke_giftrch4);
                break;
            case 4:
                itemView.setBackgroundResource(R.drawable.bg_button_stroke_giftrch5);
                break;
        }
        int price = item.getPrice();
        helper.setText(R.id.tv_price,price+"元");
        helper.setText(R.id.tv_count,item.getCount());
        TextView tv_present = helper.getView(R.id.tv_present);
        // The tiers are: below 100 the bonus is hidden but INVISIBLE keeps its space, 100–199
        // shows the +200 text, and 200 or more shows the +500 text. A price of 150, for example,
        // makes the view visible with the +200 text.
        if (price>=100){
            tv_present.setVisibility(View.VISIBLE);
            if (price>=200){
                tv_present.setText("+500礼物币（赠送）");
            }else {
                tv_present.setText("+200礼物币（赠送）");
            }
        }else {
            tv_present.setVisibility(View.INVISIBLE);
        }

    }
}
