// Stand-in for the banner library (com.youth.banner): the constant the app passes to
// Banner#setIndicatorGravity(int).
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    /** Indicator dots centred along the bottom edge. */
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
