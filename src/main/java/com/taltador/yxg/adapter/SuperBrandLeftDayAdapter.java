/*
 * Lists day labels in a left-hand column and highlights the row at pos with red text, a red line
 * and a white background. setCheckPos moves the highlight and rebinds all rows.
 */
package com.taltador.yxg.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;

import java.util.List;

public class SuperBrandLeftDayAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Defaults to 0, so the first row starts highlighted.
     */
    int pos;

    public void setCheckPos(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }
    public SuperBrandLeftDayAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        int position = helper.getLayoutPosition();
        TextView leftTitle = helper.getView(R.id.brand_lefttv);
        View line = helper.getView(R.id.brand_line);
        leftTitle.setText(item);
        // Every property is set in both branches, so a recycled row drops the highlight when it no
        // longer matches pos.
        if (pos == position){
            leftTitle.setTextColor(Color.parseColor("#F53B3B"));
            line.setBackgroundColor(Color.parseColor("#E42424"));
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            leftTitle.setTextColor(Color.parseColor("#222222"));
            line.setBackgroundColor(Color.parseColor("#F3F5F7"));
            helper.itemView.setBackgroundColor(Color.parseColor("#F3F5F7"));
        }
    }
}
