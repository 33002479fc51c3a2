/*
 * Builds the right-hand brand section: each row is a titled group with a nested two-column grid of
 * brands. leftPosition chooses the source list. At 0, rows come from mMoudle; any other value
 * reads mChildMoudle. Each row's inner list gives both the title, from its first brand's class,
 * and the grid contents.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taltador.yxg.R;
import com.taltador.yxg.model.BrandItemMoudle;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品品牌右侧
 */

public class SuperBrandRightDayAdapter extends RecyclerView.Adapter<SuperBrandRightDayAdapter.SuperBrandViewHolder> {


    private Context mContext;
    private LayoutInflater mInflater;
    private List<List<BrandItemMoudle>> mMoudle;
    /**
     * Null until the ArrayList overload of setItemMoudles sets it, so a non-zero leftPosition
     * needs that call first.
     */
    private ArrayList<List<BrandItemMoudle>> mChildMoudle;
    private int leftPosition = 0;

    public SuperBrandRightDayAdapter(List<List<BrandItemMoudle>> list, Context context) {
        this.mMoudle = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    /**
     * The leftPosition argument sets the mode. Only 0 reads from moudles.
     */
    public void setItemMoudles(List<List<BrandItemMoudle>> moudles, int leftPosition){
        this.leftPosition = leftPosition;
        this.mMoudle = moudles;
        notifyDataSetChanged();
    }

    /**
     * Switches to child mode, where row n reads list n of moudles.
     */
    public void setItemMoudles(ArrayList<List<BrandItemMoudle>> moudles){
        this.leftPosition = 1;
        this.mChildMoudle = moudles;
        notifyDataSetChanged();
    }

    @Override
    public SuperBrandViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperBrandViewHolder(mInflater.inflate(R.layout.layout_brand_rightitem, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperBrandViewHolder holder, int position) {

        SuperBrandRightImgsAdapter rightImgsAdapter;
        if(leftPosition == 0) {
            // Every inner list must hold at least one brand, since the title is read from get(0).
            holder.mTitle.setText(mMoudle.get(position).get(0).getBrand_class());
            rightImgsAdapter = new SuperBrandRightImgsAdapter(mMoudle.get(position), mContext);
        } else {
            // In child mode row n is titled by the first brand of list n, and its grid shows list n.
            holder.mTitle.setText(mChildMoudle.get(position).get(0).getBrand_class());
            rightImgsAdapter = new SuperBrandRightImgsAdapter(mChildMoudle.get(position), mContext);
        }
        // Each bind creates a new two-column layout manager and a new inner adapter, so a recycled
        // row never shows the previous group's brands.
        GridLayoutManager rightImgsAdapterManager = new GridLayoutManager(mContext, 2);

        holder.mContentRv.setLayoutManager(rightImgsAdapterManager);
        holder.mContentRv.setAdapter(rightImgsAdapter);
    }

    @Override
    public int getItemCount() {
        // The count follows the same mode switch as onBindViewHolder, so both always read the same
        // list.
        return (leftPosition == 0 ? mMoudle.size() : mChildMoudle.size());
    }

    class SuperBrandViewHolder extends RecyclerView.ViewHolder {
        //一级标题
        TextView mTitle;
        //二级标题
        RecyclerView mContentRv;


        public SuperBrandViewHolder(View itemView) {
            super(itemView);
            mTitle = itemView.findViewById(R.id.brand_right_title);
            mContentRv = itemView.findViewById(R.id.brand_right_imgs);


        }
    }
}
