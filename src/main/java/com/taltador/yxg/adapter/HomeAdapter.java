package com.taltador.yxg.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.HomeGoodsList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

/**
 * Shows home goods in a two-column grid with an add-to-cart button. Layout position 0 gets no
 * margins; later items get alternating margins computed from their position minus one.
 */
public class HomeAdapter extends BaseQuickAdapter<HomeGoodsList.DatasBean.GoodsListBean, BaseViewHolder> {

    public HomeAdapter(int layoutResId, List<HomeGoodsList.DatasBean.GoodsListBean> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsList.DatasBean.GoodsListBean item) {
        int position = helper.getLayoutPosition();
        // Shifting by one makes layout position 1 index 0 (even, left column). Position 2 becomes
        // index 1 (odd, right column), and so on.
        if (position > 0) {
            Log.e("position", "" + position);
            setupDivider(position - 1, helper.itemView);
        }
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        helper.setText(R.id.tv_goods_price, "¥" + item.getGoods_price());
        helper.setText(R.id.tv_goods_title, item.getGoods_name());
        ImageView image_goods = helper.getView(R.id.image_goods);
        String goods_image_url = item.getGoods_image_url();
        // "".equals(null) is false, so checking the empty string first is enough, and a null URL
        // still skips the load.
        if (!"".equals(goods_image_url) && goods_image_url != null) {
            Glide.with(mContext).load(goods_image_url).placeholder(R.drawable.default_square)
                    .error(R.drawable.default_square)
                    .into(image_goods);
        }
        // Taps on the add-to-cart image go to the child click listener, separate from row clicks.
        helper.addOnClickListener(R.id.image_addCar);
    }

    public void setupDivider(int position, View layoutRoot) {
        //动态设置item的 Margin
        GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layoutRoot.getLayoutParams();
        // With a margin of 20, even indexes get left 20 and right 10, and odd indexes get left 10
        // and right 20. The outer edges and the 10+10 inner gap are then all 20.
        int margin = Utils.dip2px(mContext, 10);
        if (position % 2 == 0) {
            params.setMargins(margin, 0, margin / 2, margin);
        } else {
            params.setMargins(margin / 2, 0, margin, margin);
        }
        layoutRoot.setLayoutParams(params);
    }
}
