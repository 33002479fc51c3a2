/*
 * Robolectric tests of BuyGoodsActivity entered three ways: from the cart (j_type 5 with parcelled
 * cart rows), from a favourite (j_type 4) and by buying at once (j_type 3 with a buy_step1 reply
 * as JSON). Static helpers write addresses and orders straight into server.store under its lock
 * and look orders up by key; until and untilToast poll while moving the main looper's clock, and
 * click runs queued main-looper work after each press. Each test makes a user with
 * AddressTest.newUser, seeds an address when needed, then checks the screen, toasts, started
 * intents and the stored orders.
 */
package com.taltador.yxg;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.taltador.yxg.activity.AddressActivity;
import com.taltador.yxg.activity.BuyGoodsActivity;
import com.taltador.yxg.activity.PaySuccessActivity;
import com.taltador.yxg.model.CollcetionList;
import com.taltador.yxg.model.ShoppingCarList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shop.Store;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.taltador.yxg.AddressTest.newUser;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7, jobs 1-3 and 8: confirming an order, changing its address, submitting and paying it. */
public class CheckoutTest extends ShopTestBase {

    // ------------------------------------------------------------ helpers (OrdersTest uses them too)



    static void addAddress(String key, String name) {
        synchronized (server.store) {
            // The address line becomes area_info plus name + 路1号, so 王五 shows as 广东 深圳市 南山区王五路1号,
            // which the screen checks match.
            server.store.addressAdd(req("key", key, "true_name", name, "mob_phone", "13700000000", "prov_id", "19",
                    "area_id", "291", "city_id", "3059", "area_info", "广东 深圳市 南山区", "address", name + "路1号"));
        }
    }

    /** Orders the goods ("goods_id|num,..") as buy_step2 does; answers the pay_sn. */
    static String placeOrder(String key, String items) {
        synchronized (server.store) {
            // ifcart 0 orders the listed goods directly rather than cart rows; the pay_sn is read
            // from datas.pay_sn.pay_sn of the reply.
            return server.store.buyStep2(req("key", key, "ifcart", "0", "cart_id", items))
                    .getAsJsonObject("datas").getAsJsonObject("pay_sn").get("pay_sn").getAsString();
        }
    }

    static List<Store.Order> ordersOf(String key) {
        List<Store.Order> out = new ArrayList<>();
        synchronized (server.store) {
            for (Store.Order o : server.store.orders) {
                // store.keys maps a login key to its member id, so only this user's orders are
                // kept, in store order; an unknown key matches none.
                if (o.member_id.equals(server.store.keys.get(key))) out.add(o);
            }
        }
        return out;
    }

    /** Like waitFor, also moving the main looper's clock on (for postDelayed work). */
    static void until(final Callable<Boolean> condition) {
        waitFor(() -> {
            // Each poll moves the clock 100 ms, so work posted with a delay eventually runs, which
            // idle() alone would not reach.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.call();
        });
    }

    static void untilToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle() runs what is already due on the main looper without moving its clock.
        shadowOf(getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static String joined(Activity activity) {
        return screen(activity).toString();
    }

    // ------------------------------------------------------------ jobs

    private BuyGoodsActivity fromCart(String key, String... goodsAndNum) {
        final BuyGoodsActivity activity = open(BuyGoodsActivity.class, cartIntent(key, goodsAndNum));
        // The goods list fills only after buy_step1 answers, so a non-empty adapter means the
        // order page has loaded.
        until(() -> ((RecyclerView) activity.findViewById(R.id.buy_rv)).getAdapter().getItemCount() > 0);
        return activity;
    }

    private static Intent cartIntent(String key, String... goodsAndNum) {
        ArrayList<ShoppingCarList.DataBean> rows = new ArrayList<>();
        // Arguments come in goods_id, quantity pairs.
        for (int i = 0; i < goodsAndNum.length; i += 2) {
            synchronized (server.store) {
                // Each goods is added to the server cart, and every row of this user for that
                // goods becomes a parcelled row with the store's cart id and count.
                server.store.cartAdd(req("key", key, "goods_id", goodsAndNum[i], "quantity", goodsAndNum[i + 1]));
                for (Store.CartRow c : server.store.carts) {
                    if (c.member_id.equals(server.store.keys.get(key)) && c.goods_id.equals(goodsAndNum[i])) {
                        ShoppingCarList.DataBean row = new ShoppingCarList.DataBean();
                        row.setCart_id(c.cart_id);
                        row.setGoods_num(String.valueOf(c.goods_num));
                        rows.add(row);
                    }
                }
            }
        }
        // j_type 5 and shopcarjson match the extras the cart tab puts on its BuyGoodsActivity
        // intent.
        return new Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity.class)
                .putExtra("j_type", 5).putParcelableArrayListExtra("shopcarjson", rows);
    }

    @Test
    public void cartOrderShowsAddressGoodsFreightAndTotal() {
        String key = newUser();
        addAddress(key, "王五");
        BuyGoodsActivity activity = fromCart(key, "125", "2", "112", "1");
        String s = joined(activity);
        // 125 ×2 at 79.80 is 159.60; with 112 ×1 the goods come to 168.8, and 5.0 freight makes
        // 173.8元.
        for (String text : new String[]{"收货人：王五", "13700000000", "广东 深圳市 南山区王五路1号", "烟台红富士苹果 5斤",
                "x 2", "79.80", "便携榨汁杯 粉色", "x 1", "(168.8 + 5.0运费)", "173.8元"}) {
            assertTrue(text + " in " + s, s.contains(text));
        }
        // An address already exists, so the add-address entry is hidden.
        assertFalse(activity.findViewById(R.id.madd_address).isShown());
        click(activity, R.id.buy_coupon);
        assertEquals("没有可用的优惠券", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCartOrderThatCannotLoadSaysSoAndCloses() {
        String key = newUser();
        addAddress(key, "李四");
        // The intent is built, and its cart row added, only once; each loop pass reopens the page
        // with it under a different failure.
        Intent intent = cartIntent(key, "125", "1");
        // dropped connection, an error status, a reply without the shop's goods
        String[][] failures = {{"0", ""}, {"500", "{}"}, {"200", "{\"code\":200,\"datas\":{}}"}};
        for (String[] failure : failures) {
            server.fail("member_buy/buy_step1", Integer.parseInt(failure[0]), failure[1]);
            // Resetting first makes untilToast wait for this pass's toast, not the previous one's.
            ShadowToast.reset();
            final BuyGoodsActivity activity = open(BuyGoodsActivity.class, intent);
            untilToast("网络异常,请重试");
            // After the toast the page must finish itself rather than stay empty.
            until(activity::isFinishing);
        }
    }

    @Test
    public void favouriteWithoutAddressTakesTheAddressChosenAndOrdersWithIt() {
        String key = newUser();
        // The favourite carries only ids; the price of 126 comes from the server.
        CollcetionList.DatasBean.FavoritesListBean fav = new Gson().fromJson(
                "{\"fav_id\":\"126\",\"goods_id\":\"126\"}", CollcetionList.DatasBean.FavoritesListBean.class);
        final BuyGoodsActivity activity = open(BuyGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity.class)
                        .putExtra("j_type", 4).putExtra("buymoudle", fav));
        until(() -> joined(activity).contains("49.9元"));
        // With no address stored the add-address entry shows, and paying is refused with a toast.
        assertTrue(activity.findViewById(R.id.madd_address).isShown());
        ((RadioButton) activity.findViewById(R.id.pay_alipay)).setChecked(true);
        click(activity, R.id.buy_enterpay);
        assertEquals("请选择收货地址!", ShadowToast.getTextOfLatestToast());

        click(activity, R.id.madd_address);
        Intent toAddresses = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), toAddresses.getComponent().getClassName());
        // The address screen is started with a non-empty hash extra.
        assertFalse(toAddresses.getStringExtra("hash").isEmpty());
        // Added before AddressActivity opens, so its list shows it at position 0.
        addAddress(key, "赵六"); // the user adds one there
        final AddressActivity addresses = open(AddressActivity.class, toAddresses);
        final RecyclerView list = addresses.findViewById(R.id.m_addres_rv);
        until(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.add_check).performClick();
        until(() -> shadowOf(addresses).getResultIntent() != null); // after change_address answered
        // Robolectric does not pass results between activities, so the address screen's result is
        // handed to the order page by hand.
        shadowOf(activity).receiveResult(toAddresses, shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        assertTrue(joined(activity), joined(activity).contains("收货人：赵六"));

        click(activity, R.id.buy_enterpay);
        // Payment reports 购买失败 here, yet one order is already stored in state 10 with the chosen
        // receiver and goods 126.
        untilToast("购买失败");
        List<Store.Order> orders = ordersOf(key);
        assertEquals(1, orders.size());
        assertEquals(10, orders.get(0).order_state);
        assertEquals("赵六", orders.get(0).reciver_name);
        assertEquals("126", orders.get(0).goods.get(0).goods_id);
    }

    @Test
    public void buyNowChecksThePaymentMethodAndLeavesTheOrderUnpaid() {
        String key = newUser();
        addAddress(key, "孙七");
        String buyjson;
        synchronized (server.store) {
            // The buy_step1 reply for 123 ×1 is serialised as the buyjson extra, so the page shows
            // 69.0元 without waiting for a request.
            buyjson = new Gson().toJson(server.store.buyStep1(req("key", key, "cart_id", "123|1")));
        }
        final BuyGoodsActivity activity = open(BuyGoodsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BuyGoodsActivity.class)
                        .putExtra("j_type", 3).putExtra("buyjson", buyjson));
        assertTrue(joined(activity), joined(activity).contains("69.0元"));
        // With no payment radio ticked the page only warns.
        click(activity, R.id.buy_enterpay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        ((RadioButton) activity.findViewById(R.id.pay_wechat)).setChecked(true);
        click(activity, R.id.buy_enterpay);
        // WeChat and the third radio in pay_group only toast their names and place no order.
        assertEquals("微信支付", ShadowToast.getTextOfLatestToast());
        RadioGroup group = activity.findViewById(R.id.pay_group);
        ((RadioButton) group.getChildAt(2)).setChecked(true);
        click(activity, R.id.buy_enterpay);
        assertEquals("银联支付", ShadowToast.getTextOfLatestToast());
        assertTrue(ordersOf(key).isEmpty());

        ((RadioButton) activity.findViewById(R.id.pay_alipay)).setChecked(true);
        // Alipay places the order; the payment still fails, the page stays open and the order is
        // in state 10.
        click(activity, R.id.buy_enterpay);
        untilToast("购买失败");
        assertFalse(activity.isFinishing());
        assertEquals(1, ordersOf(key).size());
        assertEquals(10, ordersOf(key).get(0).order_state);
    }

    @Test
    public void paidCartOrderLeavesTheCartAndOpensTheResult() {
        final String key = newUser();
        addAddress(key, "钱八");
        final BuyGoodsActivity activity = fromCart(key, "125", "2", "112", "1");
        ((RadioButton) activity.findViewById(R.id.pay_alipay)).setChecked(true);
        // The static flag is set only around the pay click and reset in finally, so a failure here
        // cannot carry it into other tests.
        PaidPayTask.paid = true;
        try {
            click(activity, R.id.buy_enterpay);
            until(activity::isFinishing);
        } finally {
            PaidPayTask.paid = false;
        }
        List<Store.Order> orders = ordersOf(key);
        assertEquals(1, orders.size());
        assertEquals(2, orders.get(0).goods.size());
        // Same goods as the first test, so the stored amount is 173.80.
        assertEquals("173.80", orders.get(0).order_amount);
        synchronized (server.store) {
            // Paying leaves no cart row of this member in the store.
            for (Store.CartRow c : server.store.carts) assertFalse(c.member_id.equals(server.store.keys.get(key)));
        }
        Intent result = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), result.getComponent().getClassName());
        // The result page is given the order's pay_sn.
        assertEquals(orders.get(0).pay_sn, result.getStringExtra("pay_sn"));

        PaySuccessActivity success = open(PaySuccessActivity.class, result);
        String s = joined(success);
        // Only the start of the time label is checked, since it holds the current time of the run.
        assertTrue(s, s.contains("订单编号: " + orders.get(0).pay_sn) && s.contains("交易金额: 173.8元")
                && s.contains("交易时间: 20"));
        click(success, R.id.pay_back_home);
        // The back-home button finishes the result page.
        assertTrue(success.isFinishing());
    }
}
