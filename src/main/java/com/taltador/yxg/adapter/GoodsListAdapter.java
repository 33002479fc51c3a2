/*
 * Shows goods rows with title, price, sales count and image, for either a grid or a plain list. In
 * grid mode, margins alternate by position so that two columns get an even gap.
 */
package com.taltador.yxg.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.GoodsList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

public class GoodsListAdapter extends BaseQuickAdapter<GoodsList.DatasBean.GoodsListBean, BaseViewHolder> {

    private Context mContext;
    /**
     * Decides whether setupDivider runs. The constructor always overwrites the default with the
     * caller's value.
     */
    private boolean isGride = true;

    public GoodsListAdapter(Context context,int layoutResId, List<GoodsList.DatasBean.GoodsListBean> data,boolean isGride) {
        super(layoutResId, data);
        this.mContext = context;
        this.isGride = isGride;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsList.DatasBean.GoodsListBean item) {
        if (isGride){
            setupDivider(helper.itemView,helper.getLayoutPosition());
        }
       helper.setText(R.id.tv_title, item.getGoods_name());
       // The price gets a "¥ " prefix, and the sales count gets a fixed Chinese label in front.
       helper.setText(R.id.tv_price,"¥ "+item.getGoods_price());
       helper.setText(R.id.tv_saleNum,"总销售"+item.getGoods_salenum());
        ImageView imageView = helper.getView(R.id.imageView);
        String goods_image_url = item.getGoods_image_url();
        // Null or empty URLs skip Glide, and the ImageView keeps whatever it last showed.
        if (goods_image_url!=null&&!"".equals(goods_image_url)){
           Glide.with(mContext).load(goods_image_url).into(imageView);
        }
    }


    /**
     * Casts the item's layout params to GridLayoutManager.LayoutParams, so it may only run when
     * the RecyclerView uses a GridLayoutManager; otherwise the cast throws ClassCastException.
     */
    public void setupDivider(View itemView, int position) {
        //动态设置item的 Margin
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) itemView.getLayoutParams();
        int margin = Utils.dip2px(mContext, 4);
        // Say Utils.dip2px returns 8. Even positions (left column) then get right 4 and bottom 8,
        // and odd positions get left 4 and bottom 8, so the inner gap adds up to 8 with no outer
        // padding.
        if (position % 2 == 0) {
            params.setMargins(0, 0, margin / 2, margin);
        } else {
            params.setMargins(margin / 2, 0, 0, margin);
        }
        itemView.setLayoutParams(params);
    }
}
