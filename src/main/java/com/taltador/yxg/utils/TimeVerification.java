package com.taltador.yxg.utils;

import android.os.Handler;
import android.os.Looper;

import com.taltador.yxg.listener.OnTimeEndCallBack;

/**
 * 验证码倒计时, one countdown shared by the pages that send codes. updataTime starts it (a
 * running countdown is not restarted); the callback gets updata(seconds left) once a second from
 * timeTemp down to 1, then exit(). onExit, called when an activity is destroyed, stops it and
 * hands the callback a last exit() so its button is usable again.
 */
public class TimeVerification {
    private static TimeVerification instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnTimeEndCallBack onTimeEndCallBack;
    /**
     * 倒计时总秒数
     */
    private int timeTemp = 60;
    private int currentTime;
    private boolean isRunning;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (currentTime > 0) {
                if (onTimeEndCallBack != null) {
                    onTimeEndCallBack.updata(currentTime);
                }
                currentTime--;
                handler.postDelayed(this, 1000);
            } else {
                isRunning = false;
                if (onTimeEndCallBack != null) {
                    onTimeEndCallBack.exit();
                }
            }
        }
    };

    private TimeVerification() {
    }

    public static synchronized TimeVerification getInstence() {
        if (instance == null) {
            instance = new TimeVerification();
        }
        return instance;
    }

    public void setTimeTemp(int timeTemp) {
        this.timeTemp = timeTemp;
    }

    public void setOnTimeEndCallBack(OnTimeEndCallBack onTimeEndCallBack) {
        this.onTimeEndCallBack = onTimeEndCallBack;
    }

    /**
     * 开始倒计时. The first tick is posted, so a callback set right after this call gets it.
     */
    public void updataTime() {
        if (isRunning) {
            return;
        }
        isRunning = true;
        currentTime = timeTemp;
        handler.post(tick);
    }

    public void onExit() {
        handler.removeCallbacks(tick);
        boolean wasRunning = isRunning;
        isRunning = false;
        if (wasRunning && onTimeEndCallBack != null) {
            onTimeEndCallBack.exit();
        }
        onTimeEndCallBack = null;
    }
}
