/*
 * Shows the signed-in user's cart as a header inside a two-column grid of recommended goods, and
 * lets the user check out the items they select. setupView builds the grid, the cart header and
 * the cart adapter, then asks for recommendations. However that request ends, the grid gets its
 * adapter and the cart request runs. The cart request regroups the server's flat item list by
 * store name into `list` and `mArrShopList`. The cart adapter draws `list` and the pay button
 * scans it for checked items, while EventBus events reload the cart or clear it on logout.
 */
package com.taltador.yxg.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.BuyGoodsActivity;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.GoodsTypeActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.adapter.RecommendAdapter;
import com.taltador.yxg.adapter.ShoppingCarAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.event.LoginEvent;
import com.taltador.yxg.event.RefreshCarFragment;
import com.taltador.yxg.listener.OnShopCarCheckBoxListener;
import com.taltador.yxg.model.CarListBean;
import com.taltador.yxg.model.RecommendList;
import com.taltador.yxg.model.ShoppingCarList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.utils.Utils;
import com.taltador.yxg.view.TitleBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    /**
     * Maps a store name to that store's item list, so a later item from the same store is appended
     * to the list that was given to its group.
     */
    private HashMap<String, ArrayList<ShoppingCarList.DataBean>> mArrShopList = new HashMap<>();
    /**
     * One ShoppingCarList per store, in the order each store first appears in the cart response;
     * the cart adapter is built on it and the pay button scans it.
     */
    private ArrayList<ShoppingCarList> list = new ArrayList<>();
    private View headView_car, headView_title;
    private RecyclerView rvShoppingCar;
    private RecommendAdapter recommendAdapter;
    private ShoppingCarAdapter adapter;
    /**
     * Recommended goods shown in the grid; refilled in place on each successful response and
     * indexed by the item-click position.
     */
    private ArrayList<RecommendList.DatasBean.GoodsListBean> rec_list = new ArrayList<>();
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.bt_pay)
    Button btPay;
    @BindView(R.id.tv_totalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.rl_bottom)
    LinearLayout rlBottom;
    @BindView(R.id.layout_head_nodata)
    View layout_head_nodata;
    @BindView(R.id.ll_no_login)
    LinearLayout ll_no_login;
    @BindView(R.id.tv_button_backHome)
    TextView tv_button_backHome;
    @BindView(R.id.tv_button_goShopping)
    TextView tv_button_goShopping;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_shopping_car;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initEventBus();
        initTitleBar();
        initLayoutShow();
        // initRecommendView must come before initRecommendData, because the recommendation
        // callbacks attach recommendAdapter and call initShoppingCarData, which uses the cart
        // adapter created there.
        initRecommendView();
        //默认加载推荐商品相关信息
        initRecommendData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Delivered on the main thread, so the cart reload can touch views even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCarFragment(RefreshCarFragment event) {
        initShoppingCarData();
    }

    /**
     * With no thread mode this runs on the posting thread, and it changes views directly, so the
     * event has to be posted from the main thread; after either branch the login banner is re-read
     * from preferences.
     */
    @Subscribe
    public void refresh(LoginEvent event) {
        boolean isLogin = event.getIsLogin();
        if (isLogin) {
            initShoppingCarData();
        } else {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            layout_head_nodata.setVisibility(View.VISIBLE);
            rlBottom.setVisibility(View.GONE);
        }
        initLayoutShow();
    }

    /**
     * Retrofit runs these callbacks on the Android main thread, which is why they can update views
     * and start the cart request directly.
     */
    private void initRecommendData() {
        Call<ResponseBody> call = HttpClientUtils.getHttpUrl("https://api.mall.example/").getCommendList();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    // An error status leaves the body null: handled as a failed read, below.
                    if (body == null) throw new IOException("HTTP " + response.code());
                    String json = body.string();
                    RecommendList recommendList = JsonHelper.fromJson(json, RecommendList.class);
                    RecommendList.DatasBean datas = recommendList.getDatas();
                    List<RecommendList.DatasBean.GoodsListBean> goods_list = datas.getGoods_list();
                    if (goods_list != null) {
                        rec_list.clear();
                        rec_list.addAll(goods_list);
                        // Attaching the adapter here first displays the headers, including the
                        // cart. The cart is requested only after recommendations arrive with a
                        // non-null goods list, or after the request fails (onFailure). Otherwise
                        // it loads only on a RefreshCarFragment or LoginEvent.
                        rv_recommend.setAdapter(recommendAdapter);
                        //加载购物车数据
                        initShoppingCarData();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // A failed body read is routed to the same path as a network failure, so the
                    // cart header still gets its adapter and data.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // The cart is a header of the recommendation grid, so it still gets the adapter and loads.
                showToast("推荐商品加载失败,请重试");
                rv_recommend.setAdapter(recommendAdapter);
                initShoppingCarData();
            }
        });
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    /**
     * Resets the groups and the shown total before the request, so the running total that setMoney
     * rebuilds starts from zero; without a stored "user_key" no request is made, and the cleared
     * list is not pushed to the adapter here.
     */
    private void initShoppingCarData() {
        list.clear();
        mArrShopList.clear();
        // The total is kept as text in the form "¥ " plus a number; setMoney parses it back by
        // dropping the first character, so this format and that parse must match.
        tvTotalPrice.setText("¥ 0.00");
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        if (!"".equals(key)) {
            Call<CarListBean> listCall = HttpClientUtils.getHttpUrl("https://api.mall.example/").shoppingCarList(key);
            listCall.enqueue(new Callback<CarListBean>() {
                @Override
                public void onResponse(Call<CarListBean> call, Response<CarListBean> response) {
                    // An error status leaves the body null.
                    if (response.body() == null) {
                        showToast("购物车数据加载失败,请重试");
                        return;
                    }
                    adapter.setEventFalse(true);
                    CarListBean carListBean = response.body();
                    CarListBean.DatasBean datas = carListBean.getDatas();
                    List<CarListBean.DatasBean.CartListBean> cart_list = datas.getCart_list();
                    // When cart_list is null nothing below runs, so the adapter and the no-data
                    // header keep their earlier state.
                    if (cart_list != null) {
                        ArrayList<ShoppingCarList.DataBean> dbs = new ArrayList<ShoppingCarList.DataBean>();
                        ShoppingCarList shoppingCarList = new ShoppingCarList();
                        for (int j = 0; j < cart_list.size(); j++) {
                            CarListBean.DatasBean.CartListBean cartListBean = cart_list.get(j);

                            ShoppingCarList.DataBean dataBean = new ShoppingCarList.DataBean();
                            // The first item starts the first group in `dbs`, and each later item
                            // is placed by store name; for items from stores A, B, A this gives
                            // two groups, A with two items and B with one, in the order A, B.
                            if (list.size() != 0) {
                                // Group the item under its store, creating a new group for an unseen store
                                for (int k = 0; k < list.size(); k++) {
                                    boolean hasStoreGroup = mArrShopList.containsKey(cartListBean.getStore_name());
                                    if (hasStoreGroup) {
                                        ArrayList<ShoppingCarList.DataBean> tempDatas = mArrShopList.get(cartListBean.getStore_name());
                                        addBeanData(dataBean, cartListBean);
                                        tempDatas.add(dataBean);
                                        mArrShopList.put(cartListBean.getStore_name(), tempDatas);
                                    } else {
                                        ArrayList<ShoppingCarList.DataBean> tempDatas = new ArrayList<ShoppingCarList.DataBean>();
                                        ShoppingCarList mShopCar = new ShoppingCarList();
                                        addBeanData(dataBean, cartListBean);
                                        tempDatas.add(dataBean);
                                        mShopCar.setDataBeen(tempDatas);
                                        list.add(mShopCar);
                                        mArrShopList.put(cartListBean.getStore_name(), tempDatas);
                                    }
                                    break;
                                }
                            } else {
                                // The first item's store is mapped to dbs, so later items from
                                // that store are appended to dbs.
                                mArrShopList.put(cartListBean.getStore_name(), dbs);
                                addBeanData(dataBean, cartListBean);
                                dbs.add(dataBean);
                                shoppingCarList.setDataBeen(dbs);
                                list.add(shoppingCarList);
                            }

                        }
                        // Visibility follows the rebuilt groups: any group hides the no-data
                        // header and shows the pay bar, and none does the reverse.
                        adapter.notifyDataSetChanged();
                        if (list.size() != 0) {
                            layout_head_nodata.setVisibility(View.GONE);
                            rlBottom.setVisibility(View.VISIBLE);
                        } else {
                            layout_head_nodata.setVisibility(View.VISIBLE);
                            rlBottom.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CarListBean> call, Throwable t) {
                    // A failed request leaves the groups cleared at the start of
                    // initShoppingCarData, but it does not notify the adapter or change header
                    // visibility.
                    showToast("购物车数据加载失败,请重试");
                    Log.e("ShoppingCarFragment错误", String.valueOf(t.getMessage()));
                }
            });
        }
    }

    /**
     * Copies the fields of one server cart entry into the DataBean the cart adapter draws; the
     * check flag that the pay button reads is not among the copied fields.
     */
    private void addBeanData(ShoppingCarList.DataBean dataBean, CarListBean.DatasBean.CartListBean cartListBean) {
        dataBean.setBl_id(cartListBean.getBl_id());
        dataBean.setBuyer_id(cartListBean.getBuyer_id());
        dataBean.setCart_id(cartListBean.getCart_id());
        dataBean.setGoods_id(cartListBean.getGoods_id());
        dataBean.setGoods_image(cartListBean.getGoods_image());
        dataBean.setGoods_image_url(cartListBean.getGoods_image_url());
        dataBean.setGoods_name(cartListBean.getGoods_name());
        dataBean.setGoods_num(cartListBean.getGoods_num());
        dataBean.setGoods_points(cartListBean.getGoods_points());
        dataBean.setGoods_price(cartListBean.getGoods_price());
        dataBean.setGoods_sum(cartListBean.getGoods_sum());
        dataBean.setGoods_sum_points(cartListBean.getGoods_sum_points());
        dataBean.setStore_id(cartListBean.getStore_id());
        dataBean.setStore_name(cartListBean.getStore_name());
    }


    /**
     * Builds the cart list inside the header view and does nothing if headView_car has not been
     * inflated yet, which is why initRecommendView inflates it first.
     */
    private void initHeadRecyclerView() {
        if (headView_car != null) {
            rvShoppingCar = headView_car.findViewById(R.id.rv_ShoppingCar);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            rvShoppingCar.setLayoutManager(manager);
            adapter = new ShoppingCarAdapter(getContext(), R.layout.layout_head_shoppingcar, list);
            adapter.setOnShopCarCheckBoxListener(new OnShopCarCheckBoxListener() {
                @Override
                public void setMoney(String money) {
                    Double amount = Double.valueOf(money);
                    Double total = Double.valueOf(tvTotalPrice.getText().toString().substring(1));
                    String price = "¥ " + (total + amount);
                    tvTotalPrice.setText(price);
                }
            });
            rvShoppingCar.setAdapter(adapter);
        }
    }

    /**
     * Sets up a two-column grid and adds the cart header and then the title header, in that order,
     * above the recommended goods.
     */
    private void initRecommendView() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        rv_recommend.setLayoutManager(gridLayoutManager);
        recommendAdapter = new RecommendAdapter(R.layout.layout_item_recomment, rec_list);

        // Inflating against the grid's parent with attachToRoot false gives the headers layout
        // params without attaching them to that parent.
        headView_car = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_recommend, (ViewGroup) rv_recommend.getParent(), false);
        headView_title = LayoutInflater.from(getContext()).inflate(R.layout.layout_head2_recommend, (ViewGroup) rv_recommend.getParent(), false);
        // Runs after headView_car is inflated and before the header is added, so the cart adapter
        // exists before any cart data arrives.
        initHeadRecyclerView();
        recommendAdapter.addHeaderView(headView_car);
        recommendAdapter.addHeaderView(headView_title);
        recommendAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores clicks while no recommendations are loaded; otherwise the click position
                // indexes rec_list to pick the goods id passed to the detail screen.
                if (rec_list.size() != 0) {
                    String goods_id = rec_list.get(position).getGoods_id();
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("goods_id", goods_id);
                    intent.putExtra("isMiaoSha", false);
                    startActivity(intent);
                }
            }
        });
        recommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A child click only shows a toast and makes no cart request.
                Toast.makeText(getContext(), "加入购物车", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    /**
     * The no-login banner is hidden only when the "user_login" preference holds exactly "login"; a
     * missing value counts as logged out.
     */
    private void initLayoutShow() {
        String login = SharedPreferencesUtil.getInstance().getString("user_login", "");
        if ("login".equals(login)) {
            ll_no_login.setVisibility(View.GONE);
        } else {
            ll_no_login.setVisibility(View.VISIBLE);
        }
    }

    private void initTitleBar() {
        // The cast requires statusBar's parent to be a RelativeLayout; the spacer is sized to the
        // device status-bar height so the title bar sits below it.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = Utils.getStatusHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
        titleBar.setCenterText("购物车");
        titleBar.setLeftVisible(false);
    }

    @Override
    protected void setOnClick() {
        btPay.setOnClickListener(this);
        ll_no_login.setOnClickListener(this);
        tv_button_backHome.setOnClickListener(this);
        tv_button_goShopping.setOnClickListener(this);
    }

    /**
     * One Intent is aimed at a different screen in each case; ids not listed do nothing.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.bt_pay:
                // Collects every checked item across all store groups, in group order, and sends
                // them as a parcelable list under "shopcarjson"; with nothing checked it only
                // shows a toast.
                if (list != null) {
                    ArrayList<ShoppingCarList.DataBean> carLists = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        int size = list.get(i).getDataBeen().size();
                        //判断是否有选中的商品
                        for (int j = 0; j < size; j++) {
                            if (list.get(i).getDataBeen().get(j).isCheck()) {
                                carLists.add(list.get(i).getDataBeen().get(j));
                            }
                        }
                    }
                    if (carLists.size() == 0) {
                        Toast.makeText(getContext(), "请选择购买商品", Toast.LENGTH_SHORT).show();
                    } else {
                        intent.setClass(getActivity(), BuyGoodsActivity.class);
                        intent.putExtra("j_type", 5);
                        intent.putParcelableArrayListExtra("shopcarjson", carLists);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.ll_no_login:
                intent.setClass(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_button_backHome:
                // Switches tabs only when hosted by MainActivity, selecting fragment index 0; in
                // any other host the click does nothing.
                if (getActivity() instanceof MainActivity) {
                    ((MainActivity) getActivity()).setCurrentFragment(0);
                }
                break;
            case R.id.tv_button_goShopping:
                intent.setClass(getActivity(), GoodsTypeActivity.class);
                startActivity(intent);
                break;
        }
    }

}
