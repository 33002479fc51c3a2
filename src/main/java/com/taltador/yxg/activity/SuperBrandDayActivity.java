/*
 * Shows a two-pane brand browser: a left list of brand class names and a right list of brand
 * groups, both filled from one network response. initData requests the data on an IO thread and
 * parses it on the main thread into three lists, then wires left-item clicks to swap what the
 * right adapter shows. Because the activity registers with EventBus in getLayoutID, a posted
 * BrandItemMoudle opens GoodsListActivity for that brand's class. The @BindView fields are filled
 * by ButterKnife in onCreate and are null until then.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.SuperBrandLeftDayAdapter;
import com.taltador.yxg.adapter.SuperBrandRightDayAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.BrandItemMoudle;
import com.taltador.yxg.utils.HttpClientUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SuperBrandDayActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.brand_rv)
    RecyclerView mBrandRv;
    @BindView(R.id.brand_back)
    RelativeLayout mBrandBack;
    @BindView(R.id.brand_rightrv)
    RecyclerView mBrandRightrv;
    /**
     * Left-pane labels. Index 0 is the fixed "推荐" entry, and index k>0 is the k-th brand_class
     * name, so every left position is one ahead of its group in imgsMoudles.
     */
    private ArrayList<String> brand_Name = new ArrayList<>();
    /**
     * One brand list per child key of the object read from datas; left position p>0 shows
     * imgsMoudles.get(p-1).
     */
    private ArrayList<List<BrandItemMoudle>> imgsMoudles = new ArrayList<>();
    /**
     * The hot brands. Each group is a one-element list, so this has the same list-of-lists shape
     * as imgsMoudles; it is shown at start and whenever position 0 is picked.
     */
    private ArrayList<List<BrandItemMoudle>> mDayItems;

    @Override
    protected int getLayoutID() {
        // Registering here ties the EventBus subscription to layout lookup; brandStartActivity
        // only receives events after this call.
        EventBus.getDefault().register(this);
        return R.layout.activity_superbrand;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // The request starts before initRv, but observeOn(mainThread) delivers the response later
        // on the main thread, so the layout managers are already set when the adapters are
        // attached.
        initData();
        initRv();
    }

    private void initRv() {
        LinearLayoutManager mBrandRvManager = new LinearLayoutManager(this);
        LinearLayoutManager mBrandRightrvManager = new LinearLayoutManager(this);
        mBrandRv.setLayoutManager(mBrandRvManager);
        mBrandRightrv.setLayoutManager(mBrandRightrvManager);
    }

    private void initData() {
        mDayItems = new ArrayList<>();
        HttpClientUtils.getHttpUrl("https://api.mall.example/").getAllBrand()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body is read once into a string, which is both logged and parsed.
                        String string = responseBody.string();
                        LogUtils.e(string);
                        JSONObject jsonObject = new JSONObject(string);
                        JSONObject jsonObj = jsonObject.getJSONObject("datas");
                        JSONObject brand_class = jsonObj.getJSONObject("brand_class");
                        JSONArray brand_class_names = brand_class.names();
                        // This fixed first label shifts every class name to position i+1, which is
                        // why the click handler subtracts one.
                        brand_Name.add("推荐");
                        int i;
                        for (i = 0; i < brand_class_names.length(); i++) {
                            JSONObject brand_class1 = brand_class.getJSONObject((String) (brand_class_names.get(i)));
                            String brand_class_childName = brand_class1.getString("brand_class");
                            brand_Name.add(brand_class_childName);

                        }
                        final SuperBrandLeftDayAdapter leftDatAdapter = new SuperBrandLeftDayAdapter(R.layout.layout_brand_leftitem, brand_Name);
                        mBrandRv.setAdapter(leftDatAdapter);
                        BrandItemMoudle brandItemMoudle;
                        JSONArray names = jsonObj.names();
                        // The keys of datas are taken by index: index 1 must hold an array of hot
                        // brands and index 0 an object of grouped brands. If names() returns
                        // another order, getJSONArray or getJSONObject throws JSONException, and
                        // RxJava routes it to the error consumer.
                        JSONArray hotJson = jsonObj.getJSONArray((String) names.get(1));
                        for (i = 0; i < hotJson.length(); i++) {
                            JSONObject dataJson = hotJson.getJSONObject(i);
                            // Wrapping each brand alone keeps mDayItems in the same shape as
                            // imgsMoudles, so one right adapter can show either.
                            ArrayList<BrandItemMoudle> moudles = new ArrayList<>();
                            brandItemMoudle = addMoudleItem(dataJson);
                            moudles.add(brandItemMoudle);
                            mDayItems.add(moudles);
                        }

                        JSONObject childJson = jsonObj.getJSONObject((String) names.get(0));
                        JSONArray childName = childJson.names();
                        // One group is built per child key. The left list has one label per
                        // brand_class entry plus one, and clicks map position p to group p-1, so
                        // both must line up in count and order.
                        for (i = 0; i < childName.length(); i++) {
                            List<BrandItemMoudle> itemMoudles = new ArrayList<>();
                            JSONArray childArr = childJson.getJSONArray((String) childName.get(i));
                            for (int j = 0; j < childArr.length(); j++) {
                                JSONObject childObj = childArr.getJSONObject(j);
                                brandItemMoudle = addMoudleItem(childObj);
                                itemMoudles.add(brandItemMoudle);
                            }
                            imgsMoudles.add(itemMoudles);
                        }
                        // The right side starts with the hot groups.
                        final SuperBrandRightDayAdapter rightTitleAdapter = new SuperBrandRightDayAdapter(mDayItems, getBaseContext());
                        leftDatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                leftDatAdapter.setCheckPos(position);
                                if (position != 0) {
                                    // For example, a click on position 3 wraps imgsMoudles.get(2)
                                    // in a new one-element list, so the right side then shows only
                                    // that group.
                                    ArrayList<List<BrandItemMoudle>> arrayList = new ArrayList<>();
                                    arrayList.add(imgsMoudles.get(position - 1));
                                    rightTitleAdapter.setItemMoudles(arrayList);
                                } else {
                                    rightTitleAdapter.setItemMoudles(mDayItems, 0);
                                }

                            }
                        });
                        // The right adapter is attached only after the click listener exists, so
                        // the first tap already swaps content.
                        mBrandRightrv.setAdapter(rightTitleAdapter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure or a missing key ends here; the lists stay as they are.
                        LogUtils.e(throwable.getMessage());
                    }
                });
    }

    /**
     * Copies twelve fields by key as strings. getString throws JSONException if any key is
     * missing, which aborts the whole parse into the error consumer.
     */
    private BrandItemMoudle addMoudleItem(JSONObject dataJson) throws JSONException {
        BrandItemMoudle itemMoudle = new BrandItemMoudle();
        itemMoudle.setBrand_id(dataJson.getString("brand_id"));
        itemMoudle.setBrand_name(dataJson.getString("brand_name"));
        itemMoudle.setBrand_class(dataJson.getString("brand_class"));
        itemMoudle.setBrand_pic(dataJson.getString("brand_pic"));
        itemMoudle.setBrand_sort(dataJson.getString("brand_sort"));
        itemMoudle.setBrand_recommend(dataJson.getString("brand_recommend"));
        itemMoudle.setStore_id(dataJson.getString("store_id"));
        itemMoudle.setBrand_apply(dataJson.getString("brand_apply"));
        itemMoudle.setClass_id(dataJson.getString("class_id"));
        itemMoudle.setImage_url(dataJson.getString("image_url"));
        itemMoudle.setPic_width(dataJson.getString("pic_width"));
        itemMoudle.setPic_height(dataJson.getString("pic_height"));
        return itemMoudle;
    }

    @Override
    protected void setOnClick() {
        mBrandBack.setOnClickListener(this);
    }

    /**
     * Runs on the posting thread under EventBus's default mode. It opens GoodsListActivity with
     * the brand's brand_class as "name" and its class_id as "gc_id".
     */
    @Subscribe
    public void brandStartActivity(BrandItemMoudle brandItemMoudle) {
        Intent intent = new Intent(this, GoodsListActivity.class);
        intent.putExtra("name", brandItemMoudle.getBrand_class());
        intent.putExtra("gc_id", brandItemMoudle.getClass_id());
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the back view is handled; any other id falls through and does nothing.
        switch (v.getId()) {
            case R.id.brand_back:
                SuperBrandDayActivity.this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through the generated binding; code that touches them before
        // this line sees null.
        ButterKnife.bind(this);
    }
}
