/*
 * Fills grid cells with a goods name, a price prefixed with the yuan sign and an image loaded by
 * Glide. Each cell's margins are set by its index parity so that neighbouring cells share the gap
 * between them. Taps on the image_addCar view go to whatever item-child click listener the
 * adapter's owner registers.
 */
package com.taltador.yxg.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.RecommendList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

public class RecommendAdapter extends BaseQuickAdapter<RecommendList.DatasBean.GoodsListBean,BaseViewHolder> {
	

	public RecommendAdapter(int layoutResId, List<RecommendList.DatasBean.GoodsListBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, RecommendList.DatasBean.GoodsListBean item) {
		// The parity index is the layout position minus one, so the item at layout position 1
		// counts as index 0 and gets the even-side margins.
		setupDivider(helper.getLayoutPosition()-1,helper.itemView);
		helper.setText(R.id.tv_goods_title,item.getGoods_name());
		helper.setText(R.id.tv_goods_price,"¥ "+item.getGoods_price());
		ImageView mImageView = helper.getView(R.id.image_goods);
		String url = item.getGoods_image_url();
		// With a null or empty URL no load is started, and the image view keeps whatever it
		// already shows.
		if(url!=null && !"".equals(url)) {
			// mContext is the field inherited from BaseQuickAdapter; default_square shows while
			// loading and on failure.
			Glide.with(mContext).load(url).placeholder(R.drawable.default_square).error(R.drawable.default_square).into(mImageView);
		}
		helper.addOnClickListener(R.id.image_addCar);
	}
	public void setupDivider(int position, View layoutRoot) {
		// The cast requires the item root to carry GridLayoutManager layout params; any other type
		// throws ClassCastException.
		GridLayoutManager.LayoutParams params = (GridLayoutManager.LayoutParams) layoutRoot.getLayoutParams();
		int margin = Utils.dip2px(mContext,10f);
		// With margin m, even indices get left m and right m/2 and odd ones get left m/2 and right
		// m, so two neighbours meet with m/2 + m/2 = m between them: for m = 20 px that is 20 and
		// 10, then 10 and 20.
		if (position % 2 == 0) {//偶数
			params.setMargins(margin, 0, margin / 2, margin);
		} else { //奇数
			params.setMargins(margin / 2, 0, margin, margin);
		}
		layoutRoot.setLayoutParams(params);
	}
}
