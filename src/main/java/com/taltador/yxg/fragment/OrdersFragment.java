/*
 * Shows one tab of the user's order groups in a paged list. The tab position from the arguments
 * picks a status filter, and initData asks the order-list service for a page, then fills or
 * extends the list the adapter renders. Load-more calls initData(true) after a one-second delay,
 * and curpager tracks the last requested page, rolling back on failure. Row buttons confirm and
 * send a cancel request, open payment for every group sharing a pay_sn, or show a toast. A
 * successful cancel and any return from the pay screen reload page 1.
 */
package com.taltador.yxg.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.OrdersGoPayActivity;
import com.taltador.yxg.activity.PaySnActivity;
import com.taltador.yxg.adapter.OrdersAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.OrdersList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单Fragment
 */
public class OrdersFragment extends BaseFragment {

    @BindView(R.id.rv_orders)
    RecyclerView rvOrders;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    /**
     * Sent as the "page" parameter alongside curpage; it is never changed in this class.
     */
    private int count = 6;
    private int curpager = 1;
    private Call<OrdersList> mAllOrderList;
    private int position;
    private OrdersAdapter adapter;
    /**
     * Created once in initRecyclerView and handed to the adapter there; afterwards it is only
     * changed in place, never reassigned, and each change is followed by an adapter notify call.
     */
    private ArrayList<OrdersList.DatasBean.OrderGroupListBean> list;
    /**
     * Indexed by the tab position: position 0 sends -1 and position 4 sends 40; a position outside
     * 0 to 4 makes initData throw ArrayIndexOutOfBoundsException.
     */
    private int[] status = {-1, 10, 20, 30, 40};

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_orders;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initBundle();
        initRecyclerView();
        // The list is new and empty, so page 1 is loaded whatever mIsLoad holds.
        initData(false);
    }

    /**
     * Without arguments, position keeps its default 0, so status[0] is the filter used.
     */
    private void initBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            position = bundle.getInt("position");
        }
    }

    /**
     * onResponse sets it true while pages remain and false after the last, but initData reads its
     * own parameter.
     */
    private boolean mIsLoad = false;

    /**
     * Requests one page: isLoad false restarts at page 1 and replaces the list, while isLoad true
     * asks for the next page and appends to it. With no stored user key nothing is sent, and the
     * list and load-more state are left as they are.
     */
    private void initData(final boolean isLoad) {

        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");

        if (!"".equals(key)) {
            // curpager moves before the request so the callback can compare it with the server's
            // page total; onFailure undoes the increment.
            if (!isLoad) {
                curpager = 1;
            } else {
                curpager++;
            }
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "" + count);
            hashMap.put("curpage", "" + curpager);
            hashMap.put("key", key);
            hashMap.put("status", "" + status[position]);

            mAllOrderList = HttpClientUtils.getHttpUrl("https://api.mall.example/").getAllOrderList(hashMap);
            mAllOrderList.enqueue(new Callback<OrdersList>() {
                @Override
                public void onResponse(Call<OrdersList> call, Response<OrdersList> response) {
                    OrdersList mOrder = response.body();
                    // An error status brings no body: handled as a failed request.
                    if (mOrder == null) {
                        onFailure(call, null);
                        return;
                    }

                    // A first-page load replaces every row, so a reload after a cancel shows the
                    // list as the server now returns it.
                    if (!isLoad) {
                        list.clear();
                        list.addAll(mOrder.getDatas().getOrder_group_list());
                        adapter.notifyDataSetChanged();
                    } else {
                        //加载 并判断是最后一页
                        if (curpager <= mOrder.getPage_total()) {
                            // Only pages within page_total are appended; a request past the end
                            // adds nothing.
                            int oldcount = list.size();
                            list.addAll(mOrder.getDatas().getOrder_group_list());
                            // The start index works out to oldcount: with 6 rows held and 6 added,
                            // size 12 gives a start of 12 - 6 = 6 and a count of 6.
                            adapter.notifyItemRangeInserted((list.size() - (list.size() - oldcount)), list.size() - oldcount);
                        }
                    }

                    if (list.size() == 0) {
                        rl_no_data.setVisibility(View.VISIBLE);
                    } else {
                        rl_no_data.setVisibility(View.GONE);
                    }

                    // Example with page_total 3: after page 3, curpager is 3, which is not above
                    // 3, so load-more stays open; the next request sets it to 4, appends nothing
                    // and ends load-more here.
                    if (curpager > mOrder.getPage_total()) {
                        OrdersFragment.this.mIsLoad = false;
                        adapter.loadMoreEnd();
                    } else {
                        OrdersFragment.this.mIsLoad = true;
                        adapter.loadMoreComplete();
                    }
                }

                // The page did not come: its number is given back and the load-more row offers a
                // retry, which asks for the same page again.
                @Override
                public void onFailure(Call<OrdersList> call, Throwable t) {
                    if (isLoad) {
                        curpager--;
                    }
                    adapter.loadMoreFail();
                }
            });
        }

    }

    /**
     * Builds the list, adapter and listeners; it must run before initData, whose callback writes
     * to list and adapter.
     */
    private void initRecyclerView() {
        list = new ArrayList<>();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvOrders.setLayoutManager(manager);
        adapter = new OrdersAdapter(getContext(), R.layout.layout_item_orders, list);
        adapter.disableLoadMoreIfNotFullPage(rvOrders);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The next page is requested one second after the load-more row is reached.
                rvOrders.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(true);
                    }
                }, 1000);
            }
        }, rvOrders);
        // Request code 100 is the one onActivityResult matches in order to reload page 1.
        adapter.setOrdersAdapterStartActivity(new OrdersAdapter.OrdersAdapterStartActivity() {
            @Override
            public void startActivity(OrdersList.DatasBean.OrderGroupListBean item) {
                Intent intent =new Intent();
                intent.setClass(getContext(), OrdersGoPayActivity.class);
                intent.putExtra("pay_sn",item);
                startActivityForResult(intent,100);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_button_kefu:
                        showToast("联系客服");
                        break;
                    case R.id.tv_button_cancel:
                        // Cancelling goes through a confirm dialog; only the positive button calls
                        // cancleOrder, with the row index captured from this click.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                        dialog.setTitle("取消订单");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //确定
                                cancleOrder(position);
                                dialog.dismiss();
                            }
                        });
                        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //取消
                                dialog.dismiss();
                            }
                        });
                        dialog.setMessage("您确认要取消这个订单吗?");
                        dialog.create().show();
                        break;
                    case R.id.tv_button_pay:
                        Intent intent = new Intent(getContext(), PaySnActivity.class);
                        // Gathers the orders of every group that shares the tapped group's pay_sn,
                        // the tapped group included, so one payment screen covers them all;
                        // TextUtils.equals treats two null pay_sn values as equal.
                        ArrayList<OrdersList.DatasBean.OrderGroupListBean.OrderListBean> groupListBeen = new ArrayList<>();
                        for (int i = 0; i < list.size(); i++) {
                            if (TextUtils.equals(list.get(position).getPay_sn(),list.get(i).getPay_sn())){
                                groupListBeen.addAll(list.get(i).getOrder_list());
                            }
                        }
                        intent.putExtra("pay_sn",groupListBeen);
                        startActivity(intent);
                        break;
                    case R.id.tv_button_del:
                        showToast("删除订单");
                        break;
                    case R.id.tv_button_remind:
                        showToast("提醒发货");
                        break;
                    case R.id.tv_button_look:
                        showToast("查看物流");
                        break;
                    case R.id.tv_button_evaluate:
                        showToast("去评价");
                        break;
                }
                // Returns true for every child view id, whether or not a case handled it.
                return true;
            }
        });


        rvOrders.setAdapter(adapter);
    }

    /**
     * Cancels the first order in the row's group using the stored key; an empty order_list makes
     * get(0) throw before any request is sent.
     */
    private void cancleOrder(int position) {

        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");

        // The request runs on an I/O thread and both callbacks run on the main thread, where
        // showToast and initData touch views.
        HttpClientUtils.getHttpUrl("https://api.mall.example/").cancleOrder(key,
                list.get(position).getOrder_list().get(0).getOrder_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                        // Success is judged by finding the exact text "datas":"1" in the body;
                        // string() consumes the body, so it is read only once. On success, page 1
                        // is reloaded.
                        if (TextUtils.indexOf(responseBody.string(), "\"datas\":\"1\"") != -1) {
                            initData(false);
                            showToast("删除订单成功");
                        } else {
                            showToast("删除订单失败");
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parsing errors end here and are logged before the same
                        // failure toast is shown.
                        LogUtils.e(throwable.getMessage());
                        showToast("删除订单失败");
                    }
                });
    }

    @Override
    protected void setOnClick() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Matches the code used when opening OrdersGoPayActivity; page 1 is reloaded whatever
        // resultCode or data hold.
        if (requestCode == 100) {
            initData(false);
        }
    }
}
