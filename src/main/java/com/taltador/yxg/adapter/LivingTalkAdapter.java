/*
 * Binds chat messages: each row shows the sender name and the message text, and the name is
 * colored by the row's layout position.
 */
package com.taltador.yxg.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.model.TalkList;

import java.util.List;

/**
 * Describe:  聊天信息
 */
public class LivingTalkAdapter extends BaseQuickAdapter<TalkList, BaseViewHolder> {

    public LivingTalkAdapter(int layoutResId, @Nullable List<TalkList> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TalkList item) {
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_content = helper.getView(R.id.tv_content);
        tv_name.setText(item.getName());
        tv_content.setText(item.getContent());
        // The color follows the row slot, not the message: positions 0 and 2 get #79C1FA and every
        // other position gets #ADB465. It is set on every bind, so a recycled row never keeps a
        // stale color.
        if (helper.getLayoutPosition() == 0 || helper.getLayoutPosition() == 2) {
            tv_name.setTextColor(Color.parseColor("#79C1FA"));
        } else {
            tv_name.setTextColor(Color.parseColor("#ADB465"));
        }
    }
}
