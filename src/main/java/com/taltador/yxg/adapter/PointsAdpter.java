/*
 * Binds each points string to one text view and colours it by sign. Entries containing a plus sign
 * show in red; every other entry shows in green, a null entry included.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;

import java.util.List;

public class PointsAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context mContext;
    /**
     * Keeps the given context in its own field; convert never reads it.
     */
    public PointsAdpter(Context mContext, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv_points = helper.getView(R.id.tv_points);
        tv_points.setText(item);
        // A "+" anywhere in the text counts, so "+20" and "3+1" are red while "-20" and "20" are
        // green.
        if (item != null && item.indexOf("+") != -1) {
            tv_points.setTextColor(Color.parseColor("#ED3030"));
        }else {
            tv_points.setTextColor(Color.parseColor("#1FBA35"));
        }
    }
}
