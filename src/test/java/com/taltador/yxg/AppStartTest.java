package com.taltador.yxg;

import android.support.v7.widget.RecyclerView;

import com.taltador.yxg.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shop.Store;

import static org.junit.Assert.assertTrue;

public class AppStartTest extends ShopTestBase {

    @Test
    public void homeTabShowsTheServersGoods() {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final List<String> names = new ArrayList<>();
        synchronized (server.store) {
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
}
