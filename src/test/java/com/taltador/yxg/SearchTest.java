/*
 * Drives SearchActivity against the shop server, covering the hot words, keyword results and the
 * detail screen they open, the search history across restarts of the activity, and failing
 * requests. Each expected list is read straight from server.store under its lock, so the
 * assertions follow whatever data the store holds rather than fixed names. Waiting, row lookup and
 * started-intent checks come from BrowseTest's static helpers.
 */
package com.taltador.yxg;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.taltador.yxg.activity.GoodsDetailActivity;
import com.taltador.yxg.activity.SearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.taltador.yxg.BrowseTest.count;
import static com.taltador.yxg.BrowseTest.field;
import static com.taltador.yxg.BrowseTest.find;
import static com.taltador.yxg.BrowseTest.row;
import static com.taltador.yxg.BrowseTest.run;
import static com.taltador.yxg.BrowseTest.started;
import static com.taltador.yxg.BrowseTest.text;
import static com.taltador.yxg.BrowseTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchTest extends ShopTestBase {

    /**
     * Asks the store for the same goods list the app gets for this keyword and takes one field
     * from each item, holding the store's monitor as every store read in these tests does.
     */
    static List<String> found(String keyword, String key) {
        synchronized (server.store) {
            JsonArray list = server.store.goodsList(req("keyword", keyword)).getAsJsonObject("datas").getAsJsonArray("goods_list");
            return field(list, key);
        }
    }

    /** Types into the box and taps the button beside it. */
    static void type(SearchActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_search_msg)).setText(text);
        // tv_search_tip is the button beside the box; the first test shows it reading 搜 索 with
        // text in the box and 取 消 with the box empty.
        a.findViewById(R.id.tv_search_tip).performClick();
    }

    static void showsResults(SearchActivity a, List<String> names) {
        RecyclerView rv = a.findViewById(R.id.rv_search_result);
        // Checking the last row's title as well as the count makes sure the list holds this
        // search's results and not an earlier list of the same length; then every row is compared
        // in order.
        until(() -> rv.getVisibility() == View.VISIBLE && count(rv) == names.size()
                && text(row(rv, names.size() - 1), R.id.tv_title).equals(names.get(names.size() - 1)));
        for (int i = 0; i < names.size(); i++) assertEquals(names.get(i), text(row(rv, i), R.id.tv_title));
    }

    /** The history's names, top to bottom. */
    static List<String> history(SearchActivity a) {
        run(50);
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(R.id.rv_search_history);
        // Only attached children are read, and those without tv_history_name (the header and the
        // clear row, as the second test shows) are skipped, so only keywords come back.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View name = rv.getChildAt(i).findViewById(R.id.tv_history_name);
            if (name != null) out.add(((TextView) name).getText().toString());
        }
        return out;
    }

    @Test
    public void hotWordsAndKeywordSearch() {
        List<String> hot;
        synchronized (server.store) {
            // The hot words arrive as one comma-separated string in datas.value.
            hot = Arrays.asList(server.store.hotSearch(req()).getAsJsonObject("datas").get("value").getAsString().split(","));
        }
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup flow = a.findViewById(R.id.flowlayout);
        // The flow layout gets one child per hot word once the reply is shown.
        until(() -> flow.getChildCount() == hot.size());
        assertEquals(hot, texts(flow));

        // The second hot word is used, and it must match at least two goods, because row 1 is
        // opened below.
        String word = hot.get(1);
        List<String> names = found(word, "goods_name");
        assertTrue(names.size() > 1);
        find(flow, word).performClick();
        showsResults(a, names);
        RecyclerView rv = a.findViewById(R.id.rv_search_result);
        // Row 1 must start GoodsDetailActivity carrying the second item's goods_id.
        Intent detail = started(a, row(rv, 1), GoodsDetailActivity.class);
        assertEquals(found(word, "goods_id").get(1), detail.getStringExtra("goods_id"));

        TextView tip = a.findViewById(R.id.tv_search_tip);
        type(a, "没有这种东西");
        assertEquals("搜 索", tip.getText().toString());
        // A keyword with no hits leaves a single row in the list, the not-found message.
        until(() -> texts(rv).contains("没有找到相关商品"));
        assertEquals(0, count(rv) - 1);

        ((EditText) a.findViewById(R.id.et_search_msg)).setText("");
        // Emptying the box turns the button into 取 消 and hides the results; a tap then closes the
        // screen.
        assertEquals("取 消", tip.getText().toString());
        assertEquals(View.GONE, rv.getVisibility());
        tip.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void historyNewestFirstNoDuplicatesKeptDeletedAndCleared() {
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity a = c.get();
        ViewGroup flow = a.findViewById(R.id.flowlayout);
        until(() -> flow.getChildCount() > 0);
        assertTrue(history(a).isEmpty());
        // 耳机 has to be one of the hot words. Trace: 手机 gives [手机], 耳机 gives [耳机, 手机], and 手机 again
        // leaves it unchanged, so a repeated keyword neither duplicates nor moves.
        type(a, "手机");
        find(flow, "耳机").performClick();
        type(a, "手机");
        assertEquals(Arrays.asList("耳机", "手机"), history(a));
        assertTrue(texts(a.findViewById(R.id.rv_search_history)).containsAll(Arrays.asList("搜索历史", "清空搜索历史")));
        // Rebuilding the activity shows the history outlives it.
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(SearchActivity.class).setup();
        a = c.get();
        assertEquals(Arrays.asList("耳机", "手机"), history(a));
        RecyclerView rv = a.findViewById(R.id.rv_search_history);
        // Child 0 is the header, so child 2 is the 手机 row, and tapping it searches again.
        rv.getChildAt(2).performClick();
        showsResults(a, found("手机", "goods_name"));
        // Child 1's delete icon removes 耳机 only.
        rv.getChildAt(1).findViewById(R.id.iv_history_del).performClick();
        assertEquals(Arrays.asList("手机"), history(a));
        c.pause().stop().destroy();

        c = Robolectric.buildActivity(SearchActivity.class).setup();
        a = c.get();
        assertEquals(Arrays.asList("手机"), history(a));
        find(a.findViewById(R.id.rv_search_history), "清空搜索历史").performClick();
        assertTrue(history(a).isEmpty());
        // After clearing, the header and clear row vanish too, so nothing visible is left.
        assertTrue(texts(a.findViewById(R.id.rv_search_history)).isEmpty());
        c.pause().stop().destroy();

        a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertTrue(history(a).isEmpty());
    }

    @Test
    public void hotWordsOrSearchErrorLeavesScreenUp() {
        // Both requests answer 500 until ShopTestBase's @After calls clearFailures.
        server.fail("search/", 500, "");
        server.fail("goods/goods_list", 500, "");
        SearchActivity a = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // With no reply to wait for, a fixed run gives the failed request time to come back.
        run(300);
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.flowlayout)).getChildCount());
        type(a, "手机");
        run(300);
        assertEquals(View.GONE, a.findViewById(R.id.rv_search_result).getVisibility());
        // The keyword is stored in the history even though its search failed.
        assertEquals(Arrays.asList("手机"), history(a));
    }
}
