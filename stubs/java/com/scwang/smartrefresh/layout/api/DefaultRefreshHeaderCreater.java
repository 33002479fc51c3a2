// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): makes the header of a
// SmartRefreshLayout that was not given one.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;
import android.support.annotation.NonNull;

public interface DefaultRefreshHeaderCreater {
    @NonNull
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
