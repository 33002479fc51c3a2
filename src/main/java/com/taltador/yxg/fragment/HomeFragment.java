/*
 * Builds the shop home screen: a two-column goods grid whose header holds a top and a center
 * banner, shortcut buttons, a flash-sale strip with a countdown, brand slots and a live-stream
 * carousel. setupView sizes the status bar spacer, builds the grid and its header views, then
 * requests the header data. That response fills the banners, the sale list and the countdown, and
 * only then requests the first goods page. Goods pages are written into the list field that the
 * grid adapter also reads, with curpage and isLoadMore carrying paging state between requests.
 * Tapping an item's child view adds that item to the cart for a logged-in user and plays a curved
 * fly-to-cart animation that ends by posting two EventBus events.
 */
package com.taltador.yxg.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gigamole.infinitecycleviewpager.HorizontalInfiniteCycleViewPager;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.GoodsTypeActivity;
import com.taltador.yxg.activity.GroupBuyActivity;
import com.taltador.yxg.activity.LivingDetailActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.activity.RedeemActivity;
import com.taltador.yxg.activity.SearchActivity;
import com.taltador.yxg.activity.SpikeActivity;
import com.taltador.yxg.activity.SuperBrandDayActivity;
import com.taltador.yxg.adapter.HomeAdapter;
import com.taltador.yxg.adapter.HomeLGoodsAdapter;
import com.taltador.yxg.adapter.HomeMiaoAdapter;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.event.AddCarEvent;
import com.taltador.yxg.event.RefreshCarFragment;
import com.taltador.yxg.model.HomeGoodsList;
import com.taltador.yxg.model.HomeHeadData;
import com.taltador.yxg.utils.GlideStringLoader;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.utils.Utils;
import com.youth.banner.Banner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so that a single onClick switch serves the search bar, the
 * category icon, the header shortcut buttons, the live entry and the back-to-top icon registered
 * in setOnClick.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.tv_button_search)
    TextView tvButtonSearch;
    @BindView(R.id.image_type)
    ImageView imageType;
    @BindView(R.id.rv_home)
    RecyclerView rvHome;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.image_toTop)
    ImageView image_toTop;
    @BindView(R.id.frameLayout_parent)
    FrameLayout frameLayoutParent;
    @BindView(R.id.rl_overlay)
    RelativeLayout rlOverlay;

    /**
     * Inflated once in initRecyclerView and added to homeAdapter as its header; every header
     * widget field below is looked up from it, so it must exist before initHeadView runs.
     */
    private View headView;
    private Banner topBanner;
    private TextView tv_button_tuangou;
    private TextView tv_button_pinpai;
    private TextView tv_button_points;
    private TextView tv_button_miao;
    private RecyclerView rv_miao;
    private HomeMiaoAdapter homeMiaoAdapter;
    /**
     * The same list object is handed to homeAdapter, so the grid shows whatever is in it. It is
     * replaced on a first-page load and appended on later pages, and the item click and addCar
     * handlers index it directly with the adapter position.
     */
    private ArrayList<HomeGoodsList.DatasBean.GoodsListBean> list = new ArrayList<>();
    /**
     * Top banner image URLs, appended in order from adv_list each time a header response arrives.
     */
    private ArrayList<String> banner_imagelist = new ArrayList<>();
    /**
     * Receives only the first adv2_list entry per header response, so the center banner is built
     * from a single image URL.
     */
    private ArrayList<String> banner_imagelist2 = new ArrayList<>();
    /**
     * Flash-sale items shown by homeMiaoAdapter; cleared and refilled in place on each header
     * response that carries xianshi_goods.
     */
    private ArrayList<HomeHeadData.DatasBean.XianshiGoodsBean> miao_list = new ArrayList<>();
    /**
     * Filled with four empty strings in initLivingView, so the live goods strip always shows four
     * items and no server data reaches it.
     */
    private ArrayList<String> goods_List = new ArrayList<>();
    private Banner centerBanner;
    private HomeAdapter homeAdapter;
    /**
     * Accumulated vertical scroll offset in pixels, summed from every onScrolled dy. It drives the
     * overlay alpha and the back-to-top icon, and it is reset to 0 only when that icon is tapped.
     */
    private float distance = 0;
    /**
     * False until the first goods page arrives; after that it holds that page's hasmore flag. The
     * next initData call reads it to choose between restarting at page 1 and advancing one page.
     */
    private boolean isLoadMore;//是否是加载更多
    /**
     * 1-based page number sent with each goods request; count is the page size, and both are sent
     * as strings.
     */
    private int curpage = 1;
    private int count = 10;
    private CountdownView mCountdownView;
    /**
     * Remaining flash-sale time in milliseconds for the countdown view. A header response with an
     * end time overwrites it, and the timer task lowers it by 1000 every second.
     */
    private long lastTime = 2455752595L;
    private TextView tv_type1;
    private TextView tv_type2;
    private TextView tv_type3;
    private TextView tv_type4;
    private ImageView image1;
    private ImageView image2;
    private ImageView image3;
    private ImageView image4;
    private ImageView image5;
    private ImageView image6;
    private ImageView image_living_entry;
    private Runnable action;
    /**
     * Kept so that a new countdown, or onDestroy, can cancel the ticks of the previous one.
     */
    private Timer timer;
    /**
     * Replaced by each addGoodsToCart call and read by that call's update listener to turn a
     * distance along the curve into a point.
     */
    private PathMeasure mPathMeasure;
    //存放坐标x,y的数组
    private float[] mCurrentPosition = new float[2];

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // initRecyclerView must run before initHeadData, because the header response writes to
        // topBanner, rv_miao, mCountdownView and the other header fields that initRecyclerView
        // creates through initHeadView.
        initStatusBarHeight();
        initRecyclerView();
        initHeadData();
    }

    /**
     * 请求头部数据
     */
    private void initHeadData() {
        // The base URL is passed on each request; the body is read as raw JSON and parsed with
        // JsonHelper into model classes.
        Call<ResponseBody> homeHead = HttpClientUtils.getHttpUrl("https://api.shop.example/").getHomeHead();
        homeHead.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                //错误状态没有body; 页面已关闭时不再填充
                if (response.body() == null || getActivity() == null) {
                    return;
                }
                try {
                    String json = response.body().string();
                    HomeHeadData homeHeadData = JsonHelper.fromJson(json, HomeHeadData.class);
                    HomeHeadData.DatasBean datasBean = homeHeadData.getDatas();
                    //  首页顶部Banner数据
                    List<HomeHeadData.DatasBean.AdvListBean> adv_list = datasBean.getAdv_list();
                    // Each advert adds its image URL in order, and the banner starts only after
                    // all of them have been added.
                    for (int i = 0; i < adv_list.size(); i++) {
                        String image = adv_list.get(i).getImage();
                        banner_imagelist.add(image);
                    }
                    topBanner.setImages(banner_imagelist);
                    topBanner.start();
                    //  首页秒杀数据
                    List<HomeHeadData.DatasBean.XianshiGoodsBean> xianshiGoods = datasBean.getXianshi_goods();
                    //  倒计时
                    String xianshi_end_time = datasBean.getXianshi_end_time();
                    // An empty end time keeps the previous lastTime. Otherwise it becomes the
                    // milliseconds left: an end of 5000 s with a current time of 4,990,000 ms
                    // gives 10,000 ms.
                    if (!"".equals(xianshi_end_time)) {
                        long endtime = Long.parseLong(xianshi_end_time);
                        Date date = new Date();
                        long nowtime = date.getTime();
                        //接口返回的时间戳是秒不是毫秒,所以*1000
                        lastTime = endtime * 1000 - nowtime;
                    }

                    // Runs on every successful header response, with or without an end time, so
                    // the countdown restarts from the current lastTime each time.
                    initCountDownView();

                    if (xianshiGoods != null) {
                        // miao_list is the adapter's own list, so it is refilled in place rather
                        // than replaced, and setting the adapter again makes the strip rebind from
                        // the new contents.
                        miao_list.clear();
                        miao_list.addAll(xianshiGoods);
                        //  刷新秒杀适配器
                        rv_miao.setAdapter(homeMiaoAdapter);
                    }
                    //  首页中部Banner数据
                    List<HomeHeadData.DatasBean.Adv2ListBean> adv2_list = datasBean.getAdv2_list();
                    if (adv2_list != null && adv2_list.size() > 0) {
                        String image = adv2_list.get(0).getImage();
                        banner_imagelist2.add(image);
                        centerBanner.setImages(banner_imagelist2);
                        centerBanner.start();
                    }
                    // The first goods page is requested only from here, after a header response
                    // with a body. isLoadMore is still false the first time, so page 1 is loaded.
                    // If the header request fails, onFailure does nothing and no goods page is
                    // requested.
                    initData(isLoadMore);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    private void initStatusBarHeight() {
        // Sets the spacer's height to the system status bar height so the content below starts
        // under it; the cast requires the spacer to sit in a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) statusBar.getLayoutParams();
        layoutParams.height = Utils.getStatusHeight(getContext());
        statusBar.setLayoutParams(layoutParams);
    }

    private void initData(boolean isLoad) {
        // false restarts at page 1 and true advances before sending. For example, after pages 1
        // and 2 have loaded, a load-more call sends page 3 with count 10.
        if (!isLoad) {
            curpage = 1;
        } else {
            curpage = curpage + 1;
        }
        Call<ResponseBody> homeGoodsList = HttpClientUtils.getHttpUrl("https://api.shop.example/").getHomeGoodsList("" + count, "" + curpage);
        homeGoodsList.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                ResponseBody body = response.body();
                //错误状态没有body; 页面已关闭时不再填充
                if (body == null || getActivity() == null) {
                    return;
                }
                try {
                    String json = body.string();
                    HomeGoodsList homeGoodsList = JsonHelper.fromJson(json, HomeGoodsList.class);
                    HomeGoodsList.DatasBean datas = homeGoodsList.getDatas();
                    boolean hasmore = homeGoodsList.isHasmore();
                    List<HomeGoodsList.DatasBean.GoodsListBean> goodsList = datas.getGoods_list();
                    if (goodsList != null) {
                        // A first-page load replaces the list, reattaches the adapter and shows
                        // the top overlay. A later page appends and notifies only the inserted
                        // range, so rows already on screen are not rebound.
                        if (!isLoad) {
                            list.clear();
                            list.addAll(goodsList);
                            rvHome.setAdapter(homeAdapter);
                            rlOverlay.setVisibility(View.VISIBLE);
                        } else {
                            int start = list.size();
                            list.addAll(goodsList);
                            // The inserted positions are shifted past the header rows. With 1
                            // header and 20 items already loaded, 10 new items are inserted at
                            // adapter positions 21 to 30.
                            homeAdapter.notifyItemRangeInserted(start + homeAdapter.getHeaderLayoutCount(), list.size() - start);
                        }

                        // loadMoreComplete lets the adapter ask for another page when the user
                        // reaches the end; loadMoreEnd tells it that no more pages follow.
                        if (hasmore) {
                            homeAdapter.loadMoreComplete();
                        } else {
                            homeAdapter.loadMoreEnd();
                        }
                        isLoadMore = hasmore;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("首页商品ERROR", "" + t.getMessage());
            }
        });
    }

    private void initRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2) {
            //  重写onRequestChildFocus()方法，避免子View获取焦点时自动滚动
            @Override
            public boolean onRequestChildFocus(RecyclerView parent, RecyclerView.State state, View child, View focused) {
                return true;
            }
        };
        rvHome.setLayoutManager(layoutManager);
        // The adapter is built on the same list that initData fills, so changes made to that list
        // are what the grid displays.
        homeAdapter = new HomeAdapter(R.layout.layout_item_recomment, list);

        // Inflated with the grid's parent only to get layout params and left unattached;
        // addHeaderView attaches it once initHeadView has looked up its children.
        headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_head_home, (ViewGroup) rvHome.getParent(), false);
        initHeadView();
        homeAdapter.addHeaderView(headView);

        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position is used directly as a list index; the size check ignores
                // clicks made before any goods have loaded.
                if (list.size() == 0) {
                } else {

                    HomeGoodsList.DatasBean.GoodsListBean goodsListBean = list.get(position);
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("isMiaoSha", false);
                    String goods_id = goodsListBean.getGoods_id();
                    intent.putExtra("goods_id", goods_id);
                    startActivity(intent);
                }
            }
        });

        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Alpha grows linearly over 221 dp of scrolling. Halfway there the overlay is 127
                // of 255 opaque, and from 221 dp onward it stays fully opaque. mutate keeps the
                // change from reaching other drawables that share this background's state.
                distance += dy;
                float hDistance = Utils.dp2px(getContext(), 221);
                int max = 255;
                float percent = (distance / hDistance);
                int alpha = (int) (percent * max);

                if (alpha < 255) {
                    rlOverlay.getBackground().mutate().setAlpha(alpha);
                } else {
                    rlOverlay.getBackground().mutate().setAlpha(255);
                }

                // The back-to-top icon appears once the scrolled distance passes twice the screen
                // height, for example beyond 3840 px on a display 1920 px tall, and hides again
                // below that.
                int maxDistance = Utils.getDisplayHeightPixels(getContext());

                if (distance > maxDistance * 2) {
                    image_toTop.setVisibility(View.VISIBLE);
                } else {
                    image_toTop.setVisibility(View.GONE);
                }
            }
        });

        //  加载更多
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The next page is requested 500 ms later, posted on the grid so it runs on the
                // main thread. isLoadMore is true here when the last page reported more, so
                // curpage advances.
                rvHome.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData(isLoadMore);
                    }
                }, 500);
            }
        }, rvHome);

        homeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


                Log.e("点击行", "" + position);
                // Casts the child view that fired to ImageView and passes it on as the animation's
                // source image, so this listener only works for children that are ImageViews.
                addCar(position, (ImageView) view);
                return false;
            }
        });
    }

    /**
     * 添加购物车
     *
     * @param position
     * @param image_goods
     */
    private void addCar(int position, ImageView image_goods) {

        // Login state is read from SharedPreferences. Only a user_login value of "login" sends the
        // add request, with user_key, the goods id and quantity 1; any other value opens
        // LoginActivity instead.
        if (list.size() == 0) {

        } else {
            HomeGoodsList.DatasBean.GoodsListBean goodsListBean = list.get(position);
            String goods_id = goodsListBean.getGoods_id();
            String user_login = SharedPreferencesUtil.getInstance().getString("user_login", "");
            String user_key = SharedPreferencesUtil.getInstance().getString("user_key", "");

            if ("login".equals(user_login)) {
                Call<ResponseBody> catrAdd = HttpClientUtils.getHttpUrl("https://api.shop.example/").getCatrAdd(user_key, goods_id, "1");
                catrAdd.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        JSONObject jsonObject = null;
                        if (response.body() == null) {
                            return;
                        }
                        try {
                            String result = response.body().string();
                            Log.e("添加结果json", "" + result);
                            jsonObject = new JSONObject(result);
                            // A datas value of "1" means success and starts the fly-to-cart
                            // animation; any other value is only logged.
                            String datas = jsonObject.optString("datas");

                            if ("1".equals(datas)) {
                                Log.e("添加购物车", "成功");
                                addGoodsToCart(image_goods);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            JSONObject error = jsonObject == null ? null : jsonObject.optJSONObject("datas");

                            if ("1".equals(error) && !error.isNull("error")) {
                                String desc = error.optString("error");
                                Toast.makeText(getContext(), "" + desc, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Log.e("添加购物车失败", "" + t.getMessage());
                    }
                });
            } else {
                Intent intent =new Intent(getActivity(),LoginActivity.class);
                startActivity(intent);
            }


        }
    }

    /**
     * 初始化HeadView
     */
    private void initHeadView() {
        // Each step stores header views in fields that the response handlers and setOnClick
        // dereference later, so this must complete before either of them runs.
        initTopBanner();
        initGridView();
        initLivingEntry();
        initMiaoSha();
        initCenterBanner();
        initPinpai();
        initLivingView();
    }

    // 看直播入口
    private void initLivingEntry() {
        image_living_entry = headView.findViewById(R.id.image_living_entry);
    }

    // 品牌推荐
    private void initPinpai() {
        // 推荐的品牌
        tv_type1 = headView.findViewById(R.id.tv_type1);
        tv_type2 = headView.findViewById(R.id.tv_type2);
        tv_type3 = headView.findViewById(R.id.tv_type3);
        tv_type4 = headView.findViewById(R.id.tv_type4);
        // 品牌的图片
        image1 = headView.findViewById(R.id.image1);
        image2 = headView.findViewById(R.id.image2);
        image3 = headView.findViewById(R.id.image3);
        image4 = headView.findViewById(R.id.image4);
        image5 = headView.findViewById(R.id.image5);
        image6 = headView.findViewById(R.id.image6);

    }

    private void initLivingView() {
        HorizontalInfiniteCycleViewPager hicvp = headView.findViewById(R.id.hicvp);

        // Reports 200000 pages to the cycle pager. Every page is inflated with the same drawable
        // and 15 dp side margins, and a tap on it opens LivingDetailActivity.
        PagerAdapter pagerAdapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return 200000;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are keyed by their root view, which instantiateItem returns and
                // destroyItem removes from the container.
                return view.equals(object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_image, container, false);
                ImageView imageView = view.findViewById(R.id.imageView);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                params.setMargins(Utils.dp2px(getContext(), 15), 0, Utils.dp2px(getContext(), 15), 0);
                imageView.setLayoutParams(params);
                imageView.setImageResource(R.drawable.ex_banner3);
                container.addView(view);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), LivingDetailActivity.class);
                        startActivity(intent);
                    }
                });
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        };

        hicvp.setAdapter(pagerAdapter);

        RecyclerView rv_home_living_goods = headView.findViewById(R.id.rv_home_living_goods);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_home_living_goods.setLayoutManager(manager);

        HomeLGoodsAdapter homeLGoodsAdapter = new HomeLGoodsAdapter(R.layout.layout_item_home_living, goods_List);
        // goods_List is the list the adapter was built with, so the four placeholders added after
        // construction still show once the adapter is set.
        for (int i = 0; i < 4; i++) {
            goods_List.add("");
        }
        rv_home_living_goods.setAdapter(homeLGoodsAdapter);

        homeLGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen without a goods_id extra, unlike the grid and flash-sale
                // item clicks.
                Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                intent.putExtra("isMiaoSha", false);
                startActivity(intent);
            }
        });
    }

    /**
     * 初始化中部Banner
     */
    private void initCenterBanner() {
        // Configured like the top banner, rotating every 3000 ms with images loaded by
        // GlideStringLoader. It is started only after the header response supplies its image list.
        centerBanner = headView.findViewById(R.id.banner2);
        //  设置是否定时切换
        centerBanner.isAutoPlay(true);
        centerBanner.setViewPagerIsScroll(true);
        //  设置切换时间
        centerBanner.setDelayTime(3000);
        centerBanner.setImageLoader(new GlideStringLoader());
    }

    /**
     * 初始化秒杀横向列表
     */
    private void initMiaoSha() {
        rv_miao = headView.findViewById(R.id.rv_miao);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_miao.setLayoutManager(linearLayoutManager);
        homeMiaoAdapter = new HomeMiaoAdapter(R.layout.layout_item_home_miaosha, miao_list);
        homeMiaoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes miao_list directly; clicks made before any sale items have
                // loaded are ignored.
                if (miao_list.size() == 0) {
                } else {
                    HomeHeadData.DatasBean.XianshiGoodsBean xianshiGoodsBean = miao_list.get(position);
                    Intent intent = new Intent(getActivity(), GoodsDetailActivity.class);
                    intent.putExtra("isMiaoSha", true);
                    String goods_id = xianshiGoodsBean.getGoods_id();
                    intent.putExtra("goods_id", goods_id);
                    startActivity(intent);
                }
            }
        });

        // Looked up here because both initCountDownView and handler write to it, and the header
        // response that starts the countdown can arrive only after setup.
        mCountdownView = headView.findViewById(R.id.CountdownView);
    }

    /**
     * 初始化秒杀倒计时
     */
    private void initCountDownView() {
        // Shows the starting value at once. After that, a TimerTask on the Timer's own thread
        // lowers lastTime and passes the value to handler, which updates the view on the handler's
        // thread.
        mCountdownView.updateShow(lastTime);
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                lastTime = lastTime - 1000;
                Message message = handler.obtainMessage();
                Bundle bundle = new Bundle();
                bundle.putLong("time", lastTime);
                message.setData(bundle);
                handler.sendMessage(message);
            }
        };

        //新的倒计时开始前停掉上一个
        if (timer != null) {
            timer.cancel();
        }
        // A first delay of 0 makes the first tick run at once. A lastTime of 10,000 is therefore
        // shown and then replaced by 9,000 almost immediately, with one more second taken off
        // every 1000 ms.
        timer = new Timer();
        timer.schedule(timerTask, 0, 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the background ticks from sending further messages to the
        // countdown view after the fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Built with the no-argument constructor, so handleMessage runs on the looper of the thread
     * that constructs the fragment. Each message carries the remaining milliseconds under the key
     * "time".
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            long time = msg.getData().getLong("time");
            mCountdownView.updateShow(time);
        }
    };

    /**
     * 初始化GridView
     */
    private void initGridView() {
        tv_button_tuangou = headView.findViewById(R.id.tv_button_tuangou);
        tv_button_pinpai = headView.findViewById(R.id.tv_button_pinpai);
        tv_button_points = headView.findViewById(R.id.tv_button_points);
        tv_button_miao = headView.findViewById(R.id.tv_button_miao);
    }

    /**
     * 初始化顶部Banner
     */
    private void initTopBanner() {
        topBanner = headView.findViewById(R.id.banner);
        //  设置是否定时切换
        topBanner.isAutoPlay(true);
        topBanner.setViewPagerIsScroll(true);
        //  设置切换时间
        topBanner.setDelayTime(3000);
        topBanner.setImageLoader(new GlideStringLoader());
    }

    /**
     * 添加商品到购物车动画
     *
     * @param goodsImg
     */
    private void addGoodsToCart(ImageView goodsImg) {
        // A 100x100 px copy of the tapped image is added to frameLayoutParent, moved along a curve
        // toward the cart icon, and removed when the animation ends.
        final ImageView goods = new ImageView(getContext());
        goods.setImageDrawable(goodsImg.getDrawable());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        //添加平移动画用的商品图片
        frameLayoutParent.addView(goods, params);

        //获取父布局的位置
        int[] parentLocation = new int[2];
        // Every point is converted into frameLayoutParent's coordinates by subtracting its window
        // location. An image at window position (300, 900), 200 px square, inside a parent at (0,
        // 100) starts at its center (400, 900).
        frameLayoutParent.getLocationInWindow(parentLocation);

        //获取起始坐标
        int startLoc[] = new int[2];
        goodsImg.getLocationInWindow(startLoc);

        //判断如果是主activity才有全局唯一的导航条对象，非主activity不重要
        int[] endLoc = new int[2];
        // Outside MainActivity endLoc stays at (0, 0), so the end point is computed from the
        // window origin.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            ImageView imageView = activity.getImageView();
            imageView.getLocationInWindow(endLoc);
        }

        float startX = startLoc[0] - parentLocation[0] + goodsImg.getWidth() / 2;
        float startY = startLoc[1] - parentLocation[1] + goodsImg.getHeight() / 2;

        // The end x is the cart icon's left edge plus a fifth of image_toTop's width, and the end
        // y is the cart icon's top edge, both relative to the parent.
        float toX = endLoc[0] - parentLocation[0] + image_toTop.getWidth() / 5;
        float toY = endLoc[1] - parentLocation[1];

        //开始绘制贝塞尔曲线
        Path path = new Path();
        //移动到起始点（贝塞尔曲线的起点）
        path.moveTo(startX, startY);
        //使用二阶贝塞尔曲线：控制点取起点与终点横坐标的中点
        path.quadTo((startX + toX) / 2, startY, toX, toY);
        //mPathMeasure用来计算贝塞尔曲线的曲线长度和贝塞尔曲线中间插值的坐标，如果是true，path会形成一个闭环
        mPathMeasure = new PathMeasure(path, false);

        //属性动画实现（从0到贝塞尔曲线的长度之间进行插值计算，获取中间过程的距离值）
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, mPathMeasure.getLength());
        // The linear interpolator gives constant speed: a 1000 px curve is covered at 2 px per ms
        // over 500 ms.
        valueAnimator.setDuration(500);
        // 匀速线性插值器
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Animated values run from 0 to the curve length, so each frame turns a distance
                // along the path into a point, and that point becomes the copy's translation
                // inside the parent.
                float value = (Float) animation.getAnimatedValue();
                // 获取当前点坐标封装到mCurrentPosition
                //boolean getPosTan(float distance, float[] pos, float[] tan) ：
                //传入一个距离distance(0<=distance<=getLength)，然后会计算当前距离的坐标点和切线，pos会自动填充上坐标。
                //mCurrentPosition此时就是中间距离点的坐标值
                mPathMeasure.getPosTan(value, mCurrentPosition, null);
                // 移动的商品图片（动画图片）的坐标设置为该中间点的坐标
                goods.setTranslationX(mCurrentPosition[0]);
                goods.setTranslationY(mCurrentPosition[1]);
            }
        });
        // 开始执行动画
        valueAnimator.start();
        // 动画结束后的处理
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                //发送eventbus，更新购物车相关显示
                EventBus.getDefault().post(new AddCarEvent(true));
                //通知刷新购物车页面
                EventBus.getDefault().post(new RefreshCarFragment(true));
                //移除动画图片
                frameLayoutParent.removeView(goods);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    protected void setOnClick() {
        // Dereferences the header view fields, so it needs initHeadView to have run first; every
        // listener leads to onClick below.
        tvButtonSearch.setOnClickListener(this);
        imageType.setOnClickListener(this);
        tv_button_tuangou.setOnClickListener(this);
        tv_button_pinpai.setOnClickListener(this);
        tv_button_points.setOnClickListener(this);
        tv_button_miao.setOnClickListener(this);
        image_living_entry.setOnClickListener(this);
        image_toTop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One Intent is reused, and each case sets its own target class. The back-to-top case
        // instead jumps the grid to position 0 and resets distance, so the overlay alpha and the
        // icon's visibility are measured from the top again on the next scroll.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_button_search:
                intent.setClass(getActivity(), SearchActivity.class);
                startActivity(intent);
                break;
            case R.id.image_type://类型
                intent.setClass(getActivity(), GoodsTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_button_tuangou:
                intent.setClass(getActivity(), GroupBuyActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_button_pinpai:
                intent.setClass(getActivity(), SuperBrandDayActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_button_points:
                intent.setClass(getActivity(), RedeemActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_button_miao:
                intent.setClass(getActivity(), SpikeActivity.class);
                startActivity(intent);
                break;
            case R.id.image_living_entry:
                intent.setClass(getActivity(), LivingDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.image_toTop:
                rvHome.scrollToPosition(0);
                distance = 0;
                break;
            default:
                break;
        }
    }
}
