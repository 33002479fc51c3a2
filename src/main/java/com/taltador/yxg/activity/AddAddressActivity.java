/*
 * Lets the user enter or edit a shipping address and submits it to the shop API. A background
 * thread reads province.json from assets and builds three aligned region lists: province names,
 * cities per province, and districts per city; the area picker waits on that thread before it is
 * shown. Picking a region fills the area text and three region ids, which checkData sends with
 * name, phone, street and the default flag. The type extra picks the call: 2 adds, 1 replaces the
 * address passed as the address extra; a success reply closes the screen, and completion posts a
 * RefreshAddress event.
 */
package com.taltador.yxg.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.OptionsPickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.RefreshAddress;
import com.taltador.yxg.model.AddressList;
import com.taltador.yxg.model.CityMoudle;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.add_back)
    RelativeLayout mAddBack;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.edit_phone)
    EditText mEditPhone;
    @BindView(R.id.edit_area)
    SuperTextView mEditArea;
    @BindView(R.id.edit_address)
    EditText mEditAddress;
    @BindView(R.id.sava_default)
    CheckBox mSavaDefault;
    @BindView(R.id.sava_address)
    Button mSavaAddress;
    @BindView(R.id.edit_county)
    TextView mEditCounty;
    /**
     * Built once in initThreeLevelLinkage; its lists are set on each click of the area row, after
     * the parsing thread has ended.
     */
    private OptionsPickerView mCityPKV;
    /**
     * Parsing thread for province.json; created at most once and joined before the picker reads
     * the region lists it fills.
     */
    private Thread mThread;
    /**
     * Region text shown in the area field, made of province, city and district names joined with
     * no separator; sent as area_info.
     */
    private String area_info = "";
    /**
     * 区级id
     */
    private String city_id;
    /**
     * 市级id
     */
    private String area_id;
    /**
     * 省级id
     */
    private String prov_id;
    /**
     * Address being edited, read from the address extra when saving; only the type 1 replace call
     * uses it.
     */
    private AddressList.DatasBean.AddressListBean mAddressBean;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // initIntent runs before parsing starts, so an existing address fills the form and ids
        // even if the user never opens the picker.
        initIntent();
        initThreeLevelLinkage();
    }

    private void initIntent() {
        if (getIntent().getParcelableExtra("address") != null) {
            initAddress(getIntent().getParcelableExtra("address"));
        }
    }

    /**
     * 三级联动调用部分
     */
    private void initThreeLevelLinkage() {
        // Starts parsing before the picker is built; the picker only gets its lists later, in the
        // area click handler.
        initJsonData();
        mCityPKV = new OptionsPickerView
                .Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            // options1 indexes mCity as well as mArea and mCounty, which only line up because
            // provinces form the leading entries of mCity (see initArea). The district part is
            // empty when the chosen province or city has no district list, so such a pick yields
            // just province and city names and city_id becomes an empty string.
            @Override
            public void onOptionsSelect(int options1, int options2, int
                    options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mCity.get(options1).getArea_name()
                        + mArea.get(options1).get
                        (options2).getArea_name()
                        + (mCounty.get(options1).size() == 0 ? "" : (mCounty
                        .get(options1).get(options2).size() == 0 ? ""
                        : mCounty.get(options1).get(options2).get
                        (options3).getArea_name()));
                mEditCounty.setText(tx);
                // These ids replace any loaded by initAddress and are what checkData sends;
                // area_id is the city level and city_id the district level.
                prov_id = mCity.get(options1).getArea_id();
                area_id = mArea.get(options1).get(options2).getArea_id();
                city_id = mCounty.get(options1).size() == 0 ? "" : (mCounty
                        .get(options1).get(options2).size() == 0 ? "" : mCounty
                        .get(options1).get(options2).get(options3).getArea_id
                                ());
                area_info = tx;
            }
        })
                .setSubmitText("确定")
                .setCancelText("取消")
                .setTitleText("城市选择")
                .setTitleSize(15)//标题文字大小
                .setCyclic(false, false, false)//循环与否
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setSubmitColor(Color.parseColor("#5da3da"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#5da3da"))//取消按钮文字颜色
                .setContentTextSize(15)
                .isCenterLabel(false)
                .setOutSideCancelable(false)//点击屏幕，点在控件外部范围时，是否取消显示
                .build();
    }

    /**
     * 显示是关联信息json解析子线程
     */

    private void initJsonData() {
        // The null check stops a second call from starting another thread that would append every
        // region to the same lists again.
        if (mThread == null) {
            mThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    getJson();
                }
            });
            mThread.start();
        }

    }

    /**
     * 初始化地址信息
     * @param address
     */
    private void initAddress(Parcelable address) {
        // The cast assumes the address extra is an AddressListBean; any other Parcelable throws
        // ClassCastException.
        AddressList.DatasBean.AddressListBean mShip = (AddressList.DatasBean.AddressListBean) address;
        mEditName.setText(mShip.getTrue_name());
        mEditPhone.setText(mShip.getMob_phone());
        mEditCounty.setText(mShip.getArea_info());
        mEditAddress.setText(mShip.getAddress());
        // Puts the cursor after the loaded name; getTrue_name must not be null here.
        mEditName.setSelection(mShip.getTrue_name().length());
        // Loading the ids lets a save go through without reopening the picker, since
        // checkDataIsNotNull only checks the visible area text.
        city_id = mShip.getCity_id();
        area_id = mShip.getArea_id();
        prov_id = mShip.getProv_id();
        area_info = mShip.getArea_info();
    }

    @Override
    protected void setOnClick() {
        mSavaAddress.setOnClickListener(this);
        mAddBack.setOnClickListener(this);
        mEditArea.setOnSuperTextViewClickListener(new SuperTextView.
                OnSuperTextViewClickListener() {
            @Override
            public void onClickListener() {
                // join() blocks the UI thread until parsing ends and returns at once if it already
                // has; if interrupted, the picker is filled with whatever the lists hold so far.
                try {
                    //等子线程解析完地区数据
                    mThread.join();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Lists are set on every click; mCityList gives the province column, while mArea
                // and mCounty give the city and district columns for each province and city.
                mCityPKV.setPicker(mCityList, mArea, mCounty);
                KeyboardUtils.hideSoftInput(AddAddressActivity.this);
                mCityPKV.show();
            }
        });


    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.add_back:
                finish();
                break;
            case R.id.sava_address:
                checkData(intent);
                break;
        }
    }

    private void checkData(Intent intent) {
        HashMap<String, String> addr = new HashMap<>();
        // The phone format is checked first, so an empty phone gets the phone-number message
        // rather than failing the empty-field check.
        boolean mobilePhone = RegexUtils.isMobileExact(mEditPhone.getText().toString().trim());
        if (!mobilePhone) {
            showToast("请输入正确的手机号码");
        } else if (checkDataIsNotNull()) {
            // Every request carries the stored user key; when none is saved, the default passed to
            // getString is sent.
            addr.put("key", SharedPreferencesUtil.getInstance().getString("user_key", ""));
            //判断是哪个接口
            int type = getIntent().getIntExtra("type", 0);
            //获取需要替换的地址
            mAddressBean = getIntent().getParcelableExtra("address");
            addr.put("true_name", mEditName.getText().toString().trim());
            addr.put("mob_phone", mEditPhone.getText().toString().trim());
            addr.put("tel_phone", "");
            addr.put("prov_id", prov_id);
            addr.put("area_id", area_id);
            // city_id is the district id and is empty when the chosen city has no districts; it is
            // null only if no address was loaded and nothing was picked, in which case the area
            // text is empty too.
            addr.put("city_id", city_id);
            LogUtils.e("AddAddressActivity", city_id);
            addr.put("area_info", area_info);
            if (mSavaDefault.isChecked()) {
                addr.put("is_default", "1");
            } else {
                addr.put("is_default", "0");
            }
            addr.put("address", mEditAddress.getText().toString().trim());
            // Type 2 adds and type 1 replaces; any other value, including the default 0 when the
            // extra is missing, sends nothing and shows no message.
            if (type == 2) {
                addressAddAll(addr);
            } else if (type == 1) {
                //判断是否需要替换内容
                addressReplase(addr, mAddressBean);
            }
        }
    }


    /**
     * 替换地址信息
     * @param addr
     */
    private void addressReplase(HashMap<String, String> addr, AddressList
            .DatasBean.AddressListBean addressBean) {
        // address_id tells the server which address to overwrite; addressBean comes from the
        // address extra, so type 1 requires that extra.
        addr.put("address_id", addressBean.getAddress_id());
        for (String key : addr.keySet()) {
            LogUtils.e("AddAddressActivity", key);
        }
        HttpClientUtils.getHttpUrl("https://api.shop.example/")
                .replaceAddress(addr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBody value) {
                        try {
                            // ResponseBody.string() can be read only once, so the text is kept in
                            // replase for both logging and parsing.
                            String replase = value.string();
                            LogUtils.e("AddAddressActivity", replase);
                            JSONObject repObj = new JSONObject(replase);
                            String flag = repObj.getString("datas");
                            // Success is datas equal to "1"; any other value shows the failure
                            // toast and keeps the screen open. A missing datas key throws
                            // JSONException, which is only printed.
                            if (flag.equals("1")) {
                                showToast("地址修改成功");
                                finish();
                            } else {
                                showToast("地址修改失败");
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        showToast("地址修改失败");
                    }

                    // Runs after onNext whatever datas said, so the refresh event is posted even
                    // when the change was refused; it does not run after onError.
                    @Override
                    public void onComplete() {
                        EventBus.getDefault().post(new RefreshAddress(true));
                    }
                });
    }

    /**
     * 添加地址
     */
    private void addressAddAll(HashMap<String, String> addr) {
        // Sends the same parameters as the replace call, without address_id.
        HttpClientUtils.getHttpUrl("https://api.shop.example/")
                .addShippingAddress(addr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        try {
                            String all = responseBody.string();
                            JSONObject allObj = new JSONObject(all);
                            // Success is a datas object with a non-null address_id; if datas is
                            // not an object, JSONException is thrown and only printed, with no
                            // toast.
                            JSONObject objData = allObj.getJSONObject("datas");
                            boolean isNull = objData.isNull("address_id");
                            if (isNull == false) {
                                showToast("添加地址成功");
                                finish();
                            } else {
                                showToast("添加地址失败");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An error only shows the toast; the completion action does not run after
                        // an error, so no refresh event is posted.
                        showToast("添加地址失败");
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        EventBus.getDefault().post(new RefreshAddress(true));
                    }
                });
    }

    /**
     * 获取需要提交的资料
     * @return
     */
    private boolean checkDataIsNotNull() {
        // Returns true only when all four fields are non-empty after trimming; the area is checked
        // through mEditCounty, the text the picker or initAddress fills, not the mEditArea row.
        if (mEditName.getText().toString().trim().equals("")
                || mEditPhone.getText().toString().trim().equals("")
                || mEditCounty.getText().toString().trim().equals("")
                || mEditAddress.getText().toString().trim().equals("")) {
            return false;
        } else {
            return true;
        }
    }

    //------------------------------三级联动数据解析------------------------------------------//
    private ArrayList<CityMoudle> mCity = new ArrayList<>();
    /**
     * Province names in mCity order, the picker's first column; index i here matches mArea.get(i)
     * and mCounty.get(i).
     */
    private ArrayList<String> mCityList = new ArrayList<>();
    /**
     * Per province, its cities; mCounty.get(i).get(j) holds the districts of mArea.get(i).get(j).
     */
    private ArrayList<ArrayList<CityMoudle>> mArea = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<CityMoudle>>> mCounty = new
            ArrayList<>();

    /**
     * 获取json数据
     */
    public void getJson() {
        //获取assets目录下的json文件数据
        StringBuilder mSb = new StringBuilder();
        try {
            AssetManager mAssetManager = getAssets();//获得assets资源管理器
            BufferedReader mBufferedReader = new BufferedReader(new
                    InputStreamReader(mAssetManager.
                    open("province.json")));//使用IO流读取json文件内容
            String data;
            // Lines are joined without newlines, which JSON parsing does not need; an IOException
            // keeps the text read so far and parsing still runs on it.
            while ((data = mBufferedReader.readLine()) != null) {
                mSb.append(data);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        //调用方法解析省市区信息
        emlAddressData(mSb.toString());
    }

    /**
     * 解析省市区三级数据
     */
    private void emlAddressData(String ads) {
        // initCity must run first, because initArea builds its lists only from the mCity entries
        // that initCity adds.
        initCity(ads);
        initArea(ads);
    }

    /**
     * 解析区级数据
     *
     * @param ads
     */
    private void initArea(String ads) {
        //解析 省
        for (int i = 0; i < mCity.size(); i++) {
            // Only entries with area_deep "1" count as provinces; their names keep their order
            // from mCity.
            if (mCity.get(i).getArea_deep().equals("1")) {
                mCityList.add(mCity.get(i).getArea_name());
            }
        }
        //解析 区域  市
        for (int i = 0; i < mCityList.size(); i++) {
            ArrayList<CityMoudle> area = new ArrayList<>();//每个省的市
            ArrayList<ArrayList<CityMoudle>> province_AreaList = new
                    ArrayList<>();//省
            // Child scans start at index mCityList.size(), skipping the leading block taken to be
            // the provinces, and mCity.get(i) is used as the i-th province. Example: with 3
            // provinces, province 0 is mCity.get(0) and its cities and districts are searched from
            // index 3 onward.
            for (int j = mCityList.size(); j < mCity.size(); j++) {
                // A city is any entry whose parent id equals the province's id; for each city a
                // district list is built the same way, so province_AreaList keeps one list per
                // city in the same order as area, even when that list is empty.
                if (mCity.get(i).getArea_id().equals(mCity.get(j)
                        .getArea_parent_id())) {
                    area.add(mCity.get(j));
                    ArrayList<CityMoudle> city_areaList = new ArrayList<>
                            ();//市
                    for (int k = mCityList.size(); k < mCity.size(); k++) {
                        if (mCity.get(j).getArea_id().equals(mCity.get(k)
                                .getArea_parent_id())) {
                            city_areaList.add(mCity.get(k));
                        }
                    }
                    province_AreaList.add(city_areaList);
                }
            }
            // One entry is added per province even when it has no cities, keeping mArea and
            // mCounty aligned with mCityList.
            mArea.add(area);
            mCounty.add(province_AreaList);
        }
    }

    /**
     * 解析市级数据
     *
     * @param ads
     */
    private void initCity(String ads) {
        try {
            // Expects datas.address_list in the root object; if either is missing, JSONException
            // is thrown before any entry is added, leaving mCity and so all three picker lists
            // empty.
            JSONObject root = new JSONObject(ads);
            JSONObject datas = root.getJSONObject("datas");
            JSONArray mArrayJson = datas.getJSONArray("address_list");
            Gson gson = new Gson();
            for (int i = 0; i < mArrayJson.length(); i++) {
                //遍历JSONArray
                JSONObject jsonObj = mArrayJson.optJSONObject(i);
                //将JSONObject转为实体对象，再存入实体集合中
                CityMoudle cityMoudle = gson.fromJson(jsonObj.toString(),
                        CityMoudle.class);
                // Each element becomes a CityMoudle through Gson and is kept in file order, which
                // initArea depends on.
                mCity.add(cityMoudle);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
