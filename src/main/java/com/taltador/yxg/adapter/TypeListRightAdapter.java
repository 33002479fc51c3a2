/*
 * Shows second-level categories, each with its name and a nested three-column grid of its
 * subcategories. Tapping a subcategory opens GoodsListActivity with that subcategory's gc_id and
 * name as extras.
 */
package com.taltador.yxg.adapter;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsListActivity;
import com.taltador.yxg.model.TypeListSecond;

import java.util.List;

public class TypeListRightAdapter extends BaseQuickAdapter<TypeListSecond.DatasBean.ClassListBean, BaseViewHolder> {


    public TypeListRightAdapter(int layoutResId, List<TypeListSecond.DatasBean.ClassListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListSecond.DatasBean.ClassListBean item) {
        helper.setText(R.id.tv_title,item.getGc_name());

        final RecyclerView rv_child = helper.getView(R.id.rv_type_right_child);
        // A new grid manager and a new child adapter are made on every bind, so a recycled row
        // shows only this item's subset.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,3);
        rv_child.setLayoutManager(gridLayoutManager);
        TypeListChildAdaper typeListChildAdaper = new TypeListChildAdaper(R.layout.layout_item_goodstype_right,item.getSubset());
        rv_child.setAdapter(typeListChildAdaper);

        typeListChildAdaper.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes item.getSubset(), the same list the child adapter was given, so
                // it names the tapped cell.
                String gc_id = item.getSubset().get(position).getGc_id();
                Intent intent = new Intent(mContext, GoodsListActivity.class);
                intent.putExtra("gc_id",gc_id);
                intent.putExtra("name",item.getSubset().get(position).getGc_name());
                mContext.startActivity(intent);
            }
        });

    }
}
