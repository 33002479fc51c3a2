/*
 * Drives the home tab, the category screen and the goods list against the test server, and
 * compares what they show with the server's store. Tests advance the main looper clock with run
 * and poll with until, so delayed loads, animations and the pull-to-refresh header make progress
 * between checks. Rows are reached through row, which scrolls and waits until the row is bound,
 * and click targets through started, which also asserts which activity opened. Goods-list tests
 * add their own category and goods with ownGoods, and dropOwnGoods removes them after every test
 * so the store is left as other tests expect.
 */
package com.taltador.yxg;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.GoodsListActivity;
import com.taltador.yxg.activity.GoodsTypeActivity;
import com.taltador.yxg.activity.GroupBuyActivity;
import com.taltador.yxg.activity.LivingDetailActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.activity.RedeemActivity;
import com.taltador.yxg.activity.SearchActivity;
import com.taltador.yxg.activity.SpikeActivity;
import com.taltador.yxg.activity.SuperBrandDayActivity;
import com.taltador.yxg.fragment.GoodsListFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import cn.iwgang.countdownview.CountdownView;
import shop.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BrowseTest extends ShopTestBase {
    /**
     * Category id of the goods made by ownGoods, whose goods ids are 9400 plus their index.
     */
    private static final String OWN_CLASS = "940";

    static void run(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Like waitFor, but the app's clock moves on too (delayed loads, animations). */
    static void until(Callable<Boolean> c) {
        // Each poll advances the app's clock by 50 ms before evaluating the condition.
        waitFor(() -> {
            run(50);
            return c.call();
        });
    }


    static List<String> field(JsonArray list, String key) {
        List<String> out = new ArrayList<>();
        // Throws if an element lacks the key.
        for (JsonElement e : list) out.add(e.getAsJsonObject().get(key).getAsString());
        return out;
    }

    /** The row at an adapter position, laid out. */
    static View row(RecyclerView rv, int pos) {
        rv.scrollToPosition(pos);
        // findViewHolderForAdapterPosition is null until the scroll has been laid out, so the
        // clock is moved on until the holder exists.
        until(() -> rv.findViewHolderForAdapterPosition(pos) != null);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent started(Activity a, View click, Class<?> expected) {
        click.performClick();
        // run(0) executes tasks already posted to the main looper, in case the click only posts
        // the start.
        run(0);
        // getNextStartedActivity takes the intent off the queue, so each call to started checks a
        // new start.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    static int count(RecyclerView rv) {
        // -1 means the list or its adapter does not exist yet, so a check for a count of 0 is
        // never met before loading.
        return rv == null || rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static void scrollAndTop(RecyclerView rv, View toTop) {
        row(rv, 0);
        // Up to eight scrolls of 400 px each, stopping as soon as the to-top button shows.
        for (int i = 0; i < 8 && toTop.getVisibility() != View.VISIBLE; i++) {
            rv.scrollBy(0, 400);
            run(50);
        }
        assertEquals(View.VISIBLE, toTop.getVisibility());
        toTop.performClick();
        run(50);
        // The to-top tap must put item 0 back as the first visible row.
        assertEquals(0, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void homeTabShowsHeaderGoodsPagesAndEntries() {
        JsonObject head;
        JsonArray goods;
        synchronized (server.store) {
            head = server.store.index(req()).getAsJsonObject("datas");
            // Asking for page 100 makes the reference list hold the goods beyond the app's first
            // page, which the later rows are compared with.
            goods = server.store.homeGoods(req("page", "100")).getAsJsonObject("datas").getAsJsonArray("goods_list");
        }
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 12 items: the header, the first ten goods and the footer row.
        until(() -> count(a.findViewById(R.id.rv_home)) == 12);
        RecyclerView rv = a.findViewById(R.id.rv_home);
        View top = row(rv, 0);
        assertEquals(head.getAsJsonArray("adv_list").size(), pages(top, R.id.banner));
        assertEquals(head.getAsJsonArray("adv2_list").size(), pages(top, R.id.banner2));
        RecyclerView miao = top.findViewById(R.id.rv_miao);
        JsonArray xianshi = head.getAsJsonArray("xianshi_goods");
        assertTrue(xianshi.size() > 1);
        assertEquals(xianshi.size(), count(miao));
        // xianshi_end_time is in seconds; for example 1000 seconds from now gives left near
        // 1,000,000 ms, and the countdown must agree within 5 seconds.
        long left = Long.parseLong(head.get("xianshi_end_time").getAsString()) * 1000 - System.currentTimeMillis();
        long shown = ((CountdownView) top.findViewById(R.id.CountdownView)).getRemainTime();
        assertTrue(shown + " vs " + left, Math.abs(shown - left) < 5000);
        Intent detail = started(a, row(miao, 1), GoodsDetailActivity.class);
        assertEquals(field(xianshi, "goods_id").get(1), detail.getStringExtra("goods_id"));
        // Goods opened from the flash-sale strip are flagged with isMiaoSha, while goods from the
        // main list carry false, checked below.
        assertTrue(detail.getBooleanExtra("isMiaoSha", false));

        List<String> names = field(goods, "goods_name");
        assertTrue(names.size() > 10);
        // Position 0 is the header, so goods index i is at position i + 1.
        for (int i = 0; i < 10; i++) assertEquals(names.get(i), text(row(rv, i + 1), R.id.tv_goods_title));
        rv.scrollToPosition(11);
        // Reaching position 11 loads the rest: the count becomes every goods plus the header and
        // the footer.
        until(() -> count(rv) == names.size() + 2);
        for (int i = 10; i < names.size(); i++) assertEquals(names.get(i), text(row(rv, i + 1), R.id.tv_goods_title));
        // The footer at the last position reports that there is no more.
        until(() -> texts(row(rv, names.size() + 1)).contains("没有更多了"));
        // Position 12 is goods index 11, the first goods of the second page.
        detail = started(a, row(rv, 12), GoodsDetailActivity.class);
        assertEquals(field(goods, "goods_id").get(11), detail.getStringExtra("goods_id"));
        assertTrue(!detail.getBooleanExtra("isMiaoSha", true));
        scrollAndTop(rv, a.findViewById(R.id.image_toTop));

        top = row(rv, 0);
        started(a, a.findViewById(R.id.tv_button_search), SearchActivity.class);
        started(a, a.findViewById(R.id.image_type), GoodsTypeActivity.class);
        started(a, top.findViewById(R.id.tv_button_tuangou), GroupBuyActivity.class);
        started(a, top.findViewById(R.id.tv_button_pinpai), SuperBrandDayActivity.class);
        started(a, top.findViewById(R.id.tv_button_points), RedeemActivity.class);
        started(a, top.findViewById(R.id.tv_button_miao), SpikeActivity.class);
        started(a, top.findViewById(R.id.image_living_entry), LivingDetailActivity.class);
        ViewGroup carousel = top.findViewById(R.id.hicvp);
        // The first page of the carousel also opens the live screen.
        started(a, carousel.getChildAt(0).findViewById(R.id.imageView), LivingDetailActivity.class);
    }

    static int pages(View head, int bannerId) {
        ViewGroup banner = head.findViewById(bannerId);
        // The banner's first child is its ViewPager, whose adapter count is the number of banner
        // pages.
        return ((android.support.v4.view.ViewPager) banner.getChildAt(0)).getAdapter().getCount();
    }

    static String[] newUser() {
        // The suffix is nanoTime modulo 100000000 plus 100000000, nine digits for a non-negative
        // nanoTime; nanoTime 12345678901234 gives 78901234, then 178901234, so the name is
        // 186178901234.
        String name = "186" + (System.nanoTime() % 100000000L + 100000000L);
        JsonObject d;
        synchronized (server.store) {
            d = server.store.register(req("username", name, "password", "123456", "password_confirm", "123456"))
                    .getAsJsonObject("datas");
        }
        // Returns the member id, the user name and the login key, in that order.
        return new String[]{d.get("userid").getAsString(), name, d.get("key").getAsString()};
    }

    /** The cart tab's count: the one tv_shoppingCar_count shown. */
    static TextView badge(View v) {
        // The first visible tv_shoppingCar_count in a depth-first walk; hidden ones are passed
        // over, and null comes back if none is visible.
        if (v.getId() == R.id.tv_shoppingCar_count && v.getVisibility() == View.VISIBLE) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = badge(((ViewGroup) v).getChildAt(i));
            if (t != null) return t;
        }
        return null;
    }

    static int inCart(String member, String goodsId) {
        synchronized (server.store) {
            int n = 0;
            for (Store.CartRow c : server.store.carts) {
                // Sums goods_num over all of the member's cart rows for that goods, so duplicate
                // rows add up.
                if (c.member_id.equals(member) && c.goods_id.equals(goodsId)) n += c.goods_num;
            }
            return n;
        }
    }

    @Test
    public void addToCartFromHomeLoggedOutLoggedInAndRefused() {
        String[] user = newUser();
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> count(a.findViewById(R.id.rv_home)) == 12);
        RecyclerView rv = a.findViewById(R.id.rv_home);
        List<String> ids, names;
        synchronized (server.store) {
            JsonArray goods = server.store.homeGoods(req()).getAsJsonObject("datas").getAsJsonArray("goods_list");
            ids = field(goods, "goods_id");
            names = field(goods, "goods_name");
        }
        // Logged out, the add button opens the login screen and the server cart stays empty.
        started(a, row(rv, 1).findViewById(R.id.image_addCar), LoginActivity.class);
        assertEquals(0, inCart(user[0], ids.get(0)));

        loginAs(user[1], user[2]);
        row(rv, 1).findViewById(R.id.image_addCar).performClick();
        TextView badge = badge(a.getWindow().getDecorView());
        // The badge polled is the one found after the first add, then expected to read 1.
        until(() -> "1".equals(badge.getText().toString()));
        assertEquals(1, inCart(user[0], ids.get(0)));

        int storage;
        synchronized (server.store) { // the user's cart already holds all there is of the second goods
            storage = server.store.goods.get(ids.get(1)).goods_storage;
            Store.CartRow full = new Store.CartRow();
            full.cart_id = "browse" + System.nanoTime();
            full.member_id = user[0];
            full.goods_id = ids.get(1);
            // A cart row already holding the whole storage of the second goods, so another add of
            // it cannot raise the count.
            full.goods_num = storage;
            server.store.carts.add(full);
        }
        row(rv, 2).findViewById(R.id.image_addCar).performClick();
        settle();
        run(1000);
        settle();
        // The refused add leaves the store amount and the badge unchanged.
        assertEquals(storage, inCart(user[0], ids.get(1)));
        assertEquals("1", badge.getText().toString());

        // Fragment index 2 is the tab that lists the cart's goods by name.
        a.setCurrentFragment(2);
        until(() -> screen(a).contains(names.get(0)));
    }

    @Test
    public void categoriesShowSubclassesAndOpenTheGoodsList() {
        List<String> first = new ArrayList<>(), second = new ArrayList<>(), third = new ArrayList<>();
        String thirdId = null;
        synchronized (server.store) {
            // First-level classes have parent 0.
            for (Store.GoodsClass c : server.store.classes.values()) if (c.parent.equals("0")) first.add(c.gc_name);
            for (Store.GoodsClass c : server.store.classes.values()) {
                if (c.parent.equals("2")) second.add(c.gc_name);
                // third collects grandchildren of class 2, and thirdId ends up as the id of the
                // last one met, which matches third's last name.
                if (server.store.classes.get(c.parent) != null && server.store.classes.get(c.parent).parent.equals("2")) {
                    third.add(c.gc_name);
                    thirdId = c.gc_id;
                }
            }
        }
        GoodsTypeActivity a = Robolectric.buildActivity(GoodsTypeActivity.class).setup().get();
        RecyclerView left = a.findViewById(R.id.rv_type_left);
        until(() -> count(left) == first.size());
        assertEquals(first, texts(left));
        // Choosing the last class before row 1 checks that switching replaces the pane's content
        // instead of adding to it.
        row(left, first.size() - 1).performClick();
        row(left, 1).performClick();
        FrameLayout pane = a.findViewById(R.id.frameLayout); // the chosen class's list alone
        // The pane must hold one child showing the second- and third-level names.
        until(() -> pane.getChildCount() == 1 && texts(pane.getChildAt(0)).containsAll(second)
                && texts(pane.getChildAt(0)).containsAll(third));
        TextView cell = find(pane.getChildAt(0), third.get(third.size() - 1));
        // The click is sent to the cell's parent, where the handler for opening the goods list is
        // set.
        Intent list = started(a, (View) cell.getParent(), GoodsListActivity.class);
        assertEquals(thirdId, list.getStringExtra("gc_id"));
        assertEquals(third.get(third.size() - 1), list.getStringExtra("name"));
    }

    @Test
    public void categoriesUnreachableSaySo() {
        server.fail("goods_class/", 0, "");
        Robolectric.buildActivity(GoodsTypeActivity.class).setup();
        until(() -> "网络异常,请重试".equals(ShadowToast.getTextOfLatestToast()));
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** A class of this test's own, with n goods (ids 9401..) whose price, sales and clicks all differ. */
    static List<Store.Goods> ownGoods(int from, int to) {
        List<Store.Goods> out = new ArrayList<>();
        synchronized (server.store) {
            Store.GoodsClass c = new Store.GoodsClass();
            c.gc_id = OWN_CLASS;
            c.gc_name = "浏览测试";
            c.parent = "0";
            server.store.classes.put(c.gc_id, c);
            for (int i = from; i <= to; i++) {
                Store.Goods g = new Store.Goods();
                // goods_id and commonid share the same value, 9400 plus the index.
                g.goods_id = g.commonid = String.valueOf(9400 + i);
                g.gc_id = OWN_CLASS;
                g.store_id = "1";
                g.goods_name = "浏览样品" + i;
                g.goods_jingle = g.image = "";
                // 5, 7 and 11 share no factor with 12, so for twelve consecutive indexes the
                // price, sales and clicks are all distinct and every sort order is strict; index 3
                // gives price 13.00, sales 9 and clicks 9.
                g.goods_price = (10 + (i * 5) % 12) + ".00";
                g.goods_salenum = (i * 7) % 12;
                g.goods_click = (i * 11) % 12;
                server.store.goods.put(g.goods_id, g);
                out.add(g);
            }
        }
        return out;
    }

    @After
    public void dropOwnGoods() {
        synchronized (server.store) {
            // Runs after every test so goods and the class added by ownGoods never leak into other
            // tests.
            server.store.goods.values().removeIf(g -> OWN_CLASS.equals(g.gc_id));
            server.store.classes.remove(OWN_CLASS);
        }
    }

    static GoodsListActivity goodsList() {
        Intent i = new Intent().putExtra("gc_id", OWN_CLASS).putExtra("name", "浏览测试");
        return Robolectric.buildActivity(GoodsListActivity.class, i).setup().get();
    }

    static RecyclerView tab(GoodsListActivity a, int position) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Each tab is a GoodsListFragment whose position argument is its tab index; null is
            // returned if no fragment matches.
            if (f instanceof GoodsListFragment && f.getArguments().getInt("position") == position) {
                return f.getView().findViewById(R.id.rv_goodsList);
            }
        }
        return null;
    }

    @Test
    public void goodsListTabsSortPageAndRefresh() {
        List<Store.Goods> own = ownGoods(1, 12);
        // Each comparator sorts highest first, one per tab in tab order.
        List<Comparator<Store.Goods>> orders = Arrays.asList( // 新品, 价格, 销量, 人气: highest first
                Comparator.comparing((Store.Goods g) -> Integer.valueOf(g.goods_id)).reversed(),
                Comparator.comparing((Store.Goods g) -> Double.valueOf(g.goods_price)).reversed(),
                Comparator.comparing((Store.Goods g) -> g.goods_salenum).reversed(),
                Comparator.comparing((Store.Goods g) -> g.goods_click).reversed());
        GoodsListActivity a = goodsList();
        assertTrue(screen(a).containsAll(Arrays.asList("浏览测试", "新品", "价格", "销量", "人气")));
        for (int t = 0; t < 4; t++) {
            RecyclerView rv = tab(a, t);
            // 11 items: the first ten goods and the footer.
            until(() -> count(rv) == 11);
            own.sort(orders.get(t));
            for (int i = 0; i < 10; i++) assertEquals("tab " + t, own.get(i).goods_name, text(row(rv, i), R.id.tv_title));
        }
        RecyclerView rv = tab(a, 0);
        rv.scrollToPosition(10);
        // Scrolling to the footer loads the second page: twelve goods and the footer.
        until(() -> count(rv) == 13);
        own.sort(orders.get(0));
        assertEquals(own.get(10).goods_name, text(row(rv, 10), R.id.tv_title));
        assertEquals(own.get(11).goods_name, text(row(rv, 11), R.id.tv_title));
        until(() -> texts(row(rv, 12)).contains("没有更多了"));

        ownGoods(13, 13);
        pull(rv);
        // Goods 13 has the highest id, so after the refresh it is first in the 新品 order and the
        // list is back to one page.
        until(() -> count(rv) == 11 && "浏览样品13".equals(text(row(rv, 0), R.id.tv_title)));
    }

    static void pull(RecyclerView rv) {
        row(rv, 0);
        // The refresh view is the list's parent; the pull is sent to it as raw touch events.
        View refresh = (View) rv.getParent();
        long t0 = SystemClock.uptimeMillis();
        // Finger down at y 10, moves from 50 to 650 in steps of 100, then up at 650, timed over
        // 700 ms from t0.
        refresh.dispatchTouchEvent(MotionEvent.obtain(t0, t0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 50; y <= 650; y += 100) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t0, t0 + 700, MotionEvent.ACTION_UP, 100, 650, 0));
    }

    @Test
    public void goodsListFailuresEndRefreshAndSkipNoPage() {
        List<Store.Goods> own = ownGoods(1, 12);
        own.sort(Comparator.comparing((Store.Goods g) -> Integer.valueOf(g.goods_id)).reversed());
        RecyclerView rv = tab(goodsList(), 0);
        until(() -> count(rv) == 11);
        run(1000); // the first load's header close has passed
        server.fail("goods/goods_list", 200, "{\"code\":400,\"datas\":{\"error\":\"x\"}}");
        pull(rv); // refused: the header closes, the list stays
        run(300);
        // After 300 ms the refresh header is still open, then it closes while the list keeps its
        // eleven items.
        assertTrue(rv.getTranslationY() > 0);
        until(() -> rv.getTranslationY() == 0);
        assertEquals(11, count(rv));

        // Status 0 with an empty body, as in categoriesUnreachableSaySo.
        server.fail("goods/goods_list", 0, ""); // the next page is lost, then comes on a tap to retry
        rv.scrollToPosition(10);
        // The lost page turns the footer at position 10 into a retry row; tapping it after
        // clearing the failure loads the second page.
        until(() -> texts(row(rv, 10)).contains("加载失败，点击重试"));
        server.clearFailures();
        row(rv, 10).performClick();
        until(() -> count(rv) == 13);
        assertEquals(own.get(10).goods_name, text(row(rv, 10), R.id.tv_title));
    }

    @Test
    public void goodsListSwitchTopTapAndSearch() {
        List<Store.Goods> own = ownGoods(1, 12);
        GoodsListActivity a = goodsList();
        RecyclerView rv = tab(a, 0);
        until(() -> count(rv) == 11);
        // The list starts as a grid; rl_pailie switches it to a plain list.
        assertTrue(rv.getLayoutManager() instanceof GridLayoutManager);
        a.findViewById(R.id.rl_pailie).performClick();
        run(50);
        assertTrue(!(rv.getLayoutManager() instanceof GridLayoutManager));
        // own is in ascending id order here, so index 11, the highest id, is first in the 新品 order
        // and index 10 is second.
        assertEquals(own.get(11).goods_name, text(row(rv, 0), R.id.tv_title));
        // The to-top button is a child of the list's grandparent.
        View toTop = ((View) rv.getParent().getParent()).findViewById(R.id.image_toTop);
        scrollAndTop(rv, toTop);
        Intent detail = started(a, row(rv, 1), GoodsDetailActivity.class);
        assertEquals(own.get(10).goods_id, detail.getStringExtra("goods_id"));
        started(a, a.findViewById(R.id.rl_right), SearchActivity.class);
    }
}
