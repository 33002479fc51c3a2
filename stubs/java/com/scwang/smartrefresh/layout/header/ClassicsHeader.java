// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh): a text header that tells
// the pull state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * A TextView whose text follows the pull state. setSpinnerStyle ignores its argument, whereas the
 * library's ClassicsHeader keeps it.
 */
public class ClassicsHeader extends TextView implements RefreshHeader {
    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText("下拉可以刷新");
    }

    /** Translate, the only style, is how SmartRefreshLayout always moves its header. */
    public ClassicsHeader setSpinnerStyle(SpinnerStyle style) {
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPullingDown(float percent) {
        setText(percent >= 1 ? "释放立即刷新" : "下拉可以刷新");
    }

    @Override
    public void onStartAnimator(RefreshLayout layout) {
        setText("正在刷新...");
    }

    @Override
    public void onFinish(RefreshLayout layout) {
        setText("刷新完成");
    }
}
