/*
 * Fills a grid of brand cells, each showing the brand name and its image loaded by Glide. Tapping
 * an image posts that brand's BrandItemMoudle to the default EventBus, so the tap is handled by
 * whichever subscribers are registered for that type.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.taltador.yxg.R;
import com.taltador.yxg.model.BrandItemMoudle;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 右ItemRV的展示
 */

public class SuperBrandRightImgsAdapter extends RecyclerView.Adapter<SuperBrandImgsViewHolder> {

    /**
     * The empty default is replaced by the constructor's list, which the adapter keeps and reads
     * directly.
     */
    private List<BrandItemMoudle> mList = new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mContext;

    public SuperBrandRightImgsAdapter(List<BrandItemMoudle> list, Context context){
        this.mList = list;
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public SuperBrandImgsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuperBrandImgsViewHolder(mInflater.inflate(R.layout.layout_brand_right_imgitem, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperBrandImgsViewHolder holder, final int position) {
        holder.mChildTitle.setText(mList.get(position).getBrand_name());
        ImageView childImg = holder.mChildImg;
        Glide.with(mContext).load(mList.get(position).getImage_url()).into(childImg);


        // The listener captures position from this bind and posts the item found at that index
        // when tapped.
        childImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(mList.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

}
