/*
 * Lists the group-buy goods for one class in a linear RecyclerView and fetches ten items per page
 * through a Retrofit call built by HttpClientUtils. setupView reads groupbuy_class, creates the
 * list and adapter, then requests page 1, and the adapter's load-more callback requests further
 * pages using the hasmore flag kept from the last response. Each response either replaces the list
 * (page 1) or appends to it, then sets the load-more footer state and shows rl_no_data only while
 * the list is empty. Failures step curpage back and leave the list as it was.
 */
package com.taltador.yxg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.adapter.GroupBuyAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.GroupBuy;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GroupBuyFragment extends BaseFragment {

    @BindView(R.id.rv_groupBuy)
    RecyclerView rvGroupBuy;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    /**
     * Stays null until initRecyclerView creates it, so initRecyclerView must run before initData
     * or any callback touches the list.
     */
    private ArrayList<GroupBuy.DatasBean.GoodsListBean> list = null;
    private GroupBuyAdapter adapter;
    private String groupbuy_class;
    private int count = 10;
    /**
     * 1-based page number of the last request; a failed load-more steps it back.
     */
    private int curpage = 1;
    /**
     * Holds hasmore from the last response that had a goods list; it starts false, so setupView
     * loads page 1.
     */
    private boolean isLoadMore;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_group_buy;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        //获取fragment携带参数
        initBundle();

        initRecyclerView();

        initData(isLoadMore);

    }

    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key gives an empty string, and initData then sends no request.
            groupbuy_class = bundle.getString("groupbuy_class", "");
            Log.e("groupbuy_class", "" + groupbuy_class);

        }
    }

    private void initData(final boolean isLoadMore) {
        if (!isLoadMore) {
            curpage = 1;
        } else {
            curpage += 1;
        }

        // Without a class nothing is requested, so the list, footer and empty layout stay as they
        // are.
        if (!"".equals(groupbuy_class)) {
            HttpClientUtils.getHttpUrl("https://api.shop.example/")
                    .getGroupList(groupbuy_class, count, curpage)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                            // An error status brings no body; it is handled like a failed request.
                            if (response.body() == null) {
                                onFailure(call, new HttpException(response));
                                return;
                            }
                            try {
                                // string() reads the whole body; an IOException here is only
                                // printed, which leaves the list and empty layout unchanged.
                                String json = response.body().string();
                                Log.e("团购列表json", "" + json);

                                GroupBuy groupBuy = JsonHelper.fromJson(json, GroupBuy.class);
                                GroupBuy.DatasBean datas = groupBuy.getDatas();
                                boolean hasmore = groupBuy.isHasmore();
                                List<GroupBuy.DatasBean.GoodsListBean> goods_list = datas.getGoods_list();
                                // A null goods list leaves list, footer and isLoadMore untouched;
                                // only the empty-layout check below still runs.
                                if (goods_list != null) {

                                    if (!isLoadMore) {
                                        list.clear();
                                        list.addAll(goods_list);
                                        rvGroupBuy.setAdapter(adapter);
                                    } else {
                                        int size = list.size();
                                        list.addAll(goods_list);
                                        // The insert starts at the old size, e.g. 10 items plus 10
                                        // new gives start 10 and count 10, so only the new rows
                                        // bind.
                                        adapter.notifyItemRangeInserted(list.size() - (list.size() - size), list.size() - size);
                                    }

                                    if (hasmore) {
                                        adapter.loadMoreComplete();
                                    } else {
                                        adapter.loadMoreEnd();
                                    }
                                    // The field is set here, not the shadowing parameter, and
                                    // onLoadMoreRequested reads it on the next call.
                                    GroupBuyFragment.this.isLoadMore = hasmore;
                                }

                                //没有数据时显示空布局
                                if (list.size() == 0) {
                                    rl_no_data.setVisibility(View.VISIBLE);
                                } else {
                                    rl_no_data.setVisibility(View.GONE);

                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                            // 请求失败：退回已前进的页码，加载更多显示点击重试，没有数据时显示空布局
                            if (isLoadMore) {
                                curpage -= 1;
                                adapter.loadMoreFail();
                            }
                            if (list.size() == 0) {
                                rl_no_data.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvGroupBuy.setLayoutManager(manager);
        // The adapter is built on this list instance, so the later clear and addAll calls in
        // initData change what it shows.
        list = new ArrayList<>();
        adapter = new GroupBuyAdapter(R.layout.layout_item_goodslist, list);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.size() != 0) {
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    // position indexes list directly, and the guard above avoids reading an empty
                    // list.
                    intent.putExtra("goods_id", list.get(position).getGoods_id());
                    intent.putExtra("isMiaoSha", false);
                    startActivity(intent);

                }
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the stored hasmore flag, so while it is true each call requests curpage
                // plus one.
                initData(isLoadMore);
            }
        });

    }

    @Override
    protected void setOnClick() {


    }
}
