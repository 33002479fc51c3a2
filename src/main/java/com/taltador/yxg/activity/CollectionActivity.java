/*
 * Lists the user's favorite goods page by page, removes one after a long-press confirmation, and
 * opens detail or purchase screens from each item's buttons. initData posts the stored user key,
 * page number and page size to the favorites endpoint. Its callback either replaces the list and
 * toggles the empty view, or appends a page, and then records in the isLoadMore field whether
 * another page exists. The adapter's load-more listener and the RefreshCollection event both route
 * back into initData, and mList is shared by the adapter, the paging callback and the delete
 * callback.
 */
package com.taltador.yxg.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.CollcetionAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.RefreshCollection;
import com.taltador.yxg.model.CollcetionList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class CollectionActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.coll_back)
    RelativeLayout mCollBack;
    @BindView(R.id.coll_time)
    TextView mCollTime;
    @BindView(R.id.coll_rv)
    RecyclerView mCollRv;
    @BindView(R.id.rl_no_collection)
    RelativeLayout rl_no_collection;

    /**
     * Backing list handed to the adapter; it is changed in place and never reassigned, so the
     * adapter always sees the current items.
     */
    private List<CollcetionList.DatasBean.FavoritesListBean> mList = new ArrayList<>();
    private CollcetionAdapter mCollcetionAdapter;
    private LinearLayoutManager mManager;
    /**
     * One-based page index sent as curpage; reset to 1 on a fresh load and incremented on each
     * load-more.
     */
    private int curPage = 1;
    private int count = 10;
    /**
     * True while the server reports more pages; the load-more listener passes it to initData to
     * choose between appending and reloading.
     */
    private boolean isLoadMore;
    private int total;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_collection;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // isLoadMore is still false here, so the first request loads page 1. The request is only
        // started here, and its callback uses the adapter that initRv creates next.
        initData(isLoadMore);
        initRv();
        // Registers for RefreshCollection so that a posted event reloads the list from the first
        // page.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void refreshCollection(RefreshCollection event) {
        initData(false);
    }

    /**
     * The parameter shadows the field of the same name, so the callback writes the field through
     * CollectionActivity.this.
     */
    private void initData(final boolean isLoadMore) {
        // Example: the first load sends curpage 1; after a response with hasmore true, the next
        // load-more sends 2, then 3, each asking for 10 items.
        if (!isLoadMore) {
            curPage = 1;
        } else {
            curPage++;
        }
        String key = SharedPreferencesUtil.getInstance().getString("user_key","");
        Map<String, String> params = new HashMap<>();
        params.put("key", key);
        params.put("curpage", curPage + "");
        params.put("page", count + "");

        OkHttpUtils.post()
                .url("https://api.shop.example/index.php?act=member_favorites&op=favorites_list")
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a network error only the exception message is shown; the list and the
                        // load-more flag are left unchanged.
                        showToast(e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        CollcetionList collcetionList = JsonHelper.fromJson(response, CollcetionList.class);
                        CollcetionList.DatasBean datas = collcetionList.getDatas();
                        boolean hasmore = collcetionList.isHasmore();

                        List<CollcetionList.DatasBean.FavoritesListBean> mFavorites_list = datas.getFavorites_list();

                        // A null item list skips every update below, including the load-more
                        // state.
                        if (mFavorites_list != null) {
                            if (!isLoadMore) {
                                mList.clear();
                                mList.addAll(mFavorites_list);
                                mCollRv.setAdapter(mCollcetionAdapter);
                                // The empty-state view is set only on a fresh load, shown when it
                                // returns no items; appended pages never touch it.
                                if (mList.size() == 0) {
                                    rl_no_collection.setVisibility(View.VISIBLE);
                                }else{
                                    rl_no_collection.setVisibility(View.GONE);
                                }
                            } else {
                                //添加前位置
                                int positionStart = mList.size();
                                //刷新数据
                                mList.addAll(mFavorites_list);
                                // The start works out to positionStart. With 10 items and 10 new
                                // ones, start is 20 - (20 - 10) = 10 and 10 items are inserted.
                                mCollcetionAdapter.notifyItemRangeInserted(mList.size() - (mList.size() - positionStart), mList.size() - positionStart);
                            }

                            //判断是否有下一页
                            if (hasmore) {
                                // Written through the outer instance because the parameter hides
                                // the field; the next load-more request then increments curPage.
                                CollectionActivity.this.isLoadMore = true;
                                mCollcetionAdapter.loadMoreComplete();
                            } else {
                                CollectionActivity.this.isLoadMore = false;
                                // Tells the adapter that loading is finished and no further pages
                                // exist.
                                mCollcetionAdapter.loadMoreEnd();
                            }
                        }
                    }
                });
    }

    private void initRv() {
        mManager = new LinearLayoutManager(this);
        mCollRv.setLayoutManager(mManager);
        mCollcetionAdapter = new CollcetionAdapter(R.layout.layout_collection_item, mList);
        // Child clicks are dispatched by view id: the details button opens the goods detail screen
        // and the buy button opens the purchase screen, each for the tapped position.
        mCollcetionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.coll_item_details://查看详情
                        clickDetails(position);
                        break;
                    case R.id.coll_item_buy://立即购买
                        clickBuy(position);
                        break;
                }
                return true;
            }
        });
        //长按事件
        mCollcetionAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                // The long press only opens a confirm dialog; the item is removed only after the
                // positive button's delete call succeeds on the server.
                AlertDialog.Builder dialog = new AlertDialog.Builder(CollectionActivity.this);
                dialog.setTitle("取消关注商品");
                dialog.setMessage("是否要取消收藏当前商品？");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is captured when the dialog opens and used as the index into
                        // mList when the delete response arrives.
                        httpDelCollection(mList, position);
                    }
                });
                dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.create().show();
                return true;
            }
        });
        //加载更多
        mCollcetionAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Passes the current isLoadMore field, so the request appends the next page while
                // more pages are reported.
                initData(isLoadMore);
            }
        }, mCollRv);
    }


    /**
     * 取消关注商品
     */
    private void httpDelCollection(List<CollcetionList.DatasBean.FavoritesListBean> list, final int position) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key","");
        // fav_id is parsed as an int for the delete call; a non-numeric id throws
        // NumberFormatException before any request is sent.
        HttpClientUtils.getHttpUrl("https://api.shop.example/").delCollectionItem(key,Integer.parseInt(list.get(position).getFav_id()))
                .enqueue(new retrofit2.Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                Toast.makeText(CollectionActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(response.body().string());
                            String code = jsonObject.getString("datas");
                            // Success is the string "1" in the datas field; only then is the item
                            // removed from mList and the whole list redrawn.
                            if (code.equals("1")) {
                                Toast.makeText(CollectionActivity.this, "取消关注成功", Toast.LENGTH_SHORT).show();
                                mList.remove(position);
                                mCollcetionAdapter.notifyDataSetChanged();
                            } else {
                                Toast.makeText(CollectionActivity.this, "取消关注失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

                    }
                });

    }


    @Override
    protected void setOnClick() {
        mCollBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.coll_back://返回

                finish();
                break;
        }
    }

    public void clickDetails(int position) {
        Intent intent = new Intent(this, GoodsDetailActivity.class);
        intent.putExtra("goods_id", mCollcetionAdapter.getItem(position).getFav_id()
        );
        startActivity(intent);
    }

    public void clickBuy(int position) {
        Intent intent = new Intent(this, BuyGoodsActivity.class);
        // The purchase screen is started with j_type set to 4 and the tapped favorite item under
        // the buymoudle key.
        intent.putExtra("j_type", 4);
        intent.putExtra("buymoudle", mCollcetionAdapter.getItem(position));
        startActivity(intent);
    }
}
