/*
 * Shows the member's account page. On setup it registers for LoginEvent and reads the "user_login"
 * preference. When that value equals "login", it posts the stored "user_key" to the member
 * endpoint, fills in name, points, balance and avatar, and then fetches the four order-count
 * badges; otherwise it shows zeros and a not-signed-in label. Every click re-reads "user_login"
 * and either opens the target screen or sends the user to LoginActivity. Logging out, or a server
 * reply of "0" for login, clears the three stored session keys and posts LoginEvent(false), whose
 * handler reruns the same status check so the page resets.
 */
package com.taltador.yxg.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.taltador.yxg.R;
import com.taltador.yxg.activity.AccountDetailActivity;
import com.taltador.yxg.activity.AddressActivity;
import com.taltador.yxg.activity.AllOrdersActivity;
import com.taltador.yxg.activity.CollectionActivity;
import com.taltador.yxg.activity.GetCashActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MyEvaluateActivity;
import com.taltador.yxg.activity.PersonalInfoActivity;
import com.taltador.yxg.activity.PointsActivity;
import com.taltador.yxg.activity.RechargeActivity;
import com.taltador.yxg.base.BaseFragment;
import com.taltador.yxg.event.LoginEvent;
import com.taltador.yxg.model.LoginOutResult;
import com.taltador.yxg.model.OrderCount;
import com.taltador.yxg.model.UserInfo;
import com.taltador.yxg.utils.HttpClientUtils;
import com.taltador.yxg.utils.JsonHelper;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.view.ImageWithCircleText;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fragment is its own click listener for the fifteen views wired in setOnClick, while
 * tvYucunkuan and tvPoints only display values. Its view fields are filled through
 * MineFragment_ViewBinding.
 */
public class MineFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Each bound field below holds the view with the matching id once the layout is bound, and is
     * set back to null by unbind.
     */
    @BindView(R.id.tv_button_account)
    TextView tv_button_account;
    @BindView(R.id.image_head)
    CircleImageView image_head;
    @BindView(R.id.st_allOrder)
    SuperTextView st_allOrder;
    @BindView(R.id.iwt_dfk)
    ImageWithCircleText iwtDfk;
    @BindView(R.id.iwt_dfh)
    ImageWithCircleText iwtDfh;
    @BindView(R.id.iwt_dsh)
    ImageWithCircleText iwtDsh;
    @BindView(R.id.iwt_ywch)
    ImageWithCircleText iwtYwch;
    @BindView(R.id.tv_button_recharge)
    TextView tv_button_recharge;
    @BindView(R.id.tv_button_getCash)
    TextView tv_button_getCash;
    @BindView(R.id.tv_button_accountDetail)
    TextView tv_button_accountDetail;
    @BindView(R.id.tv_button_points)
    TextView tv_button_points;
    @BindView(R.id.st_myCollection)
    SuperTextView stMyCollection;
    @BindView(R.id.st_evaluate)
    SuperTextView stEvaluate;
    @BindView(R.id.st_address)
    SuperTextView stAddress;
    @BindView(R.id.st_loginOut)
    SuperTextView stLoginOut;
    /**
     * Shows the balance as "¥ " followed by the server's deposit string, or "¥ 0.00" when signed
     * out.
     */
    @BindView(R.id.tv_yucunkuan)
    TextView tvYucunkuan;
    @BindView(R.id.tv_points)
    TextView tvPoints;

    /**
     * Holds at most one entry, the latest member data, because it is cleared before each add.
     * toLoginOrInfo opens the profile only when the list is non-empty, so tapping the avatar does
     * nothing until a member request has succeeded.
     */
    private ArrayList<UserInfo.DatasBean> list = new ArrayList<>();
    /**
     * Kept as a field so that sureLoginOut's asynchronous callbacks can dismiss the confirmation;
     * loginOut replaces it on every prompt.
     */
    private NormalDialog dialog;

    @Override
    protected int getLayoutID() {
        return R.layout.fragment_mine;
    }

    /**
     * Registration comes before the status check so that the LoginEvent(false) posted by the
     * expired-session branch of requestUserInfo reaches refreshUI.
     */
    @Override
    protected void setupView(Bundle savedInstanceState) {
        initEventBus();
        initLoginStatus();
    }

    /**
     * Only the exact string "login" counts as signed in; a missing preference reads as "" and
     * takes the reset branch. That branch overwrites every value a previous session may have left
     * on screen: avatar, name, points, balance and all four badges.
     */
    private void initLoginStatus() {
        String login = SharedPreferencesUtil.getInstance().getString("user_login", "");
        if ("login".equals(login)) {
            //已登陆状态
            //获取用户信息并显示
            requestUserInfo();
        } else {
            //未登陆
            image_head.setImageResource(R.drawable.default_circle);
            tvPoints.setText("0");
            tvYucunkuan.setText("¥ 0.00");
            tv_button_account.setText("您还未登录");
            iwtDfk.setNum("0");
            iwtDfh.setNum("0");
            iwtDsh.setNum("0");
            iwtYwch.setNum("0");
        }
    }

    private void initEventBus() {
        //注册事件总线
        EventBus.getDefault().register(this);
    }

    //接收事件总线
    @Subscribe
    public void refreshUI(LoginEvent evnet) {
        initLoginStatus();
    }


    /**
     * Sends all fifteen clickable views to onClick, which dispatches on the view id.
     */
    @Override
    protected void setOnClick() {
        image_head.setOnClickListener(this);
        tv_button_account.setOnClickListener(this);
        st_allOrder.setOnClickListener(this);
        iwtDfk.setOnClickListener(this);
        iwtDfh.setOnClickListener(this);
        iwtDsh.setOnClickListener(this);
        iwtYwch.setOnClickListener(this);
        tv_button_recharge.setOnClickListener(this);
        tv_button_getCash.setOnClickListener(this);
        tv_button_accountDetail.setOnClickListener(this);
        tv_button_points.setOnClickListener(this);
        stMyCollection.setOnClickListener(this);
        stEvaluate.setOnClickListener(this);
        stAddress.setOnClickListener(this);
        stLoginOut.setOnClickListener(this);
    }

    /**
     * 获取用户信息
     */
    private final String USER_INFO_URL = "https://api.shop.example/index.php?act=member_index";

    /**
     * With an empty stored key no request is made and the page keeps what it showed before. The
     * reply's login field picks the branch: null or empty means the key was accepted and data is
     * present, exactly "0" means the session expired, and any other value changes nothing.
     */
    private void requestUserInfo() {
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        if (!"".equals(key)) {
            OkHttpUtils
                    .post()
                    .url(USER_INFO_URL)
                    .addParams("key", key)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("账户信息", "" + response);
                            UserInfo userInfo = JsonHelper.fromJson(response, UserInfo.class);
                            String login = userInfo.getLogin();
                            if ("".equals(login) || login == null) {
                                //已登陆状态
                                if (getActivity() == null) {
                                    //已离开页面
                                    return;
                                }
                                // The fragment may have left its activity by the time the reply
                                // arrives; the getActivity check above stops view updates and the
                                // Glide.with call in that case.
                                UserInfo.DatasBean datas = userInfo.getDatas();
                                // Clearing before adding keeps the list at one element, so
                                // list.get(0) in toLoginOrInfo is the newest member info.
                                list.clear();
                                list.add(datas);
                                tv_button_account.setText(datas.getMember_info().getUser_name());
                                // Points arrive as a string and are shown unchanged; the same
                                // value is also stored under the "point" preference.
                                tvPoints.setText(datas.getMember_info().getPoint());
                                tvYucunkuan.setText("¥ " + datas.getMember_info().getPredepoit());
                                //把积分放入sp
                                SharedPreferencesUtil.getInstance().putString("point", datas.getMember_info().getPoint());
                                //头像..
                                String avator = datas.getMember_info().getAvator();
                                // A null or empty avatar leaves the current image in place, which
                                // after a reset is default_circle.
                                if (!"".equals(avator) && avator != null) {
                                    Glide.with(getActivity())
                                            .load(avator)
                                            .into(image_head);
                                }
                                //获取订单数量
                                getOrderCount(key);
                            } else {
                                // Removing the three keys makes "user_login" read as "", so the
                                // LoginEvent(false) posted next drives refreshUI into the
                                // signed-out reset.
                                if ("0".equals(login)) {
                                    //登录已经过期,直接去注销登录
                                    SharedPreferencesUtil.getInstance()
                                            .remove("user_name")
                                            .remove("user_key")
                                            .remove("user_login")
                                            .commit();
                                    //发送事件总线
                                    EventBus.getDefault().post(new LoginEvent(false));
                                }
                            }
                        }

                    });
        }
    }

    //获取订单数量
    private void getOrderCount(String key) {
        // Called only after a successful member request, with the same key, and runs
        // asynchronously. A failure, a null body or a missing datas object leaves the badges at
        // their previous values.
        HttpClientUtils
                .getHttpUrl("https://api.shop.example/")
                .getOrdersCount(key)
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(retrofit2.Call<ResponseBody> call, Response<ResponseBody> response) {
                        String json = null;
                        // Returns before touching any view when the fragment has left its activity
                        // or the body is null.
                        if (getActivity() == null || response.body() == null) {
                            return;
                        }
                        try {
                            // ResponseBody.string() reads the whole stream once and may throw
                            // IOException, which is only printed.
                            json = response.body().string();
                            Log.e("订单数量json", "" + json);
                            OrderCount orderCount = JsonHelper.fromJson(json, OrderCount.class);
                            OrderCount.DatasBean datas = orderCount.getDatas();
                            if (datas != null) {
                                //待付款数量
                                iwtDfk.setNum(datas.getOrder_nopay());
                                //待发货
                                iwtDfh.setNum(datas.getOrder_allpay());
                                //待收货
                                iwtDsh.setNum(datas.getOrder_noreceiving());
                                //已完成
                                iwtYwch.setNum(datas.getOrder_receiving());
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<ResponseBody> call, Throwable t) {

                    }
                });
    }

    /**
     * Each click builds a fresh Intent, reads the current "user_login" value and hands both to a
     * helper. The order views pass a type of 0 for all orders and 1 to 4 for the individual status
     * tabs.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        String login = SharedPreferencesUtil.getInstance().getString("user_login", "");
        switch (view.getId()) {
            case R.id.image_head:
                //头像,登录or个人信息
                toLoginOrInfo(intent, login);
                break;
            case R.id.tv_button_account:
                //登录or个人信息
                toLoginOrInfo(intent, login);
                break;
            case R.id.st_allOrder:
                //所有订单
                startOrdersActivity(intent, login, 0);
                break;
            case R.id.iwt_dfk:
                //待付款
                startOrdersActivity(intent, login, 1);
                break;
            case R.id.iwt_dfh:
                //待发货
                startOrdersActivity(intent, login, 2);
                break;
            case R.id.iwt_dsh:
                //待收货
                startOrdersActivity(intent, login, 3);
                break;
            case R.id.iwt_ywch:
                //已完成
                startOrdersActivity(intent, login, 4);
                break;
            case R.id.tv_button_recharge:
                //充值
                startActivity(intent, login, RechargeActivity.class);
                break;
            case R.id.tv_button_getCash:
                //提现
                startActivity(intent, login, GetCashActivity.class);
                break;
            case R.id.tv_button_accountDetail:
                //账户明细
                startActivity(intent, login, AccountDetailActivity.class);
                break;
            case R.id.tv_button_points:
                //我的积分
                startActivity(intent, login, PointsActivity.class);
                break;
            case R.id.st_myCollection:
                //我的收藏
                startActivity(intent, login, CollectionActivity.class);
                break;
            case R.id.st_evaluate:
                //我的评论
                startActivity(intent, login, MyEvaluateActivity.class);
                break;
            case R.id.st_address:
                //商品地址
                startActivity(intent, login, AddressActivity.class);
                break;
            // Unlike the other entries, logout never redirects to LoginActivity; loginOut re-reads
            // the preference itself and only shows a toast when signed out.
            case R.id.st_loginOut:
                //当前登录状态,提示是否注销登录
                loginOut();

                break;
            default:
                break;
        }
    }

    /**
     * When signed in, opens AllOrdersActivity with the tab number in the "type" extra. Otherwise
     * the type is dropped and LoginActivity opens instead.
     */
    private void startOrdersActivity(Intent intent, String login, int type) {
        if ("login".equals(login)) {
            //已登录
            intent.setClass(getActivity(), AllOrdersActivity.class);
            intent.putExtra("type", type);
            startActivity(intent);
        } else {
            //未登录
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Overload taking the destination class. The calls inside resolve to the framework's
     * single-argument startActivity, not back to this method, because the argument lists differ.
     */
    private void startActivity(Intent intent, String login, Class<?> cls) {
        if ("login".equals(login)) {
            //已登录
            intent.setClass(getActivity(), cls);
            startActivity(intent);
        } else {
            //未登录
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Signed in with no member data yet (empty list), the click does nothing. Otherwise the first
     * entry's member info goes into the "info" extra for PersonalInfoActivity.
     */
    private void toLoginOrInfo(Intent intent, String login) {
        if ("login".equals(login)) {
            //已登录
            if (list.size() != 0) {
                intent.setClass(getActivity(), PersonalInfoActivity.class);
                intent.putExtra("info", list.get(0).getMember_info());
                startActivity(intent);
            }
        } else {
            //未登录
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Only shows the confirmation when signed in; the actual server logout starts from the
     * dialog's button.
     */
    private void loginOut() {
        String login = SharedPreferencesUtil.getInstance().getString("user_login", "");
        if ("login".equals(login)) {
            //已登录状态
            dialog = new NormalDialog(getContext());
            dialog.title("温馨提示")
                    .titleTextColor(Color.parseColor("#FF4848"))
                    .content("确定要注销登录吗？")
                    .style(NormalDialog.STYLE_TWO)
                    .titleTextSize(20)
                    .btnText("取消", "确定")
                    .btnTextColor(Color.parseColor("#333333"))
                    .show();
            // Listeners are matched to the buttons in order. Passing null first leaves "取消"
            // without a handler here, and the second listener ties "确定" to sureLoginOut.
            dialog.setOnBtnClickL(null, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    sureLoginOut();
                }
            });
        } else {
            //未登录
            Toast.makeText(getContext(), "您处于未登录状态,无需注销登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 确定注销
     */
    private final String LOGIN_OUT_URL = "https://api.shop.example/index.php?act=logout&op=index";

    /**
     * Sends the stored name and key with client "android". A reply whose login field is null or
     * empty counts as success and clears the same three keys as the expired-session branch before
     * posting LoginEvent(false); any other value only shows a retry toast, and both outcomes
     * dismiss the dialog. A network error shows the exception text and leaves the dialog open.
     */
    private void sureLoginOut() {
        String username = SharedPreferencesUtil.getInstance().getString("user_name", "");
        String key = SharedPreferencesUtil.getInstance().getString("user_key", "");
        OkHttpUtils
                .post()
                .url(LOGIN_OUT_URL)
                .addParams("username", username)
                .addParams("key", key)
                .addParams("client", "android")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(getContext(), e.toString(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("注销结果", "" + response);
                        LoginOutResult loginOutResult = JsonHelper.fromJson(response, LoginOutResult.class);
                        String login = loginOutResult.getLogin();
                        if (!"".equals(login) && login != null) {
                            //注销失败,重试
                            Toast.makeText(getContext(), "注销失败,重试", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        } else {
                            //注销成功
                            Toast.makeText(getContext(), "注销成功", Toast.LENGTH_SHORT).show();
                            SharedPreferencesUtil.getInstance().remove("user_name")
                                    .remove("user_key")
                                    .remove("user_login")
                                    .commit();
                            //发送事件总线
                            EventBus.getDefault().post(new LoginEvent(false));
                            dialog.dismiss();
                        }
                    }
                });
    }

}
