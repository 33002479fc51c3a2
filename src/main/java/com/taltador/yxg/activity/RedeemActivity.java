/*
 * Shows the points-redemption store: the user's stored point balance, a banner of advert images
 * and a list of redeemable products. initData reads the balance from shared preferences, creates
 * the row list and starts an asynchronous request. initRv then builds the adapter over that list.
 * The response callback later fills the list and the banner. initData must run first, because
 * initRv hands mRedeemLists to the adapter and the field is null until initData runs.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltador.yxg.R;
import com.taltador.yxg.adapter.RedeemAdapter;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.model.RedeemMoudle;
import com.taltador.yxg.utils.GlideStringLoader;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemActivity extends BaseActivity implements View.OnClickListener {

    private RedeemAdapter mRedeemAdapter;
    /**
     * Product rows shared by the adapter and the response callback; the list is created in
     * initData.
     */
    private ArrayList<RedeemMoudle> mRedeemLists;
    private Call<ResponseBody> mAllRedeem;
    @BindView(R.id.redeem_headimg)
    Banner mRedeemHeadimg;
    @BindView(R.id.redeem_scrnum)
    TextView mRedeemScrnum;
    @BindView(R.id.redeem_rv)
    RecyclerView mRedeemRv;
    @BindView(R.id.red_back)
    RelativeLayout mRedBack;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_redeem;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initData();
        initRv();
    }

    @Override
    protected void setOnClick() {
        mRedBack.setOnClickListener(this);
    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRedeemRv.setLayoutManager(manager);
        mRedeemAdapter = new RedeemAdapter(R.layout.layout_item_redeem, mRedeemLists);
        mRedeemRv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mRedeemRv.setAdapter(mRedeemAdapter);

    }

    private void initData() {
        mRedeemLists = new ArrayList<>();
        // When no "point" entry has been saved, the balance shows "0" followed by the points
        // label.
        mRedeemScrnum.setText(SharedPreferencesUtil.getInstance().getString("point", "0") + "积分");
        mAllRedeem = HttpClientUtils.getHttpUrl("https://api.mall.example/").getAllRedeem();
        // enqueue returns at once. Retrofit posts the callback to the main thread, so initRv has
        // already created the adapter by the time onResponse uses it.
        mAllRedeem.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // An empty body leaves the list empty and the banner unstarted.
                    if (response.body() == null) {
                        return;
                    }
                    String redeemJson = response.body().string();
                    // Both arrays sit under the top-level "datas" object. A missing key throws
                    // JSONException, which is caught below, and neither the banner nor the list is
                    // filled.
                    JSONArray pointprod_list = new JSONObject(redeemJson).getJSONObject("datas").getJSONArray("pointprod_list");
                    JSONArray adv_list = new JSONObject(redeemJson).getJSONObject("datas").getJSONArray("adv_list");
                    List<String> mImgList = new ArrayList<>();
                    // Each advert contributes its "image" string; for example, two adverts give
                    // the banner a two-item image list.
                    for (int i = 0; i < adv_list.length(); i++) {
                        mImgList.add(adv_list.getJSONObject(i).getString("image"));
                    }
                    // The banner turns automatically every 3000 ms and can also be swiped. start
                    // is called after all these settings and the image list are applied.
                    mRedeemHeadimg.isAutoPlay(true);
                    mRedeemHeadimg.setViewPagerIsScroll(true);
                    mRedeemHeadimg.setDelayTime(3000);
                    mRedeemHeadimg.setImageLoader(new GlideStringLoader());
                    mRedeemHeadimg.setImages(mImgList);
                    mRedeemHeadimg.start();
                    // Each product's six string fields are copied into a RedeemMoudle. All six are
                    // read with getString, so a missing key stops the loop with a JSONException.
                    for (int i = 0; i < pointprod_list.length(); i++) {
                        RedeemMoudle redeemMoudle = new RedeemMoudle();
                        redeemMoudle.setPgoods_id(pointprod_list.getJSONObject(i).getString("pgoods_id"));
                        redeemMoudle.setPgoods_name(pointprod_list.getJSONObject(i).getString("pgoods_name"));
                        redeemMoudle.setPgoods_points(pointprod_list.getJSONObject(i).getString("pgoods_points"));
                        redeemMoudle.setPgoods_price(pointprod_list.getJSONObject(i).getString("pgoods_price"));
                        redeemMoudle.setPgoods_storage(pointprod_list.getJSONObject(i).getString("pgoods_storage"));
                        redeemMoudle.setPgoods_image(pointprod_list.getJSONObject(i).getString("pgoods_image"));
                        Log.e("RedeemActivity", "pgoods_image:" + pointprod_list.getJSONObject(i).getString("pgoods_image"));
                        mRedeemLists.add(redeemMoudle);
                    }
                    // Rows were appended to the adapter's list directly, so the adapter is told to
                    // redraw.
                    mRedeemAdapter.notifyDataSetChanged();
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is registered with this listener, so red_back is the only case.
        switch (v.getId()) {
            case R.id.red_back:
                finish();
                break;
        }
    }
}
