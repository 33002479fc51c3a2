/*
 * Hosts the app's bottom tabs and keeps the shopping-cart badge count current. setupView registers
 * with EventBus and asks the server for a display status, whose reply decides whether the trade
 * tab is kept. initTabHost then builds the tabs from the clas, image and strRes arrays, which must
 * stay parallel. The tab at the given position gets a visible count badge, which
 * initGoodsCountData fills from the server or sets to 0. A LoginEvent or an AddCarEvent triggers a
 * refresh of that count.
 */
package com.taltador.yxg.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTabHost;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.taltador.yxg.R;
import com.taltador.yxg.base.BaseActivity;
import com.taltador.yxg.event.AddCarEvent;
import com.taltador.yxg.event.LoginEvent;
import com.taltador.yxg.fragment.HomeFragment;
import com.taltador.yxg.fragment.MineFragment;
import com.taltador.yxg.fragment.ShoppingCarFragment;
import com.taltador.yxg.fragment.TradeFragment;
import com.taltador.yxg.model.ShoppingCarCount;
import com.taltador.yxg.model.ShowStatus;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.utils.StatusBarUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {

    /**
     * The same index in clas, image and strRes describes one tab, and initRes shortens all three
     * together so they stay aligned.
     */
    private Class[] clas = {HomeFragment.class, TradeFragment.class, ShoppingCarFragment.class,
            MineFragment.class};
    private int[] image = {R.drawable.tab_selector_home, R.drawable.tab_selector_trade, R.drawable.tab_selector_shoppingcar, R.drawable.tab_selector_mine};
    private int[] strRes = {R.string.Tab_Home, R.string.Tab_Trade, R.string.Tab_ShoppingCar, R.string.Tab_Mine};
    private TextView tv_shoppingCar_count;
    private ImageView imageView;
    /**
     * This is assigned only in initTabHost, which runs from the status callback. Until that reply
     * or failure arrives it is null, and setTabWidget and setCurrentFragment cannot be used.
     */
    FragmentTabHost mTabHost;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_main;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        initEventBus();
        initStatusBar();
        initData();
    }

    private void initEventBus() {
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // The tabs are built only inside this callback, so the screen has no tabs until the
        // request either answers or fails.
        Call<ResponseBody> statusBean = HttpClientUtils.getHttpUrl("https://api.shop.example/").getShowStatus();
        statusBean.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    ResponseBody body = response.body();
                    String json = body.string();
                    ShowStatus statusFromJson = JsonHelper.fromJson(json, ShowStatus.class);
                    if (statusFromJson != null) {
                        ShowStatus.DatasBean datas = statusFromJson.getDatas();
                        if (datas != null) {
                            ShowStatus.DatasBean.DataBean data = datas.getData();
                            String type = data.getType();
                            // type "1" keeps all tabs, otherwise the trade tab is hidden
                            if ("1".equals(type)) {
                                String url = data.getUrl();
                                Log.e("MainActivity", url);
                                // The cart tab is at index 2 in the full four-tab list. Once
                                // initRes drops the trade tab, the cart moves to index 1, so the
                                // else branch passes 1 and must run initRes first.
                                initTabHost(2);
                            } else {

                                initRes();
                                initTabHost(1);
                            }
                            // The badge view exists only after initTabHost, so the count is loaded
                            // after the tabs are built. The fallback branches build the tabs
                            // without loading it.
                            initGoodsCountData();

                        } else {
                            initTabHost(2);
                        }
                    } else {
                        initTabHost(2);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    initTabHost(2);
                } catch (NullPointerException e) {
                    initTabHost(2);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                initTabHost(2);
            }
        });

    }

    /**
     * visible takes a View visibility constant such as View.GONE and applies it to the whole tab
     * strip.
     */
    public void setTabWidget(int visible) {
        TabWidget tabWidget = mTabHost.getTabWidget();
        tabWidget.setVisibility(visible);
    }

    @Subscribe
    public void refreshCount(LoginEvent loginEvent) {
        initGoodsCountData();
    }

    @Subscribe
    public void refresh(AddCarEvent addCarEvent) {
        initGoodsCountData();
    }

    private void initGoodsCountData() {
        // Reads the flag and the key that LoginActivity stores on success. Any value of
        // "user_login" other than "login" shows 0 without making a request.
        String key = SharedPreferencesUtil.getInstance()
                .getString("user_login", "");
        String user_key = SharedPreferencesUtil.getInstance()
                .getString("user_key", "");
        if ("login".equals(key)) {
            Call<ShoppingCarCount> call = HttpClientUtils.getHttpUrl("https://api.shop.example/").getShoppingCarCount(user_key);
            call.enqueue(new Callback<ShoppingCarCount>() {
                @Override
                public void onResponse(Call<ShoppingCarCount> call, Response<ShoppingCarCount> response) {
                    ShoppingCarCount scCount = response.body();
                    // A missing body or datas object leaves the badge at its previous value.
                    ShoppingCarCount.DatasBean datas = scCount != null ? scCount.getDatas() : null;
                    if (datas != null) {
                        int goods_num = datas.getGoods_num();
                        Log.e("购物车数量", goods_num + "");
                        tv_shoppingCar_count.setText(goods_num + "");
                    }

                }

                @Override
                public void onFailure(Call<ShoppingCarCount> call, Throwable t) {

                }
            });
        } else {
            tv_shoppingCar_count.setText("0");
        }
    }

    /**
     * Drops the trade tab from the tab resources.
     */
    private void initRes() {
        List<Class> class_list = new ArrayList<>();
        List<Integer> image_list = new ArrayList<>();
        List<Integer> str_list = new ArrayList<>();
        for (int i = 0; i < image.length; i++) {
            class_list.add(clas[i]);
            image_list.add(image[i]);
            str_list.add(strRes[i]);
        }

        // Index 1 is the trade tab in all three lists, so for example Home, Trade, Cart, Mine
        // becomes Home, Cart, Mine.
        class_list.remove(1);
        image_list.remove(1);
        str_list.remove(1);

        Class[] clas1 = new Class[class_list.size()];
        int[] strRes1 = new int[str_list.size()];
        int[] image1 = new int[image_list.size()];

        for (int i = 0; i < image_list.size(); i++) {
            clas1[i] = class_list.get(i);
            strRes1[i] = str_list.get(i);
            image1[i] = image_list.get(i);
        }
        clas = clas1;
        image = image1;
        strRes = strRes1;
    }


    @Override
    protected void setOnClick() {

    }

    /**
     * Returns the icon of the badge tab chosen in initTabHost, or null before the tabs exist.
     */
    public ImageView getImageView() {
        return imageView;
    }

    /**
     * Positions follow the tab list that was built: the cart is 2 when the trade tab is present
     * and 1 when it is not.
     */
    public void setCurrentFragment(int position) {
        mTabHost.setCurrentTab(position);
    }

    /**
     * 新建tab
     */
    private void initTabHost(int position) {
        mTabHost = findViewById(android.R.id.tabhost);
        // setup attaches the fragment manager and the realtabcontent container, where each tab's
        // fragment class from clas is created when the tab is selected.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < clas.length; i++) {
            // Each tab gets a fresh indicator layout. Only the one at position keeps its icon in
            // imageView and shows the count badge.
            View indicatorView = inflater.inflate(R.layout.layout_tab_main, null);
            ImageView imageView = indicatorView.findViewById(R.id.image_main_tab);
            if (i == position) {
                this.imageView = imageView;

            }

            TextView textView = indicatorView.findViewById(R.id.tv_main_tab);
            imageView.setImageResource(image[i]);
            textView.setText(strRes[i]);
            if (i == position) {
                tv_shoppingCar_count = indicatorView.findViewById(R.id.tv_shoppingCar_count);
                tv_shoppingCar_count.setVisibility(View.VISIBLE);
            }

            // The tag is the icon's resource id as text, which is different for each tab.
            mTabHost.addTab(mTabHost.newTabSpec("" + image[i]).setIndicator(indicatorView),
                    clas[i], null);
        }
    }

    private void initStatusBar() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent);
    }

}
