/*
 * Shows one subcategory per cell, with its name and, when an image URL is present, its picture
 * loaded through Glide.
 */
package com.taltador.yxg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.TypeListSecond;

import java.util.List;

public class TypeListChildAdaper extends BaseQuickAdapter<TypeListSecond.DatasBean.ClassListBean.SubsetBean, BaseViewHolder> {


    public TypeListChildAdaper(int layoutResId, List<TypeListSecond.DatasBean.ClassListBean.SubsetBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeListSecond.DatasBean.ClassListBean.SubsetBean item) {
        helper.setText(R.id.tv_title,item.getGc_name());

        String image_url = item.getImage();

        // Glide is called only for a non-empty, non-null URL. While loading, the square
        // placeholder shows, and on failure the same square shows.
        if (!"".equals(image_url) && image_url != null ){
            Glide.with(mContext)
                    .load(image_url)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)   //禁用磁盘缓存
                    .error(R.drawable.default_square)
                    .placeholder(R.drawable.default_square)
                    .into((ImageView) helper.getView(R.id.image_goods));
        }

    }
}
