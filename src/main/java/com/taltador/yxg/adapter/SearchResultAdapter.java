/*
 * Binds each search-result good: its name, its price prefixed with the yuan sign, a total-sales
 * label built from goods_salenum, and an image loaded by Glide.
 */
package com.taltador.yxg.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.SearchResult;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResult.DatasBean.GoodsListBean, BaseViewHolder> {
	public SearchResultAdapter(int layoutResId, List<SearchResult.DatasBean.GoodsListBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, SearchResult.DatasBean.GoodsListBean item) {
		helper.setText(R.id.tv_title,item.getGoods_name());
		helper.setText(R.id.tv_price,"¥ "+item.getGoods_price());
		// The prefix means total sales and has no separator, so a salenum of 35 shows as 总销售35.
		helper.setText(R.id.tv_saleNum,"总销售"+item.getGoods_salenum());
		ImageView goodsImage = helper.getView(R.id.imageView);
		String url = item.getGoods_image_url();
		// Null or empty URLs skip the load, leaving the image view as it was.
		if(url!=null && !"".equals(url)) {
			Glide.with(mContext).load(url).into(goodsImage);
		}
	}

}
