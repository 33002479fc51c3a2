/*
 * Shows a horizontal strip of recommended goods over a backdrop that dismisses on tap. findView
 * looks up views in getRoot() and setupView fills the list and wires clicks, so findView must run
 * first. Tapping any item opens GoodsDetailActivity.
 */
package com.taltador.yxg.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.adapter.LivingShoppingAdapter;
import com.taltador.yxg.base.BaseDialog;
import com.taltador.yxg.model.RecommendList;

import java.util.ArrayList;

public class ShoppingDialog extends BaseDialog implements View.OnClickListener {
    private RelativeLayout rl_parent;
    private RelativeLayout rl_content;
    private ImageView image_close;
    private RecyclerView rv_goods;

    public ShoppingDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_living_shopping;
    }

    @Override
    protected void findView() {
        rl_parent = getRoot().findViewById(R.id.rl_parent);
        rl_content = getRoot().findViewById(R.id.rl_content);
        image_close = getRoot().findViewById(R.id.image_close);
        rv_goods = getRoot().findViewById(R.id.rv_goods);
    }

    @Override
    protected void setupView() {
        initRecyclerView();
        initClick();
    }

    /**
     * 初始化点击事件
     */
    private void initClick() {
        rl_parent.setOnClickListener(this);
        // A null listener makes rl_content clickable, so taps on it are consumed instead of
        // reaching rl_parent.
        rl_content.setOnClickListener(null);
        image_close.setOnClickListener(this);
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Horizontal orientation lays the items in one row that scrolls sideways.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_goods.setLayoutManager(manager);
        ArrayList<RecommendList> list = new ArrayList<>();
        // Six default RecommendList objects with no data set on them; the strip always shows six
        // items.
        for (int i = 0; i < 6; i++) {
            list.add(new RecommendList());
        }
        LivingShoppingAdapter livingShoppingAdapter =
                new LivingShoppingAdapter(R.layout.layout_item_living_goods, list);
        rv_goods.setAdapter(livingShoppingAdapter);
        livingShoppingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The intent carries no extras and ignores position, so every item opens the same
                // detail screen.
                Intent intent = new Intent(getContext(), GoodsDetailActivity.class);
                getContext().startActivity(intent);
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Close icon and backdrop both dismiss; any other id falls through.
        switch (view.getId()) {
            case R.id.image_close:
                this.dismiss();
                break;
            case R.id.rl_parent:
                this.dismiss();
                break;
        }
    }
}
