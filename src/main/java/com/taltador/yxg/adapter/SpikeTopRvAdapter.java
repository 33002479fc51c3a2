/*
 * Shows time tabs with their status text and draws exactly one tab, the one at selectedPosition,
 * in the selected style. setBg moves the selection and rebinds every row, so the old tab returns
 * to the unselected style.
 */
package com.taltador.yxg.adapter;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.SpikeTopTimeMoudle;

import java.util.List;

/**
 * Time tabs. The row at selectedPosition is drawn as selected, with a larger white time and a white
 * status.
 */
public class SpikeTopRvAdapter extends BaseQuickAdapter<SpikeTopTimeMoudle, BaseViewHolder> {

    /**
     * Defaults to 0, so the first tab is drawn as selected until setBg is called.
     */
    private int selectedPosition;


    public SpikeTopRvAdapter(int layoutResId, List<SpikeTopTimeMoudle> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpikeTopTimeMoudle item) {
        int position = helper.getLayoutPosition();
        LinearLayout mLayout = helper.getView(R.id.mtime_layout);
        TextView mTimeView = helper.getView(R.id.tab_time);
        TextView mStatusView = helper.getView(R.id.tab_status);
        mTimeView.setText(item.getTime());
        mStatusView.setText(item.getStaus());

        // Both branches set the background, both text colours and the size, so a recycled view
        // never keeps the other style.
        if (selectedPosition == position){
            mLayout.setBackgroundResource(R.drawable.spike_tabbg);
            mTimeView.setTextSize(22);
            mTimeView.setTextColor(Color.WHITE);
            mStatusView.setTextColor(Color.WHITE);
        } else{
            mLayout.setBackgroundResource(R.drawable.spike_tabbg_uncheck);
            mTimeView.setTextSize(19);
            mTimeView.setTextColor(Color.parseColor("#9A9A99"));
            mStatusView.setTextColor(Color.parseColor("#9A9A99"));
        }
    }

    /**
     * A position past the list end leaves no tab selected.
     */
    public void setBg(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
