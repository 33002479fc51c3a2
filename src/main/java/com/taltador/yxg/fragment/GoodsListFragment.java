/*
 * Shows one category's goods in a pull-to-refresh RecyclerView and pages them from a remote
 * goods-list endpoint, ten items per page. setupView registers for EventBus, reads position and
 * gc_id from the arguments, builds a two-column grid and requests page 1. After that,
 * pull-to-refresh requests page 1 again and the adapter's load-more callback requests the next
 * page. Both paths share the list that each adapter instance is built on, along with the pager and
 * isLoadMore fields that initData and its callbacks update. A GridTypeEvent rebuilds the layout
 * manager and adapter to switch between grid and linear rows, and a running scroll total decides
 * when the back-to-top button shows.
 */
package com.taltador.yxg.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.adapter.GoodsListAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.event.GridTypeEvent;
import com.taltador.yxg.model.GoodsList;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class GoodsListFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_goodsList)
    RecyclerView rv_goodsList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Index into order_key, taken from the arguments; it must be 0 to 3 or initData throws
     * ArrayIndexOutOfBoundsException, and it stays 0 when there are no arguments.
     */
    private int position;
    private GoodsListAdapter adapter;
    private ArrayList<GoodsList.DatasBean.GoodsListBean> list = new ArrayList<>();
    /**
     * True while more pages remain, as set by the last successful response; setupView passes it
     * while it is still false, so the first load starts at page 1.
     */
    private boolean isLoadMore;
    /**
     * Running sum of vertical scroll dy in pixels, compared with the screen height to show or hide
     * image_toTop; only a tap on that button resets it.
     */
    private int distance;
    @BindView(R.id.image_toTop)
    ImageView image_toTop;
    /**
     * Sort value sent as the key parameter and chosen by position; position 0 sends an empty
     * string.
     */
    private String[] order_key = new String[]{"", "3", "1", "2"};
    /**
     * Category id from the arguments, sent unchanged as gc_id; it stays null when no arguments
     * were given.
     */
    private String gc_id;
    /**
     * 1-based page number of the most recent request (a failed one sets it back); count is the
     * page size.
     */
    private int pager = 1;
    private int count = 10;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods_list;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Registration comes first so a GridTypeEvent can reach notifyList, and initBundle must
        // run before initData because position and gc_id feed the request parameters.
        initEventBus();
        initBundle();  //获取arguments
        initRecyclerView(true); //网格列表样式
        initRefreshView();  //下拉刷新
        initData(isLoadMore);
    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
            gc_id = bundle.getString("gc_id");
        }
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * The new adapter is built over the same list, so the loaded items survive the switch, and
     * setAdapter attaches it so every row rebinds with the new item layout.
     */
    @Subscribe
    public void notifyList(GridTypeEvent event) {
        boolean isGrid = event.isGrid();
        initRecyclerView(isGrid);
        rv_goodsList.setAdapter(adapter);
    }

    @Override
    protected void setOnClick() {
        image_toTop.setOnClickListener(this);
    }

    /**
     * 请求商品列表数据
     *
     * @param isLoadMore 加载更多的标志
     */

    private void initData(final boolean isLoadMore) {
        // The parameter shadows the field: false restarts at page 1, while true advances pager
        // before the request is sent, e.g. pager 2 becomes 3 and curpage=3 is requested.
        if (!isLoadMore) {
            pager = 1;
        } else {
            pager += 1;
        }
        Map<String, String> params = new HashMap<>();
        // page carries the page size and curpage the page number, so with count 10 and pager 3 the
        // request asks for the third page of 10.
        params.put("key", order_key[position]);
        //每页商品的数据
        params.put("page", "" + count);
        //当前页
        params.put("curpage", "" + pager);
        params.put("gc_id", gc_id);

        OkHttpUtils.get()
                .url("https://api.shop.example/index.php?act=goods&op=goods_list")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败: 刷新收起, 页码回到已加载的页; 加载更多退回这一页, 点击重试时再取
                        if (!isLoadMore) {
                            pager = list.size() / count;
                            refreshLayout.finishRefresh(1000);
                        } else {
                            pager -= 1;
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        GoodsList goodsList = JsonHelper.fromJson(response, GoodsList.class);
                        // Only code 200 changes the list; other codes are handled as onError.
                        if (goodsList.getCode() == 200) {
                            //总页数
                            int page_total = goodsList.getPage_total();
                            //获取返回的商品集合数据
                            List<GoodsList.DatasBean.GoodsListBean> goods_list = goodsList.getDatas().getGoods_list();
                            if (!isLoadMore) {
                                list.clear();
                                //更新数据--刷新
                                list.addAll(goods_list);
                                // On refresh the adapter is reattached instead of notified, which
                                // rebinds the whole list; the null checks skip this while the view
                                // or adapter is not set.
                                if (rv_goodsList != null) {
                                    if (adapter != null) {
                                        rv_goodsList.setAdapter(adapter);
                                    }
                                }
                                // finishRefresh(1000) closes the header after a 1000 ms delay.
                                refreshLayout.finishRefresh(1000);
                            } else {
                                int size = list.size();
                                list.addAll(goods_list);
                                // The start index works out to the old size, e.g. 10 old and 10
                                // new items give start 10 and 10 inserted.
                                adapter.notifyItemRangeInserted(list.size() - (list.size() - size), list.size() - size);
                            }
                            // With page_total 3, reaching pager 3 ends load-more, while pager 2
                            // marks it complete so the next scroll to the end asks for page 3; the
                            // field is set here, not the shadowing parameter.
                            if (pager >= page_total) { //没数据了
                                GoodsListFragment.this.isLoadMore = false;
                                adapter.loadMoreEnd();
                            } else {
                                GoodsListFragment.this.isLoadMore = true;
                                adapter.loadMoreComplete();
                            }
                        } else {
                            onError(null, null, id);
                        }
                    }
                });

    }

    private void initRecyclerView(boolean isGrid) {
        // Each call builds a new adapter over the shared list, so the load-more, scroll and
        // item-click listeners below are attached again to it.
        if (isGrid) {
//            两列展示
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_goodsList.setLayoutManager(gridLayoutManager);
            adapter = new GoodsListAdapter(getContext(), R.layout.layout_item_goodslist, list, isGrid);
        } else { //线性列表布局
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rv_goodsList.setLayoutManager(linearLayoutManager);
            adapter = new GoodsListAdapter(getContext(), R.layout.layout_item_goodslist_linear, list, isGrid);
        }

        //设置加载更多
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The request is posted to the RecyclerView's message queue 1000 ms later instead
                // of running inside the adapter callback.
                rv_goodsList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(true);
                    }
                }, 1000);
            }
        }, rv_goodsList);

        //设置回到顶部的按钮 (切换样式时先去掉上一次的监听)
        rv_goodsList.clearOnScrollListeners();
        rv_goodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // E.g. on a 1920-pixel screen the button appears once the summed dy passes 1920,
                // and hides again when scrolling back brings the sum to 1920 or less.
                int displayHeightPixels = Utils.getDisplayHeightPixels(getContext());
                distance = distance + dy;
                if (distance > displayHeightPixels) {
                    image_toTop.setVisibility(View.VISIBLE);
                } else {
                    image_toTop.setVisibility(View.GONE);
                }
            }
        });
        //点击事件
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The guard stops a click from reading an empty list; position indexes list
                // directly.
                if (list.size() != 0) {
                    String goods_id = list.get(position).getGoods_id();
                    //商品详情界面
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("isMiaoSha", false);
                    intent.putExtra("goods_id", goods_id);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * setDefaultRefreshHeaderCreater is static, so it sets the default header creator on the
     * SmartRefreshLayout class and not on refreshLayout alone.
     */
    private void initRefreshView() {
        //经典样式
        SmartRefreshLayout.setDefaultRefreshHeaderCreater(new DefaultRefreshHeaderCreater() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                return new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.Translate);
            }
        });

        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull always reloads page 1, and onResponse then replaces the whole list.
                initData(false);

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_toTop:
                // Resetting distance together with the jump makes the next onScrolled comparison
                // start from the top again.
                rv_goodsList.scrollToPosition(0);
                this.distance = 0;
                break;
        }
    }
}
