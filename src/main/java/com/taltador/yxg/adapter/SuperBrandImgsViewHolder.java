/*
 * Holds the title text and image views of one brand cell in the right-hand brand grid;
 * SuperBrandRightImgsAdapter creates and fills it.
 */
package com.taltador.yxg.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltador.yxg.R;

//二级标题
class SuperBrandImgsViewHolder extends RecyclerView.ViewHolder {

    TextView mChildTitle;
    ImageView mChildImg;


    public SuperBrandImgsViewHolder(View itemView) {
        super(itemView);
        mChildTitle = itemView.findViewById(R.id.brand_right_content);
        mChildImg = itemView.findViewById(R.id.brand_right_img);
    }
}
