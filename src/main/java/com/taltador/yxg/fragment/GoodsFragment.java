/*
 * Goods-summary fragment hosted by GoodsDetailActivity: setupView styles the progress bar and
 * struck-through price labels, then fills every label and the image banner from its arguments
 * bundle. The isMiaoSha flag switches between the normal price layout and the flash-sale layout,
 * which adds a per-second countdown driven by a Runnable reposted on the countdown view. lastTime
 * holds the remaining milliseconds shared by initData and that Runnable, and onDestroyView removes
 * the Runnable. The detail and evaluate buttons ask the host activity to switch pages.
 */
package com.taltador.yxg.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.model.GoodsDetail;
import com.taltador.yxg.view.NumberProgressBar;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

public class GoodsFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.banner)
    Banner         banner;
    @BindView(R.id.tv_title)
    TextView       tvTitle;
    @BindView(R.id.tv_describe)
    TextView       tvDescribe;
    @BindView(R.id.tv_price)
    TextView       tvPrice;
    @BindView(R.id.tv_tab)
    TextView       tvTab;
    @BindView(R.id.tv_original_price)
    TextView       tvOriginalPrice;
    @BindView(R.id.tv_zhijiang)
    TextView       tvZhijiang;
    @BindView(R.id.tv_zhekou)
    TextView       tvZhekou;
    @BindView(R.id.tv_buy_num)
    TextView       tvBuyNum;
    @BindView(R.id.ll_button_detail)
    LinearLayout   llButtonDetail;
    @BindView(R.id.ll_button_evaluate)
    LinearLayout   llButtonEvaluate;
    @BindView(R.id.CountdownView)
    CountdownView  mCountdownView;
    @BindView(R.id.progressbar)
    NumberProgressBar progressbar;
    @BindView(R.id.tv_rmb_m)
    TextView       tvRmbM;
    @BindView(R.id.tv_price_m)
    TextView       tvPriceM;
    @BindView(R.id.tv_original_price_m)
    TextView       tvOriginalPriceM;
    @BindView(R.id.tv_rmb)
    TextView       tvRmb;
    @BindView(R.id.tv_evaluate_count)
    TextView       tv_evaluate_count;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.ll_original_price)
    LinearLayout   llOriginalPrice;
    @BindView(R.id.layout_miaosha)
    View           layout_miaosha;
    @BindView(R.id.layout_price)
    View           layout_price;
    /**
     * Image URLs for the banner, refilled from the comma-separated goods_image string.
     */
    private ArrayList<String> image_list = new ArrayList<>();
    private boolean           isMiaoSha;
    /**
     * Remaining flash-sale time in milliseconds; negative once the end time has passed.
     */
    private long              lastTime;
    /**
     * The self-reposting countdown tick; created only on the flash-sale path and removed in
     * onDestroyView.
     */
    private Runnable          action;


    @Override
    protected int getLayoutID() {
        return R.layout.fragment_goods;
    }

    @Override
    protected void setupView(Bundle savedInstanceState) {
        // Progress is fixed at 80 out of 100 here rather than taken from the goods data.
        initProgressBar(80);
        initTextView();
        initData();

    }

    private void initData() {
        Log.e("GoodsFragment", "good");
        // The arguments must carry isMiaoSha, goods_image and a goods_info GoodsDetail whose
        // goods_price is numeric; with no bundle nothing is filled.
        Bundle bundle = getArguments();
        Log.e("GoodsFragment", "bundle:" + bundle);
        if (bundle != null) {
            isMiaoSha = bundle.getBoolean("isMiaoSha");
            String goods_image = bundle.getString("goods_image", "");
            if (isMiaoSha) {
                layout_price.setVisibility(View.GONE);
                layout_miaosha.setVisibility(View.VISIBLE);
            } else {
                layout_price.setVisibility(View.VISIBLE);
                layout_miaosha.setVisibility(View.GONE);
            }
            GoodsDetail mGoodsDetail = bundle.getParcelable("goods_info");
            GoodsDetail.Goods_Info goods_info = mGoodsDetail.getGoods_info();
            String goods_price = goods_info.getGoods_price();//现价
            // Current price as a float, used below for the drop from the market price; a
            // non-numeric goods_price throws NumberFormatException.
            float price = Float.parseFloat(goods_price);
            if (isMiaoSha) {
                tvPriceM.setText(goods_info.getPromotion_price());//秒杀的价格
                tvOriginalPriceM.setText(goods_info.getGoods_price());//原价
                String end_time = goods_info.getEnd_time();
                // An empty end time becomes 0 so that parseLong does not throw.
                if (TextUtils.equals(end_time, "")) {
                    end_time = "0";
                }
                long endTime = Long.parseLong(end_time);
                Date date = new Date();
                long time = date.getTime();

                // end_time is in seconds and Date.getTime in milliseconds, hence the factor of
                // 1000: an end 3600 s after now gives lastTime 3,600,000 ms.
                lastTime = endTime * 1000 - time;
                initCoutdownView();
            }
            String goods_marketprice = goods_info.getGoods_marketprice();//市场价
            // Both null and empty take the else branch, where the market-price row is hidden.
            if (!"".equals(goods_marketprice) && goods_marketprice != null) {
                float marketprice = Float.parseFloat(goods_marketprice);
                tvOriginalPrice.setText(goods_marketprice);
                // Float subtraction, so a market price of 199 and a price of 159 show 直降:40.0.
                tvZhijiang.setText("直降:" + (marketprice - price));
                llOriginalPrice.setVisibility(View.VISIBLE);
            } else {
                tvOriginalPrice.setText(goods_info.getGoods_price());
                llOriginalPrice.setVisibility(View.GONE);
            }
            String goods_discount = goods_info.getGoods_discount();//折扣
            if (!"".equals(goods_discount) && goods_discount != null) {
                float discount = Float.parseFloat(goods_discount);
                // The discount is divided by 10 as a float, so 85 shows 折扣:8.5折.
                tvZhekou.setText("折扣:" + discount / 10 + "折");
            } else {
                tvZhekou.setText("折扣:无");
            }


            tvTitle.setText(goods_info.getGoods_name());
            tvDescribe.setText(goods_info.getGoods_jingle());
            tvPrice.setText(goods_info.getGoods_price());
            tvBuyNum.setText(goods_info.getGoods_salenum() + "人已购买");
            tv_evaluate_count.setText("评价(" + goods_info.getEvaluation_count() + ")");

            initBanner(goods_image);
        }
    }

    private void initBanner(String image_url) {
        if (image_url != null && !"".equals(image_url)) {
            // A value without commas yields one banner image; null or empty skips banner setup
            // entirely.
            String[] strings = image_url.split(",");
            // Cleared first so that calling again replaces the images instead of appending to
            // them.
            image_list.clear();
            for (int i = 0; i < strings.length; i++) {
                image_list.add(strings[i]);
            }
            //设置图片加载器
            banner.setImageLoader(new ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    //Glide加载图片
                    Glide.with(context).load(path)
                            .error(R.drawable.default_square)
                            .placeholder(R.drawable.default_square)
                            .into(imageView);
                }
            });
            //设置图片集合
            banner.setImages(image_list);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //是否自动轮播
            banner.isAutoPlay(false);
            //设置轮播时间
            banner.setDelayTime(3000);
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER);
            //banner设置方法全部调用完毕时最后调用
            banner.start();
        }
    }

    private void initCoutdownView() {
        mCountdownView.updateShow(lastTime);
        action = new Runnable() {
            @Override
            public void run() {
                // Each tick subtracts exactly one second, however late the callback ran, and the
                // null check stops reposting once the view field has been cleared.
                lastTime = lastTime - 1000;
                if(mCountdownView!=null) {
                    mCountdownView.updateShow(lastTime);
                    mCountdownView.postDelayed(this, 1000);
                }
            }
        };
        mCountdownView.postDelayed(action, 1000L);
    }

    @Override
        public void onDestroyView() {
            super.onDestroyView();
            // removeCallbacks ends the countdown loop so the Runnable stops touching the view
            // after it is destroyed.
            if (mCountdownView != null) {
                Log.e("removeCallbacks", "removeCallbacks");
                mCountdownView.removeCallbacks(action);
            }
        }

        @Override
    protected void setOnClick() {
        llButtonDetail.setOnClickListener(this);
        llButtonEvaluate.setOnClickListener(this);
    }

    private void initTextView() {
        //添加中划线
        tvOriginalPriceM.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //抗锯齿
        tvOriginalPriceM.getPaint().setAntiAlias(true);
        tvOriginalPrice.getPaint().setAntiAlias(true);
    }

    private void initProgressBar(int currentProgress) {
        progressbar.setMaxProgress(100);
        progressbar.setProgress(currentProgress);
        progressbar.setBgColor(Color.parseColor("#AD1745"));
        progressbar.setProgressColor(Color.parseColor("#FFB915"));
    }

    @Override
    public void onClick(View v) {
        // The cast requires the host to be GoodsDetailActivity; item 1 is requested for details
        // and item 2 for evaluations.
        GoodsDetailActivity activity = (GoodsDetailActivity) getActivity();
        switch (v.getId()) {
            case R.id.ll_button_detail:
                activity.setCurrentItem(1);
                break;
            case R.id.ll_button_evaluate:
                activity.setCurrentItem(2);
                break;
        }
    }
}
