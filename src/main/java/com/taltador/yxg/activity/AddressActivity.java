/*
 * Lists the signed-in user's shipping addresses and lets the user delete, edit, add, make default
 * or pick one for an order. initData fetches the list with the key stored under user_key, refills
 * the list behind the adapter, and fills the header with the default address, or the first one.
 * Deleting, setting the default and picking an address call the server through HttpClientUtils.
 * Editing and adding open AddAddressActivity, and onActivityResult applies the address it returns.
 * A RefreshAddress event on EventBus starts a fresh fetch.
 */
package com.taltador.yxg.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.R;
import com.taltador.yxg.adapter.ShippingAddressAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.RefreshAddress;
import com.taltador.yxg.model.AddressList;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public class AddressActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.adm_back)
    RelativeLayout mAdmBack;
    @BindView(R.id.m_add_def)
    ImageView mMAddDef;
    @BindView(R.id.adm_def_name)
    TextView mAdmDefName;
    @BindView(R.id.adm_def_phone)
    TextView mAdmDefPhone;
    @BindView(R.id.adm_def_address)
    TextView mAdmDefAddress;
    @BindView(R.id.address_layout)
    RelativeLayout mAddressLayout;
    @BindView(R.id.m_addres_rv)
    RecyclerView mAddresRv;
    @BindView(R.id.add_address)
    Button mAddAddress;
    @BindView(R.id.address_edit)
    ImageView mAddressEdit;
    private ShippingAddressAdapter mAddressAdapter;
    /**
     * Rows given to the adapter when it is built; initData refills this same list in place, and
     * replaceAddress and the add result change it before notifying the adapter.
     */
    private List<AddressList.DatasBean.AddressListBean> mAddressLists = new ArrayList<>();
    /**
     * Address shown in the header and opened by the edit icon; it stays null until a fetch returns
     * at least one address or a default is set.
     */
    private AddressList.DatasBean.AddressListBean mAddressListBean;
    /**
     * Freight hash from the caller; while it is empty, tapping an address to pick it sends nothing
     * to the server.
     */
    private String mHash = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_address_mananger;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // initRv must run before initData, because initData's response attaches the adapter that
        // initRv creates.
        initIntent();
        initRv();
        initData();
        //注冊EventBus
        EventBus.getDefault().register(this);
    }

    private void initIntent() {
        mHash = getIntent().getStringExtra("hash");
    }


    /**
     * Any RefreshAddress post reloads the whole list from the server; the event's contents are not
     * read.
     */
    @Subscribe
    public void refresh(RefreshAddress mRefreshAddress) {
        initData();
    }


    private void initRv() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAddresRv.setLayoutManager(layoutManager);

        // Rows use layout_address_item, and child views inside it carry the ids handled by the
        // listeners below.
        mAddressAdapter = new ShippingAddressAdapter(R.layout.layout_address_item, mAddressLists);
        //长按删除地址
        mAddressAdapter.setOnItemChildLongClickListener(new BaseQuickAdapter.OnItemChildLongClickListener() {
            @Override
            public void onItemChildLongClick(final BaseQuickAdapter adapter, View view, final int position) {
                // Only the del_address child reacts to a long press; other children fall through
                // the switch with no effect.
                switch (view.getId()) {
                    case R.id.del_address:
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddressActivity.this);
                        builder.setTitle("删除地址");
                        builder.setMessage("您确认要删除当前收货地址吗?");
                        // The button labelled confirm is the negative one and runs the delete; the
                        // positive one, labelled cancel, only closes the dialog.
                        builder.setNegativeButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Reads the row at the position captured when the long press
                                // happened, not when the dialog is confirmed.
                                AddressList.DatasBean.AddressListBean item = (AddressList.DatasBean.AddressListBean) adapter.getItem(position);
                                delAddress(item.getAddress_id());
                                dialog.dismiss();
                            }
                        }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create().show();
                        break;

                }
            }
        });

        mAddresRv.addItemDecoration(new DividerItemDecoration(this, OrientationHelper.VERTICAL));

        //点击设置默认地址
        mAddressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.edit_address:
                        //这里需要修改地址的按钮
                        AddressList.DatasBean.AddressListBean item = (AddressList.DatasBean.AddressListBean) adapter.getItem(position);
                        clickEditAddress(item, position, view);
                        break;
                    case R.id.set_defadd:
                        AddressList.DatasBean.AddressListBean bean = (AddressList.DatasBean.AddressListBean) adapter.getItem(position);
                        clickSetDefaultAddress(bean, view);
                        break;

                    // Both ids pick the row for the current order: the server is asked to switch
                    // the address, and the adapter marks this position with its icon at once,
                    // before that reply arrives.
                    case R.id.addres_item_check:
                    case R.id.add_check:
                        AddressList.DatasBean.AddressListBean addressListBean = (AddressList.DatasBean.AddressListBean) adapter.getItem(position);
                        clickSetAddress(addressListBean, view);
                        mAddressAdapter.setDefaultIco(position);
                        break;
                }
                return true;
            }
        });

    }

    /**
     * 根据id删除地址
     *
     * @param address_id
     */
    private void delAddress(String address_id) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        HttpClientUtils.getHttpUrl("https://api.shop.example/").delAddress(key, address_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // Any response body counts as success; the list is then fetched again
                        // rather than edited locally, so the header default is recomputed too.
                        initData();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or server errors show only a toast and leave the list unchanged.
                        showToast("删除地址失败");
                    }
                });
    }

    private void initData() {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        // With no stored key, no request is made and the screen keeps whatever it already shows.
        if (!"".equals(key)) {
            OkHttpUtils
                    .post()
                    .url("https://api.shop.example/index.php?act=member_address&op=address_list")
                    .addParams("key", key)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("AddressActivity", response);

                            // The JSON is parsed into AddressList; a null address_list leaves the
                            // current rows and header as they were.
                            AddressList addressList = JsonHelper.fromJson(response, AddressList.class);
                            AddressList.DatasBean datas = addressList.getDatas();
                            List<AddressList.DatasBean.AddressListBean> address_list = datas.getAddress_list();
                            if (address_list != null) {
                                mAddressLists.clear();
                                mAddressLists.addAll(address_list);

                                // Setting the adapter again after each refill redraws every row
                                // from the updated list.
                                mAddresRv.setAdapter(mAddressAdapter);
                                // The header block is hidden when the account has no addresses and
                                // shown otherwise.
                                if (mAddressLists.size() == 0) {
                                    mAddressLayout.setVisibility(View.GONE);
                                } else {
                                    mAddressLayout.setVisibility(View.VISIBLE);
                                }

                                for (int i = 0; i < address_list.size(); i++) {

                                    AddressList.DatasBean.AddressListBean mAddressListBean = address_list.get(i);
                                    LogUtils.e("AddressActivity", mAddressListBean.getCity_id());
                                    String is_default = mAddressListBean.getIs_default();

                                    // Header rule: an entry whose is_default is "1" wins, and if
                                    // none has it the first entry is shown. The loop always runs
                                    // to the end, so for [A, B(default)] A is written at i=0 and
                                    // then replaced by B at i=1. With several defaults, the last
                                    // one stays.
                                    if ("1".equals(is_default)) {
                                        AddressActivity.this.mAddressListBean = mAddressListBean;
                                        mAdmDefName.setText(mAddressListBean.getTrue_name());
                                        mAdmDefPhone.setText(mAddressListBean.getMob_phone());
                                        mAdmDefAddress.setText(mAddressListBean.getArea_info() + mAddressListBean.getAddress());

                                    } else if (i == 0) {
                                        AddressActivity.this.mAddressListBean = mAddressListBean;
                                        mAdmDefName.setText(mAddressListBean.getTrue_name());
                                        mAdmDefPhone.setText(mAddressListBean.getMob_phone());
                                        // Gives the same text as the default branch, since i is 0
                                        // here and address_list.get(0) is this same entry.
                                        mAdmDefAddress.setText(mAddressListBean.getArea_info() + address_list.get(0).getAddress());
                                    }
                                }

                            }
                        }
                    });
        }
    }

    @Override
    protected void setOnClick() {
        mAdmBack.setOnClickListener(this);
        mAddAddress.setOnClickListener(this);
        mAddressEdit.setOnClickListener(this);
    }

    private void clickEditAddress(final AddressList.DatasBean.AddressListBean item, int position, View view) {
        Intent intent = new Intent(this, AddAddressActivity.class);
        // The address travels as a Serializable extra with type 1 and its list position; request
        // code 1 tells onActivityResult to replace that row.
        intent.putExtra("address", item);
        intent.putExtra("type", 1);
        intent.putExtra("position", position);
        startActivityForResult(intent, 1);
    }

    private void replaceAddress(AddressList.DatasBean.AddressListBean item, int position) {
        // Replaces the row in place; position must lie within the list, or set throws
        // IndexOutOfBoundsException.
        mAddressLists.set(position, item);
        mAddressAdapter.notifyDataSetChanged();
    }

    private void clickSetDefaultAddress(final AddressList.DatasBean.AddressListBean item, View view) {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        HttpClientUtils.getHttpUrl("https://api.shop.example/").setDefualtAddress(item.getAddress_id(), key).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                // Retrofit gives a null body for a non-2xx response, and that is reported as a
                // failure.
                if (response.body() == null) {
                    showToast("设置默认地址失败");
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(response.body().string());
                    // Success means datas reads as the string "1", and any other value shows the
                    // failure toast; a missing datas key throws JSONException, which only prints
                    // the trace.
                    if (jsonObject.getString("datas").equals("1")) {
                        //展示默认收货地址位置
                        if (mAddressLayout.getVisibility() == View.GONE) {
                            // The header is hidden if the last fetch found no addresses, so it is
                            // shown before the new default is written into it.
                            mAddressLayout.setVisibility(View.VISIBLE);
                        }                        //展示默认收货地址位置
                        // Only the header and mAddressListBean change here; the row list is not
                        // fetched again.
                        mAddressListBean = item;
                        mAdmDefName.setText(item.getTrue_name());
                        mAdmDefPhone.setText(item.getMob_phone());
                        mAdmDefAddress.setText(item.getArea_info() + item.getAddress());

                        showToast("设置默认地址成功");
                    } else {
                        showToast("设置默认地址失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {
            }


        });

    }

    private void clickSetAddress(final AddressList.DatasBean.AddressListBean item, View view) {
        LogUtils.e("mHash:" + mHash);
        // Picking an address reaches the server only when the screen was opened with a hash;
        // otherwise the tap changes nothing beyond the adapter icon.
        if (mHash != null && !mHash.equals("")) {
            HashMap<String, String> hashMap = new HashMap<>();
            String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
            String area_id = item.getArea_id();
            String city_id = item.getCity_id();

            hashMap.put("key", key);
            hashMap.put("area_id", area_id);
            hashMap.put("city_id", city_id);
            hashMap.put("freight_hash", mHash);

            LogUtils.e("AddressActivity", area_id);
            LogUtils.e("AddressActivity", city_id);
            LogUtils.e("AddressActivity", mHash);
            HttpClientUtils.getHttpUrl("https://api.shop.example/").changeAddress(hashMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            String string = responseBody.string();
                            JSONObject jsonObject = new JSONObject(string);
                            LogUtils.e("AddressActivity", string);

                            // If datas is missing or is not an object this throws, and RxJava
                            // passes the exception to the error consumer below, which shows the
                            // same failure toast.
                            JSONObject datas = jsonObject.getJSONObject("datas");
                            // A non-null offpay_hash in datas counts as success: the picked
                            // address is returned to the caller under requestData with result code
                            // 6, and the activity stays open.
                            boolean aNull = datas.isNull("offpay_hash");
                            if (!aNull) {
                                Intent intent = new Intent();
                                intent.putExtra("requestData", item);
                                setResult(6, intent);
                            } else {
                                showToast("设置当前地址失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            showToast("设置当前地址失败");
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.adm_back:
                finish();
                break;

            case R.id.address_edit:
                if (mAddressListBean != null) {
                    // indexOf finds the header address's row by equals and gives -1 if the list no
                    // longer holds it; that value is passed on as the position.
                    clickEditAddress(mAddressListBean, mAddressLists.indexOf(mAddressListBean), null);
                }
                break;
            case R.id.add_address:
                intent.setClass(this, AddAddressActivity.class);
                // Type 2 opens the form empty for a new address, and request code 2 appends
                // whatever it returns.
                intent.putExtra("type", 2);
                startActivityForResult(intent, 2);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned intent is applied whatever the resultCode; a return with no data does
        // nothing.
        if (data != null) {
            AddressList.DatasBean.AddressListBean addressList = (AddressList.DatasBean.AddressListBean) data.getSerializableExtra("address");
            // The position comes from the item extra; when that extra is absent it is -1, and an
            // edit result with -1 throws a RuntimeException.
            int position = data.getIntExtra("item", -1);
            switch (requestCode) {
                case 1:
                    if (position == -1) {
                        throw new RuntimeException("position can not be -1");
                    }
                    replaceAddress(addressList, position);
                    break;
                case 2:
                    // A new address is appended locally without a fetch, so the header default is
                    // not recomputed here.
                    mAddressLists.add(addressList);
                    mAddressAdapter.notifyDataSetChanged();
                    break;
            }
            // When the returned intent carries ischeck true, the returned address is also made
            // default on the server, after the list change above.
            if (data.getBooleanExtra("ischeck", false)) {
                clickSetDefaultAddress(addressList, null);
            }
        }
    }


}
