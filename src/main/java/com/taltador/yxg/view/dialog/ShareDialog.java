/*
 * Shows a share sheet: a four-column grid of three share targets, a copy-link button, a close
 * button and a backdrop. findView looks up the views in getRoot() by id, and setupView then builds
 * the grid and wires clicks, so findView must run first. Picking a target or copying only shows a
 * toast; close and backdrop dismiss.
 */
package com.taltador.yxg.view.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.ShareAdapter;
import com.taltador.yxg.base.BaseDialog;
import com.taltador.yxg.model.ShareList;

import java.util.ArrayList;

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private TextView tv_button_copy;
    private TextView tv_button_close;
    private RecyclerView rv_share;
    private RelativeLayout rl_parent;
    private LinearLayout ll_content;

    public ShareDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    @Override
    public int getLayoutID() {
        return R.layout.layout_share;
    }

    @Override
    protected void findView() {
        // findViewById returns null for an id the layout lacks, which would surface as a
        // NullPointerException once setupView uses the field.
        tv_button_copy = getRoot().findViewById(R.id.tv_button_copy);
        tv_button_close = getRoot().findViewById(R.id.tv_button_close);
        rv_share = getRoot().findViewById(R.id.rv_share);
        rl_parent = getRoot().findViewById(R.id.rl_parent);
        ll_content = getRoot().findViewById(R.id.ll_content);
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
        tv_button_copy.setOnClickListener(this);
        rl_parent.setOnClickListener(this);
        // A null listener makes the content panel clickable, so taps inside it are consumed
        // instead of reaching rl_parent and dismissing the sheet.
        ll_content.setOnClickListener(null);
        tv_button_close.setOnClickListener(this);
    }

    /**
     * 初始化适配器
     */
    private void initRecyclerView() {
        // Four columns for three entries, so the grid fills a single row with its last cell empty.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        rv_share.setLayoutManager(gridLayoutManager);
        ArrayList<ShareList> list = new ArrayList<>();
        list.add(new ShareList("微信好友", R.drawable.ic_share_wechat));
        list.add(new ShareList("新浪微博", R.drawable.ic_share_weibo));
        list.add(new ShareList("QQ好友", R.drawable.ic_share_qq));
        ShareAdapter shareAdapter = new ShareAdapter(R.layout.layout_item_share, list);
        rv_share.setAdapter(shareAdapter);
        shareAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the list order above, 0 for the first entry and 2 for the last;
                // each only shows a short toast, and any other position is ignored.
                switch (position) {
                    case 0:
                        Toast.makeText(getContext(), "微信", Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        Toast.makeText(getContext(), "微博", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        Toast.makeText(getContext(), "QQ", Toast.LENGTH_SHORT).show();
                        break;
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // ll_content has a null listener, so its clicks never arrive here; copy only toasts.
        switch (view.getId()) {
            case R.id.rl_parent:
                this.dismiss();
                break;
            // 复制链接
            case R.id.tv_button_copy:
                Toast.makeText(getContext(), "复制链接", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_button_close:
                this.dismiss();
                break;
        }
    }
}
