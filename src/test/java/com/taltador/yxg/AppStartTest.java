/*
 * Starts MainActivity against the test server and checks that the home tab shows the server's
 * goods, keeps working when replies are missing, malformed or error statuses, and shows the
 * default picture for flash-sale goods without an image. One test counts live Timer threads to
 * check that the flash-sale countdown stops when the screen is destroyed. Failures are injected
 * with server.fail before the activity is built, so its first requests already meet them.
 */
package com.taltador.yxg;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.taltador.yxg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shop.Store;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends ShopTestBase {

    @Test
    public void homeTabShowsTheServersGoods() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> names = new ArrayList<>();
        synchronized (server.store) {
            // Reads every goods name from the store while holding its monitor, as all store access
            // here does.
            for (Store.Goods goods : server.store.goods.values()) {
                names.add(goods.goods_name);
            }
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.rv_home);
                if (list == null || list.getAdapter() == null) {
                    return false;
                }
                // Scrolling to the last item makes the list bind rows beyond the first screenful,
                // so a goods name anywhere in the list can show up among the polled texts.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                for (String text : texts(list)) {
                    if (names.contains(text)) {
                        return true;
                    }
                }
                return false;
            }
        });
        assertTrue(screen(activity).toString(), screen(activity).contains("首页"));
    }

    static MainActivity homeWithGoods() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = activity.findViewById(R.id.rv_home);
                // More than one item means the list holds more than its header row.
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
            }
        });
        return activity;
    }

    private static int timerThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // java.util.Timer names its thread Timer- followed by a number, so the count changes
            // when a countdown timer starts or stops.
            n += t.isAlive() && t.getName().startsWith("Timer-") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void homeWithoutCenterBannerStillListsGoods() {
        // A home reply with every list empty and no end time still has to leave the goods list
        // working.
        server.fail("index/", 200, "{\"code\":200,\"datas\":{\"adv_list\":[],\"xianshi_goods\":[],"
                + "\"xianshi_end_time\":\"\",\"adv2_list\":[]}}");
        homeWithGoods();
    }

    @Test
    public void flashSaleCountdownStopsWithTheScreen() {
        final int before = timerThreads();
        final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = controller.get().findViewById(R.id.rv_home);
                // Waits until a new Timer thread exists, meaning the countdown has started.
                return timerThreads() > before && list != null && list.getAdapter() != null;
            }
        });
        // Destroying the activity must bring the live Timer count back to its starting value.
        controller.destroy();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return timerThreads() == before;
            }
        });
    }

    @Test
    public void unreadableAddToCartReplyLeavesHomeUsable() {
        // Logged in with a key the server does not know, so the add-to-cart button sends a request
        // instead of opening the login screen.
        loginAs("home", "nokey");
        server.fail("member_cart/cart_add", 200, "<html>busy</html>");
        MainActivity activity = homeWithGoods();
        settle();
        RecyclerView list = activity.findViewById(R.id.rv_home);
        // Scrolling to position 2 binds goods rows below the header; the loop then takes the first
        // laid-out child that has an add button.
        list.scrollToPosition(2);
        settle();
        View add = null;
        for (int i = 0; i < list.getChildCount() && add == null; i++) {
            add = list.getChildAt(i).findViewById(R.id.image_addCar);
        }
        add.performClick();
        settle();
        assertFalse(activity.isFinishing());
    }

    @Test
    public void errorStatusRepliesKeepTheMainScreen() {
        loginAs("home", "nokey");
        // clearFailures before each fail means only one endpoint fails per round.
        for (String failing : new String[]{"member_cart/cart_num", "index/", "index/goods_list"}) {
            server.clearFailures();
            server.fail(failing, 500, "{}");
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            tab(activity, "首页");
            settle();
            assertFalse(activity.isFinishing());
        }
    }

    @Test
    public void statusReplyWithoutDataStillBuildsTheTabs() {
        // The test passes if building the tabs throws nothing, both for a reply that lacks datas
        // and for one that is not JSON.
        server.fail("custom/index", 200, "{\"code\":200}");
        tab(Robolectric.buildActivity(MainActivity.class).setup().get(), "首页");
        server.fail("custom/index", 200, "not json");
        tab(Robolectric.buildActivity(MainActivity.class).setup().get(), "首页");
    }

    private static boolean placeholder(View row) {
        Drawable shown = ((ImageView) row.findViewById(R.id.image_goods)).getDrawable();
        // Drawables loaded from the same resource share a ConstantState, so equality means the
        // image view still shows default_square rather than a downloaded picture.
        return shown.getConstantState() == row.getResources().getDrawable(R.drawable.default_square).getConstantState();
    }

    @Test
    public void flashSaleRowWithoutPictureShowsThePlaceholder() {
        String img = System.getProperty("shop.server") + "img/goods100.png";
        StringBuilder goods = new StringBuilder();
        // Twelve flash-sale goods: the first six carry an image URL and the other six an empty
        // one.
        for (int i = 0; i < 12; i++) {
            goods.append(i == 0 ? "" : ",").append("{\"goods_id\":\"100\",\"goods_price\":\"2\",\"xianshi_price\":\"1\","
                    + "\"image_url\":\"").append(i < 6 ? img : "").append("\"}");
        }
        server.fail("index/", 200, "{\"code\":200,\"datas\":{\"adv_list\":[],\"xianshi_goods\":[" + goods
                + "],\"xianshi_end_time\":\"\",\"adv2_list\":[{\"image\":\"" + img + "\"}]}}");
        final RecyclerView miao = homeWithGoods().findViewById(R.id.rv_miao);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until the first and last visible rows show downloaded pictures, so the
                // later check cannot pass merely because loading had not finished.
                return !placeholder(miao.getChildAt(0)) && !placeholder(miao.getChildAt(miao.getChildCount() - 1));
            }
        });
        for (int step = 0; step < 12; step++) {
            // Twelve steps of a third of the width each move the rows without a picture onto the
            // screen, reusing row views that showed pictures.
            miao.scrollBy(miao.getWidth() / 3, 0);
            settle();
        }
        for (int i = 0; i < miao.getChildCount(); i++) {
            View row = miao.getChildAt(i);
            // Every visible row at adapter position 6 or later must show the placeholder.
            if (miao.getChildAdapterPosition(row) >= 6) {
                assertTrue("row " + miao.getChildAdapterPosition(row), placeholder(row));
            }
        }
    }
}
