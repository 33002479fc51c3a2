/*
 * Shows an anchor's profile screen with a toolbar, a follow button and a two-column grid of
 * living-history items under a header view. setupView runs its steps in a fixed order: status bar,
 * toolbar back arrow, grid with adapter and header, then data. The adapter and initData share one
 * list object, so filling that list before setAdapter is what makes the items appear. The follow
 * button only shows a toast.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.LivingHistoryAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.LivingHistoryList;
import com.taltador.yxg.utils.StatusBarUtils;

import java.util.ArrayList;

public class AnchorInfoActivity extends BaseActivity implements View.OnClickListener {
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.image_anchor)
	ImageView imageAnchor;
	@BindView(R.id.tv_anchor_name)
	TextView tvAnchorName;
	@BindView(R.id.tv_fans_num)
	TextView tvFansNum;
	@BindView(R.id.tv_gift_num)
	TextView tvGiftNum;
	@BindView(R.id.tv_button_concern)
	TextView tv_button_concern;
	@BindView(R.id.rv_living_history)
	RecyclerView rvLivingHistory;
	private LivingHistoryAdapter adapter;
	private ArrayList<LivingHistoryList> list = null;

	@Override
	protected int getLayoutID() {
		return R.layout.activity_anchor_info;
	}

	@Override
	protected void setupView(Bundle savedInstanceState) {
		initStatusBar();
		initToolBar();
		initRecyclerView();
		// initData must come after initRecyclerView, because list stays null until that method
		// creates it and list.clear() would throw.
		initData();
	}

	private void initToolBar() {
		toolbar.setNavigationIcon(R.drawable.ic_back);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initData() {
		list.clear();
		// Fills the shared list with four default-constructed items before the adapter is
		// attached.
		for (int i = 0; i < 4; i++) {
			list.add(new LivingHistoryList());
		}
		rvLivingHistory.setAdapter(adapter);
	}

	private void initRecyclerView() {
		//设置成网格布局，列数为2
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
		rvLivingHistory.setLayoutManager(gridLayoutManager);
		list = new ArrayList<>();
		adapter = new LivingHistoryAdapter(R.layout.layout_item_living_history, list);

		// Inflated against the RecyclerView's parent for its layout parameters but not attached,
		// since addHeaderView is what places it.
		View headview = LayoutInflater.from(this).inflate(R.layout.include_anchor_info_living, (ViewGroup) rvLivingHistory.getParent(), false);
		//添加头布局
		adapter.addHeaderView(headview);
	}

	@Override
	protected void setOnClick() {
		tv_button_concern.setOnClickListener(this);

	}

	private void initStatusBar() {
		StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_button_concern:
				Toast.makeText(this, "关注", Toast.LENGTH_SHORT).show();
				break;
		}
	}
}
