// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the header shown above
// the content while it is pulled down and while it refreshes.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();

    /** percent = pulled distance / trigger distance; at 1 or more, releasing starts a refresh. */
    void onPullingDown(float percent);

    /** The refresh has started. */
    void onStartAnimator(RefreshLayout layout);

    /** The refresh has finished; the header is about to slide away. */
    void onFinish(RefreshLayout layout);
}
