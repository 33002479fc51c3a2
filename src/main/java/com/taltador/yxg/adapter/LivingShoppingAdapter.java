/*
 * Lists recommended products in the live-room cart. Each bind sets horizontal margins by position
 * through setupDivider and attaches a click listener to the add-to-cart button, which only shows a
 * short Toast.
 */
package com.taltador.yxg.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.RecommendList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

/**
 * Describe:  直播购物车产品列表Adapter
 */
public class LivingShoppingAdapter extends BaseQuickAdapter<RecommendList, BaseViewHolder> {


    public LivingShoppingAdapter(int layoutResId, @Nullable List<RecommendList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecommendList item) {
        int position = helper.getLayoutPosition();
        setupDivider(position, helper.itemView);
        //设置加入到购物车监听
        helper.getView(R.id.tv_button_addCar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //可以添加自己需要的逻辑，我们这里显示下Toast
                Toast.makeText(mContext, "加入购物车", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 设置分割线，只有第一个有左边margin
     * @param position
     * @param layoutRoot
     */
    public void setupDivider(int position,View layoutRoot) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) layoutRoot.getLayoutParams();
        int margin = Utils.dip2px(mContext,10);
        // Only row 0 adds a left margin, and every row has a right margin, so each gap, including
        // both ends, is one margin wide. For example, rows 0 and 1 get (m, 0, m, 0) and (0, 0, m,
        // 0).
        if (position == 0) {
            params.setMargins(margin, 0, margin, 0);
        } else {
            params.setMargins(0, 0, margin, 0);
        }
        layoutRoot.setLayoutParams(params);
    }
}
