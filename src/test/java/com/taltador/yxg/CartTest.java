/*
 * Robolectric tests drive MainActivity's cart tab against the fake shop server that ShopTestBase
 * supplies. Helpers seed a fresh user and cart straight into server.store under its lock, log the
 * app in, start MainActivity, switch to the cart tab and wait for expected text. Shop groups and
 * goods rows are found by child index in nested RecyclerViews, each click is followed by settle(),
 * and results are read back from screen text, the total label and the store's cart rows. Every
 * controller started here is kept so close() can tear it down after outstanding replies arrive.
 */
package com.taltador.yxg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltador.yxg.activity.BuyGoodsActivity;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.GoodsTypeActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.event.AddCarEvent;
import com.taltador.yxg.event.LoginEvent;
import com.taltador.yxg.event.RefreshCarFragment;
import com.taltador.yxg.model.ShoppingCarList;
import com.taltador.yxg.utils.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import shop.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab: badge, list by shop, ticking and total, editing, deleting and checking out. */
@Config(qualifiers = "w360dp-h1600dp")
public class CartTest extends ShopTestBase {
    /**
     * Every controller started by start() or the checkout test, kept so close() can run each one
     * down to destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Access key and member id of the user newUser last registered; add, serverCart and cartId
     * send or filter with them, so they only mean something after newUser.
     */
    private String key, memberId;

    @After
    public void close() {
        waitForReplies(); // replies land before their screens go
        for (ActivityController<?> c : started) c.pause().stop().destroy(); // leaves EventBus
    }

    /**
     * Builds a request map from alternating key and value arguments; the count must be even, as an
     * odd one makes kv[i + 1] run past the array.
     */
    private static Map<String, String> p(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    /** Logs in a fresh user; with goods, its cart holds 电饭煲 ×2 and T恤 ×3 (one shop) and 充电宝 ×1 (another). */
    private void newUser(boolean goods) {
        synchronized (server.store) {
            // nanoTime makes the name differ from earlier users in the shared store, so each test
            // starts with its own empty cart.
            String name = "cart" + System.nanoTime();
            JsonObject reply = server.store.register(new Store.Req(
                    p("username", name, "password", "123456", "password_confirm", "123456"), "http://x"));
            // The register reply carries datas.key, used as the login key, and datas.userid, which
            // the store's cart rows hold as member_id.
            key = reply.getAsJsonObject("datas").get("key").getAsString();
            memberId = reply.getAsJsonObject("datas").get("userid").getAsString();
            // Each entry is goods_id|quantity; the seeded counts 2 + 1 + 3 give the badge of 6
            // checked later. Without goods the loop runs over an empty array and the cart stays
            // empty.
            for (String g : goods ? new String[]{"111|2", "110|1", "116|3"} : new String[0]) {
                add(g.split("\\|")[0], g.split("\\|")[1]);
            }
            // The app is logged in only after the cart is filled, so its first cart load already
            // sees these rows.
            loginAs(name, key);
        }
    }

    private void add(String goodsId, String n) {
        synchronized (server.store) {
            server.store.cartAdd(new Store.Req(p("key", key, "goods_id", goodsId, "quantity", n), "http://x"));
        }
    }

    /** The user's cart on the server, "goods_id×n" in cart order. */
    private String serverCart() {
        synchronized (server.store) {
            List<String> out = new ArrayList<>();
            // Rows keep the store's list order, which is why edit and delete checks can compare
            // exact strings such as [111×3, 110×1, 116×2].
            for (Store.CartRow c : server.store.carts) {
                if (c.member_id.equals(memberId)) out.add(c.goods_id + "×" + c.goods_num);
            }
            return out.toString();
        }
    }

    /** Logs out as MineFragment does: the stored login goes. */
    private static void logout() {
        // Removing both stored entries is enough for a fresh cart load to show the logged-out
        // prompt, as loggedOutOrEmptyShowsTheirPrompts checks.
        SharedPreferencesUtil.getInstance().remove("user_login").remove("user_key");
    }

    private String cartId(String goodsId) {
        synchronized (server.store) {
            for (Store.CartRow c : server.store.carts) {
                // Answers the first row of this user holding the goods, or null when there is
                // none; the checkout test compares these ids with the parcelled rows.
                if (c.member_id.equals(memberId) && c.goods_id.equals(goodsId)) return c.cart_id;
            }
            return null;
        }
    }

    private MainActivity start() {
        // setup() takes the activity through create, start, resume and visible, so its fragments
        // and first requests are running before the wait.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        final MainActivity a = c.get();
        // The cart tab's label appearing means the tab host is built; later helpers look tabs up
        // by that label.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(a).contains("购物车");
            }
        });
        return a;
    }

    /** Starts the app and opens its cart tab (index 2: the server keeps the trade tab). */
    private MainActivity openCart(final String shown) {
        final MainActivity a = start();
        ((FragmentTabHost) a.findViewById(android.R.id.tabhost)).setCurrentTab(2);
        // Callers pass text that shows only once the awaited data has loaded, such as the second
        // shop's name, so rows exist before they are indexed.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(a).contains(shown);
            }
        });
        return a;
    }

    /** The badge of the cart tab's indicator. */
    private static TextView badge(MainActivity a) {
        // The count sits in the tab indicator, so it can be read without switching to the cart
        // tab, as the badge test does.
        return tab(a, "购物车").findViewById(R.id.tv_shoppingCar_count);
    }

    private static void waitBadge(final MainActivity a, final String n) {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Both visibility and text must match; a hidden badge still holding the right
                // number does not pass.
                return badge(a).getVisibility() == View.VISIBLE && n.equals(badge(a).getText().toString());
            }
        });
    }

    private static ViewGroup shop(MainActivity a, int i) {
        // getChildAt counts attached views only; the tall screen set in @Config lets every shop be
        // laid out, so index i matches the i-th shop.
        return (ViewGroup) ((RecyclerView) a.findViewById(R.id.rv_ShoppingCar)).getChildAt(i);
    }

    private static View row(MainActivity a, int shop, int i) {
        // Rows sit in each shop's own RecyclerView, so row(a, 1, 0) is the first goods of the
        // second shop, 充电宝 in the seeded cart.
        return ((RecyclerView) shop(a, shop).findViewById(R.id.head_content_rv)).getChildAt(i);
    }

    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
        // settle() lets the click's posted work and any server reply finish before the caller
        // reads the screen.
        settle();
    }

    private static double total(MainActivity a) {
        String text = ((TextView) a.findViewById(R.id.tv_totalPrice)).getText().toString();
        // The label reads ¥ then the amount; the prefix is stripped and spaces trimmed before
        // parsing, and the full text is the failure message.
        assertTrue(text, text.startsWith("¥"));
        return Double.parseDouble(text.substring(1).trim());
    }

    private static void assertTotal(MainActivity a, double expected) {
        // The 0.001 tolerance absorbs floating-point sums of prices such as 259.00 and 59.00.
        assertEquals(expected, total(a), 0.001);
    }

    @Test
    public void badgeShowsCartNumAndFollowsLoginAndAdds() {
        MainActivity a = start();
        // Before anyone logs in the badge is shown with 0 rather than hidden.
        waitBadge(a, "0");
        newUser(true);
        EventBus.getDefault().post(new LoginEvent(true)); // as LoginActivity does
        // 6 is the seeded 2 + 1 + 3; adding 107 ×2 then makes 8, and the logout brings it back to
        // 0.
        waitBadge(a, "6");
        add("107", "2");
        EventBus.getDefault().post(new AddCarEvent(true)); // as the add-to-cart screens do
        waitBadge(a, "8");
        logout();
        EventBus.getDefault().post(new LoginEvent(false));
        waitBadge(a, "0");
    }

    @Test
    public void cartListsGoodsByShopAboveTheRecommendations() {
        newUser(true);
        MainActivity a = openCart("潮流数码旗舰店");
        // Goods group by shop: 111 (电饭煲) and 116 (T恤) share 优选自营店, while 110 (充电宝), added between
        // them, forms the second group.
        assertEquals(Arrays.asList("优选自营店", "编辑", "智能电饭煲 4L", "¥  259.00", "× 2", "纯棉圆领T恤 M", "¥  59.00", "× 3"),
                texts(shop(a, 0)));
        assertEquals(Arrays.asList("潮流数码旗舰店", "编辑", "20000毫安充电宝", "¥  99.00", "× 1"), texts(shop(a, 1)));
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.layout_head_nodata).getVisibility());

        String firstId = null, firstName = null;
        synchronized (server.store) {
            for (Store.Goods g : server.store.goods.values()) {
                // Takes the first recommended goods whose goods_id equals its commonid, in the
                // store map's iteration order; firstId == null stops later matches overwriting it.
                if (g.commend && g.goods_id.equals(g.commonid) && firstId == null) {
                    firstId = g.goods_id;
                    firstName = g.goods_name;
                }
            }
        }
        RecyclerView rec = a.findViewById(R.id.rv_recommend);
        View first = rec.findViewHolderForAdapterPosition(1).itemView; // position 0 holds the headers
        assertTrue(texts(first).toString(), texts(first).contains(firstName));
        // Clicking the card should open its detail page with that goods_id; getNextStartedActivity
        // reads the intent without running it.
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(firstId, next.getStringExtra("goods_id"));
    }

    @Test
    public void loggedOutOrEmptyShowsTheirPrompts() {
        newUser(false);
        MainActivity a = openCart("为你推荐");
        // The wait only saw the recommendations; settle gives the cart reply time to set the empty
        // state too.
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_head_nodata).getVisibility());
        // With an empty cart the bottom bar holding the total and pay button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.rl_bottom).getVisibility());
        a.findViewById(R.id.tv_button_goShopping).performClick();
        assertEquals(GoodsTypeActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        logout();
        // A second MainActivity is opened after logout, so the logged-out state comes from a fresh
        // load rather than an event.
        MainActivity out = openCart("为你推荐");
        assertEquals(View.VISIBLE, out.findViewById(R.id.ll_no_login).getVisibility());
        assertEquals(View.VISIBLE, out.findViewById(R.id.layout_head_nodata).getVisibility());
        out.findViewById(R.id.ll_no_login).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(out).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tickingGoodsOrShopsUpdatesTheTotal() {
        newUser(true);
        MainActivity a = openCart("潮流数码旗舰店");
        assertTotal(a, 0);
        // Ticking 电饭煲 gives 259 × 2 = 518; adding T恤 at 59 × 3 = 177 makes 695.
        click(row(a, 0, 0), R.id.checkbox_child);
        assertTotal(a, 518);
        click(row(a, 0, 1), R.id.checkbox_child); // the whole first shop is ticked: its box follows, not the other's
        assertTotal(a, 695);
        assertTrue(((CheckBox) shop(a, 0).findViewById(R.id.checkbox_head)).isChecked());
        assertFalse(((CheckBox) shop(a, 1).findViewById(R.id.checkbox_head)).isChecked());
        // Ticking the second shop adds 99 for 794; unticking the first removes 518 + 177, leaving
        // 99, and unticks its rows as well.
        click(shop(a, 1), R.id.checkbox_head);
        assertTotal(a, 794);
        click(shop(a, 0), R.id.checkbox_head);
        assertTotal(a, 99);
        assertFalse(((CheckBox) row(a, 0, 1).findViewById(R.id.checkbox_child)).isChecked());
    }

    @Test
    public void editSendsTheChangedQuantitiesAndReloads() {
        newUser(true);
        final MainActivity a = openCart("潮流数码旗舰店");
        click(shop(a, 0), R.id.checkbox_head); // the reload unticks it and restarts the total
        assertTotal(a, 695);
        click(shop(a, 0), R.id.tv_edit);
        assertEquals("完成", ((TextView) shop(a, 0).findViewById(R.id.tv_edit)).getText().toString());
        // In edit mode 电饭煲 steps from 2 to 3 and T恤 from 3 to 2, and the rows show the new counts
        // at once.
        click(row(a, 0, 0), R.id.tv_incernum);
        click(row(a, 0, 1), R.id.tv_cutbacknum);
        assertEquals("3", ((TextView) row(a, 0, 0).findViewById(R.id.tv_itemnum)).getText().toString());
        assertEquals("2", ((TextView) row(a, 0, 1).findViewById(R.id.tv_itemnum)).getText().toString());
        // Pressing 完成 sends both changes; the wait is for the whole list text, so both shops must
        // show the reloaded counts.
        click(shop(a, 0), R.id.tv_edit);
        final List<String> reloaded = Arrays.asList("优选自营店", "编辑", "智能电饭煲 4L", "¥  259.00", "× 3", "纯棉圆领T恤 M",
                "¥  59.00", "× 2", "潮流数码旗舰店", "编辑", "20000毫安充电宝", "¥  99.00", "× 1");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return texts(a.findViewById(R.id.rv_ShoppingCar)).equals(reloaded);
            }
        });
        settle();
        // The server holds 111×3 and 116×2 while 110 is untouched.
        assertEquals("[111×3, 110×1, 116×2]", serverCart());
        assertEquals(reloaded, texts(a.findViewById(R.id.rv_ShoppingCar))); // one reload after all edits
        assertTotal(a, 0);
    }

    private static void delete(MainActivity a, int shop, int row) {
        click(row(a, shop, row), R.id.tv_delshop);
        // The latest shadowed dialog is the confirmation this click opened; its message is checked
        // so a different dialog fails the test.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否将商品移出购物车列表?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // 确定
        settle();
    }

    @Test
    public void deleteRemovesTheRowOnTheServerAndTheTotalFollows() {
        newUser(true);
        final MainActivity a = openCart("潮流数码旗舰店");
        click(row(a, 0, 1), R.id.checkbox_child);
        click(row(a, 1, 0), R.id.checkbox_child);
        // T恤 at 59 × 3 = 177 plus 充电宝 at 99 gives 276.
        assertTotal(a, 276);
        // Edit mode brings up the delete button on each row of the first shop.
        click(shop(a, 0), R.id.tv_edit);
        delete(a, 0, 0); // unticked 电饭煲; the ticked T恤 moves up into its row
        assertEquals("[110×1, 116×3]", serverCart());
        assertEquals(Arrays.asList("优选自营店", "完成", "纯棉圆领T恤 M", "¥  59.00", "× 3", "-", "3", "+", "删除"),
                texts(shop(a, 0)));
        // The deleted 电饭煲 was unticked, so 276 holds.
        assertTotal(a, 276);
        assertTrue(((CheckBox) row(a, 0, 0).findViewById(R.id.checkbox_child)).isChecked());

        click(row(a, 0, 0), R.id.checkbox_child);
        // Unticking T恤 takes off 177: 276 − 177 = 99.
        assertTotal(a, 99);

        click(shop(a, 1), R.id.tv_edit);
        server.fail("member_cart/cart_del", 500, "{}"); // an error status, then no reply, then a refusal: row and total stay
        delete(a, 1, 0);
        assertDeleteFailed(a);
        // Status 0 with an empty body is the no-reply case named above.
        server.fail("member_cart/cart_del", 0, "");
        delete(a, 1, 0);
        assertDeleteFailed(a);
        server.clearFailures();
        synchronized (server.store) { // the login lapsed on the server: the delete is refused
            server.store.keys.remove(key);
        }
        delete(a, 1, 0);
        assertDeleteFailed(a);
    }

    private void assertDeleteFailed(MainActivity a) {
        assertEquals("删除失败,请重试", ShadowToast.getTextOfLatestToast());
        // Clearing the toast keeps the next check from seeing this one.
        ShadowToast.reset();
        // A failed delete leaves the server cart, the second shop's row and the 99 total as they
        // were.
        assertEquals("[110×1, 116×3]", serverCart());
        assertEquals(Arrays.asList("潮流数码旗舰店", "完成", "20000毫安充电宝", "¥  99.00", "× 1", "-", "1", "+", "删除"),
                texts(shop(a, 1)));
        assertTotal(a, 99);
    }

    @Test
    public void checkOutOpensBuyGoodsForTheTickedRows() {
        newUser(true);
        final MainActivity a = openCart("潮流数码旗舰店");
        click(a.findViewById(R.id.rl_bottom), R.id.bt_pay);
        // Paying with nothing ticked only warns and starts no activity.
        assertEquals("请选择购买商品", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());

        // Ticks 电饭煲 in the first shop and 充电宝 in the second.
        click(row(a, 0, 0), R.id.checkbox_child);
        click(row(a, 1, 0), R.id.checkbox_child);
        click(a.findViewById(R.id.rl_bottom), R.id.bt_pay);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), next.getComponent().getClassName());
        // j_type 5 is the value the cart sends, and shopcarjson carries one parcelled row per
        // ticked goods, in list order, with its cart id and count.
        assertEquals(5, next.getIntExtra("j_type", -1));
        List<String> rows = new ArrayList<>();
        for (ShoppingCarList.DataBean b : next.<ShoppingCarList.DataBean>getParcelableArrayListExtra("shopcarjson")) {
            rows.add(b.getCart_id() + "|" + b.getGoods_num());
        }
        assertEquals(Arrays.asList(cartId("111") + "|2", cartId("110") + "|1"), rows);

        // The captured intent is replayed into a real BuyGoodsActivity, registered for teardown,
        // which must then load both goods from their cart ids.
        ActivityController<BuyGoodsActivity> buy = Robolectric.buildActivity(BuyGoodsActivity.class, next).setup();
        started.add(buy);
        final BuyGoodsActivity b = buy.get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return screen(b).contains("智能电饭煲 4L") && screen(b).contains("20000毫安充电宝");
            }
        });
    }

    private static String num(MainActivity a, int shop, int row) {
        return ((TextView) row(a, shop, row).findViewById(R.id.tv_itemnum)).getText().toString();
    }

    @Test
    public void sixGoodsOfOneShopKeepTheirOwnTicksAndCounts() {
        newUser(false);
        // All six goods fall in one shop, so rows 0 to 5 share shop(a, 0); 111 is 电饭煲 at 259.
        for (String g : new String[]{"111|2", "112|1", "114|1", "115|1", "116|1", "119|1"}) {
            add(g.split("\\|")[0], g.split("\\|")[1]);
        }
        final MainActivity a = openCart("商务长袖衬衫");
        click(row(a, 0, 0), R.id.checkbox_child);
        click(shop(a, 0), R.id.tv_edit); // rows rebound into other rows' views
        // The tick on 电饭煲 survives the rebinding: 259 × 2 = 518.
        assertTotal(a, 518);
        assertTrue(((CheckBox) row(a, 0, 0).findViewById(R.id.checkbox_child)).isChecked());
        assertFalse(((CheckBox) row(a, 0, 1).findViewById(R.id.checkbox_child)).isChecked());
        click(row(a, 0, 0), R.id.tv_incernum);
        click(row(a, 0, 0), R.id.tv_incernum);
        // Two steps take 电饭煲 from 2 to 4 while the next row stays at 1, so counts do not leak
        // between recycled views.
        assertEquals("4", num(a, 0, 0));
        assertEquals("1", num(a, 0, 1));
        click(shop(a, 0), R.id.checkbox_head); // a rebind steps nothing again
        assertEquals("4", num(a, 0, 0));
        // With the shop ticked, 259 × 4 = 1036, and the other five goods at one each bring it to
        // 1653, so together they add 617.
        assertTotal(a, 1653);
        click(shop(a, 0), R.id.tv_edit);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // The wait ends once the reload shows 4; the server then holds 111×4 with the rest
                // unchanged.
                return texts(a.findViewById(R.id.rv_ShoppingCar)).contains("× 4");
            }
        });
        assertEquals("[111×4, 112×1, 114×1, 115×1, 116×1, 119×1]", serverCart());
        settle();
        // The reload clears all ticks, so the total is back to 0.
        assertTotal(a, 0);
    }

    @Test
    public void failedLoadsAreToldAndTheCartStillShows() {
        newUser(true);
        // A 500 on the recommendations still lets the cart load, with its own toast.
        server.fail("goods/goods_commend_list", 500, "{}");
        openCart("潮流数码旗舰店");
        assertEquals("推荐商品加载失败,请重试", ShadowToast.getTextOfLatestToast());
        // Status 0 with an empty body fails the recommendations without any reply; the cart must
        // still show its second shop.
        server.fail("goods/goods_commend_list", 0, "");
        openCart("潮流数码旗舰店");
        server.fail("member_cart/cart_list", 500, "{}");
        // Posting RefreshCarFragment makes the open cart tab reload, here into a failing
        // cart_list.
        EventBus.getDefault().post(new RefreshCarFragment(true));
        settle();
        assertEquals("购物车数据加载失败,请重试", ShadowToast.getTextOfLatestToast());
    }
}
