/*
 * Lists past search terms, each with a delete icon. A tap on the icon is passed, with the row's
 * current position, to an optional OnRvItemDeleteListener, and that listener decides what removal
 * means.
 */
package com.taltador.yxg.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taltador.yxg.R;
import com.taltador.yxg.listener.OnRvItemDeleteListener;
import com.taltador.yxg.model.SearchHistory;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchHistory,BaseViewHolder>{
	private List<SearchHistory> list;
	/**
	 * Stores the list in its own field and asks every row to rebind.
	 */
	public void setList(List<SearchHistory> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	/**
	 * Optional; while it is null, delete taps do nothing.
	 */
	private OnRvItemDeleteListener onRvItemDeleteListener;

	public void setOnRvItemDeleteListener(OnRvItemDeleteListener onRvItemDeleteListener) {
		this.onRvItemDeleteListener = onRvItemDeleteListener;
	}

	public SearchHistoryAdapter(int layoutResId, List<SearchHistory> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(final BaseViewHolder helper, SearchHistory item) {
		helper.setText(R.id.tv_history_name, item.getName());
		View iv_history_del = helper.getView(R.id.iv_history_del);
		// Each bind sets a new listener that replaces the one from the row's earlier item, so a
		// recycled row does not report for the item it showed before.
		iv_history_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (onRvItemDeleteListener != null){
					// The position is read when the tap happens rather than captured at bind time,
					// so it is the row's layout position at that moment.
					onRvItemDeleteListener.delete(helper.getLayoutPosition());
				}
			}
		});
	}
}
