package com.taltador.yxg;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Lets TabHost run its own code: Robolectric's shadow of it keeps the tabs to itself, so the
 * indicators never reach the TabWidget and a tab added after the host is on screen never shows
 * its fragment, which is not what a device does.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
