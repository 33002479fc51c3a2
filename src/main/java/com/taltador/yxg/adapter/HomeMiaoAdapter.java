/*
 * Binds flash-sale goods (XianshiGoodsBean) into list rows. Each bind sets the row's margins by
 * position through setupDivider, shows the original price struck through and the sale price with a
 * yuan sign, and loads the goods image with Glide or falls back to a default square. setupDivider
 * reads the size of the list kept from the constructor to find the last row, so that list and the
 * adapter's data are expected to be the same object.
 */
package com.taltador.yxg.adapter;

import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.HomeHeadData;
import com.taltador.yxg.utils.Utils;

import java.util.List;

/**
 * Describe: 秒杀商品列表Adapter
 */
public class HomeMiaoAdapter extends BaseQuickAdapter<HomeHeadData.DatasBean.XianshiGoodsBean, BaseViewHolder> {
    /**
     * Same list object the constructor received; setupDivider only reads its size to find the last
     * position.
     */
    private List<HomeHeadData.DatasBean.XianshiGoodsBean> list;

    public HomeMiaoAdapter(int layoutResId, @Nullable List<HomeHeadData.DatasBean.XianshiGoodsBean> data) {
        super(layoutResId, data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeadData.DatasBean.XianshiGoodsBean item) {
        // Margins are reset on every bind because a recycled row view may move between the last
        // slot and the others.
        setupDivider(helper.itemView, helper.getLayoutPosition());
        //原价
        TextView tv_price_original = helper.getView(R.id.tv_price_original);
        // setFlags replaces the whole flag set with strikethrough only, which drops anti-aliasing,
        // so the next line turns it back on.
        tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_price_original.getPaint().setAntiAlias(true);
        tv_price_original.setText("¥ " +item.getGoods_price());
        //秒杀价
        helper.setText(R.id.tv_price_xianshi, "¥" +item.getXianshi_price());
        //图片
        ImageView image_goods = helper.getView(R.id.image_goods);
        String image_url = item.getImage_url();
        // Glide is only called for a non-empty URL; default_square covers loading, failure and
        // an empty URL, for which a reused row's earlier load is cleared.
        if (image_url != null && !"".equals(image_url)){
            Glide.with(mContext).load(image_url)
                    .error(R.drawable.default_square)
                    .placeholder(R.drawable.default_square)
                    .into(image_goods);
        } else {
            Glide.clear(image_goods);
            image_goods.setImageResource(R.drawable.default_square);
        }
    }

    /**
     * 设置分割线，除了最后item，每个item的外边距相等，
     *
     * @param item
     */
    public void setupDivider(View item, int position) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) item.getLayoutParams();
        int margin = Utils.dp2px(mContext,10);
        // Every row gets left, top and bottom margins, and only the last row also gets a right
        // one, so each gap between rows and at both ends is one margin wide. With three items,
        // positions 0 and 1 get (m, m, 0, m) and position 2 gets (m, m, m, m).
        if (position != list.size() - 1) {
            params.setMargins(margin, margin, 0, margin);
        } else {
            params.setMargins(margin, margin, margin, margin);
        }
        item.setLayoutParams(params);
    }
}
