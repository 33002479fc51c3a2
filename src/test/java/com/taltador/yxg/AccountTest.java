/*
 * Drives the login, registration, password and Mine-tab screens under Robolectric against the test
 * server's store, checking toasts, saved preferences and which activity each click asks for. Tests
 * seed the store directly while holding its lock, open screens through start so closeScreens can
 * tear them down, and read each click's intent with next, launching it by hand when the test goes
 * on. Values the app only draws, such as order badges and the cart count, are read back from the
 * views themselves.
 */
package com.taltador.yxg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltador.yxg.activity.AccountDetailActivity;
import com.taltador.yxg.activity.AddressActivity;
import com.taltador.yxg.activity.AllOrdersActivity;
import com.taltador.yxg.activity.CollectionActivity;
import com.taltador.yxg.activity.FixPasswordActivity;
import com.taltador.yxg.activity.GetCashActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.activity.MyEvaluateActivity;
import com.taltador.yxg.activity.PersonalInfoActivity;
import com.taltador.yxg.activity.PointsActivity;
import com.taltador.yxg.activity.RechargeActivity;
import com.taltador.yxg.activity.RegisterActivity;
import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.taltador.yxg.view.ImageWithCircleText;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.smssdk.SMSSDK;
import okhttp3.Dispatcher;
import shop.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends ShopTestBase {
    /**
     * Each controller made by start, so closeScreens can tear down whatever a test left open.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void closeScreens() {
        // replies still on their way (and the requests they start) land before the screens go
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Both conditions are needed together: a finished call posts work to the main looper, and
        // that work may send a new request, so the wait ends only when neither side has anything
        // pending.
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle());
        for (ActivityController<?> c : controllers) {
            // Screens a test already destroyed itself are skipped, so each controller runs its
            // teardown once.
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void logInFromTheMineTab() {
        String key = newUser("15730030001", "secret1");
        // The store is also read by the server while it answers the app, so every direct access in
        // these tests holds its lock.
        synchronized (server.store) {
            // Three units go into the cart before login, so the cart badge can show 3 only if the
            // app loads the cart after logging in.
            server.store.cartAdd(req("key", key, "goods_id", firstGoodsId(), "quantity", "3"));
        }
        MainActivity main = openMine();
        assertEquals("您还未登录", text(main, R.id.tv_button_account));
        main.findViewById(R.id.tv_button_account).performClick();
        // Robolectric records the started intent without launching it, so next checks the target
        // and the screen is started by hand.
        LoginActivity login = start(LoginActivity.class, next(main, LoginActivity.class));

        type(login, R.id.et_account, "15730030001");
        type(login, R.id.et_password, "secret1");
        login.findViewById(R.id.tv_button_login).performClick();
        // The login screen finishes only once the server's answer arrives, hence polling instead
        // of asserting at once.
        waitFor(() -> login.isFinishing());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        String stored = SharedPreferencesUtil.getInstance().getString("user_key", "");
        synchronized (server.store) {
            // The saved key must be one the server issued for this very member, not just any
            // non-empty string.
            assertEquals(memberId("15730030001"), server.store.keys.get(stored));
        }
        assertEquals("login", SharedPreferencesUtil.getInstance().getString("user_login", ""));
        // MainActivity, still alive under the finished login screen, must refresh the account
        // label and the cart badge by itself.
        waitFor(() -> "15730030001".equals(text(main, R.id.tv_button_account)) && "3".equals(cartBadge(main)));
    }

    @Test
    public void logInRefusesEmptyFieldsAndAWrongPassword() {
        newUser("15730030002", "secret2");
        LoginActivity login = start(LoginActivity.class, new Intent());
        // Checks run in order: empty account, then empty password, and only then a request to the
        // server.
        login.findViewById(R.id.tv_button_login).performClick();
        assertEquals("账户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, "15730030002");
        login.findViewById(R.id.tv_button_login).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong22");
        login.findViewById(R.id.tv_button_login).performClick();
        waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password leaves the screen open and writes no login flag.
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferencesUtil.getInstance().getString("user_login", ""));
    }

    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_button_fastRegister).performClick();
        Intent intent = next(login, RegisterActivity.class);
        assertEquals("注册", intent.getStringExtra("from"));
        RegisterActivity register = start(RegisterActivity.class, intent);
        assertTrue(screen(register).contains("注册"));
        assertEquals(View.VISIBLE, register.findViewById(R.id.ll_agree).getVisibility());

        type(register, R.id.et_phoneNum, "1573003");
        register.findViewById(R.id.tv_button_getCode).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The short number is refused on the client, so no code is ever requested for it.
        assertNull(SMSSDK.getLastCode("86", "1573003"));

        String phone = "15730030003";
        type(register, R.id.et_phoneNum, phone);
        register.findViewById(R.id.tv_button_getCode).performClick();
        // Settling lets the code request and the countdown's first tick run, after which the
        // button text ends with its seconds suffix.
        settle();
        String code = SMSSDK.getLastCode("86", phone);
        assertNotNull(code);
        assertTrue(text(register, R.id.tv_button_getCode), text(register, R.id.tv_button_getCode).endsWith("s"));

        // Chooses a code certain to differ from the one actually sent.
        type(register, R.id.et_code, code.equals("0000") ? "1111" : "0000");
        type(register, R.id.et_password, "secret3");
        register.findViewById(R.id.tv_button_register).performClick();
        waitFor(() -> "验证码错误或者验证次数过多".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code must not create the member.
        assertNull(memberId(phone));

        type(register, R.id.et_code, code);
        register.findViewById(R.id.tv_button_register).performClick();
        waitFor(() -> register.isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            server.store.login(req("username", phone, "password", "secret3")); // the new user can log in
        }
    }

    @Test
    public void forgetPasswordOpensTheSameScreenInItsOwnMode() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_button_forgetPassword).performClick();
        // The same RegisterActivity serves both flows; the intent decides the title, the button
        // text and whether the agreement row shows.
        Intent intent = next(login, RegisterActivity.class);
        RegisterActivity forget = start(RegisterActivity.class, intent);
        List<String> texts = screen(forget);
        assertTrue(texts.toString(), texts.contains("忘记密码") && texts.contains("确认修改"));
        assertEquals(View.GONE, forget.findViewById(R.id.ll_agree).getVisibility());
    }

    @Test
    public void forgetPasswordSetsTheNewPassword() {
        String phone = "15730030008";
        newUser(phone, "secret8");
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_button_forgetPassword).performClick();
        RegisterActivity forget = start(RegisterActivity.class, next(login, RegisterActivity.class));
        type(forget, R.id.et_phoneNum, phone);
        forget.findViewById(R.id.tv_button_getCode).performClick();
        settle();
        type(forget, R.id.et_code, SMSSDK.getLastCode("86", phone));
        type(forget, R.id.et_password, "newpass8");
        forget.findViewById(R.id.tv_button_register).performClick();
        waitFor(() -> forget.isFinishing());
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        synchronized (server.store) {
            server.store.login(req("username", phone, "password", "newpass8"));
        }
    }

    @Test
    public void mineTabOutlivesAFailedOrderCount() {
        String key = newUser("15730030009", "secret9");
        // The order-count endpoint answers with a 500 error, while the member data still loads
        // normally.
        server.fail("member_order/order_list_count", 500, "{}");
        loginAs("15730030009", key);
        MainActivity main = openMine();
        waitFor(() -> "15730030009".equals(text(main, R.id.tv_button_account)));
        // Once the failed count has been handled, the account label must still show the member.
        settle(); // the refused count lands
        assertEquals("15730030009", text(main, R.id.tv_button_account));
    }

    @Test
    public void leavingBeforeTheMemberReplyLandsDoesNotCrash() {
        loginAs("15730030010", newUser("15730030010", "secret10"));
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = tab(c.get(), "我的");
        settle();
        synchronized (server.store) { // the member reply waits until the app is closed
            // Inside the lock the click builds the Mine tab and sends the member request, which
            // cannot be answered until the block ends.
            mine.performClick();
            // Idling runs the tab switch, so the account label exists before the activity is torn
            // down with the request still pending.
            shadowOf(getMainLooper()).idle();
            assertNotNull(c.get().findViewById(R.id.tv_button_account));
            c.pause().stop().destroy();
        }
        Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Lets the late reply and anything it posts run against the destroyed screen; the test
        // passes if nothing throws.
        waitFor(() -> calls.runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void mineTabShowsTheMembersDataAndOpensEachEntry() {
        String key = newUser("15730030004", "secret4");
        synchronized (server.store) {
            Store.Member m = server.store.users.get(memberId("15730030004"));
            m.member_points = 77;
            m.available_predeposit = "12.50";
            // States 10, 20, 30 and 40 appear 1, 2, 3 and 4 times, so the four badges must read 1,
            // 2, 3 and 4 in that order.
            int[] states = {10, 20, 20, 30, 30, 30, 40, 40, 40, 40};
            for (int i = 0; i < states.length; i++) {
                Store.Order o = new Store.Order();
                // Ids combine the member id and index so they stay unique in a store that other
                // tests also fill.
                o.order_id = o.order_sn = o.pay_sn = "i3-" + m.member_id + "-" + i;
                o.member_id = m.member_id;
                o.order_state = states[i];
                server.store.orders.add(o);
            }
        }
        loginAs("15730030004", key);
        MainActivity main = openMine();
        // Polls until the last badge reads 4, then checks the other values directly.
        waitFor(() -> "15730030004".equals(text(main, R.id.tv_button_account)) && "4".equals(badge(main, R.id.iwt_ywch)));
        assertEquals("77", text(main, R.id.tv_points));
        assertEquals("¥ 12.50", text(main, R.id.tv_yucunkuan));
        assertEquals("1", badge(main, R.id.iwt_dfk));
        assertEquals("2", badge(main, R.id.iwt_dfh));
        assertEquals("3", badge(main, R.id.iwt_dsh));

        int[] orderEntries = {R.id.st_allOrder, R.id.iwt_dfk, R.id.iwt_dfh, R.id.iwt_dsh, R.id.iwt_ywch};
        // An entry's position in orderEntries is the type extra AllOrdersActivity gets: 0 for all
        // orders, then 1 to 4 for the four states.
        for (int type = 0; type < orderEntries.length; type++) {
            main.findViewById(orderEntries[type]).performClick();
            // Each intent is consumed right after its click, so every click is matched with the
            // activity it started.
            assertEquals(type, next(main, AllOrdersActivity.class).getIntExtra("type", -1));
        }
        Map<Integer, Class<?>> entries = otherEntries();
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            main.findViewById(e.getKey()).performClick();
            next(main, e.getValue());
        }
        main.findViewById(R.id.image_head).performClick();
        // The head picture passes the member's data along as a parcelable extra named info.
        assertNotNull(next(main, PersonalInfoActivity.class).getParcelableExtra("info"));
    }

    @Test
    public void mineTabLoggedOutOrWithAnUnknownKeySendsEveryEntryToLogin() {
        // A key the server does not know: the app must drop it from preferences and fall back to
        // the logged-out state.
        loginAs("15730030005", "no-such-key");
        MainActivity main = openMine();
        waitFor(() -> "".equals(SharedPreferencesUtil.getInstance().getString("user_login", ""))
                && "您还未登录".equals(text(main, R.id.tv_button_account)));
        assertEquals("0", text(main, R.id.tv_points));
        assertEquals("¥ 0.00", text(main, R.id.tv_yucunkuan));
        assertEquals("", SharedPreferencesUtil.getInstance().getString("user_key", ""));
        int[] badges = {R.id.iwt_dfk, R.id.iwt_dfh, R.id.iwt_dsh, R.id.iwt_ywch};
        List<Integer> ids = new ArrayList<>(otherEntries().keySet());
        ids.add(R.id.image_head);
        ids.add(R.id.tv_button_account);
        ids.add(R.id.st_allOrder);
        for (int id : badges) {
            assertEquals("0", badge(main, id));
            ids.add(id);
        }
        // While logged out, every entry, including the order badges, the account label and all
        // orders, must lead to LoginActivity.
        for (int id : ids) {
            main.findViewById(id).performClick();
            next(main, LoginActivity.class);
        }
    }

    @Test
    public void logOutFromTheMineTab() {
        String key = newUser("15730030006", "secret6");
        synchronized (server.store) {
            server.store.cartAdd(req("key", key, "goods_id", firstGoodsId(), "quantity", "2"));
        }
        loginAs("15730030006", key);
        MainActivity main = openMine();
        waitFor(() -> "15730030006".equals(text(main, R.id.tv_button_account)) && "2".equals(cartBadge(main)));

        main.findViewById(R.id.st_loginOut).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("确定要注销登录吗？"));
        // The dialog's button is found by its text anywhere in the dialog's view tree.
        find(dialog.getWindow().getDecorView(), "确定").performClick();
        waitFor(() -> "您还未登录".equals(text(main, R.id.tv_button_account)) && "0".equals(cartBadge(main)));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        synchronized (server.store) {
            // Logging out removes the key on the server as well as in preferences.
            assertFalse(server.store.keys.containsKey(key));
        }
        assertEquals("", SharedPreferencesUtil.getInstance().getString("user_login", ""));
        assertEquals("", SharedPreferencesUtil.getInstance().getString("user_key", ""));

        main.findViewById(R.id.st_loginOut).performClick();
        // A second logout, made while already logged out, is answered with this toast instead.
        assertEquals("您处于未登录状态,无需注销登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalInfoFromTheMineTab() {
        String key = newUser("15730030007", "secret7");
        synchronized (server.store) {
            Store.Member m = server.store.users.get(memberId("15730030007"));
            m.member_truename = "王五";
            m.member_birthday = "1995-05-05";
            m.member_email = "wangwu@example.com";
            m.member_qq = "50005";
            // A member_sex of 2 must select the woman radio button.
            m.member_sex = "2";
        }
        loginAs("15730030007", key);
        MainActivity main = openMine();
        waitFor(() -> "15730030007".equals(text(main, R.id.tv_button_account)));
        main.findViewById(R.id.tv_button_account).performClick();
        PersonalInfoActivity info = start(PersonalInfoActivity.class, next(main, PersonalInfoActivity.class));
        assertEquals("15730030007", text(info, R.id.tv_user_name));
        assertEquals("王五", text(info, R.id.tv_nick_name));
        assertEquals("1995-05-05", text(info, R.id.tv_birth_day));
        assertEquals("wangwu@example.com", text(info, R.id.tv_email));
        assertEquals("50005", text(info, R.id.tv_qq));
        assertTrue(((RadioButton) info.findViewById(R.id.rb_woman)).isChecked());
        assertTrue(screen(info).contains("个人资料"));
    }

    @Test
    public void passwordFormSwitchesIconsOnFocusAndCloses() {
        FixPasswordActivity form = start(FixPasswordActivity.class, new Intent());
        int[] fields = {R.id.et_oldPassword, R.id.et_newPassword, R.id.et_surePassword};
        int[] icons = {R.id.image_password1, R.id.image_password2, R.id.image_password3};
        for (int f = 0; f < fields.length; f++) {
            form.findViewById(fields[f]).requestFocus();
            for (int i = 0; i < icons.length; i++) {
                // getCreatedFromResId reports which drawable resource the ImageView was given, so
                // icons are compared by resource id rather than by pixels.
                int res = shadowOf(((ImageView) form.findViewById(icons[i])).getDrawable()).getCreatedFromResId();
                // Only the focused field's icon may use the checked drawable; the other two stay
                // plain.
                assertEquals("field " + f + " icon " + i, i == f ? R.drawable.ic_password_check : R.drawable.ic_password, res);
            }
        }
        form.findViewById(R.id.rl_left).performClick();
        assertTrue(form.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    private static Map<Integer, Class<?>> otherEntries() {
        // Entries that open their own screen when logged in, shared by the logged-in and
        // logged-out Mine tests.
        Map<Integer, Class<?>> m = new HashMap<>();
        m.put(R.id.tv_button_recharge, RechargeActivity.class);
        m.put(R.id.tv_button_getCash, GetCashActivity.class);
        m.put(R.id.tv_button_accountDetail, AccountDetailActivity.class);
        m.put(R.id.tv_button_points, PointsActivity.class);
        m.put(R.id.st_myCollection, CollectionActivity.class);
        m.put(R.id.st_evaluate, MyEvaluateActivity.class);
        m.put(R.id.st_address, AddressActivity.class);
        return m;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        controllers.add(c);
        // Settling after setup lets the requests sent while the screen was created finish before
        // the test goes on.
        settle();
        return c.get();
    }

    /** Starts the app and switches to its Mine tab. */
    private MainActivity openMine() {
        MainActivity main = start(MainActivity.class, new Intent());
        tab(main, "我的").performClick();
        // The Mine tab's views appear only after the switch is processed, so this waits until the
        // account label exists.
        waitFor(() -> main.findViewById(R.id.tv_button_account) != null);
        return main;
    }

    /** The next started activity, which must be of the given class. */
    private static Intent next(Activity from, Class<?> cls) {
        // getNextStartedActivity removes the intent it returns, so successive calls match
        // successive clicks; null means the click started nothing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + cls.getSimpleName(), intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    private static View find(View v, String text) {
        // Depth-first search returning the first TextView whose whole text matches, or null when
        // none does.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The number an order badge draws. */
    private static String badge(Activity a, int id) {
        try {
            // The badge number is held only in a private field of ImageWithCircleText, so it is
            // read by reflection.
            Field f = ImageWithCircleText.class.getDeclaredField("mShowNum");
            f.setAccessible(true);
            return (String) f.get(a.findViewById(id));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The cart count shown on the cart tab. */
    private static String cartBadge(MainActivity main) {
        // The count is a child of the cart tab view, not of the Mine page.
        return ((TextView) tab(main, "购物车").findViewById(R.id.tv_shoppingCar_count)).getText().toString();
    }


    /** Registers a member on the server and returns a login key for it. */
    private static String newUser(String phone, String password) {
        synchronized (server.store) {
            JsonObject reply = server.store.register(req("username", phone, "password", password,
                    "password_confirm", password));
            // The register reply carries the new login key under datas.key.
            return reply.getAsJsonObject("datas").get("key").getAsString();
        }
    }

    /**
     * Looks members up by member_name, which newUser fills with the phone number; returns null
     * when none matches.
     */
    private static String memberId(String name) {
        synchronized (server.store) {
            for (Store.Member m : server.store.users.values()) {
                if (m.member_name.equals(name)) {
                    return m.member_id;
                }
            }
            return null;
        }
    }

    private static String firstGoodsId() {
        synchronized (server.store) {
            for (Store.Goods g : server.store.goods.values()) {
                // At least 3 in stock, since logInFromTheMineTab puts 3 of this item into the
                // cart.
                if (g.goods_storage >= 3) {
                    return g.goods_id;
                }
            }
        }
        // Reached only when no goods in the store has 3 or more in stock.
        throw new AssertionError("no goods in stock");
    }
}
