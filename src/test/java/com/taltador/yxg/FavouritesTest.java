/*
 * Checks the favourites list screen against the in-process shop server. Helpers seed favourites
 * straight into server.store and read them back, while the tests open CollectionActivity and
 * compare what its RecyclerView holds with the store. Every read or write of the store happens
 * inside synchronized (server.store), so the test thread and the server never touch it at once.
 * The tests cover pages of ten with load-more and an event-driven reload, opening a goods detail
 * from a row, removal by long-click and confirm, and two failed removals: the favourite is already
 * gone, or the server answers with an error status.
 */
package com.taltador.yxg;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taltador.yxg.activity.CollectionActivity;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.event.RefreshCollection;
import com.taltador.yxg.model.CollcetionList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import shop.Store;

import static com.taltador.yxg.AddressTest.openFromMine;
import static com.taltador.yxg.AddressTest.row;
import static com.taltador.yxg.AddressTest.start;
import static com.taltador.yxg.AddressTest.toast;
import static com.taltador.yxg.AddressTest.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FavouritesTest extends ShopTestBase {

    /** Favourites the first n listed goods for the key's user, in order (the last is the newest), skipping
     *  those it has already; returns the n ids. */
    private static List<String> favour(String key, int n) {
        List<String> ids = new ArrayList<>();
        synchronized (server.store) {
            for (Store.Goods g : server.store.goods.values()) {
                // Only goods whose goods_id equals its commonid count, and taking stops at n.
                // Goods already held are skipped but still listed, so with the same map order
                // favour(key, 13) after favour(key, 12) adds just the 13th, which becomes the
                // newest.
                if (ids.size() < n && g.goods_id.equals(g.commonid)) {
                    if (!favourites(key).contains(g.goods_id)) {
                        server.store.favoritesAdd(req("key", key, "goods_id", g.goods_id));
                    }
                    ids.add(g.goods_id);
                }
            }
        }
        return ids;
    }

    private static List<String> favourites(String key) {
        List<String> out = new ArrayList<>();
        synchronized (server.store) {
            // The key is turned into its member id through the store's key table, and that
            // member's favourites come out in the order the store holds them.
            String id = server.store.keys.get(key);
            for (Store.Favorite f : server.store.favorites) if (f.member_id.equals(id)) out.add(f.goods_id);
        }
        return out;
    }

    /** The goods ids the list holds, in order. */
    private static List<String> shown(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        BaseQuickAdapter adapter = (BaseQuickAdapter) rv.getAdapter();
        // Walks positions until getItem gives null, so the result is the data items only; with no
        // adapter the list is empty.
        for (int i = 0; adapter != null && adapter.getItem(i) != null; i++) {
            out.add(((CollcetionList.DatasBean.FavoritesListBean) adapter.getItem(i)).getGoods_id());
        }
        return out;
    }

    private static void waitShown(final RecyclerView rv, final int n) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for exactly n goods, not at least n, so a list that overshoots keeps the
                // wait going.
                return shown(rv).size() == n;
            }
        });
    }

    @Test
    public void tenAPageWithLoadMoreAndReload() {
        String key = AddressTest.newUser();
        List<String> ids = favour(key, 12);
        CollectionActivity a = openFromMine(R.id.st_myCollection, CollectionActivity.class);
        RecyclerView rv = a.findViewById(R.id.coll_rv);
        waitShown(rv, 10);
        // The first page holds ten of the twelve, newest first: ids.get(11), the last one
        // favoured, is on top.
        assertEquals(ids.get(11), shown(rv).get(0));
        assertEquals(View.GONE, a.findViewById(R.id.rl_no_collection).getVisibility());

        // a favourite added elsewhere: the list starts again at page 1 with it on top
        List<String> all = favour(key, 13);
        // Posting RefreshCollection(true) makes the open list reload from page 1, so it again
        // holds ten rows, now with the 13th favourite first.
        EventBus.getDefault().post(new RefreshCollection(true));
        settle();
        assertEquals(all.get(12), shown(rv).get(0));
        assertEquals(10, shown(rv).size());

        // The oldest favourite's name can only appear once the last page has loaded, so it marks
        // the end together with the 没有更多了 footer.
        final String oldest;
        synchronized (server.store) {
            oldest = server.store.goods.get(all.get(0)).goods_name;
        }
        final RecyclerView list = rv;
        waitFor(new Callable<Boolean>() { // scrolled to the end: the next page comes in, then no more
            @Override
            public Boolean call() {
                // Scrolling to the last item again on each poll lets every appended page trigger
                // the next load; 13 favourites take two pages, 10 and then 3.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                return texts(list).contains("没有更多了") && texts(list).contains(oldest);
            }
        });
        // All 13 favourites are present, with 13 distinct ids.
        assertEquals(13, new HashSet<>(shown(rv)).size());
        // Back at the top and settled, so the row at position 1 has a bound view that can be
        // clicked.
        rv.scrollToPosition(0);
        settle();

        row(rv, 1, R.id.coll_item_details).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(GoodsDetailActivity.class.getName(), intent.getComponent().getClassName());
        // Row 1 is the second newest, all.get(11), and its id is passed on as the goods_id extra.
        assertEquals(all.get(11), intent.getStringExtra("goods_id"));

        // Switches to a fresh user with no favourites, so a newly built list shows the empty view.
        AddressTest.newUser(); // none: the empty view
        a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_no_collection).getVisibility());
    }

    @Test
    public void removeAFavouriteOrBeRefused() {
        String key = AddressTest.newUser();
        List<String> ids = favour(key, 3);
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.coll_rv);
        waitRows(rv, 3);
        // Rows are newest first, so position 1 is ids.get(1), the middle favourite.
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("取消关注成功");
        waitRows(rv, 2);
        // The store keeps the other two in their original order.
        assertEquals(Arrays.asList(ids.get(0), ids.get(2)), favourites(key));

        synchronized (server.store) { // the oldest one was removed meanwhile (elsewhere)
            // The store is changed directly, with the goods id as fav_id. The list still shows
            // ids.get(2), ids.get(0), so position 1 is now the removed one and the server refuses
            // it.
            server.store.favoritesDel(req("key", key, "fav_id", ids.get(0)));
        }
        rv.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("取消关注失败");
        // A refused removal leaves both rows in place.
        assertEquals(2, shown(rv).size());
    }

    @Test
    public void removeAnsweredWithAnErrorStatus() {
        String key = AddressTest.newUser();
        favour(key, 2);
        CollectionActivity a = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.coll_rv);
        waitRows(rv, 2);
        // server.fail makes favorites_del answer with status 500 and an empty JSON body; the
        // screen must show the failure toast and keep the row, and the store keeps both
        // favourites.
        server.fail("member_favorites/favorites_del", 500, "{}");
        rv.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("取消关注失败");
        assertEquals(2, shown(rv).size());
        assertEquals(2, favourites(key).size());
    }
}
