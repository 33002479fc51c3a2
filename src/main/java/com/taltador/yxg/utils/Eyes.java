/*
 * Colours one activity's status bar, choosing the method by API level, and can then turn the bar's
 * icons dark. setStatusBarLightMode always sets the colour first and then adds the light flag to
 * the current system UI flags instead of replacing them.
 */
package com.taltador.yxg.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色. On API 19-20 the bar is made translucent and a coloured view of the status bar's
 * height is placed under it; from API 21 the window colours it.
 */
public class Eyes {
    /**
     * Tag that finds the coloured view again on a later call, so repeated calls recolour one view
     * instead of stacking new ones.
     */
    private static final String TAG_STATUS_VIEW = "eyes_status_view";

    public static void setStatusBarColor(Activity activity, int statusColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Window.setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            // set and FLAG_TRANSLUCENT_STATUS cleared, so both flag changes come first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(statusColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) window.getDecorView();
            View statusView = decorView.findViewWithTag(TAG_STATUS_VIEW);
            if (statusView == null) {
                statusView = new View(activity);
                statusView.setTag(TAG_STATUS_VIEW);
                decorView.addView(statusView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Utils.getStatusHeight(activity)));
            }
            statusView.setBackgroundColor(statusColor);
            // 内容让出状态栏的位置
            ViewGroup content = (ViewGroup) window.findViewById(android.R.id.content);
            // Only the first child of the content frame is told to fit system windows. If the
            // layout has no child yet, nothing is padded.
            View child = content.getChildAt(0);
            if (child != null) {
                child.setFitsSystemWindows(true);
            }
        }
    }

    /**
     * 浅色状态栏: the colour plus dark status bar icons (API 23+, where the platform offers them).
     */
    public static void setStatusBarLightMode(Activity activity, int color) {
        setStatusBarColor(activity, color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = activity.getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
