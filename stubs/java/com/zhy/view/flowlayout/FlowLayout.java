// Stand-in for hongyangAndroid FlowLayout (com.zhy.view.flowlayout): the same row-wrapping layout as the
// cn.lankton FlowLayout stand-in, which it reuses.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

public class FlowLayout extends cn.lankton.flowlayout.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
