/*
 * Shows one product in three swipeable tabs and lets a logged-in user favourite it, add it to the
 * cart or buy it right away. setupView reads the intent extras and starts an async goods-detail
 * request. AnlJson parses the reply into spec lists, the raw spec JSON objects and a GoodsDetail,
 * then builds the tabs and pager. The spec fields filled by AnlJson are shared state that
 * showSelectorDialog, checkOutToData and the buy and cart requests read later, and the click
 * handlers wait for that state by checking mGoods_info. The selector dialog turns the chosen tag
 * positions into an "id|id" key, looks up the matching spec id in spec_list and sends it to the
 * buy or cart endpoint.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.blankj.utilcode.util.LogUtils;
import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.AddCarEvent;
import com.taltador.yxg.event.RefreshCarFragment;
import com.taltador.yxg.event.RefreshCollection;
import com.taltador.yxg.fragment.DetailFragment;
import com.taltador.yxg.fragment.EvaluateFragment;
import com.taltador.yxg.fragment.GoodsFragment;
import com.taltador.yxg.model.GoodsDetail;
import com.taltador.yxg.utils.ActivityCollector;
import com.taltador.yxg.utils.Eyes;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.view.dialog.SelectorDialog;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A single onClick switch handles every button that setOnClick registers, because the activity
 * itself is the listener.
 */
public class GoodsDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_button_home)
    TextView tvButtonHome;
    @BindView(R.id.tv_button_kefu)
    TextView tvButtonKefu;
    @BindView(R.id.tv_button_like)
    TextView tvButtonLike;
    @BindView(R.id.tv_button_addCar)
    TextView tvButtonAddCar;
    @BindView(R.id.tv_button_buy)
    TextView tvButtonBuy;
    @BindView(R.id.vp_detail_container)
    ViewPager mViewPager;
    @BindView(R.id.tl_detail_tab)
    TabLayout mTabLayout;
    @BindView(R.id.image_button_car)
    ImageView image_button_car;

    // 记录当前是否是秒杀商品
    private boolean isMiaoSha;
    // 当前vp的数据
    private GoodsDetail mGoods_info;
    // 商品id
    private String goods_id;

    /**
     * Relative product path taken from datas.url; share() appends it to the shop host for both
     * link fields.
     */
    private String url;

    /**
     * The index order matches mFragmentList (goods, detail, evaluation), and getPageTitle reads
     * titles by the same index.
     */
    private String[] titleArray = new String[]{"商 品", "详 情", "评 价"};
    private ArrayList<Fragment> mFragmentList;


    /**
     * Display name of each spec group, in the key order of spec_name; it is passed to
     * Goods_Info.setSpec_name.
     */
    private ArrayList<String> mVals_type = new ArrayList<>();
    /**
     * One inner list per spec group, in the key order of spec_value. Its size (1 to 3 is handled)
     * decides how many tag rows the dialog fills and how many positions a confirmation must have.
     */
    private ArrayList<ArrayList<String>> mVals_color = new ArrayList<>();
    /**
     * Spec ids taken from the values of spec_list.
     */
    private ArrayList<String> mVals_size = new ArrayList<>();
    /**
     * The raw spec objects and their names() arrays are kept so checkOutToData can map displayed
     * texts back to value ids. Both places call names() on the same objects, so index i refers to
     * the same key in each.
     */
    private JSONObject mSpec_name;
    private JSONArray mNames;
    private JSONObject mSpec_value;
    private JSONArray mColors;
    private JSONObject mSpec_list;
    private JSONArray mId_list;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_goods_detail;
    }


    /**
     * Only the status bar is set up here; the tabs are built later, when the detail response
     * arrives.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        initWhiteStatusBar();
        initData();
    }

    // 请求网络数据
    private void initData() {
        Intent intent = getIntent();
        // Defaults to false. It decides whether promotion_price and end_time are read, and it is
        // passed on to GoodsFragment.
        isMiaoSha = intent.getBooleanExtra("isMiaoSha", false);
        goods_id = intent.getStringExtra("goods_id");
        // An empty id skips the request. No pager is built and mGoods_info stays null, so the
        // like, cart, buy and share handlers do nothing.
        if (!"".equals(goods_id)) {
            HttpClientUtils.getHttpUrl("https://api.shop.example/").goodsDetail(goods_id)
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            try {
                                // Retrofit returns a null body for unsuccessful responses, so the
                                // error toast covers non-2xx replies too.
                                if (response.body() == null) {
                                    showToast("商品加载错误");
                                    return;
                                }
                                String JsonBody = response.body().string();
                                // If parsing throws, the exception is only printed and
                                // initTabLayout is never reached.
                                AnlJson(JsonBody);
                            } catch (IOException e) {
                                e.printStackTrace();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        // A network failure leaves the page without tabs and shows no message.
                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {
                        }
                    });
        }
    }

    //解析json
    private void AnlJson(String jsonBody) throws JSONException {
        JSONObject mObject = new JSONObject(jsonBody);

        // isNull is true both when "error" is absent and when it is JSON null, so either counts as
        // success.
        if (mObject.getJSONObject("datas").isNull("error")) {
            JSONObject infoObj = mObject.getJSONObject("datas").getJSONObject("goods_info");
            url = mObject.getJSONObject("datas").getString("url");

            Log.e("商品链接", "" + url);

            // 设置规格数据
            if (!infoObj.isNull("spec_name")) {
                mSpec_name = infoObj.getJSONObject("spec_name");
                mNames = mSpec_name.names();
                for (int i = 0; i < mNames.length(); i++) {
                    mVals_type.add(mSpec_name.getString((String) mNames.get(i)));
                }
            }

            // 设置二三级规格数据
            if (!infoObj.isNull("spec_value")) {
                mSpec_value = infoObj.getJSONObject("spec_value");
                mColors = mSpec_value.names();
                for (int i = 0; i < mColors.length(); i++) {
                    JSONObject tempObj = mSpec_value.getJSONObject((String) mColors.get(i));
                    JSONArray tempObjName = tempObj.names();
                    ArrayList<String> list = new ArrayList<>();
                    for (int j = 0; j < tempObjName.length(); j++) {
                        list.add(tempObj.getString((String) tempObjName.get(j)));
                    }
                    mVals_color.add(list);
                }
            }

            // 设置提交时的规格数据
            if (!mObject.getJSONObject("datas").isNull("spec_list")) {
                mSpec_list = mObject.getJSONObject("datas").getJSONObject("spec_list");
                mId_list = mSpec_list.names();
                for (int i = 0; i < mId_list.length(); i++) {
                    mVals_size.add(mSpec_list.getString((String) mId_list.get(i)));
                }
            }
            // 初始化GoodsDetail对象
            GoodsDetail.Goods_Info Goods_Info = new GoodsDetail.Goods_Info();
            // getString throws if any of these keys is missing, which aborts parsing before the
            // tabs are built.
            Goods_Info.setGoods_name(infoObj.getString("goods_name"));//商品名称
            Goods_Info.setGoods_jingle(infoObj.getString("goods_jingle"));//商品卖点
            Goods_Info.setGoods_price(infoObj.getString("goods_price"));//促销价格
            Goods_Info.setGoods_marketprice(infoObj.getString("goods_marketprice"));//商品价格
            Goods_Info.setGoods_points(infoObj.getString("goods_points"));//返还积分
            Goods_Info.setGoods_discount(infoObj.getString("goods_discount"));//商品折扣
            Goods_Info.setGoods_id(infoObj.getString("goods_id"));
            Goods_Info.setGoods_salenum(infoObj.getString("goods_salenum"));
            Goods_Info.setGoods_storage(infoObj.getString("goods_storage"));
            Goods_Info.setColor_id(infoObj.getString("color_id"));
            Goods_Info.setEvaluation_good_star(infoObj.getString("evaluation_good_star"));
            Goods_Info.setEvaluation_count(infoObj.getString("evaluation_count"));
            Goods_Info.setSpec_list(mVals_size);
            Goods_Info.setSpec_name(mVals_type);
            Goods_Info.setSpec_value(mVals_color);
            // 设置秒杀特有数据
            if (isMiaoSha) {
                // optString returns an empty string when the key is absent, so a flash-sale item
                // without these fields still loads.
                Goods_Info.setPromotion_price(infoObj.optString("promotion_price"));
                Goods_Info.setEnd_time(infoObj.optString("end_time"));
            }
            mGoods_info = new GoodsDetail();
            mGoods_info.setGoods_img(mObject.getJSONObject("datas").getString("goods_image"));
            mGoods_info.setGoods_info(Goods_Info);

        } else {
            showToast("商品加载错误");
        }
        // Runs on both branches, so the three plain tabs appear even after a server error, but
        // setupPager skips the pager while mGoods_info is null.
        initTabLayout();// 设置tabLayout
    }

    @Override
    protected void setOnClick() {
        rlBack.setOnClickListener(this);
        rlShare.setOnClickListener(this);
        tvButtonHome.setOnClickListener(this);
        tvButtonKefu.setOnClickListener(this);
        tvButtonLike.setOnClickListener(this);
        tvButtonAddCar.setOnClickListener(this);
        tvButtonBuy.setOnClickListener(this);
        image_button_car.setOnClickListener(this);
    }

    private void initWhiteStatusBar() {
        Eyes.setStatusBarLightMode(GoodsDetailActivity.this, Color.WHITE);
    }

    /**
     * isBuy picks the buy request over the cart request when the user confirms. A new dialog is
     * created on each call.
     */
    private void showSelectorDialog(boolean isBuy) {
        final SelectorDialog mDialog = new SelectorDialog(GoodsDetailActivity.this, R.style.dialog);

        // Fills one tag row per spec group, in the order type, color, size. With zero groups or
        // more than three, no row is filled.
        switch (mVals_color.size()) {
            case 1:
                mDialog.setTypeFlowLayout(mVals_color.get(0).toArray(new String[mVals_color.get(0).size()]));
                break;
            case 2:
                mDialog.setTypeFlowLayout(mVals_color.get(0).toArray(new String[mVals_color.get(0).size()]));
                mDialog.setColorFlowLayout(mVals_color.get(1).toArray(new String[mVals_color.get(1).size()]));
                break;
            case 3:
                mDialog.setTypeFlowLayout(mVals_color.get(0).toArray(new String[mVals_color.get(0).size()]));
                mDialog.setColorFlowLayout(mVals_color.get(1).toArray(new String[mVals_color.get(1).size()]));
                mDialog.setSizeFlowLayout(mVals_color.get(2).toArray(new String[mVals_color.get(2).size()]));
                break;
        }

        // 设置type_flowlayout的监听
        mDialog.getFlowlayoutType().setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // Keeps the last position in the selection set; an emptied set keeps the summary.
                int position = -1;
                for (int pos : selectPosSet) {
                    position = pos;
                }
                if (position != -1) {
                    mDialog.setSizeOneDialogData(position);
                }
            }
        });

        if (mDialog != null && !mDialog.isShowing()) {
            // Passes true when there is at least one spec group, and false when the product has no
            // specs.
            if (mVals_color.size() != 0) {
                mDialog.setGoodsDetail(mGoods_info, true);
            } else {
                mDialog.setGoodsDetail(mGoods_info, false);
            }
            mDialog.show();
        }

        mDialog.setOnSureClickListener(new SelectorDialog.OnSureClickListener() {
            // Starts as the "error" sentinel and only changes on a match. Because it is a field of
            // the listener, it keeps its last value across confirmations of the same dialog.
            private String id = "error";

            @Override
            public void sureClick(int typePos, int colorPos, int sizePos, int count) {
                // A position of -1 marks an unselected group. Every shown group needs a selection;
                // with zero groups nothing is checked.
                if (mVals_color.size() == 1) {
                    if (typePos == -1) {
                        showToast("请选择正确的规格");
                        return;
                    }
                } else if (mVals_color.size() == 2) {
                    if (typePos == -1 || colorPos == -1) {
                        showToast("请选择正确的规格");
                        return;
                    }
                } else if (mVals_color.size() == 3) {
                    if (typePos == -1 || colorPos == -1 || sizePos == -1) {
                        showToast("请选择正确的规格");
                        return;
                    }
                }

                // 确认按钮被点击
                try {
                    if (isBuy) {
                        // 购买商品按钮
                        Log.e("GoodsDetailActivity", "购买商品");
                        // Builds the value-id key and scans the spec_list keys for an equal
                        // string. For example, "203|301" finds spec id "88". With no match, no
                        // request is sent, but the dialog still closes.
                        if (mVals_color.size() != 0) {
                            JSONArray tempNames = mSpec_list.names();
                            for (int i = 0; i < tempNames.length(); i++) {
                                // The key is rebuilt on each pass of the loop, but its value does
                                // not depend on i.
                                if (tempNames.get(i).equals(checkOutToData(typePos, colorPos, sizePos, count))) {
                                    this.id = mSpec_list.getString((String) tempNames.get(i));
                                    break;
                                }
                            }

                            if (!id.equals("error")) {
                                httpBuyCart(id, count);
                            }
                            mDialog.dismiss();
                        } else {
                            // 没有规格
                            Log.e("GoodsDetailActivity", "购买没有规格");

                            // Without spec groups, the first spec_list entry is used as the only
                            // spec id, so spec_list must have been present in the detail reply.
                            JSONArray tempNames = mSpec_list.names();
                            httpBuyCart(mSpec_list.getString((String) tempNames.get(0)), count);
                            mDialog.dismiss();
                        }
                    } else {
                        // 添加到购物车
                        Log.e("GoodsDetailActivity", "购物车");
                        if (mVals_color.size() != 0) {
                            JSONArray tempNames = mSpec_list.names();
                            for (int i = 0; i < tempNames.length(); i++) {
                                if (tempNames.get(i).equals(checkOutToData(typePos, colorPos, sizePos, count))) {
                                    this.id = mSpec_list.getString((String) tempNames.get(i));
                                    break;
                                }
                            }

                            if (!id.equals("error")) {
                                httpAddCart(id, count);
                            }
                            mDialog.dismiss();
                        } else {
                            // 没有规格
                            Log.e("GoodsDetailActivity", "购物车没有规格");

                            JSONArray tempNames = mSpec_list.names();
                            httpAddCart(mSpec_list.getString((String) tempNames.get(0)), count);
                            mDialog.dismiss();
                        }
                    }

                } catch (JSONException e) {
                    // On a JSON error the trace is printed and the dialog stays open.
                    e.printStackTrace();
                }
            }
        });
    }

    // 购买商品
    private void httpBuyCart(String id, int count) {
        // Uses the key stored under "user_key", or an empty string when none is stored.
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        HttpClientUtils.getHttpUrl("https://api.shop.example/").getBuyAdd(key, id + "|" + String.valueOf(count))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                return;
                            }
                            String string = response.body().string();
                            JSONObject mObject = new JSONObject(string);

                            // When there is no error, the whole raw reply is handed to
                            // BuyGoodsActivity as "buyjson", with j_type 3, for it to parse
                            // itself.
                            if (mObject.getJSONObject("datas").isNull("error")) {
                                // 可以直接购买
                                Intent intent = new Intent(GoodsDetailActivity.this, BuyGoodsActivity.class);
                                intent.putExtra("j_type", 3);
                                intent.putExtra("buyjson", string);
                                LogUtils.e(string);
                                startActivity(intent);
                            } else {
                                // The server's error text is shown to the user as it stands.
                                showToast(mObject.getJSONObject("datas").getString("error"));
                            }

                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }

    // 添加到购物车
    private void httpAddCart(String id, int count) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        HttpClientUtils.getHttpUrl("https://api.shop.example/").getCatrAdd(key, id, String.valueOf(count))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                Toast.makeText(GoodsDetailActivity.this, "加入购物车失败", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            JSONObject mObj = new JSONObject(response.body().string());
                            // Success only when datas is the string "1". getString turns an object
                            // reply into its JSON text, which is not "1", so an object reply gets
                            // the failure toast.
                            if (mObj.getString("datas").equals("1")) {
                                Toast.makeText(GoodsDetailActivity.this, "成功加入购物车", Toast.LENGTH_SHORT).show();
                                // Two events are posted so that listeners of the cart page and of
                                // the add-to-cart state can refresh.
                                EventBus.getDefault().post(new RefreshCarFragment(true));
                                EventBus.getDefault().post(new AddCarEvent(true));
                            } else {
                                Toast.makeText(GoodsDetailActivity.this, "加入购物车失败", Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        t.printStackTrace();
                        Toast.makeText(GoodsDetailActivity.this, "加入购物车失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    // 根据选中的角标拼出"id|id|id"形式的规格串
    private String checkOutToData(int typePos, int colorPos, int sizePos, int count) throws JSONException {
        StringBuffer stringBuffer = new StringBuffer();

        switch (mVals_color.size()) {
            case 1:
                String type;
                type = mVals_color.get(0).get(typePos);
                JSONObject tempObj = mSpec_value.getJSONObject((String) mColors.get(0));
                JSONArray tempName = tempObj.names();
                for (int i = 0; i < tempName.length(); i++) {
                    if (tempObj.getString((String) tempName.get(i)).equals(type)) {
                        // Appends the key at typePos once a matching text is found.
                        // mVals_color.get(0) was built from these keys in the same order, so that
                        // is the chosen text's key.
                        stringBuffer.append(tempName.get(typePos) + "|");
                        break;
                    }
                }

                break;
            case 2:
                type = mVals_color.get(0).get(typePos);
                String color = mVals_color.get(1).get(colorPos);

                // The inner bound is the size of group i's list, which equals its key count. The
                // break keeps the first key when two values share a text.
                for (int i = 0; i < 2; i++) {
                    JSONObject group = mSpec_value.getJSONObject((String) mColors.get(i));
                    JSONArray valueIds = group.names();

                    for (int j = 0; j < mVals_color.get(i).size(); j++) {
                        if (i == 0) {
                            if (group.getString((String) valueIds.get(j)).equals(type)) {
                                stringBuffer.append(valueIds.get(j) + "|");
                                break;
                            }

                        } else if (i == 1) {
                            if (group.getString((String) valueIds.get(j)).equals(color)) {
                                stringBuffer.append(valueIds.get(j) + "|");
                                break;
                            }
                        }
                    }
                }
                break;
            case 3:
                String typeText = mVals_color.get(0).get(typePos);
                String colorText = mVals_color.get(1).get(colorPos);
                String size = mVals_color.get(2).get(sizePos);

                // Same lookup as the two-group case, extended to the third (size) group.
                for (int i = 0; i < 3; i++) {
                    JSONObject group = mSpec_value.getJSONObject((String) mColors.get(i));
                    JSONArray valueIds = group.names();

                    for (int j = 0; j < mVals_color.get(i).size(); j++) {

                        if (i == 0) {
                            if (group.getString((String) valueIds.get(j)).equals(typeText)) {
                                stringBuffer.append(valueIds.get(j) + "|");
                                break;
                            }

                        } else if (i == 1) {
                            if (group.getString((String) valueIds.get(j)).equals(colorText)) {
                                stringBuffer.append(valueIds.get(j) + "|");
                                break;
                            }
                        } else if (i == 2) {
                            if (group.getString((String) valueIds.get(j)).equals(size)) {
                                stringBuffer.append(valueIds.get(j) + "|");
                                break;
                            }
                        }
                    }
                }

                break;
        }

        // Drops the trailing separator, so "204|301|" becomes "204|301".
        return stringBuffer.toString().substring(0, stringBuffer.length() - 1);
    }


    private void initTabLayout() {
        // setupWithViewPager later replaces these manual tabs with the adapter's page titles. The
        // tabs added here remain only when no pager is built.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);

        for (String title : titleArray) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }

        setupPager();
    }

    private void setupPager() {
        // Runs only after a successful parse. The goods tab gets the flash-sale flag, the image
        // and the parcelable GoodsDetail; the detail tab gets goods_id; the evaluation tab gets no
        // arguments.
        if (mGoods_info != null) {
            mFragmentList = new ArrayList<>();
            // 添加商品fragment
            GoodsFragment goodsFragment = new GoodsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("isMiaoSha", isMiaoSha);
            bundle.putString("goods_image", mGoods_info.getGoods_img());
            bundle.putParcelable("goods_info", mGoods_info);
            goodsFragment.setArguments(bundle);

            // 添加详情fragment
            DetailFragment detailFragment = new DetailFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("goods_id", goods_id);
            detailFragment.setArguments(bundle2);

            //添加 评价 Fragment
            EvaluateFragment evaluateFragment = new EvaluateFragment();

            mFragmentList.add(goodsFragment);
            mFragmentList.add(detailFragment);
            mFragmentList.add(evaluateFragment);
            //设置ViewPager的适配器
            mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    // Returns the prebuilt instances. FragmentPagerAdapter calls getItem only when
                    // the fragment manager does not already hold that page.
                    return mFragmentList.get(position);
                }

                @Override
                public int getCount() {
                    return mFragmentList.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return titleArray[position];
                }
            });

            //将Tablayout和ViewPager关联
            mTabLayout.setupWithViewPager(mViewPager);
            //设置默认选中Tab
            mViewPager.setCurrentItem(0);
            //保留全部页面
            mViewPager.setOffscreenPageLimit(3);
        }
    }

    /**
     * pos follows titleArray order (0 goods, 1 detail, 2 evaluation). The null check covers calls
     * made before views are bound.
     */
    public void setCurrentItem(int pos) {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(pos);
        }
    }


    @Override
    public void onClick(View view) {
        // Read again on every click. Only the exact value "login" counts as logged in.
        String login = SharedPreferencesUtil.getInstance().getString("user_login", "");

        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_back://返回键
                finish();
                break;
            case R.id.rl_share://分享
                share();
                break;
            case R.id.tv_button_home:// 首页
                // Finishes every activity held by ActivityCollector, then starts MainActivity
                // fresh.
                ActivityCollector.finishAll();
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_button_like:// 添加关注
                // The null check makes these actions wait until the product has loaded, since the
                // dialog and the spec lookups need the parsed data.
                if (mGoods_info != null) {
                    // 没有登录则执行登录跳转
                    if ("login".equals(login)) {
                        // 登录状态
                        httpAddCollection(goods_id);
                    } else {
                        // 未登录状态
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_button_addCar:// 添加到购物车
                if (mGoods_info != null) {
                    // 没有登录则执行登录跳转
                    if ("login".equals(login)) {
                        // 登录状态
                        showSelectorDialog(false);
                    } else {
                        // 未登录状态
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_button_buy:// 购买
                if (mGoods_info != null) {
                    // 没有登录则执行登录跳转
                    if ("login".equals(login)) {
                        // 登录状态
                        showSelectorDialog(true);
                    } else {
                        // 未登录状态
                        intent.setClass(this, LoginActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    /**
     * 分享
     */
    private void share() {
        // Does nothing until the product has loaded, because the title and image come from
        // mGoods_info.
        if (mGoods_info != null) {
            String goods_img = mGoods_info.getGoods_img();
            GoodsDetail.Goods_Info goods_info = mGoods_info.getGoods_info();
            String goods_name = goods_info.getGoods_name();

            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();

            // title标题，印象笔记、邮箱、信息、微信、人人网和QQ空间使用
            oks.setTitle(goods_name);
            // titleUrl是标题的网络链接，仅在人人网和QQ空间使用
            oks.setTitleUrl("http://www.shop.example/" + url);
            // text是分享文本，所有平台都需要这个字段
            oks.setText("点击查看详情");
            oks.setImageUrl(goods_img);
            // url仅在微信（包括好友和朋友圈）中使用
            oks.setUrl("http://www.shop.example/" + url);

            // 启动分享
            oks.show(this);
        }
    }

    /**
     * Sends the stored user key and this product's id to the favourites endpoint.
     */
    private void httpAddCollection(String goods_id) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        HttpClientUtils.getHttpUrl("https://api.shop.example/").getAddCollection(key, goods_id)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        try {
                            if (response.body() == null) {
                                return;
                            }
                            JSONObject mObj = new JSONObject(response.body().string());
                            // Success is datas equal to the string "1", after which
                            // RefreshCollection tells the favourites page to reload.
                            if (mObj.getString("datas").equals("1")) {
                                Toast.makeText(GoodsDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                                //刷新收藏页面
                                EventBus.getDefault().post(new RefreshCollection(true));
                            } else {
                                // On failure datas is read as an object whose "error" text is
                                // shown. If it has another shape, the JSONException is only
                                // printed.
                                Toast.makeText(GoodsDetailActivity.this, mObj.getJSONObject("datas").getString("error"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {

                    }
                });
    }
}
