// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): the layout as seen by
// listeners and headers.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    /** Ends the running refresh after the given delay in milliseconds. */
    RefreshLayout finishRefresh(int delayed);
}
