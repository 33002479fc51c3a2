/*
 * For each evaluation row, builds a nested four-column grid RecyclerView with its own
 * EvaluateImgAdpter. The row's EvaluateList item is not read, and every grid gets four
 * empty-string entries.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.EvaluateList;

import java.util.ArrayList;
import java.util.List;

public class EvaluateAdapter extends BaseQuickAdapter<EvaluateList, BaseViewHolder> {
    /**
     * This field shadows BaseQuickAdapter's own mContext and holds the context passed in. It is
     * used to build the grid layout manager.
     */
    private Context mContext;

    public EvaluateAdapter(Context mContext,int layoutResId, List<EvaluateList> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaluateList item) {
        initImgRV(helper,item);
    }

    private void initImgRV(BaseViewHolder helper, EvaluateList item) {
        RecyclerView rv_evaluate_img = helper.getView(R.id.rv_evaluate_img);
        // A new manager and adapter are made on each bind; since rows are recycled, each bind
        // replaces whatever the inner list held before.
        LinearLayoutManager manager = new GridLayoutManager(mContext,4);
        rv_evaluate_img.setLayoutManager(manager);
        ArrayList<String> img_lsit = new ArrayList<>();
        // Four entries fill exactly one row of the four-column grid.
        for (int i=0;i<4;i++){
            img_lsit.add("");
        }
        EvaluateImgAdpter evaluateImgAdpter = new EvaluateImgAdpter(R.layout.layout_item_evaluate_img, img_lsit);
        rv_evaluate_img.setAdapter(evaluateImgAdpter);
    }
}
