/*
 * Opens the wallet screens reachable from the Mine tab for a freshly registered user and checks
 * titles, the screens each entry starts, toasts, the moving pay-type check, the code countdown,
 * the points tabs with their pull-to-refresh and the reviews overlay. A click only records the
 * intent it fires, so open builds the named activity from that intent to go on. The recharge test
 * also reads the store directly to see that no balance changed.
 */
package com.taltador.yxg;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltador.yxg.activity.AccountDetailActivity;
import com.taltador.yxg.activity.AddBackCardActivity;
import com.taltador.yxg.activity.GetCashActivity;
import com.taltador.yxg.activity.GoodsTypeActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.activity.MyEvaluateActivity;
import com.taltador.yxg.activity.PointsActivity;
import com.taltador.yxg.activity.RechargeActivity;
import com.taltador.yxg.utils.TimeVerification;
import com.taltador.yxg.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import shop.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends ShopTestBase {

    /**
     * Set by mineTab from the registration reply; the recharge test looks the user up in the store
     * by it.
     */
    private String memberId;

    /** A fresh user, logged in, on the Mine tab of the app as started. */
    private MainActivity mineTab() {
        // The nanoTime suffix gives each call a new name, because the server and its store are
        // started once and shared by all tests.
        final String name = "wallet" + System.nanoTime();
        String key;
        Map<String, String> p = new HashMap<>();
        p.put("username", name);
        p.put("password", "123456");
        p.put("password_confirm", "123456");
        synchronized (server.store) {
            JsonObject reply = server.store.register(new Store.Req(p, "http://127.0.0.1"));
            key = reply.getAsJsonObject("datas").get("key").getAsString();
            memberId = reply.getAsJsonObject("datas").get("userid").getAsString();
        }
        // Writes the preferences a real login leaves, so MainActivity starts logged in without
        // going through the login screen.
        loginAs(name, key);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final FragmentTabHost host = main.findViewById(android.R.id.tabhost);
        // A current tag means the tab host has its tabs.
        waitFor(() -> host.getCurrentTabTag() != null);
        // the tab bar's 我的 (Robolectric's TabHost takes the tab change, not the indicator's click)
        host.setCurrentTabByTag(String.valueOf(R.drawable.tab_selector_mine));
        // The Mine page is ready once it shows the new user's name.
        waitFor(() -> main.findViewById(R.id.tv_button_account) != null
                && name.equals(((TextView) main.findViewById(R.id.tv_button_account)).getText().toString()));
        return main;
    }

    /** Clicks an entry and starts the activity it opens (checked to be of the given class). */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) {
        from.findViewById(id).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // setup runs the new activity through create, start and resume with the recorded intent's
        // extras.
        T next = Robolectric.buildActivity(cls, intent).setup().get();
        // Lets work the new screen posted during startup run before the caller asserts.
        shadowOf(getMainLooper()).idle();
        return next;
    }

    private static String title(Activity activity) {
        // Looks inside the title bar only, since tv_title is also used by rows elsewhere, such as
        // the search results.
        return ((TextView) activity.findViewById(R.id.titleBar).findViewById(R.id.tv_title)).getText().toString();
    }

    private static void back(Activity activity) {
        // rl_left is the title bar's back control; each screen must finish on it.
        activity.findViewById(R.id.titleBar).findViewById(R.id.rl_left).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void accountDetailOpensRechargeAndWithdraw() {
        MainActivity main = mineTab();
        AccountDetailActivity detail = open(main, R.id.tv_button_accountDetail, AccountDetailActivity.class);
        assertEquals("账户明细", title(detail));
        RecyclerView list = detail.findViewById(R.id.rv_account_detail);
        // A new user has no account records.
        assertEquals(0, list.getAdapter().getItemCount());
        // Both buttons must start their screens; the built activities are not used further.
        open(detail, R.id.image_bt_recharge, RechargeActivity.class);
        open(detail, R.id.image_bt_getCash, GetCashActivity.class);
        back(detail);
    }

    @Test
    public void rechargeMovesTheCheckAndChargesNothing() {
        MainActivity main = mineTab();
        RechargeActivity recharge = open(main, R.id.tv_button_recharge, RechargeActivity.class);
        assertEquals("在线充值", title(recharge));
        ((EditText) recharge.findViewById(R.id.et_input_money)).setText("50");
        RecyclerView types = recharge.findViewById(R.id.rv_pay_type);
        // Three pay types, the first checked at start.
        assertEquals(3, types.getAdapter().getItemCount());
        assertEquals(0, checked(types));
        types.getChildAt(1).performClick();
        // Lets the adapter redraw the rows after the tap before the check is read again.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, checked(types));
        recharge.findViewById(R.id.tv_button_surePay).performClick();
        // Paying only shows a toast; settle lets any request land before the balance is read.
        assertEquals("确认支付", ShadowToast.getTextOfLatestToast());
        settle();
        synchronized (server.store) {
            // The new user's balance in the store is still 0.00.
            assertEquals("0.00", server.store.users.get(memberId).available_predeposit);
        }
        back(recharge);
    }

    /** The row whose check mark shows checked (exactly one). */
    private static int checked(RecyclerView types) {
        // -1 is returned when no row is checked.
        int found = -1;
        for (int i = 0; i < types.getChildCount(); i++) {
            ImageView check = types.getChildAt(i).findViewById(R.id.image_check);
            // A row counts as checked when its image was created from ic_pay_check, read through
            // the drawable's shadow.
            if (shadowOf(check.getDrawable()).getCreatedFromResId() == R.drawable.ic_pay_check) {
                // A second checked row fails here, since found is no longer -1.
                assertEquals(-1, found);
                found = i;
            }
        }
        return found;
    }

    @Test
    public void withdrawShowsItsToast() {
        MainActivity main = mineTab();
        GetCashActivity cash = open(main, R.id.tv_button_getCash, GetCashActivity.class);
        assertEquals("提现", title(cash));
        ((EditText) cash.findViewById(R.id.et_input_money)).setText("20");
        cash.findViewById(R.id.tv_button_sureGet).performClick();
        assertEquals("确认提现", ShadowToast.getTextOfLatestToast());
        back(cash);
    }

    @Test
    public void addCardCountsDownAndBinds() {
        // a countdown another test left running would be kept (the looper, not the singleton, is reset)
        TimeVerification.getInstence().onExit();
        AddBackCardActivity card = Robolectric.buildActivity(AddBackCardActivity.class).setup().get();
        TextView send = card.findViewById(R.id.add_card_sendcode);
        send.performClick();
        assertEquals("发送验证码", ShadowToast.getTextOfLatestToast());
        shadowOf(getMainLooper()).idle();
        // Right after the tap the label reads 60s and cannot be clicked.
        assertEquals("60s", send.getText().toString());
        assertFalse(send.isClickable());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After 10 s the label is somewhere in 50s to 59s, depending on where the ticks land.
        assertTrue(send.getText().toString(), send.getText().toString().matches("5\\ds"));
        assertFalse(send.isClickable());
        // 10 s plus 51 s passes the 60 s countdown, so the label and clickability come back.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(51));
        assertEquals("获取验证码", send.getText().toString());
        assertTrue(send.isClickable());
        // Binding only shows a toast.
        card.findViewById(R.id.add_card_enter).performClick();
        assertEquals("绑定银行卡", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.add_back).performClick();
        assertTrue(card.isFinishing());
    }

    @Test
    public void pointsTabsRefreshAndShopping() {
        MainActivity main = mineTab();
        PointsActivity points = open(main, R.id.tv_button_points, PointsActivity.class);
        assertEquals("积分明细", title(points));
        TabLayout tabs = points.findViewById(R.id.tl_tchdetail_tab);
        assertEquals(3, tabs.getTabCount());
        assertEquals("全部", tabs.getTabAt(0).getText().toString());
        assertEquals("收入", tabs.getTabAt(1).getText().toString());
        assertEquals("支出", tabs.getTabAt(2).getText().toString());
        ViewPager pager = points.findViewById(R.id.vp_tchdetail_container);
        tabs.getTabAt(2).select();
        shadowOf(getMainLooper()).idle();
        // Selecting a tab moves the pager to the same index.
        assertEquals(2, pager.getCurrentItem());
        tabs.getTabAt(0).select();
        shadowOf(getMainLooper()).idle();

        // pull the first page down: the refresh ends after 1 s
        View page = points.getSupportFragmentManager().getFragments().get(0).getView();
        View easy = page.findViewById(R.id.easylayout);
        RecyclerView rows = page.findViewById(R.id.rv_points);
        assertEquals(0, rows.getAdapter().getItemCount());
        // All events share one time; the finger goes down at y 10 and moves in 30 px steps to 400,
        // a 390 px pull.
        long t = SystemClock.uptimeMillis();
        easy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 30) {
            easy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        easy.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 400, 0));
        // The refreshing label shows as soon as the finger lifts.
        assertTrue(texts(easy).toString(), texts(easy).contains("正在刷新..."));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(900));
        assertTrue(texts(easy).contains("正在刷新..."));
        // 900 ms is before the one second mark and 1100 ms after it, bracketing when the refresh
        // ends.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(texts(easy).toString(), texts(easy).contains("刷新完成"));

        // The shopping button opens the goods type screen.
        open(points, R.id.bt_shopping, GoodsTypeActivity.class);
        back(points);
    }

    @Test
    public void myReviewsShowEmptyStateCountAndOverlay() throws Exception {
        MainActivity main = mineTab();
        MyEvaluateActivity reviews = open(main, R.id.st_evaluate, MyEvaluateActivity.class);
        assertEquals("评价/晒单", title(reviews));
        // The no-data view shows even though the header reads 10 reviews.
        assertEquals(View.VISIBLE, reviews.findViewById(R.id.rl_no_data).getVisibility());
        RecyclerView list = reviews.findViewById(R.id.rv_myEvaluate);
        assertTrue(texts(list).toString(), texts(list).contains("我的评价（10）"));
        View overlay = reviews.findViewById(R.id.ll_overlay);
        // At the top the overlay is hidden while holding the same count text.
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("我的评价（10）", ((TextView) overlay.findViewById(R.id.tv_myEvaluate_count)).getText().toString());
        // the list (header only) is too short to scroll: hand it the scroll as RecyclerView reports one
        Method scrolled = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
        scrolled.setAccessible(true);
        int dp30 = Utils.dp2px(reviews, 30);
        // The overlay follows the summed dy against 30 dp: if that were 60 px, then 59 keeps it
        // hidden, one more makes 60 and shows it, and -5 brings it to 55 and hides it again.
        scrolled.invoke(list, 0, dp30 - 1);
        assertEquals(View.GONE, overlay.getVisibility());
        scrolled.invoke(list, 0, 1);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        scrolled.invoke(list, 0, -5);
        assertEquals(View.GONE, overlay.getVisibility());
        back(reviews);
    }
}
