/*
 * Tests the address screens against the test server's store: listing with the default in a header,
 * adding through the area picker, editing, deleting, setting the default, failure toasts, and
 * choosing an address for an order. Each test registers a fresh user with newUser, seeds addresses
 * with addAddress, then drives the activities and compares what they show with the store, read
 * back through addressesOf. The static helpers are package-visible so other tests can reuse them.
 * Each direct read or write of server.store is done while holding that object's monitor.
 */
package com.taltador.yxg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.taltador.yxg.activity.AddAddressActivity;
import com.taltador.yxg.activity.AddressActivity;
import com.taltador.yxg.activity.BuyGoodsActivity;
import com.taltador.yxg.activity.CollectionActivity;
import com.taltador.yxg.activity.MainActivity;
import com.taltador.yxg.model.AddressList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shop.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends ShopTestBase {

    // ---------------------------------------------------------------- helpers (FavouritesTest uses them too)


    /** Registers a fresh user on the server and logs the app in as it; returns the key. */
    static String newUser() {
        // nanoTime keeps the name, and so the account, distinct on each call.
        String name = "u" + System.nanoTime();
        String key;
        synchronized (server.store) {
            // register answers with JSON whose datas.key is the login key used by every later
            // request for this user.
            key = server.store.register(req("username", name, "password", "123456", "password_confirm", "123456"))
                    .getAsJsonObject("datas").get("key").getAsString();
        }
        loginAs(name, key);
        return key;
    }

    /** Adds an address for the key's user on the server; returns its id. */
    static String addAddress(String key, String name, String def) {
        synchronized (server.store) {
            JsonObject r = server.store.addressAdd(req("key", key, "true_name", name, "mob_phone", "13712345678",
                    "prov_id", "1", "area_id", "36", "city_id", "39", "area_info", "北京北京市朝阳区",
                    "address", name + "路1号", "is_default", def));
            return r.getAsJsonObject("datas").get("address_id").getAsString();
        }
    }

    /**
     * Maps the key to its member id through store.keys, then keeps that member's addresses in
     * store order; addAnAddressWithTheAreaPicker relies on that order when it reads index 1 as the
     * newly added address. If the key has been removed from keys, id is null, no member_id equals
     * it, and the list is empty.
     */
    static List<Store.Address> addressesOf(String key) {
        List<Store.Address> out = new ArrayList<>();
        synchronized (server.store) {
            String id = server.store.keys.get(key);
            for (Store.Address a : server.store.addresses) if (a.member_id.equals(id)) out.add(a);
        }
        return out;
    }

    /** Starts the app, opens the Mine tab, clicks the view and starts the screen it opens. */
    static <T extends Activity> T openFromMine(final int viewId, Class<T> cls) {
        // The Mine tab fills in after the activity is set up, so the view is polled for before it
        // is clicked.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab(main, "我的").performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return main.findViewById(viewId) != null;
            }
        });
        main.findViewById(viewId).performClick();
        // The click only records an intent; start turns it into a running activity of the expected
        // class.
        return start(shadowOf(main).getNextStartedActivity(), cls);
    }

    static <T extends Activity> T start(Intent intent, Class<T> cls) {
        // Fails at once if the click opened some other screen, rather than later with a confusing
        // cast or missing view.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lays the whole list out and counts its item rows (not the load-more row). */
    static int rows(RecyclerView rv) {
        // An exact 480 by 20000 size gives the list room to lay out every row of these short
        // lists, so getChildCount covers the whole adapter and not just one screenful.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 20000);
        int n = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            // View type 0 marks an item row; any row of another type, such as the load-more row,
            // is left out of the count.
            if (rv.getChildViewHolder(rv.getChildAt(i)).getItemViewType() == 0) n++;
        }
        return n;
    }

    static void waitRows(final RecyclerView rv, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // rows lays the list out again on each poll, so rows the adapter gained since the
                // last poll are counted.
                return rows(rv) == n;
            }
        });
    }

    static View row(RecyclerView rv, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers run waitRows first.
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void toast(final String expected) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast is compared, so an expected toast that has already been
                // replaced by another one is never seen.
                return expected.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        // The walk is depth first and stops at a NumberPicker, so the picker is collected but its
        // inner views are not, and the search for the submit label cannot match text inside a
        // column.
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Picks the rows in the area picker's three columns and presses its submit button. */
    private static void pickArea(AddAddressActivity a, int... rows) {
        // Arrays of one element let the anonymous Callable hand the dialog back to this method.
        final Dialog[] dialog = new Dialog[1];
        final List<NumberPicker> columns = new ArrayList<>();
        final View area = a.findViewById(R.id.edit_area);
        waitFor(new Callable<Boolean>() { // the area list is read in the background
            @Override
            public Boolean call() {
                // Each poll clicks the field again and reads the newest dialog, because a click
                // made before the area list has arrived may not show a usable picker.
                area.performClick();
                dialog[0] = ShadowDialog.getLatestDialog();
                List<View> views = new ArrayList<>();
                collect(dialog[0].getWindow().getDecorView(), views);
                columns.clear();
                for (View v : views) if (v instanceof NumberPicker) columns.add((NumberPicker) v);
                // Ready once the dialog is showing and its first column offers three entries.
                return dialog[0].isShowing() && columns.get(0).getDisplayedValues().length == 3;
            }
        });
        List<View> views = new ArrayList<>();
        collect(dialog[0].getWindow().getDecorView(), views);
        // rows must hold at least three indexes, one per column from left to right; for example 1,
        // 0, 1 picks the second, first and second entries.
        for (int c = 0; c < 3; c++) {
            NumberPicker p = columns.get(c);
            int old = p.getValue();
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand with the old and new value, as a user's scroll would.
            p.setValue(rows[c]);
            shadowOf(p).getOnValueChangeListener().onValueChange(p, old, rows[c]);
        }
        for (View v : views) {
            // The button is found by its label rather than by an id, and clicking it must close
            // the dialog.
            if (v instanceof TextView && "确定".equals(((TextView) v).getText().toString())) v.performClick();
        }
        assertFalse(dialog[0].isShowing());
    }

    private static void fill(AddAddressActivity a, String name, String phone, String street) {
        ((EditText) a.findViewById(R.id.edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.edit_address)).setText(street);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void listShowsTheDefaultInTheHeaderOrHidesIt() {
        // Three addresses with the second one as default: the rows keep store order, so row 0
        // shows 甲 while the header shows the default 乙.
        String key = newUser();
        addAddress(key, "甲", "0");
        addAddress(key, "乙", "1");
        addAddress(key, "丙", "0");
        AddressActivity a = openFromMine(R.id.st_address, AddressActivity.class);
        RecyclerView rv = a.findViewById(R.id.m_addres_rv);
        waitRows(rv, 3);
        assertEquals("甲", ((TextView) row(rv, 0, R.id.adm_def_name)).getText().toString());
        assertEquals("乙", text(a, R.id.adm_def_name));
        // The header address is area_info followed directly by the street.
        assertEquals("北京北京市朝阳区乙路1号", text(a, R.id.adm_def_address));
        assertEquals(View.VISIBLE, a.findViewById(R.id.address_layout).getVisibility());

        // A second fresh user has no addresses, so the newly built list must hide the header
        // layout.
        newUser();
        a = Robolectric.buildActivity(AddressActivity.class).setup().get();
        settle();
        assertEquals(View.GONE, a.findViewById(R.id.address_layout).getVisibility());
    }

    @Test
    public void addAnAddressWithTheAreaPicker() {
        String key = newUser();
        addAddress(key, "甲", "1");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_addres_rv);
        waitRows(rv, 1);
        list.findViewById(R.id.add_address).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        // Type 2 is the value the add button passes, and aRefusedAddIsShownAsFailure builds the
        // add screen with the same extra.
        assertEquals(2, intent.getIntExtra("type", 0));
        AddAddressActivity a = start(intent, AddAddressActivity.class);

        fill(a, "王五", "13612345678", "");
        pickArea(a, 1, 0, 1);
        assertEquals("广东深圳市福田区", text(a, R.id.edit_county));
        // The store still holding one address afterwards shows that no request was sent.
        a.findViewById(R.id.sava_address).performClick(); // street empty: nothing is sent
        settle();
        assertEquals(1, addressesOf(key).size());
        fill(a, "王五", "1361234", "福华路2号");
        a.findViewById(R.id.sava_address).performClick();
        // A seven-digit phone is refused on the device, with a toast and no request.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        fill(a, "王五", "13612345678", "福华路2号");
        // Clicking sava_default makes the new address the default, which the stored is_default of
        // 1 and the list header both confirm.
        a.findViewById(R.id.sava_default).performClick();
        a.findViewById(R.id.sava_address).performClick();
        toast("添加地址成功");
        assertTrue(a.isFinishing());
        Store.Address added = addressesOf(key).get(1);
        // The province, area and city ids are what the server stores for picker rows 1, 0, 1,
        // joined with the other fields into one string so a single assertion reports every
        // mismatch.
        assertEquals("王五|13612345678|19|291|3060|广东深圳市福田区|福华路2号|1", added.true_name + "|" + added.mob_phone
                + "|" + added.prov_id + "|" + added.area_id + "|" + added.city_id + "|" + added.area_info + "|"
                + added.address + "|" + added.is_default);
        // The list screen behind the add screen reloads on its own, so polling its rows is enough.
        waitRows(rv, 2);
        assertEquals("王五", text(list, R.id.adm_def_name));
    }

    @Test
    public void aRefusedAddIsShownAsFailure() {
        String key = newUser();
        AddAddressActivity a = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent().putExtra("type", 2)).setup().get();
        fill(a, "王五", "13612345678", "福华路2号");
        pickArea(a, 0, 0, 0);
        synchronized (server.store) {
            // Removing the key from store.keys makes the server refuse the next request for this
            // user.
            server.store.keys.remove(key); // the login ran out meanwhile
        }
        a.findViewById(R.id.sava_address).performClick();
        toast("添加地址失败");
        // On failure the add screen stays open so the user can retry.
        assertFalse(a.isFinishing());
    }

    @Test
    public void editFromARowAndFromTheHeader() {
        String key = newUser();
        addAddress(key, "甲", "1");
        String second = addAddress(key, "乙", "0");
        addAddress(key, "丙", "0");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_addres_rv);
        waitRows(rv, 3);

        // The header's edit sends the default address as a parcelable under address.
        list.findViewById(R.id.address_edit).performClick(); // the header shows 甲
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("甲", ((AddressList.DatasBean.AddressListBean) intent.getParcelableExtra("address")).getTrue_name());

        row(rv, 1, R.id.edit_address).performClick();
        intent = shadowOf(list).getNextStartedActivity();
        // Type 1 is what a row's edit button passes, against type 2 from the add button.
        assertEquals(1, intent.getIntExtra("type", 0));
        AddAddressActivity a = start(intent, AddAddressActivity.class);
        assertEquals("乙", text(a, R.id.edit_name));
        assertEquals("13712345678", text(a, R.id.edit_phone));
        assertEquals("北京北京市朝阳区", text(a, R.id.edit_county));
        ((EditText) a.findViewById(R.id.edit_name)).setText("乙二");
        a.findViewById(R.id.sava_address).performClick();
        toast("地址修改成功");
        assertTrue(a.isFinishing());
        // Only the second address is checked; its name must have been changed in the store.
        for (Store.Address ad : addressesOf(key)) if (ad.address_id.equals(second)) assertEquals("乙二", ad.true_name);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(rv).contains("乙二");
            }
        });
    }

    @Test
    public void deleteAnAddress() {
        String key = newUser();
        addAddress(key, "甲", "1");
        String second = addAddress(key, "乙", "0");
        addAddress(key, "丙", "0");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_addres_rv);
        waitRows(rv, 3);
        // Deletion starts with a long click, not a tap, and asks for confirmation.
        row(rv, 1, R.id.del_address).performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button carries the 确认 label, so pressing it confirms the delete.
        assertEquals("确认", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitRows(rv, 2);
        assertEquals(2, addressesOf(key).size());
        for (Store.Address ad : addressesOf(key)) assertFalse(ad.address_id.equals(second));
        assertFalse(texts(rv).contains("乙"));
    }

    @Test
    public void setTheDefault() {
        String key = newUser();
        addAddress(key, "甲", "1");
        addAddress(key, "乙", "0");
        String third = addAddress(key, "丙", "0");
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_addres_rv);
        waitRows(rv, 3);
        // Row 2 holds 丙, the third address added.
        row(rv, 2, R.id.set_defadd).performClick();
        toast("设置默认地址成功");
        assertEquals("丙", text(list, R.id.adm_def_name));
        list.findViewById(R.id.address_edit).performClick(); // the header's edit takes the new default
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("丙", ((AddressList.DatasBean.AddressListBean) intent.getParcelableExtra("address")).getTrue_name());
        // The position extra must follow the new default to its own row index 2; row 0 still holds
        // 甲.
        assertEquals(2, intent.getIntExtra("position", -1)); // and its own row, not row 0
        // Exactly one address, the third, is default in the store afterwards.
        for (Store.Address ad : addressesOf(key)) assertEquals(ad.address_id.equals(third) ? "1" : "0", ad.is_default);
    }

    @Test
    public void failedDeleteDefaultAndChoiceAreReported() {
        String key = newUser();
        addAddress(key, "甲", "1");
        addAddress(key, "乙", "0");
        // The hash extra is the same kind of extra BuyGoodsActivity passes, so the row check
        // control is exercised here as well.
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class,
                new Intent().putExtra("hash", "h1")).setup().get();
        RecyclerView rv = list.findViewById(R.id.m_addres_rv);
        waitRows(rv, 2);
        server.fail("member_address/address_del", 0, ""); // no reply
        row(rv, 1, R.id.del_address).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        toast("删除地址失败");
        // The failed delete leaves both addresses in the store.
        assertEquals(2, addressesOf(key).size());
        server.fail("member_address/address_def", 500, "{}");
        row(rv, 1, R.id.set_defadd).performClick();
        toast("设置默认地址失败");
        // The header keeps the old default when setting a new one fails.
        assertEquals("甲", text(list, R.id.adm_def_name));
        server.fail("member_buy/change_address", 500, "{}");
        row(rv, 1, R.id.addres_item_check).performClick();
        toast("设置当前地址失败");
        // A failed choice sets no result intent on the list.
        assertEquals(null, shadowOf(list).getResultIntent());
    }

    @Test
    public void chooseTheAddressForAnOrder() {
        String key = newUser();
        addAddress(key, "甲", "1");
        addAddress(key, "乙", "0");
        addAddress(key, "丙", "0");
        synchronized (server.store) {
            // A favourite gives the collection screen a row with a buy button, which is the path
            // into the order screen used here.
            server.store.favoritesAdd(req("key", key, "goods_id", "104"));
        }
        CollectionActivity coll = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView crv = coll.findViewById(R.id.coll_rv);
        waitRows(crv, 1);
        row(crv, 0, R.id.coll_item_buy).performClick();
        Intent intent = shadowOf(coll).getNextStartedActivity();
        // j_type 4 is the value the collection screen's buy button passes.
        assertEquals(4, intent.getIntExtra("j_type", 0));
        final BuyGoodsActivity buy = start(intent, BuyGoodsActivity.class);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The order screen first shows the default address 甲.
                return screen(buy).contains("收货人：甲");
            }
        });
        buy.findViewById(R.id.edit_address).performClick();
        intent = shadowOf(buy).getNextStartedActivity();
        // The order screen's address button passes a hash to the list, which the list uses when an
        // address is chosen.
        assertNotNull(intent.getStringExtra("hash"));
        AddressActivity list = start(intent, AddressActivity.class);
        RecyclerView rv = list.findViewById(R.id.m_addres_rv);
        waitRows(rv, 3);
        row(rv, 2, R.id.addres_item_check).performClick();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(list).getResultIntent() != null;
            }
        });
        // Choosing a row ends the list with result code 6 and the chosen address under
        // requestData.
        assertEquals(6, shadowOf(list).getResultCode());
        Intent data = shadowOf(list).getResultIntent();
        assertEquals("丙", ((AddressList.DatasBean.AddressListBean) data.getParcelableExtra("requestData")).getTrue_name());
        // Robolectric does not deliver the result by itself, so it is handed to the order screen,
        // which must then show 丙.
        shadowOf(buy).receiveResult(intent, 6, data);
        assertTrue(screen(buy).contains("收货人：丙"));
    }
}
