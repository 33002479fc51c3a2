/*
 * Lists first-level categories by name and highlights the row at pos with red text, a red line and
 * a white background. setCheckPos moves the highlight and rebinds every row.
 */
package com.taltador.yxg.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.TypeListFirst;

import java.util.List;

public class TypeListAdapter extends BaseQuickAdapter<TypeListFirst.DatasBean.ClassListBean, BaseViewHolder> {

    /**
     * Starts at 0, so the first category is highlighted before any selection.
     */
    private int pos = 0;

    public TypeListAdapter(int layoutResId, List<TypeListFirst.DatasBean.ClassListBean> data) {
        super(layoutResId, data);
    }


    public void setCheckPos(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListFirst.DatasBean.ClassListBean item) {
        int position = helper.getLayoutPosition();
        TextView tv_title = helper.getView(R.id.tv_title);
        View line = helper.getView(R.id.line);

        tv_title.setText(item.getGc_name());

        // Both branches set text colour, line colour and row background, so a recycled row never
        // keeps the highlight.
        if (pos == position){
            tv_title.setTextColor(Color.parseColor("#F53B3B"));
            line.setBackgroundColor(Color.parseColor("#E42424"));
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            tv_title.setTextColor(Color.parseColor("#222222"));
            line.setBackgroundColor(Color.parseColor("#F3F5F7"));
            helper.itemView.setBackgroundColor(Color.parseColor("#F3F5F7"));
        }
    }
}
