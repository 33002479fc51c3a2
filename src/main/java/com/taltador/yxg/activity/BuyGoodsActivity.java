/*
 * Runs a checkout page. It loads order data from one of three sources named in the launching
 * Intent and parses it into one BuyGoodsList plus a flat goods list. It then shows goods, totals,
 * freight, vouchers and the delivery address. Everything shown reads entry 0 of mBuyGoodsLists,
 * and address changes from onActivityResult overwrite that entry's address list in a fixed index
 * layout that display and payment both read. Payment chains three requests on RxJava, passes the
 * returned order string to PayTask.payV2 on a worker thread, and receives the result in mHandler,
 * which opens the success page or re-enables paying.
 */
package com.taltador.yxg.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.BuyGoodsChildListAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.AddressList;
import com.taltador.yxg.model.BuyGoodsList;
import com.taltador.yxg.model.CollcetionList;
import com.taltador.yxg.model.ShoppingCarList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuyGoodsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.buy_name)
    TextView mBuyName;
    @BindView(R.id.buy_phone)
    TextView mBuyPhone;
    @BindView(R.id.buy_address)
    TextView mBuyAddress;
    @BindView(R.id.edit_address)
    RelativeLayout mEditAddress;
    @BindView(R.id.madd_address)
    TextView mAddAddress;
    @BindView(R.id.buy_rv)
    RecyclerView mBuyRv;
    @BindView(R.id.buy_coupon)
    SuperTextView mBuyCoupon;
    @BindView(R.id.buy_money)
    TextView mBuyMoney;
    @BindView(R.id.buy_freight)
    SuperTextView mBuyFreight;
    @BindView(R.id.buy_remarks)
    EditText mBuyRemarks;
    @BindView(R.id.buy_enterpay)
    TextView mBuyEnterpay;
    @BindView(R.id.but_allprice)
    TextView mButAllprice;
    @BindView(R.id.pay_wechat)
    RadioButton mPayWechat;
    @BindView(R.id.pay_alipay)
    RadioButton mPayAlipay;
    @BindView(R.id.pay_group)
    RadioGroup mPayGroup;
    /**
     * Row adapter over mGDList; it keeps that same list object, so AnlJson refills the list in
     * place and then only notifies.
     */
    private BuyGoodsChildListAdapter mBgcAdapter;
    /**
     * Goods of every store flattened into one list. The same object is stored into the single
     * BuyGoodsList, and it supplies the cart_id pairs at payment when ifcart is not "1".
     */
    private ArrayList<BuyGoodsList.GoodsList> mGDList;
    /**
     * Holds at most one entry once AnlJson succeeds; FillPageData, onClick and onActivityResult
     * all read index 0, so they depend on a successful parse first.
     */
    private List<BuyGoodsList> mBuyGoodsLists;
    /**
     * Sum of price times quantity. FillPageData adds onto it and nothing in this class resets it.
     */
    private double allPrice = 0;
    /**
     * Sent as the ifcart field of the order request: "0" on the direct-JSON and favorite paths,
     * "1" on the cart path, where it also switches the source of the cart_id pairs.
     */
    private String ifcart = "-1";
    /**
     * Freight kept as a decimal string that AnlJson grows per item; FillPageData copies it into
     * the freight view, whose text then feeds every total.
     */
    private String freight = "0";
    @BindView(R.id.textView)
    TextView mTextView;
    /**
     * Voucher picker, built in FillPageData once data has arrived and null before that.
     */
    private OptionsPickerView mCoupon;
    @BindView(R.id.buy_back)
    RelativeLayout mBuyBack;
    /**
     * Cart rows from the Intent on the cart path, reused at payment time to rebuild the cart_id
     * pairs.
     */
    private ArrayList<ShoppingCarList.DataBean> mShopCarBean;
    private CollcetionList.DatasBean.FavoritesListBean mFavoritesBean;
    private String mBuyjson;
    /**
     * Filled by mHandler from the map payV2 returns; only resultStatus is tested.
     */
    private String resultStatus;
    private String result;
    private String memo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_buygoos;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The lists exist before initRv because the adapter keeps the list object it is given;
        // loading starts last so parsing finds the adapter ready.
        mBuyGoodsLists = new ArrayList<>();
        mGDList = new ArrayList<>();
        mPayDialog = new ProgressDialog(this);
        // Back and outside touches can't close the pay dialog, so it stays until the chain's
        // result or error dismisses it.
        mPayDialog.setCancelable(false);
        mPayDialog.setCanceledOnTouchOutside(false);
        initRv();
        initIntent();
    }

    /**
     * Shows the address card in place of the add-address prompt. The address text gets a
     * first-line indent of 1.5 times the first value measureView returns for mTextView, and 10 px
     * for wrapped lines.
     */
    private void initSetAddress(String name, String phone, String address) {
        mEditAddress.setVisibility(View.VISIBLE);
        mAddAddress.setVisibility(View.GONE);
        mBuyName.setText("收货人：" + name);
        mBuyPhone.setText(phone);
        mBuyAddress.setText(new SpanUtils()
                .appendLine(address)
                .setLeadingMargin((int) (measureView(mTextView)[0] * 1.5), 10)
                .create());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaves the pay button enabled as the page is destroyed.
        mBuyEnterpay.setEnabled(true);
    }

    /**
     * Chooses the data source by j_type: 3 parses a JSON extra at once, 4 asks the server about
     * one favorite item, 5 asks about the cart rows. Any other value, or no extra, loads nothing
     * and leaves the page empty.
     */
    private void initIntent() {
        Intent intent = getIntent();
        int j_type = intent.getIntExtra("j_type", -1);
        if (j_type != -1) {
            if (j_type == 3) {
                mBuyjson = intent.getStringExtra("buyjson");
                ifcart = "0";
                AnlJson(mBuyjson);
                FillPageData();
            } else if (j_type == 4) {
                // Only this path reads the favorite item; its goods id becomes the single pair
                // sent below.
                mFavoritesBean = intent.getParcelableExtra("buymoudle");
                ifcart = "0";
                initCollLoadData(mFavoritesBean);
            } else if (j_type == 5) {
                mShopCarBean = intent.getParcelableArrayListExtra("shopcarjson");
                ifcart = "1";
                initShopCarLoadData(mShopCarBean);
            }
        }
    }

    /**
     * Asks the server for the order data of the given cart rows, then parses and fills the page;
     * any failure shows a toast and closes the page.
     */
    private void initShopCarLoadData(ArrayList<ShoppingCarList.DataBean> shopCarBean) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < shopCarBean.size(); i++) {
            buffer.append(shopCarBean.get(i).getCart_id() + "|" + shopCarBean.get(i).getGoods_num() + ",");
        }
        // Rows become "cart_id|count" pairs joined by commas with the last comma cut, e.g. rows 11
        // with 2 and 12 with 1 give "11|2,12|1". The list must be non-empty, since with no rows
        // substring(0, -1) throws.
        String substring = buffer.substring(0, buffer.length() - 1);
        HttpClientUtils.getHttpUrl("https://api.shop.example/").getBuyAdd(key, 1, substring)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status brings no body: handled as a failed request.
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        // Retrofit on Android delivers enqueue callbacks on the main thread, so
                        // parsing and filling the views can run here.
                        try {
                            String shopJson = response.body().string();
                            AnlJson(shopJson);
                            FillPageData();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // A read failure goes through onFailure so both failure paths end the
                            // page the same way.
                            onFailure(call, e);
                        }
                    }

                    // Without the order data the page has nothing to show or pay: tell the user and leave.
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showToast("网络异常,请重试");
                        finish();
                    }
                });
    }

    private void initCollLoadData(CollcetionList.DatasBean.FavoritesListBean favoritesBean) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        // One favorite becomes a single "goods_id|1" pair, a quantity of one.
        HttpClientUtils.getHttpUrl("https://api.shop.example/").getBuyAdd(key, favoritesBean.getGoods_id() + "|1")
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // An error status brings no body: handled as a failed request.
                        if (response.body() == null) {
                            onFailure(call, null);
                            return;
                        }
                        try {
                            String collJson = response.body().string();
                            AnlJson(collJson);
                            FillPageData();
                        } catch (IOException e) {
                            e.printStackTrace();
                            onFailure(call, e);
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        showToast("网络异常,请重试");
                        finish();
                    }
                });
    }

    /**
     * Relies on AnlJson having filled mBuyGoodsLists; every read below uses entry 0. When AnlJson
     * could not parse the data the list is empty, and the page tells the user and closes.
     */
    private void FillPageData() {
        if (mBuyGoodsLists.size() == 0) {
            showToast("网络异常,请重试");
            finish();
            return;
        }
        // Every goods row adds price times count, e.g. goods_price "12.5" with goods_num "2" adds
        // 25.0; a non-numeric string makes Double.valueOf throw NumberFormatException.
        for (int i = 0; i < mBuyGoodsLists.size(); i++) {
            for (int j = 0; j < mBuyGoodsLists.get(i).getGoodsList().size(); j++) {
                Double price = Double.valueOf(mBuyGoodsLists.get(i).getGoodsList().get(j).getGoods_price());
                Double num = Double.valueOf(mBuyGoodsLists.get(i).getGoodsList().get(j).getGoods_num());
                allPrice += Double.valueOf(price * num);
            }
        }
        mCoupon = new OptionsPickerView.Builder(BuyGoodsActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Shows the chosen voucher string; the total below is recomputed from allPrice and
                // the freight view only.
                mBuyCoupon.setRightString(mBuyGoodsLists.get(0).getStore_voucher_list().get(options1));
                mButAllprice.setText(allPrice + Double.valueOf(mBuyFreight.getRightString()) + "元");
            }
        }).setCancelText("取消").setSubmitText("确定").build();
        // Options are the voucher strings of store entry 0, which AnlJson always sets to a list,
        // possibly empty.
        mCoupon.setPicker(mBuyGoodsLists.get(0).getStore_voucher_list());
        // From here the freight view's text, not the field, is what every total reads.
        mBuyFreight.setRightString(freight);
        // Here every part is string concatenation, e.g. allPrice 25.5 and freight "5.0" give "(25.5 +
        // 5.0运费)".
        mBuyMoney.setText("(" + allPrice + " + " + mBuyFreight.getRightString() + "运费)");
        // Numeric addition happens before the suffix because + groups left to right: allPrice 25.5
        // and freight "5.0" give 30.5, then "30.5元".
        mButAllprice.setText(allPrice + Double.valueOf(mBuyFreight.getRightString()) + "元");
        // An empty address list means no address came back. The reads use index 2 as name, 9 as
        // phone and 6 joined with 7 as the address, the layout onActivityResult also writes.
        if (mBuyGoodsLists.get(0).getAddress_info().size() > 0) {
            initSetAddress(mBuyGoodsLists.get(0).getAddress_info().get(2), mBuyGoodsLists.get(0).getAddress_info().get(9), mBuyGoodsLists.get(0).getAddress_info().get(6) + mBuyGoodsLists.get(0).getAddress_info().get(7));
            mAddAddress.setVisibility(View.GONE);
            mEditAddress.setVisibility(View.VISIBLE);
        } else {
            mAddAddress.setVisibility(View.VISIBLE);
            mEditAddress.setVisibility(View.GONE);
        }
        mBuyCoupon.setOnSuperTextViewClickListener(new SuperTextView.OnSuperTextViewClickListener() {
            @Override
            public void onClickListener() {
                // The no-voucher toast also shows when the picker is already open, since failing
                // either test leads to the else branch.
                if (!mCoupon.isShowing() && mBuyGoodsLists.get(0).getStore_voucher_list().size() != 0) {
                    mCoupon.show();
                } else {
                    showToast("没有可用的优惠券");
                }
            }
        });
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mBuyRv.setLayoutManager(manager);
        // The adapter is given mGDList itself, so later refills reach it without a new adapter.
        mBgcAdapter = new BuyGoodsChildListAdapter(R.layout.layout_buygoods_item, mGDList);
        mBuyRv.setAdapter(mBgcAdapter);
    }

    /**
     * Rebuilds the order model from server JSON. Goods of every key under datas.store_cart_list go
     * into mGDList, while store totals, vouchers and store freight come from the first key alone;
     * datas-level hashes, address, invoice and points fields follow. On any JSONException parsing
     * stops before mBuyGoodsLists.add, so that list stays empty while mGDList may keep the goods
     * read so far.
     */
    private void AnlJson(String json) {
        // Clearing in place keeps the adapter's list reference valid.
        mBuyGoodsLists.clear();
        mGDList.clear();
        try {
            JSONObject mObj = new JSONObject(json);
            JSONObject datasData = mObj.getJSONObject("datas");
            // Store keys in the order names() returns them; index 0 chooses the store whose fields
            // fill the model.
            JSONArray datasName = datasData.getJSONObject("store_cart_list").names();
            datasData.getJSONObject("store_cart_list").getJSONObject((String) datasName.get(0)).getJSONArray("goods_list");
            JSONObject mAllList = datasData.getJSONObject("store_cart_list").getJSONObject((String) datasName.get(0));
            // One model for all stores: goods of every store land in it, other fields of the first
            // store only.
            BuyGoodsList buyGoods = new BuyGoodsList();
            for (int i = 0; i < datasName.length(); i++) {
                JSONArray goods_lists = datasData.getJSONObject("store_cart_list").getJSONObject(datasName.getString(i)).getJSONArray("goods_list");
                for (int j = 0; j < goods_lists.length(); j++) {
                    BuyGoodsList.GoodsList goodsList = new BuyGoodsList.GoodsList();
                    JSONObject mTempJ = goods_lists.getJSONObject(j);
                    goodsList.setGoods_num(mTempJ.getString("goods_num"));
                    goodsList.setGoods_id(mTempJ.getString("goods_id"));
                    goodsList.setStore_id(mTempJ.getString("store_id"));
                    goodsList.setGoods_name(mTempJ.getString("goods_name"));
                    goodsList.setGoods_price(mTempJ.getString("goods_price"));
                    goodsList.setGoods_points(mTempJ.getString("goods_points"));
                    goodsList.setStore_name(mTempJ.getString("store_name"));
                    goodsList.setGoods_image(mTempJ.getString("goods_image"));
                    // isNull is true for an absent key or a JSON null, so such items add no
                    // freight.
                    if (!mTempJ.isNull("goods_freight")) {
                        String goods_freight = mTempJ.getString("goods_freight");
                        goodsList.setGoods_freight(goods_freight);
                        // Running sum kept as text: starting from "0", goods_freight "5" then
                        // "3.5" gives "5.0" then "8.5".
                        freight = String.valueOf(Double.valueOf(freight) + Double.valueOf(goods_freight));
                    }
                    goodsList.setState(mTempJ.getString("state"));
                    goodsList.setStorage_state(mTempJ.getString("storage_state"));
                    goodsList.setCart_id(mTempJ.getString("cart_id"));
                    goodsList.setGoods_total(mTempJ.getString("goods_total"));
                    goodsList.setGoods_points_total(mTempJ.getString("goods_points_total"));
                    goodsList.setGoods_image_url(mTempJ.getString("goods_image_url"));
                    mGDList.add(goodsList);
                }
            }
            // The model holds mGDList itself, so model and adapter share one goods list.
            buyGoods.setGoodsList(mGDList);
            buyGoods.setStore_goods_total(mAllList.getString("store_goods_total"));
            buyGoods.setStore_goods_points_total(mAllList.getString("store_goods_points_total"));
            buyGoods.setStore_mansong_rule_list(mAllList.getString("store_mansong_rule_list"));
            JSONArray store_voucher_list = mAllList.getJSONArray("store_voucher_list");
            // An empty voucher array still yields an empty list, never null, which the picker and
            // the coupon click test rely on.
            if (store_voucher_list.length() != 0) {
                ArrayList<String> stores = new ArrayList<>();
                for (int i = 0; i < store_voucher_list.length(); i++) {
                    stores.add(store_voucher_list.getString(i));
                }
                buyGoods.setStore_voucher_list(stores);
            } else {
                buyGoods.setStore_voucher_list(new ArrayList<String>());
            }
            buyGoods.setFreight(mAllList.getString("freight"));
            buyGoods.setStore_name(mAllList.getString("store_name"));
            buyGoods.setFreight_hash(datasData.getString("freight_hash"));
            // address_info sent as an array is taken as no address and stored empty; an object's
            // values are kept in key order for the indexed reads elsewhere.
            if (datasData.get("address_info") instanceof JSONArray) {
                buyGoods.setAddress_info(new ArrayList<String>());
            } else if (datasData.get("address_info") instanceof JSONObject) {
                JSONObject add_Info = datasData.getJSONObject("address_info");
                ArrayList<String> address = new ArrayList<>();
                JSONArray names = add_Info.names();
                for (int k = 0; k < names.length(); k++) {
                    address.add(add_Info.getString((String) names.get(k)));
                }
                buyGoods.setAddress_info(address);
            }
            buyGoods.setIfshow_offpay(datasData.getString("ifshow_offpay"));
            buyGoods.setVat_hash(datasData.getString("vat_hash"));
            buyGoods.setInv_info(datasData.getJSONObject("inv_info").getString("content"));
            buyGoods.setAvailable_predeposit(datasData.getString("available_predeposit"));
            buyGoods.setPay_points(datasData.getString("pay_points"));
            buyGoods.setPoints_czset(datasData.getString("points_czset"));

            // Reached only when every read above succeeded, which is what FillPageData's empty
            // check relies on.
            mBuyGoodsLists.add(buyGoods);
            mBgcAdapter.notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setOnClick() {
        mBuyEnterpay.setOnClickListener(this);
        mBuyBack.setOnClickListener(this);
        mEditAddress.setOnClickListener(this);
        mAddAddress.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until bind runs here, after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.edit_address:
            case R.id.madd_address:
                // Needs a parsed entry 0; the freight hash goes to the address picker, whose
                // result returns under request code 6.
                String freight_hash = mBuyGoodsLists.get(0).getFreight_hash();
                intent.setClass(BuyGoodsActivity.this, AddressActivity.class);
                intent.putExtra("hash", freight_hash);
                startActivityForResult(intent, 6);
                break;
            case R.id.buy_back:
                // Confirming closes the page; the other button only dismisses the dialog.
                AlertDialog.Builder builder = new AlertDialog.Builder(BuyGoodsActivity.this);
                builder.setTitle("取消支付");
                builder.setMessage("您确定要退出支付吗?");
                builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                break;
            case R.id.buy_enterpay:
                // The add-address prompt stays visible until an address is known, so its
                // visibility stands for no address yet.
                if (mAddAddress.isShown()) {
                    showToast("请选择收货地址!");
                } else {
                    // Every child is cast to RadioButton; the first checked one gives the index,
                    // and -1 means none is checked.
                    int childCount = mPayGroup.getChildCount();
                    int index = -1;
                    for (int i = 0; i < childCount; i++) {
                        RadioButton button = (RadioButton) mPayGroup.getChildAt(i);
                        if (button.isChecked()) {
                            index = i;
                            break;
                        }
                    }
                    if (index != -1) {
                        // Disabled so a second tap can't start another order; the error consumer,
                        // the index 1 and 2 branches and mHandler turn it back on.
                        mBuyEnterpay.setEnabled(false);
                        switch (index) {
                            case 0:
                                mPayDialog.setIndeterminate(true);
                                mPayDialog.setMessage("正在拉起支付");
                                mPayDialog.show();
                                // Final so the inner Function can read it on a worker thread.
                                final String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
                                //1.请求修改收货地址接口
                                HashMap<String, String> offPayMap = new HashMap<>();
                                offPayMap.put("key", key);
                                // area_id and city_id come from address_info indices 4 and 5, the
                                // layout onActivityResult writes.
                                offPayMap.put("area_id", mBuyGoodsLists.get(0).getAddress_info().get(4));
                                offPayMap.put("city_id", mBuyGoodsLists.get(0).getAddress_info().get(5));
                                offPayMap.put("freight_hash", mBuyGoodsLists.get(0).getFreight_hash());
                                HttpClientUtils.getHttpUrl("https://api.shop.example/").changeAddress(offPayMap)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        //2.解析返回的json串,拿到支付方式Hash
                                        .flatMap(new Function<ResponseBody, ObservableSource<String>>() {
                                            @Override
                                            public ObservableSource<String> apply(ResponseBody responseBody) throws Exception {
                                                // Runs on the main thread per the observeOn above;
                                                // an absent datas.offpay_hash throws and the chain
                                                // goes to the error consumer.
                                                String bodyJson = responseBody.string();
                                                return Observable.just(new JSONObject(bodyJson).getJSONObject("datas").getString("offpay_hash"));
                                            }
                                        })
                                        .observeOn(Schedulers.io())
                                        //3.拿到支付方式Hash和其他请求参数后请求拿到支付单号
                                        .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                                            @Override
                                            public ObservableSource<ResponseBody> apply(String offpay_hash) throws Exception {
                                                LogUtils.e(offpay_hash);
                                                Map<String, String> mMap = new HashMap<String, String>();
                                                mMap.put("key", key);
                                                mMap.put("ifcart", ifcart);
                                                StringBuffer sb = new StringBuffer();
                                                // Cart orders rebuild pairs from the Intent's cart
                                                // rows, the other paths from the parsed goods, e.g.
                                                // cart_id 7 with goods_num 3 gives "7|3".
                                                if (TextUtils.equals(ifcart, "1")) {
                                                    for (int i = 0; i < mShopCarBean.size(); i++) {
                                                        sb.append(mShopCarBean.get(i).getCart_id() + "|" + mShopCarBean.get(i).getGoods_num() + ",");
                                                    }
                                                } else {
                                                    for (int i = 0; i < mGDList.size(); i++) {
                                                        sb.append(mGDList.get(i).getCart_id() + "|" + mGDList.get(i).getGoods_num() + ",");
                                                    }
                                                }
                                                // As in initShopCarLoadData, an empty source list
                                                // makes substring(0, -1) throw, which ends in the
                                                // error consumer.
                                                String cart_id = sb.substring(0, sb.length() - 1);
                                                mMap.put("cart_id", cart_id);
                                                if (mBuyGoodsLists != null && mBuyGoodsLists.size() != 0) {
                                                    // address_id is index 0 of address_info.
                                                    mMap.put("address_id", mBuyGoodsLists.get(0).getAddress_info().get(0));
                                                    mMap.put("vat_hash", mBuyGoodsLists.get(0).getVat_hash());
                                                    mMap.put("offpay_hash", offpay_hash);
                                                    mMap.put("invoice_id", "");
                                                    mMap.put("pd_pay", "0");
                                                    mMap.put("pay_name", "online");
                                                    mMap.put("password", "0");
                                                    mMap.put("voucher", "0");
                                                    mMap.put("pd_points_pay", "0");
                                                    mMap.put("payment_method", "1");
                                                }
                                                return HttpClientUtils.getHttpUrl("https://api.shop.example/").getPay_sn(mMap);
                                            }
                                        })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Consumer<ResponseBody>() {
                                            @Override
                                            public void accept(ResponseBody body) throws Exception {
                                                // RxJava 2 passes an exception thrown in this
                                                // consumer on to the error consumer below.
                                                String payData = body.string();
                                                //4.解析拿到支付单号
                                                JSONObject pay_sn = new JSONObject(payData).getJSONObject("datas").getJSONObject("pay_sn");
                                                // Kept in a field because mHandler needs it later
                                                // for startSuccess.
                                                pay = pay_sn;
                                                //5.拉起支付请求
                                                mPayDialog.dismiss();
                                                // The order string arrives with HTML-escaped
                                                // ampersands; they become plain & before payV2 gets
                                                // it.
                                                final String alipay = pay_sn.getString("app_payment").replace("&amp;", "&");
                                                Runnable payRunnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The permission request runs on this worker thread
                                                        // and its outcome is only logged; payV2 below does
                                                        // not wait for it.
                                                        PermissionUtils.requestPermissions(BuyGoodsActivity.this, 200, new String[]{Manifest.permission.READ_PHONE_STATE}, new PermissionUtils.OnPermissionListener() {
                                                            @Override
                                                            public void onPermissionGranted() {
                                                                LogUtils.e("BuyGoodsActivity", "onPermissionGranted");
                                                            }

                                                            @Override
                                                            public void onPermissionDenied(String[] deniedPermissions) {
                                                                LogUtils.e("BuyGoodsActivity", "onPermissionDenied");
                                                            }
                                                        });
                                                        // payV2 blocks until the payment screen returns,
                                                        // which is why this runs on a new Thread and posts
                                                        // its result map to mHandler as what 1.
                                                        PayTask payTask = new PayTask(BuyGoodsActivity.this);
                                                        Map<String, String> result = payTask.payV2(alipay, true);
                                                        Message message = new Message();
                                                        message.what = 1;
                                                        message.obj = result;
                                                        mHandler.sendMessage(message);
                                                    }
                                                };
                                                Thread thread = new Thread(payRunnable);
                                                thread.start();
                                            }
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // Every failure of the three-step chain ends here:
                                                // show a toast, re-enable paying and close the
                                                // dialog.
                                                LogUtils.e("BuyGoodsActivity",throwable.getMessage());
                                                showToast("网络异常,请重试");
                                                mBuyEnterpay.setEnabled(true);
                                                mPayDialog.dismiss();
                                            }
                                        });
                                break;
                            // Indices 1 and 2 only show a toast and send no request.
                            case 1:
                                showToast("微信支付");
                                mBuyEnterpay.setEnabled(true);
                                break;
                            case 2:
                                showToast("银联支付");
                                mBuyEnterpay.setEnabled(true);
                                break;
                            default:
                                break;
                        }
                    } else {
                        showToast("请选择支付方式");
                    }
                }
                break;
        }
    }

    /**
     * Built while the activity is created, so it uses the main looper and results posted from the
     * pay thread run on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> stringMap = (Map<String, String>) msg.obj;
                    // Copies the three known keys; other keys are ignored, and absent ones leave
                    // the previous values in the fields.
                    for (String key : stringMap.keySet()) {
                        if (TextUtils.equals(key, "resultStatus")) {
                            resultStatus = stringMap.get(key);
                        } else if (TextUtils.equals(key, "result")) {
                            result = stringMap.get(key);
                        } else if (TextUtils.equals(key, "memo")) {
                            memo = stringMap.get(key);
                        }
                    }
                    // Only resultStatus "9000" counts as success; anything else shows the failure
                    // toast and keeps the page open.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        try {
                            startSuccess(pay);
                            // After this branch the handler field is null.
                            mHandler.removeMessages(msg.what);
                            mHandler = null;
                            finish();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToast("购买失败");
                    }
                    // Runs for both outcomes, so a failed payment can be tried again.
                    mBuyEnterpay.setEnabled(true);
                    break;
            }
        }
    };
    private ProgressDialog mPayDialog;
    public JSONObject pay;

    /**
     * Reads pay_sn from the object kept in pay and throws JSONException if it is absent.
     */
    private void startSuccess(JSONObject payObj) throws JSONException {
        String pay_sn = payObj.getString("pay_sn");
        Intent intent = new Intent(BuyGoodsActivity.this, PaySuccessActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        // Passed as a double, e.g. allPrice 25.5 plus freight text "5.0" gives 30.5.
        intent.putExtra("allprice", allPrice + Double.valueOf(mBuyFreight.getRightString()));
        startActivity(intent);
    }

    /**
     * resultCode is not checked; any returned Intent under request code 6 is read as a chosen
     * address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 6:
                    AddressList.DatasBean.AddressListBean mBean = data.getParcelableExtra("requestData");
                    // The card is filled from the returned bean directly; the list below keeps the
                    // same values for payment.
                    initSetAddress(mBean.getTrue_name(), mBean.getMob_phone(), mBean.getArea_info() + mBean.getAddress());
                    // Kept in address_info at the positions payment reads (0 id, 4 area, 5 city).
                    mBuyGoodsLists.get(0).setAddress_info(new ArrayList<>(Arrays.asList(mBean.getAddress_id(), "", mBean.getTrue_name(), mBean.getProv_id(), mBean.getArea_id(), mBean.getCity_id(), mBean.getArea_info(), mBean.getAddress(), "", mBean.getMob_phone())));
                    break;
            }
        }
    }

    /**
     * Empty, so permission results reach no handling in this class.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }
}
