/*
 * Runs a product search screen: typed keywords, tapped hot-search tags and tapped history rows all
 * lead to search(), which fetches goods by keyword and fills the result list. Each search term is
 * also stored through DBUtils and shown at the top of the history list. The history adapter has
 * its header and footer only while it holds at least one entry, and they are removed when the last
 * entry is deleted or all history is cleared. The text watcher and the search button share the
 * isSearch flag, which switches the button between searching and cancelling.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.lankton.flowlayout.FlowLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.SearchHistoryAdapter;
import com.taltador.yxg.adapter.SearchResultAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.listener.OnRvItemDeleteListener;
import com.taltador.yxg.model.HotSearch;
import com.taltador.yxg.model.SearchHistory;
import com.taltador.yxg.model.SearchResult;
import com.taltador.yxg.utils.DBUtils;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.Utils;
import com.taltador.yxg.view.ClearEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    @BindView(R.id.et_search_msg)
    ClearEditText etSearchMsg;

    @BindView(R.id.tv_search_tip)
    TextView tvSearchTip;

    @BindView(R.id.flowlayout)
    FlowLayout flowlayout;

    @BindView(R.id.rv_search_history)
    RecyclerView rv_search_history;
    @BindView(R.id.rv_search_result)
    RecyclerView rv_search_result;

    /**
     * Backing list of the history adapter, newest entry first; the adapter, delete listener and
     * addData all change this same list.
     */
    private SearchHistoryAdapter adapter;
    private SearchResultAdapter searchResultAdapter;
    private ArrayList<SearchHistory> list = new ArrayList<>();
    /**
     * Backing list of the result adapter, cleared and refilled on each successful search.
     */
    private ArrayList<SearchResult.DatasBean.GoodsListBean> list_result = new ArrayList<>();
    /**
     * headview and footview are reused for the whole screen, so addData removes all headers and
     * footers before adding them again; head_result is shown only when a search returns an empty
     * goods list.
     */
    private View headview, footview, head_result;
    private boolean isSearch;  //是否有搜索内容

    private String[] testStr = {"奶粉", "全能三段奶粉", "法国红酒", "威士忌", "香奈儿"};

    @Override
    protected int getLayoutID() {
        return R.layout.activity_search;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Order matters: history data needs the adapter and header views built just before it, and
        // hot-search tags can call search(), which uses the result adapter and head_result.
        initHistoryRecyclerView();
        initHistoryData();
        initResultRecyclerView();
        initHotSearchData();

    }

    private void initHotSearchData() {
        //热门数据

        Call<ResponseBody> hotSearch = HttpClientUtils.getHttpUrl("https://api.shop.example/").getHotSearch();

        hotSearch.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // With an error status there is no body, and the tag area stays empty.
                    if (response.body() == null) {
                        return;
                    }
                    // string() reads the body in full and can be called only once per response.
                    String json = response.body().string();
                    HotSearch hotSearch = JsonHelper.fromJson(json,HotSearch.class);
                    HotSearch.DatasBean datas = hotSearch.getDatas();
                    String value = datas.getValue();
                    if(value!=null){
                        // Hot terms come as one comma-separated string, e.g. "a,b,c" becomes three
                        // tags; a null value adds no tags.
                        String[] split = value.split(",");
                        initFlowLayout(split);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            // A failed request is ignored and no hot tags are shown.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initResultRecyclerView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_search_result.setLayoutManager(manager);

        // The adapter is attached to the RecyclerView only in search(), so the result list stays
        // blank until the first response arrives.
        searchResultAdapter = new SearchResultAdapter(R.layout.layout_item_goodslist_linear, list_result);
        head_result = LayoutInflater.from(this).inflate(R.layout.layout_head_seach_result, (ViewGroup) rv_search_result.getParent(), false);


        searchResultAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Results carry a header only when the list is empty, so when there are items the
                // position indexes list_result directly.
                if (list_result.size() == 0) {
                    return;
                } else {
                    SearchResult.DatasBean.GoodsListBean goodsListBean = list_result.get(position);
                    //跳转到详情界面
                    String goods_id = goodsListBean.getGoods_id();
                    Intent intent = new Intent(SearchActivity.this, GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    protected void setOnClick() {
        tvSearchTip.setOnClickListener(this);
        etSearchMsg.addTextChangedListener(this);
    }

    private void initHistoryData() {
        // The query result is copied in reverse order, so [a, b, c] becomes [c, b, a] and the last
        // stored term is listed first.
        List<SearchHistory> searchHistories = DBUtils.query();
        if (!searchHistories.isEmpty()) {
            list.clear();
            for (int i = 0; i < searchHistories.size(); i++) {
                list.add(i, searchHistories.get(searchHistories.size() - i - 1));
            }

            // The adapter is already set because initHistoryRecyclerView runs first; an empty
            // history adds no header or footer.
            if (adapter != null) {
                adapter.addHeaderView(headview);
                adapter.addFooterView(footview);
                adapter.setList(list);
            }
        }

    }

    private void initHistoryRecyclerView() {

        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_search_history.setLayoutManager(manager);

        adapter = new SearchHistoryAdapter(R.layout.layout_item_search_history, list);
        // Inflated with the parent only for layout params (attach false); the views are added to
        // the adapter later.
        headview = LayoutInflater.from(this).inflate(R.layout.layout_head_search, (ViewGroup) rv_search_history.getParent(), false);
        footview = LayoutInflater.from(this).inflate(R.layout.layout_foot_search, (ViewGroup) rv_search_history.getParent(), false);

        rv_search_history.setAdapter(adapter);


        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (list.size() == 0) {
                    return;
                } else {
                    SearchHistory searchHistory = list.get(position);
                    String name = searchHistory.getName();
                    Log.e("历史搜索内容", "" + name);
                    //根据历史搜索内容搜索
                    search(name);
                }
            }
        });


        adapter.setOnRvItemDeleteListener(new OnRvItemDeleteListener() {
            @Override
            public void delete(int position) {
                if (list.size() == 0) {
                    return;
                } else {
                    // The position counts the header row, so the list index is one less.
                    SearchHistory searchHistory = list.get(position - 1);
                    DBUtils.delete("name=?", searchHistory);
                    list.remove(position - 1);
                    adapter.notifyItemRemoved(position);
                    // Rebinds the rows after the removed one so their positions are correct; e.g.
                    // with 3 entries, deleting row 1 leaves 2 and refreshes rows 1 to 2, while
                    // deleting row 3 (the last) skips this.
                    if (position != list.size() + 1) {
                        adapter.notifyItemRangeChanged(position, list.size() - position + 1);
                    }
                }


                // Once the last entry is gone, the header and footer are removed so no empty
                // history frame remains.
                if (list.size() == 0) {
                    adapter.removeHeaderView(headview);
                    adapter.removeFooterView(footview);
                    adapter.notifyDataSetChanged();
                }
            }
        });

        // The footer works as "clear all": it wipes the database and the list, then drops the
        // header and footer.
        footview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBUtils.deleteAll();
                list.clear();
                adapter.removeHeaderView(headview);
                adapter.removeFooterView(footview);
                adapter.notifyDataSetChanged();
            }
        });
    }


    private void initFlowLayout(String[] array) {
        //初始化flowlayout
        for (int i = 0; i < array.length; i++) {
            // Each tag is 24dp tall, with 5dp side margins and 12dp side padding, converted to
            // pixels by Utils.dip2px.
            int tagHeight = Utils.dip2px(this, 24);
            ViewGroup.MarginLayoutParams lp =
                    new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, tagHeight);
            lp.setMargins(Utils.dip2px(this, 5), 0, Utils.dip2px(this, 5), 0);
            final TextView tv = new TextView(this);
            tv.setPadding(Utils.dip2px(this, 12), 0, Utils.dip2px(this, 12), 0);
            tv.setTextColor(Color.parseColor("#222222"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tv.setText(array[i]);
            tv.setGravity(Gravity.CENTER);
            tv.setLines(1);
            tv.setBackgroundResource(R.drawable.selector_search_tab);
            flowlayout.addView(tv, lp);

            // tv is final, so the listener reads the tapped tag's own text.
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //根据热门搜索的 内容搜索
                    String content = tv.getText().toString();
                    Log.e("热门搜索内容", "" + content);
                    search(content);

                    addData(content.trim());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search_tip:
                // isSearch is true only while the field holds text, and then the button searches
                // the trimmed input.
                if (isSearch) {
                    String content = etSearchMsg.getText().toString().trim();
                    //执行搜索
                    search(content);

                } else {
                    // With empty input, the first press hides visible results and a second press
                    // closes the screen.
                    if (rv_search_result.getVisibility() == View.VISIBLE) {
                        rv_search_result.setVisibility(View.GONE);
                    } else {
                        finish();
                    }
                }
                break;
        }
    }

    private void search(String content) {

        // The server gets the term as the "keyword" parameter.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("keyword", content);
        Call<ResponseBody> goodsList = HttpClientUtils.getHttpUrl("https://api.shop.example/").getGoodsList(hashMap);
        goodsList.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                try {
                    // An error status brings no body; the previous results stay on screen.
                    if (response.body() == null) {
                        return;
                    }
                    String json = response.body().string();
                    Log.e("搜索结果", "" + json);
                    SearchResult searchResult = JsonHelper.fromJson(json, SearchResult.class);
                    SearchResult.DatasBean datas = searchResult.getDatas();
                    List<SearchResult.DatasBean.GoodsListBean> goods_list = datas.getGoods_list();
                    // A response without a goods list leaves the previous results and visibility
                    // as they were.
                    if (goods_list == null) {
                        return;
                    } else {
                        rv_search_result.setVisibility(View.VISIBLE);
                        list_result.clear();
                        list_result.addAll(goods_list);

                        // An empty list shows only head_result; with items, any header is removed
                        // so positions match list_result.
                        if (list_result.size() == 0) {
                            searchResultAdapter.removeAllHeaderView();
                            searchResultAdapter.addHeaderView(head_result);
                        } else {
                            searchResultAdapter.removeAllHeaderView();
                        }
                        // Setting the adapter again here also attaches it on the first search.
                        rv_search_result.setAdapter(searchResultAdapter);

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Failures are only logged; the result list is left unchanged.
                Log.e("搜索结果错误", "" + t.getMessage());
            }
        });

        // Runs right after the request is queued, before any reply, so the term is stored even if
        // the request fails or finds nothing.
        addData(content);
    }

    private void addData(String content) {
        SearchHistory searchHistory = new SearchHistory(content);
        //根据name判断 数据库中是否已经具有该元素
        boolean hasExist = DBUtils.hasExist("name=?", searchHistory);
        if (!hasExist) {
            DBUtils.insert(searchHistory);
            if (adapter != null) {
                // The new term goes to the front of the list, in line with the newest-first order
                // from initHistoryData.
                list.add(0, searchHistory);
                adapter.removeAllHeaderView();
                adapter.removeAllFooterView();
                adapter.addHeaderView(headview);
                adapter.addFooterView(footview);
                adapter.setList(list);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the field turns the button into "cancel" and hides the results at once.
        if (s.length() == 0) {
            tvSearchTip.setText("取 消");
            isSearch = false;
            rv_search_result.setVisibility(View.GONE);
        } else {
            tvSearchTip.setText("搜 索");
            isSearch = true;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
