/*
 * Base for the app's activities: onCreate runs a fixed sequence of hiding the title, initializing
 * the utility library, inflating the subclass layout, colouring the status bar, binding views and
 * registering with ActivityCollector, then hands over to the subclass hooks setupView and
 * setOnClick. Subclasses supply only the layout id and those two hooks, and onDestroy undoes the
 * registrations.
 */
package com.taltador.yxg.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.blankj.utilcode.util.Utils;
import com.gyf.barlibrary.ImmersionBar;
import com.taltador.yxg.R;
import com.taltador.yxg.utils.ActivityCollector;
import com.taltador.yxg.utils.Eyes;
import com.taltador.yxg.utils.StatusBarUtils;
import com.taltador.yxg.utils.TimeVerification;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc 所有activity的基类
 *
 */

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Never changed in this class, so printLogE logs every message it is given.
     */
    private boolean mLogE = true;
    /**
     * Simple class name, set in init and used as the log tag and for the status-bar exclusions; it
     * is null until init runs.
     */
    private String  activityName; //当前类名
    /**
     * One Toast is reused for every message, so repeated calls replace the text instead of
     * queueing new toasts.
     */
    private Toast   mToast;

    /**
     * 获得布局的id
     */
    protected abstract int getLayoutID();

    /**
     * view和数据的绑定
     */
    protected abstract void setupView(Bundle savedInstanceState);

    /**
     * 事件在这里处理
     */
    protected abstract void setOnClick();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题
        Utils.init(getApplicationContext());//工具类 必须调用的初始化
        setContentView(getLayoutID());
        // Runs after setContentView because ButterKnife.bind needs the inflated views, and before
        // the hooks so that they see bound fields.
        init();
        setupView(savedInstanceState);
        setOnClick();
    }

    private void init() {
        activityName = getClass().getSimpleName();
        // API levels above KITKAT use the colour resource; KITKAT and below fall back to a fixed
        // colour, except for the two named activities, which keep the default status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {//在4.4以上的版本才能使用
            //设置状态栏的颜色
            StatusBarUtils.setWindowStatusBarColor(this, R.color.StatusBarColor);
        } else if (!"MainActivity".equals(activityName) && !"LivingDetailActivity".equals(activityName)) {
            Eyes.setStatusBarColor(this, Color.parseColor("#FF4848"));
        }
        ButterKnife.bind(this);

        // 添加到Activity栈中管理
        ActivityCollector.addActivity(this);
    }

    public void printLogE(String content) {
        if (mLogE) {
            Log.e(activityName, content);
        }
    }

    public void showToast(final String content) {
        // The main thread is recognised by its name; any other thread posts the same toast logic
        // through runOnUiThread.
        if (Thread.currentThread().getName().trim().equals("main")) {
            if (mToast == null) {
                mToast = Toast.makeText(BaseActivity.this, content, Toast.LENGTH_SHORT);
            }
            mToast.setText(content);
            mToast.show();
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mToast == null) {
                        mToast = Toast.makeText(getBaseContext(), content, Toast.LENGTH_SHORT);
                    }
                    mToast.setText(content);
                    mToast.show();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded so that activities that never registered with EventBus can be destroyed without
        // calling unregister.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ActivityCollector.removeActivity(this);
        TimeVerification.getInstence().onExit();
        ImmersionBar.with(this).destroy();
    }

    /**
     * 计算宽高
     */
    protected int[] measureView(View mMeasureView) {
        // UNSPECIFIED with size 0 lets the view measure to its own desired size; the result is
        // returned as {width, height}.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mMeasureView.measure(width, height);
        return new int[]{mMeasureView.getMeasuredWidth(),
                mMeasureView.getMeasuredHeight()};
    }


    /**
     * 给顶部状态栏占位
     **/
    protected void takeStatusBar(View topBar) {
        // The cast assumes topBar sits inside a LinearLayout; any other parent makes it throw
        // ClassCastException.
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) topBar
                .getLayoutParams();
        mLayoutParams.height = com.taltador.yxg.utils.Utils.getStatusHeight(this);
        topBar.setLayoutParams(mLayoutParams);
    }

}
