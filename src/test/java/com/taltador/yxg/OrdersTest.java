/*
 * Robolectric tests of the order screens against the in-process test server. They cover the tabbed
 * list in AllOrdersActivity, cancelling from the list and from OrdersGoPayActivity, paying through
 * PaySnActivity, and the reload after coming back from the detail. Each test first builds server
 * state directly: a new user, an address and orders placed through the CheckoutTest helpers.
 * setState then edits order_state under the store's lock. The assertions use 10 for orders still
 * to pay, 20 for paid orders in the shipping tab and 0 for cancelled ones. row waits until a tab's
 * list has bound a row and its nested goods list, so the texts read from it are complete.
 */
package com.taltador.yxg;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.taltador.yxg.activity.AllOrdersActivity;
import com.taltador.yxg.activity.OrdersGoPayActivity;
import com.taltador.yxg.activity.PaySnActivity;
import com.taltador.yxg.activity.PaySuccessActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import shop.Store;

import static com.taltador.yxg.CheckoutTest.addAddress;
import static com.taltador.yxg.CheckoutTest.click;
import static com.taltador.yxg.CheckoutTest.joined;
import static com.taltador.yxg.AddressTest.newUser;
import static com.taltador.yxg.CheckoutTest.open;
import static com.taltador.yxg.CheckoutTest.ordersOf;
import static com.taltador.yxg.CheckoutTest.placeOrder;
import static com.taltador.yxg.CheckoutTest.until;
import static com.taltador.yxg.CheckoutTest.untilToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7, jobs 4-8: the orders list, cancelling, paying an unpaid order, the order detail. */
public class OrdersTest extends ShopTestBase {

    /** A user with an order of two goods (unpaid) and a second order in the given state; answers the key. */
    private static String userWithOrders(String name, int secondState) {
        // Orders are placed oldest first. The first order, later shown with three pieces, keeps
        // the state it was placed in. The one-good second order is moved to secondState, so each
        // test picks which tab it appears in.
        String key = newUser();
        addAddress(key, name);
        placeOrder(key, "125|2,112|1");
        String second = placeOrder(key, "124|1");
        setState(second, secondState);
        return key;
    }

    private static void setState(String paySn, int state) {
        // Holds the store's lock, as the other direct store accesses in these tests do, so the
        // edit does not interleave with the server reading orders. Every order sharing that pay_sn
        // is changed.
        synchronized (server.store) {
            for (Store.Order o : server.store.orders) if (o.pay_sn.equals(paySn)) o.order_state = state;
        }
    }

    private static AllOrdersActivity orders(int type) {
        // The "type" extra selects the tab the list opens on. Tests pass 0, 1 or 2 and then read
        // the list of that same tab index.
        return open(AllOrdersActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AllOrdersActivity.class).putExtra("type", type));
    }

    private static RecyclerView list(AllOrdersActivity activity, int tab) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so a
        // tab's page is found without the adapter. The lookup is null until the pager has created
        // that page.
        Fragment page = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_all_container + ":" + tab);
        return page.getView().findViewById(R.id.rv_orders);
    }

    /** Waits for the row at position of the tab's list, scrolling to it. */
    private static View row(AllOrdersActivity activity, int tab, final int position) {
        final RecyclerView list = list(activity, tab);
        until(() -> {
            // Scrolls only once the adapter has the position, since a later page may still be
            // loading. Scrolling to the end also lets the list request that page. The wait also
            // requires the nested goods list to have children, because the row can be bound before
            // its goods are laid out.
            if (list.getAdapter().getItemCount() > position) list.scrollToPosition(position);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            RecyclerView goods = holder == null ? null : holder.itemView.findViewById(R.id.rv_item_orders);
            return goods != null && goods.getChildCount() > 0;
        });
        // Looks the holder up again after the wait, since scrolling may have rebound the row to a
        // different holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tabsListTheGroupsOfTheirStateAndLoadMore() {
        String key = userWithOrders("周八", 20);
        // Together with the two orders above, this makes seven groups, newest first: five
        // single-good orders, then the second order, then the three-piece one. Every order except
        // the first ends in state 20.
        for (int i = 0; i < 5; i++) setState(placeOrder(key, "123|1"), 20); // 7 groups: two pages in 全部
        AllOrdersActivity activity = orders(1);
        // Tab 1 holds only the first order, so row 0 must show its shop, state, goods, quantities,
        // total and the buttons of an unpaid order.
        String unpaid = texts(row(activity, 1, 0)).toString();
        for (String text : new String[]{"优选自营店", "待付款", "烟台红富士苹果 5斤", "x 2", "¥ 79.80", "便携榨汁杯 粉色",
                "共3件商品", "173.80", "联系客服", "取消订单", "去付款"}) {
            assertTrue(text + " in " + unpaid, unpaid.contains(text));
        }
        // The total label appearing exactly once proves tab 1 lists a single group.
        assertEquals(1, Collections.frequency(texts(list(activity, 1)), "合计: ¥"));
        // Tab 2 (paid orders) must show the waiting-for-shipping state and the remind button.
        assertTrue(texts(row(activity, 2, 0)).toString(), texts(row(activity, 2, 0)).contains("待发货"));
        assertTrue(texts(row(activity, 2, 0)).contains("提醒发货"));

        activity = orders(0);
        // With newest first, row 5 is the second order and row 6 is the three-piece first order.
        // Row 6 lies past the first page, so row must scroll there and wait for the next page.
        assertTrue(texts(row(activity, 0, 5)).contains("待发货"));
        assertTrue(texts(row(activity, 0, 6)).toString(), texts(row(activity, 0, 6)).contains("共3件商品"));
    }

    @Test
    public void cancelInTheListAndInTheDetail() {
        // Both orders start unpaid, so both rows offer a cancel button.
        String key = userWithOrders("吴九", 10);
        List<Store.Order> mine = ordersOf(key);
        AllOrdersActivity activity = orders(0);
        row(activity, 0, 1).findViewById(R.id.tv_button_cancel).performClick(); // the older, two goods
        confirm();
        // Only the older order drops to 0. The newer one keeps 10, which shows the cancel went to
        // the tapped row's order alone.
        untilToast("删除订单成功");
        assertEquals(0, mine.get(0).order_state);
        assertEquals(10, mine.get(1).order_state);
        // The row must be rebound to show the cancelled state and lose its cancel button.
        until(() -> texts(row(activity, 0, 1)).contains("已取消"));
        assertFalse(texts(row(activity, 0, 1)).contains("取消订单"));

        // Tapping the goods area of row 0, the newer order, opens its detail. The captured intent
        // is used to build that activity.
        row(activity, 0, 0).findViewById(R.id.rv_item_orders).findViewById(R.id.ordres_child_view).performClick();
        OrdersGoPayActivity detail = open(OrdersGoPayActivity.class, shadowOf(activity).getNextStartedActivity());
        click(detail, R.id.tv_button_cancel);
        confirm();
        // After the confirmed cancel, the detail must show its cancelled marker, set the order to
        // 0 and hide the bottom pay bar.
        until(() -> detail.findViewById(R.id.pay_iscancle).isShown());
        assertEquals(0, mine.get(1).order_state);
        assertFalse(detail.findViewById(R.id.pay_bottom).isShown());
        click(detail, R.id.Orders_back); // the list hears of the cancel
        // Going back must return result code 100 after a cancel.
        assertEquals(100, shadowOf(detail).getResultCode());
    }

    @Test
    public void aPageThatFailsIsAskedForAgain() {
        String key = userWithOrders("陈十三", 20);
        // These orders stay unpaid, giving seven groups in tab 0 across two pages.
        for (int i = 0; i < 5; i++) placeOrder(key, "123|1"); // 7 groups: two pages
        AllOrdersActivity activity = orders(0);
        View retry = null;
        // Waiting for row 0 first means the first page has loaded before the failure is armed, so
        // only the next-page request fails.
        row(activity, 0, 0);
        RecyclerView list = list(activity, 0);
        for (int status : new int[]{500, 0}) { // an error status, then a dropped connection
            server.fail("member_order/order_list", status, "{}");
            // Position 6 is the load-more row while only the first page is loaded. The first pass
            // reaches it by scrolling, which requests page 2. The second pass taps the failed row,
            // so retry is set before it is used.
            if (status == 500) list.scrollToPosition(6); else retry.performClick();
            until(() -> list.findViewHolderForAdapterPosition(6) != null
                    && texts(list.findViewHolderForAdapterPosition(6).itemView).contains("加载失败，点击重试"));
            // Either failure must leave the retry text at position 6 instead of new groups.
            retry = list.findViewHolderForAdapterPosition(6).itemView; // page 2 failed; a tap asks again
        }
        server.clearFailures();
        // With failures cleared, the same tap must load page 2. Row 6 then becomes the three-piece
        // order, and the count is seven groups plus the load-more row.
        retry.performClick();
        assertTrue(texts(row(activity, 0, 6)).toString(), texts(row(activity, 0, 6)).contains("共3件商品"));
        assertEquals(7 + 1, list(activity, 0).getAdapter().getItemCount()); // and the load-more row
    }

    @Test
    public void detailButtonOfAPaidOrderDoesWhatItsLabelSays() {
        userWithOrders("褚十四", 20);
        AllOrdersActivity activity = orders(2);
        // Opens the detail of the paid order from tab 2.
        row(activity, 2, 0).findViewById(R.id.rv_item_orders).findViewById(R.id.ordres_child_view).performClick();
        OrdersGoPayActivity detail = open(OrdersGoPayActivity.class, shadowOf(activity).getNextStartedActivity());
        // For a paid order, the detail's pay button is labelled as a reminder. It must only show
        // that toast and start no activity.
        click(detail, R.id.tv_button_pay);
        assertEquals("提醒发货", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void payAnUnpaidOrder() {
        String key = userWithOrders("郑十", 20);
        // The first order is the unpaid one, and the only row in tab 1.
        Store.Order order = ordersOf(key).get(0);
        AllOrdersActivity activity = orders(1);
        // The row's pay button must start PaySnActivity. The screen must show the store's own
        // order and pay numbers, the total and both goods.
        row(activity, 1, 0).findViewById(R.id.tv_button_pay).performClick();
        Intent toPay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaySnActivity.class.getName(), toPay.getComponent().getClassName());
        PaySnActivity pay = open(PaySnActivity.class, toPay);
        String s = joined(pay);
        for (String text : new String[]{"订单编号: " + order.order_sn, "支付单号: " + order.pay_sn, "173.80",
                "订单生成时间: 20", "烟台红富士苹果 5斤", "便携榨汁杯 粉色"}) {
            assertTrue(text + " in " + s, s.contains(text));
        }
        // While PaidPayTask.paid is false, the payment answers as unpaid. The failure toast must
        // appear and the order must stay at 10.
        click(pay, R.id.pay_sn_btn);
        untilToast("购买失败");
        assertEquals(10, order.order_state);

        // paid is static, so it is cleared in finally to keep a failing assertion from leaving
        // later tests paying successfully.
        PaidPayTask.paid = true;
        try {
            click(pay, R.id.pay_sn_btn);
            until(pay::isFinishing);
        } finally {
            PaidPayTask.paid = false;
        }
        // On success, PaySnActivity finishes and starts the next screen with the pay_sn extra. The
        // success screen built from that intent must show the amount.
        Intent result = shadowOf(pay).getNextStartedActivity();
        assertEquals(order.pay_sn, result.getStringExtra("pay_sn"));
        String paid = joined(open(PaySuccessActivity.class, result));
        assertTrue(paid, paid.contains("交易金额: 173.8元"));
    }

    @Test
    public void detailShowsTheGroupAndGoingBackReloads() {
        String key = userWithOrders("王十一", 20);
        Store.Order order = ordersOf(key).get(0);
        AllOrdersActivity activity = orders(1);
        row(activity, 1, 0).findViewById(R.id.rv_item_orders).findViewById(R.id.ordres_child_view).performClick();
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        OrdersGoPayActivity detail = open(OrdersGoPayActivity.class, toDetail);
        // The detail must show the state, receiver, phone, address, goods, total, both numbers and
        // the creation time.
        String s = joined(detail);
        for (String text : new String[]{"订单状态: 待付款", "收货人姓名:王十一", "联系方式:13700000000",
                "广东 深圳市 南山区 王十一路1号", "烟台红富士苹果 5斤", "便携榨汁杯 粉色", "173.80",
                "订单编号: " + order.order_sn, "支付单号: " + order.pay_sn, "订单生成时间: 20"}) {
            assertTrue(text + " in " + s, s.contains(text));
        }
        // In an unpaid detail, the pay button must lead to PaySnActivity, and the back button must
        // finish the detail.
        click(detail, R.id.tv_button_pay);
        assertEquals(PaySnActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        click(detail, R.id.Orders_back);
        assertTrue(detail.isFinishing());

        // The order is marked paid before the result is delivered for the detail's intent with
        // code 0. The tab must reload from the server and end up with no rows at all.
        setState(order.pay_sn, 20); // paid meanwhile: the reloaded tab no longer lists it
        shadowOf(activity).receiveResult(toDetail, 0, null);
        until(() -> list(activity, 1).getAdapter().getItemCount() == 0);
    }

    @Test
    public void aReusedRowShowsOnlyTheButtonsOfItsNewState() {
        String key = userWithOrders("冯十二", 10);
        // Index 1 is the newer order, which sits in row 0 and starts unpaid with a cancel button.
        String newest = ordersOf(key).get(1).pay_sn;
        AllOrdersActivity activity = orders(0);
        assertTrue(texts(row(activity, 0, 0)).contains("取消订单"));
        row(activity, 0, 0).findViewById(R.id.rv_item_orders).findViewById(R.id.ordres_child_view).performClick();
        Intent toDetail = shadowOf(activity).getNextStartedActivity();
        // Marking it paid before the result makes the reload bind row 0's views to a
        // shipping-state order. The checks prove the unpaid buttons from the old binding were
        // hidden, not left visible.
        setState(newest, 20); // paid meanwhile: the reload binds the row's views to a 待发货 order
        shadowOf(activity).receiveResult(toDetail, 0, null);
        until(() -> texts(row(activity, 0, 0)).contains("待发货"));
        List<String> shown = texts(row(activity, 0, 0));
        assertTrue(shown.toString(), shown.contains("提醒发货") && shown.contains("联系客服"));
        assertFalse(shown.toString(), shown.contains("取消订单") || shown.contains("去付款"));
    }
}
