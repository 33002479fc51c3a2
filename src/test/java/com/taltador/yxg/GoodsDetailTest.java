/*
 * Drives the goods detail screen against the in-process shop server and checks both what it shows
 * and what it leaves in server.store. Helpers open GoodsDetailActivity with the extras a goods tap
 * passes and wait for its tabs. Others open the spec dialog from a bottom button, tap tags in its
 * flow layouts and confirm, after which cart rows or favourites are read from the store under
 * synchronized (server.store). Tests cover the three pages, flash-sale pricing, unknown goods,
 * spec choice, cart and buy-now with stock refusals, favouriting, logged-out redirects, sharing,
 * the home button, error statuses and an emptied count.
 */
package com.taltador.yxg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.google.gson.JsonObject;
import com.taltador.yxg.activity.BuyGoodsActivity;
import com.taltador.yxg.activity.CollectionActivity;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.LoginActivity;
import com.taltador.yxg.activity.MainActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import shop.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GoodsDetailTest extends ShopTestBase {

    /** Registers a fresh user on the server and logs the app in as it; returns the member id. */
    private static String newUser() {
        // nanoTime makes the name unique for each call, so registration never meets a name that
        // already exists in the shared store.
        String name = "gd" + System.nanoTime();
        Map<String, String> p = new HashMap<>();
        p.put("username", name);
        p.put("password", "123456");
        p.put("password_confirm", "123456");
        JsonObject datas;
        synchronized (server.store) {
            // Registration goes straight to the store, not over HTTP. The reply's datas gives the
            // key that logs the app in and the userid that cart rows and favourites are matched
            // on.
            datas = server.store.register(new Store.Req(p, "http://127.0.0.1")).getAsJsonObject("datas");
        }
        loginAs(name, datas.get("key").getAsString());
        return datas.get("userid").getAsString();
    }

    /** Opens the goods detail as a goods tap does, and waits for its pages. */
    private static GoodsDetailActivity open(String goodsId, boolean miaoSha) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        // isMiaoSha switches the screen to the flash-sale layout; goods_id picks the goods it
        // loads.
        intent.putExtra("isMiaoSha", miaoSha);
        intent.putExtra("goods_id", goodsId);
        final GoodsDetailActivity activity = Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A positive tab count is the sign that the screen has built its pages.
                return ((TabLayout) activity.findViewById(R.id.tl_detail_tab)).getTabCount() > 0;
            }
        });
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The cart count shown on the main tabs (the one visible badge). */
    private static String badge(View view) {
        // A hidden view ends the search for its whole subtree, so a badge that exists but is
        // hidden reads as null.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == R.id.tv_shoppingCar_count) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // The search is depth first, and the first visible tv_shoppingCar_count wins.
                String found = badge(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // settle runs after every click so that the caller's assertions see the click's effect.
        settle();
    }

    /** Opens the spec dialog with 加入购物车 or 立即购买. */
    private static Dialog dialog(Activity activity, int button) {
        click(activity, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails at once if the button left no dialog showing.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static List<String> tags(Dialog dialog, int flowId) {
        // Tag texts come in the flow layout's child order, which is also the index that tap uses.
        return texts(dialog.findViewById(flowId));
    }

    private static void tap(Dialog dialog, int flowId, int tag) {
        ((ViewGroup) dialog.findViewById(flowId)).getChildAt(tag).performClick();
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.tv_button).performClick();
        settle();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static int inCart(String memberId, String goodsId) {
        synchronized (server.store) {
            for (Store.CartRow row : server.store.carts) {
                if (row.member_id.equals(memberId) && row.goods_id.equals(goodsId)) {
                    // Gives the first matching row's quantity, or 0 when the member has no row for
                    // that goods.
                    return row.goods_num;
                }
            }
        }
        return 0;
    }

    @Test
    public void detailShowsItsThreePages() {
        Store.Goods g;
        synchronized (server.store) {
            g = server.store.goods.get("100");
        }
        GoodsDetailActivity activity = open("100", false);
        assertEquals(g.goods_name, text(activity, R.id.tv_title));
        assertEquals(g.goods_jingle, text(activity, R.id.tv_describe));
        // Prices carry two decimals. 2299.00 − 1999.00 gives the 直降 of 300.0, and 1999 / 2299 ≈
        // 0.8695 shows as 8.7折.
        assertEquals("1999.00", text(activity, R.id.tv_price));
        assertEquals("2299.00", text(activity, R.id.tv_original_price));
        assertEquals("直降:300.0", text(activity, R.id.tv_zhijiang));
        assertEquals("折扣:8.7折", text(activity, R.id.tv_zhekou));
        assertEquals(g.goods_salenum + "人已购买", text(activity, R.id.tv_buy_num));
        assertEquals("评价(2)", text(activity, R.id.tv_evaluate_count));
        // Each tab title has a space between its two characters.
        assertTrue(screen(activity).containsAll(Arrays.asList("商 品", "详 情", "评 价")));

        final ViewPager pager = activity.findViewById(R.id.vp_detail_container);
        click(activity, R.id.ll_button_detail);
        assertEquals(1, pager.getCurrentItem());
        // The details page fills its WebView later, so the wait looks for a loadDataWithBaseURL
        // call anywhere under the pager.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                WebView web = findWebView(pager);
                return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
            }
        });
        String body = shadowOf(findWebView(pager)).getLastLoadDataWithBaseURL().data;
        assertTrue(body, body.contains(g.goods_name) && body.contains("/img/goods100.png"));

        click(activity, R.id.ll_button_evaluate);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_data).getVisibility());
    }

    private static WebView findWebView(View view) {
        // Unlike badge, this search ignores visibility.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void flashSaleAndUnknownGoods() {
        GoodsDetailActivity sale = open("107", true);
        assertEquals(View.VISIBLE, sale.findViewById(R.id.layout_miaosha).getVisibility());
        assertEquals(View.GONE, sale.findViewById(R.id.layout_price).getVisibility());
        assertEquals("99.00", text(sale, R.id.tv_price_m));
        assertEquals("199.00", text(sale, R.id.tv_original_price_m));
        long left = ((CountdownView) sale.findViewById(R.id.CountdownView)).getRemainTime();
        // The countdown must be running and end within six hours: 6 × 3600 × 1000 = 21,600,000 ms.
        assertTrue(String.valueOf(left), left > 0 && left <= 6 * 3600 * 1000L);

        GoodsDetailActivity unknown = open("999999", false);
        // Unknown goods leave the pager without an adapter and show the load-error toast.
        assertNull(((ViewPager) unknown.findViewById(R.id.vp_detail_container)).getAdapter());
        assertEquals("商品加载错误", toast());
    }

    @Test
    public void specDialogPicksTheGoodsOfTheChosenSpec() {
        String member = newUser();
        GoodsDetailActivity activity = open("100", false);
        Dialog d = dialog(activity, R.id.tv_button_addCar);
        // Goods 100 has two spec groups, in the type and color flow layouts, and its size row
        // stays hidden.
        assertEquals(Arrays.asList("黑色", "白色"), tags(d, R.id.flowlayout_type));
        assertEquals(Arrays.asList("64G", "128G"), tags(d, R.id.flowlayout_color));
        assertEquals(View.GONE, d.findViewById(R.id.ll_goods_size).getVisibility());
        tap(d, R.id.flowlayout_type, 1);
        // Picking 白色 and 128G selects another goods, 103, and that is what goes to the cart
        // instead of 100.
        tap(d, R.id.flowlayout_color, 1);
        d.findViewById(R.id.image_plus).performClick();
        d.findViewById(R.id.image_plus).performClick();
        // The count starts at 1: plus, plus, minus leaves 2.
        d.findViewById(R.id.image_minus).performClick();
        assertEquals("2", ((TextView) d.findViewById(R.id.et_count)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.tv_showResult)).getText().toString().contains(",白色,2"));
        confirm(d);
        assertEquals(2, inCart(member, "103"));
        assertEquals(0, inCart(member, "100"));
        assertEquals("成功加入购物车", toast());

        // one spec group; tapping the chosen tag again clears the choice
        GoodsDetailActivity phone = open("104", false);
        d = dialog(phone, R.id.tv_button_addCar);
        assertEquals(Arrays.asList("蓝色", "金色"), tags(d, R.id.flowlayout_type));
        // Tag 0 is the spec already chosen, so this tap clears it; confirming is then refused and
        // nothing is added.
        tap(d, R.id.flowlayout_type, 0);
        confirm(d);
        assertEquals("请选择正确的规格", toast());
        tap(d, R.id.flowlayout_type, 1);
        confirm(d);
        // 金色 maps to goods 105. The count was never raised, so one is added.
        assertEquals(1, inCart(member, "105"));
        assertEquals(0, inCart(member, "104"));
    }

    @Test
    public void addToCartRefreshesBadgeAndCartTab() {
        String member = newUser();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A visible badge shows that the main tabs have loaded the cart count.
                return badge(main.getWindow().getDecorView()) != null;
            }
        });
        // Tab 2 is the screen with 为你推荐 that lists the cart, and it must not hold goods 106 yet.
        main.setCurrentFragment(2);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen(main).contains("为你推荐");
            }
        });
        settle();
        assertFalse(screen(main).contains("长辈大字老人机"));
        GoodsDetailActivity activity = open("106", false);
        Dialog d = dialog(activity, R.id.tv_button_addCar);
        // Goods 106 has no spec group, so only the count row matters.
        assertEquals(View.GONE, d.findViewById(R.id.ll_goods_type).getVisibility());
        d.findViewById(R.id.image_plus).performClick();
        confirm(d);
        assertEquals(2, inCart(member, "106"));
        assertEquals("成功加入购物车", toast());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Nothing is reopened, so adding from the detail must reach the main screen: the
                // badge turns to 2 and the cart tab lists the goods.
                return "2".equals(badge(main.getWindow().getDecorView()))
                        && screen(main).contains("长辈大字老人机");
            }
        });

        // more than the server has in stock: refused
        int storage;
        synchronized (server.store) {
            storage = server.store.goods.get("118").goods_storage;
        }
        GoodsDetailActivity shirt = open("116", false);
        d = dialog(shirt, R.id.tv_button_addCar);
        tap(d, R.id.flowlayout_type, 2);
        // The third type tag of 116 selects goods 118. Pressing plus storage times takes the count
        // from 1 to storage + 1, one over stock.
        for (int i = 0; i < storage; i++) {
            d.findViewById(R.id.image_plus).performClick();
        }
        confirm(d);
        assertEquals("加入购物车失败", toast());
        // A refused add leaves no cart row at all.
        assertEquals(0, inCart(member, "118"));
    }

    @Test
    public void buyNowOpensTheOrderWithTheReply() throws Exception {
        newUser();
        GoodsDetailActivity activity = open("106", false);
        Dialog d = dialog(activity, R.id.tv_button_buy);
        d.findViewById(R.id.image_plus).performClick();
        confirm(d);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BuyGoodsActivity.class.getName(), next.getComponent().getClassName());
        // j_type 3 is the value the buy-now path passes to BuyGoodsActivity.
        assertEquals(3, next.getIntExtra("j_type", 0));
        // buyjson holds the reply; its datas.store_cart_list entry keyed 2 must list goods 106
        // first, with a count of 2.
        JSONObject line = new JSONObject(next.getStringExtra("buyjson")).getJSONObject("datas")
                .getJSONObject("store_cart_list").getJSONObject("2").getJSONArray("goods_list").getJSONObject(0);
        assertEquals("106", line.getString("goods_id"));
        assertEquals("2", line.getString("goods_num"));
        // The order screen is built from the same intent and shows the goods, so the extras are
        // enough on their own.
        BuyGoodsActivity buy = Robolectric.buildActivity(BuyGoodsActivity.class, next).setup().get();
        settle();
        assertTrue(screen(buy).toString(), screen(buy).contains("长辈大字老人机"));

        // the server refuses: its error is shown
        Store.Goods xl;
        synchronized (server.store) {
            xl = server.store.goods.get("118");
        }
        GoodsDetailActivity shirt = open("116", false);
        d = dialog(shirt, R.id.tv_button_buy);
        tap(d, R.id.flowlayout_type, 2);
        for (int i = 0; i < xl.goods_storage; i++) {
            d.findViewById(R.id.image_plus).performClick();
        }
        confirm(d);
        // The same over-stock count as in the cart test; here the toast is the server's message,
        // the goods name followed by 库存不足, and no order screen opens.
        assertEquals(xl.goods_name + " 库存不足", toast());
        assertNull(shadowOf(shirt).getNextStartedActivity());
    }

    @Test
    public void favouriteIsStoredAndListed() {
        final String member = newUser();
        // The list is opened first and left open, so the new favourite must appear in it without
        // reopening.
        final CollectionActivity list = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        settle();
        assertFalse(screen(list).contains("无线手持吸尘器"));
        GoodsDetailActivity activity = open("114", false);
        click(activity, R.id.tv_button_like);
        assertEquals("收藏成功", toast());
        synchronized (server.store) {
            boolean stored = false;
            for (Store.Favorite f : server.store.favorites) {
                // The flag is ORed over every favourite, so any entry pairing this member with
                // goods 114 sets it.
                stored |= f.member_id.equals(member) && f.goods_id.equals("114");
            }
            assertTrue(stored);
        }
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen(list).contains("无线手持吸尘器");
            }
        });
        click(activity, R.id.tv_button_like);
        // A second tap is answered with the already-favourited toast.
        assertEquals("您已经收藏了该商品", toast());
    }

    @Test
    public void loggedOutActionsOpenLogin() {
        GoodsDetailActivity activity = open("100", false);
        // This test logs no user in, so each of the three buttons must lead to the login screen.
        // getNextStartedActivity takes the intent off the queue, so each check sees only its own
        // click.
        for (int id : new int[]{R.id.tv_button_like, R.id.tv_button_addCar, R.id.tv_button_buy}) {
            click(activity, id);
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void shareHandsNameLinkAndImageToTheChooser() {
        GoodsDetailActivity activity = open("100", false);
        click(activity, R.id.rl_share);
        // Sharing opens a chooser that wraps an ACTION_SEND intent; its text must hold the goods
        // name, the goods page address and the image path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        String name;
        synchronized (server.store) {
            name = server.store.goods.get("100").goods_name;
        }
        assertTrue(text, text.contains(name) && text.contains("http://www.shop.example/goods.html?goods_id=100")
                && text.contains("/img/goods100.png"));
    }

    @Test
    public void homeClosesStackedScreensAndShowsMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        GoodsDetailActivity activity = open("106", false);
        click(activity, R.id.tv_button_home);
        // Main was built first, so it sits under the detail; home finishes both and starts
        // MainActivity again.
        assertTrue(main.isFinishing());
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void errorStatusRepliesLeaveTheDetailUsable() {
        newUser();
        GoodsDetailActivity activity = open("106", false);
        // Each server.fail makes the named path answer with status 500 and an empty JSON body. The
        // add shows its failure toast, buy-now starts nothing, and the favourite tap only has to
        // leave the screen working.
        server.fail("member_cart/cart_add", 500, "{}");
        confirm(dialog(activity, R.id.tv_button_addCar));
        assertEquals("加入购物车失败", toast());
        server.fail("member_buy/buy_step1", 500, "{}");
        confirm(dialog(activity, R.id.tv_button_buy));
        assertNull(shadowOf(activity).getNextStartedActivity());
        server.fail("member_favorites/favorites_add", 500, "{}");
        click(activity, R.id.tv_button_like);
        // A failed detail request for known goods shows the same load-error toast as unknown
        // goods.
        server.fail("goods/goods_detail", 500, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class);
        intent.putExtra("goods_id", "100");
        Robolectric.buildActivity(GoodsDetailActivity.class, intent).setup();
        settle();
        assertEquals("商品加载错误", toast());
    }

    @Test
    public void clearedCountCountsAsOne() {
        newUser();
        Dialog d = dialog(open("106", false), R.id.tv_button_addCar);
        TextView count = d.findViewById(R.id.et_count);
        // An empty count is taken as 1, so plus gives 2.
        count.setText("");
        d.findViewById(R.id.image_plus).performClick();
        assertEquals("2", count.getText().toString());
        count.setText("");
        // With the count emptied again, a click on the content view closes the dialog.
        d.findViewById(R.id.content).performClick();
        assertFalse(d.isShowing());
    }
}
