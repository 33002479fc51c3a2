/*
 * Renders each share option as one text view. Its caption is the item's title, and its top
 * compound drawable comes from the item's image value through Utils.setDrawableTop, using the
 * adapter's inherited context.
 */
package com.taltador.yxg.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.ShareList;
import com.taltador.yxg.utils.Utils;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareList,BaseViewHolder> {


    public ShareAdapter(int layoutResId, List<ShareList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareList item) {
        TextView tv_button_copy = helper.getView(R.id.tv_button_copy);
        tv_button_copy.setText(item.getTitle());
        Utils.setDrawableTop(mContext,tv_button_copy,item.getImg());
    }
}
