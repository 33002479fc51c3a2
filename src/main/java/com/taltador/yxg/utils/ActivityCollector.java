/*
 * Keeps a process-wide list of live activities so that all of them can be closed at once. Adding
 * skips an activity that is already present, removing drops it, and finishAll finishes every one
 * not already finishing and then empties the list.
 */
package com.taltador.yxg.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity栈管理: BaseActivity在创建时加入, 销毁时移除
 */
public class ActivityCollector {
    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有Activity. A copy is walked, because each finished activity removes itself later.
     */
    public static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
