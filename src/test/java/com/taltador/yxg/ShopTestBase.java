package com.taltador.yxg;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.taltador.yxg.utils.SharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import shop.ShopServer;
import shop.Store;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the shop server from stubs/server once and points the app at it through shop.server,
 * unless shop.server is set already.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() {
        if (server == null && System.getProperty("shop.server") == null) {
            server = ShopServer.start(0);
            System.setProperty("shop.server", "http://127.0.0.1:" + server.port() + "/");
        }
    }

    /** Replies still on their way land before the next test starts. */
    @After
    public void waitForReplies() {
        final Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return calls.runningCallsCount() == 0 && shadowOf(getMainLooper()).isIdle();
            }
        });
        if (server != null) {
            server.clearFailures();
        }
    }

    /** Runs the main looper, with short sleeps for replies, until the condition holds (at most 10 s). */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Lets pending replies arrive for a while. */
    protected static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    /** A request to the store, as the server builds it from these field names and values. */
    protected static Store.Req req(String... kv) {
        Map<String, String> p = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) p.put(kv[i], kv[i + 1]);
        return new Store.Req(p, "http://127.0.0.1:" + server.port());
    }

    /** Logs in as the app stores it after a successful login. */
    protected static void loginAs(String name, String key) {
        SharedPreferencesUtil.getInstance().putString("user_name", name);
        SharedPreferencesUtil.getInstance().putString("user_login", "login");
        SharedPreferencesUtil.getInstance().putString("user_key", key);
    }

    /** All texts shown under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** The main screen's tab indicator with that label, once the tabs are there. */
    protected static View tab(Activity main, final String label) {
        final TabWidget tabs = main.findViewById(android.R.id.tabs);
        final View[] found = new View[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    if (texts(tabs.getChildTabViewAt(i)).contains(label)) {
                        found[0] = tabs.getChildTabViewAt(i);
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }

    protected static List<String> screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }
}
