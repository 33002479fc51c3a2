/*
 * Robolectric tests of the promotion screens: group buying, the points mall, flash sale slots and
 * brand day. Most tests first read the expected data straight from server.store under its lock.
 * They then build the activity, wait for its load with waitFor, and compare what the lists showed
 * with that data. scrollAll visits a list row by row, since a RecyclerView binds only rows near
 * the screen. The error tests use server.fail to make endpoints fail, drop the connection or
 * answer without data, and check that the screens stay empty without any uncaught error.
 */
package com.taltador.yxg;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.GoodsListActivity;
import com.taltador.yxg.activity.GroupBuyActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.activity.RedeemActivity;
import com.taltador.yxg.activity.SpikeActivity;
import com.taltador.yxg.activity.SuperBrandDayActivity;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

public class PromotionsTest extends ShopTestBase {


    private static List<String> strings(JsonArray array, String key) {
        List<String> out = new ArrayList<>();
        // Each element must be an object that has the key, or the get call fails.
        for (JsonElement e : array) out.add(e.getAsJsonObject().get(key).getAsString());
        return out;
    }

    /** The view of the hosted fragment whose argument key has this value. */
    private static View page(FragmentActivity activity, String key, String value) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // String.valueOf lets an int argument such as 4 match the string "4". A missing key
            // gives "null", so it never matches the values used here.
            if (f.getArguments() != null && value.equals(String.valueOf(f.getArguments().get(key)))) {
                return f.getView();
            }
        }
        return null;
    }

    /** Scrolls a list to its end and returns every text it showed on the way. */
    private static List<String> scrollAll(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row is scrolled to and the main looper idled so it is bound before its texts
            // are read. Reaching the last row also triggers the list's load-more. Texts are kept
            // in first-seen order without duplicates, so repeated labels appear once and callers
            // check containment.
            list.scrollToPosition(i);
            shadowOf(getMainLooper()).idle();
            for (String t : texts(list)) if (!out.contains(t)) out.add(t);
        }
        return out;
    }

    private static View withText(View root, String text) {
        // Depth-first search that returns the first TextView whose text equals the string.
        // contentEquals compares against the CharSequence without converting it to a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    @Test
    public void groupBuyTabsListPagesAndOpenGoods() {
        final JsonArray classes;
        final List<String> names;
        synchronized (server.store) {
            // Class 4's goods are read with page set to 100, and their names become the full set
            // the screen must eventually show. More than ten names are required so the list needs
            // more than one page of ten.
            classes = server.store.groupbuyClasses(req()).getAsJsonArray("datas");
            names = strings(server.store.groupbuyList(req("groupbuy_class", "4", "page", "100"))
                    .getAsJsonObject("datas").getAsJsonArray("goods_list"), "goods_name");
        }
        assertTrue(names.size() > 10);
        final GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        final ViewPager pager = activity.findViewById(R.id.view_pager);
        // The pager gets its adapter only after the class list arrives.
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null;
            }
        });
        List<String> tabs = texts(activity.findViewById(R.id.magic_indicator));
        // Tab labels must match the class names in server order. Tapping the fourth tab's label
        // must move the pager to item 3, whose page carries groupbuy_class 4.
        assertEquals(strings(classes, "class_name"), tabs);
        withText(activity.findViewById(R.id.magic_indicator), "超值团").performClick();
        settle();
        assertEquals(3, pager.getCurrentItem());
        final RecyclerView list = page(activity, "groupbuy_class", "4").findViewById(R.id.rv_groupBuy);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(10 + 1, list.getAdapter().getItemCount()); // a page of ten and the load-more row
        // The first pass reaches the load-more row and so pulls the later pages. The wait requires
        // every name plus the load-more row. The second pass then collects all names and the
        // end-of-list text.
        scrollAll(list);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == names.size() + 1;
            }
        });
        List<String> shown = scrollAll(list);
        assertTrue(shown.toString(), shown.containsAll(names));
        assertTrue(shown.toString(), shown.contains("没有更多了"));

        list.scrollToPosition(0);
        settle();
        // Tapping the first item must start the goods detail, with a goods_id whose stored name is
        // the first name from the server.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), next.getComponent().getClassName());
        synchronized (server.store) {
            assertEquals(names.get(0), server.store.goods.get(next.getStringExtra("goods_id")).goods_name);
        }

        pager.setCurrentItem(4);
        settle();
        // Class 5's page must show the empty placeholder with its no-goods text.
        final View empty = page(activity, "groupbuy_class", "5").findViewById(R.id.rl_no_data);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return empty.getVisibility() == View.VISIBLE;
            }
        });
        assertTrue(texts(empty).contains("暂无团购商品"));
    }

    @Test
    public void pointsMallShowsMinePointsAndGoods() {
        String key;
        List<String> goods;
        int advs;
        synchronized (server.store) {
            // nanoTime makes the username unique, so registration does not collide with users left
            // in the shared store.
            String name = "points" + System.nanoTime();
            JsonObject reply = server.store.register(req("username", name, "password", "123456",
                    "password_confirm", "123456"));
            key = reply.getAsJsonObject("datas").get("key").getAsString();
            // Points are set on the stored user directly and the session is switched to that user,
            // so both screens must show 8765.
            server.store.users.get(reply.getAsJsonObject("datas").get("userid").getAsString()).member_points = 8765;
            loginAs(name, key);
            goods = new ArrayList<>();
            JsonObject datas = server.store.integral(req()).getAsJsonObject("datas");
            advs = datas.getAsJsonArray("adv_list").size();
            for (JsonElement e : datas.getAsJsonArray("pointprod_list")) {
                goods.add(e.getAsJsonObject().get("pgoods_name").getAsString());
                // Each product adds its name and its points to the expected texts.
                goods.add(e.getAsJsonObject().get("pgoods_points").getAsString());
            }
        }
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for the main tabs to exist before switching to tab 3, whose points view is
                // only compared once it exists.
                return screen(main).contains("我的");
            }
        });
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(3);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                TextView points = main.findViewById(R.id.tv_points);
                return points != null && "8765".contentEquals(points.getText());
            }
        });
        final RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.redeem_rv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // The points label appends its unit to the raw number.
        assertEquals("8765积分", ((TextView) activity.findViewById(R.id.redeem_scrnum)).getText().toString());
        List<String> shown = scrollAll(list);
        assertTrue(shown.toString(), shown.containsAll(goods));
        ViewGroup banner = activity.findViewById(R.id.redeem_headimg);
        // The banner's first child is a ViewPager, and it must hold one page per advert from the
        // server.
        assertEquals(advs, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        activity.findViewById(R.id.red_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void flashSaleSlotTurnsPagerAndHighlights() {
        SpikeActivity activity = Robolectric.buildActivity(SpikeActivity.class).setup().get();
        settle();
        RecyclerView strip = activity.findViewById(R.id.spike_toprv);
        ViewPager pager = activity.findViewById(R.id.spike_vp);
        // Both the pager and the strip hold seven slots. At the start only the first four slots
        // are bound, each giving a time and a status text.
        assertEquals(7, pager.getAdapter().getCount());
        assertEquals(7, strip.getAdapter().getItemCount());
        assertEquals(Arrays.asList("10:00", "已抢完", "11:00", "已抢完", "12:00", "已抢完", "13:00", "抢购进行中"),
                texts(strip));
        for (int slot : new int[]{2, 3}) {
            // Tapping a slot must turn the pager to that index and highlight that slot.
            strip.findViewHolderForAdapterPosition(slot).itemView.performClick();
            settle();
            assertEquals(slot, pager.getCurrentItem());
            assertHighlighted(strip, slot);
        }
        // swiping the pages back one by one keeps the chosen slot in the strip
        for (int page = 2; page >= 0; page--) {
            pager.setCurrentItem(page);
            settle();
            assertHighlighted(strip, page);
        }
        activity.findViewById(R.id.spike_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The slot is on screen and drawn white; every other slot on screen is grey. */
    private static void assertHighlighted(RecyclerView strip, int slot) {
        // The chosen slot must be bound, or its highlight cannot be checked. Slots that are not
        // bound are skipped.
        assertNotNull("slot " + slot + " on screen", strip.findViewHolderForAdapterPosition(slot));
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = strip.findViewHolderForAdapterPosition(i);
            if (row != null) {
                TextView time = row.itemView.findViewById(R.id.tab_time);
                assertEquals("slot " + i, i == slot ? Color.WHITE : Color.parseColor("#9A9A99"),
                        time.getCurrentTextColor());
            }
        }
    }

    @Test
    public void brandDayListsClassesAndOpensBrandClass() {
        JsonObject datas;
        synchronized (server.store) {
            datas = server.store.brand(req()).getAsJsonObject("datas");
        }
        List<String> left = new ArrayList<>();
        left.add("推荐");
        // The left list must start with the recommended entry and then each brand_class in the
        // JSON object's order, which Gson keeps as parsed.
        for (Map.Entry<String, JsonElement> e : datas.getAsJsonObject("brand_class").entrySet()) {
            left.add(e.getValue().getAsJsonObject().get("brand_class").getAsString());
        }
        final SuperBrandDayActivity activity = Robolectric.buildActivity(SuperBrandDayActivity.class).setup().get();
        final RecyclerView leftList = activity.findViewById(R.id.brand_rv);
        final RecyclerView right = activity.findViewById(R.id.brand_rightrv);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the right list has laid out at least one child, so both lists are
                // loaded.
                return right.getAdapter() != null && right.getChildCount() > 0;
            }
        });
        assertEquals(left, scrollAll(leftList));
        List<String> hot = strings(datas.getAsJsonArray("brand_r"), "brand_name");
        // The right list must include every brand in brand_r.
        assertTrue(scrollAll(right).containsAll(hot));

        // Left item 2 maps to brand_c's second key, since item 0 is the recommended entry. The
        // right list must then show that class name followed by its brand names.
        leftList.findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        JsonArray second = datas.getAsJsonObject("brand_c").getAsJsonArray(
                new ArrayList<>(datas.getAsJsonObject("brand_c").keySet()).get(1));
        List<String> brands = new ArrayList<>();
        brands.add(left.get(2));
        brands.addAll(strings(second, "brand_name"));
        assertEquals(brands, texts(right));
        // The image grid sits in the right list's first child and must hold one image per brand of
        // that group.
        RecyclerView grid = right.getChildAt(0).findViewById(R.id.brand_right_imgs);
        assertEquals(second.size(), grid.getAdapter().getItemCount());
        // Tapping the second image must open the goods list with that brand's class_id as gc_id
        // and the left class name as name.
        grid.getChildAt(1).findViewById(R.id.brand_right_img).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsListActivity.class.getName(), next.getComponent().getClassName());
        JsonObject brand = second.get(1).getAsJsonObject();
        assertEquals(brand.get("class_id").getAsString(), next.getStringExtra("gc_id"));
        assertEquals(left.get(2), next.getStringExtra("name"));
        activity.findViewById(R.id.brand_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void groupBuyClassErrorOrNoListLeavesPagerBlank() {
        for (String body : new String[]{"", "{\"code\":200}"}) {
            // An empty body gets a 500 status, while the second body answers 200 with no data.
            // Either way the pager must get no adapter.
            server.fail("groupbuy/category_list", body.isEmpty() ? 500 : 200, body);
            GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
            settle();
            assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());
        }
    }

    @Test
    public void groupBuyGoodsErrorShowsEmptyAndFailedPageEndsLoading() {
        for (int status : new int[]{500, 0}) {
            // Both a 500 and a dropped connection on the goods request must show class 4's empty
            // view.
            server.fail("groupbuy/", status, "");
            final GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
            waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    View page = page(activity, "groupbuy_class", "4");
                    return page != null && page.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE;
                }
            });
        }
        server.clearFailures();
        // With failures cleared, a fresh activity loads class 4's first page normally.
        final GroupBuyActivity activity = Robolectric.buildActivity(GroupBuyActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                View page = page(activity, "groupbuy_class", "4");
                return page != null && ((RecyclerView) page.findViewById(R.id.rv_groupBuy)).getAdapter() != null;
            }
        });
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(3);
        final RecyclerView list = page(activity, "groupbuy_class", "4").findViewById(R.id.rv_groupBuy);
        // Failing before scrolling to position 10, the load-more row after a page of ten, makes
        // only page 2 fail.
        server.fail("groupbuy/", 0, "");
        list.scrollToPosition(10);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                RecyclerView.ViewHolder more = list.findViewHolderForAdapterPosition(10);
                return more != null && "加载失败，点击重试".contentEquals(((TextView) more.itemView).getText());
            }
        });
        // The failed load must add nothing, leaving ten goods and the retry row.
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        server.clearFailures();
        // Once failures are cleared, tapping the retry row must request the same page again and
        // grow the list past eleven.
        list.findViewHolderForAdapterPosition(10).itemView.performClick(); // the same page, asked again
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > 10 + 1;
            }
        });
    }

    @Test
    public void pointsMallErrorLeavesListEmpty() {
        server.fail("integral/", 500, "");
        RedeemActivity activity = Robolectric.buildActivity(RedeemActivity.class).setup().get();
        settle();
        // A failed request must leave the adapter attached but empty.
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.redeem_rv)).getAdapter().getItemCount());
    }

    @Test
    public void brandDayErrorOrMissingKeyLeavesListsEmpty() {
        final List<Throwable> uncaught = new ArrayList<>(); // on a device these end the app
        // The handler receives errors RxJava cannot pass to a subscriber. The final assertion
        // requires none. reset in finally restores the default handler for later tests.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            public void accept(Throwable t) {
                uncaught.add(t);
            }
        });
        try {
            for (int status : new int[]{0, 200}) {
                // A dropped connection, and a 200 answer with no data, must both leave the right
                // list without an adapter.
                server.fail("brand/", status, "{\"code\":200}");
                SuperBrandDayActivity activity = Robolectric.buildActivity(SuperBrandDayActivity.class).setup().get();
                settle();
                assertNull(((RecyclerView) activity.findViewById(R.id.brand_rightrv)).getAdapter());
            }
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals("[]", uncaught.toString());
    }
}
