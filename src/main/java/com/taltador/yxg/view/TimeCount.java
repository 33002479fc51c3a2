/*
 * Countdown for a TextView: while running it shows whole seconds left and blocks clicks, and when
 * done it shows "重新获取" in normalColor and accepts clicks again.
 */
package com.taltador.yxg.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TimeCount extends CountDownTimer {

    TextView textView = null;

    int waitColor = -1;
    int normalColor = -1;

    public TimeCount(long millisInFuture, long countDownInterval, TextView textView, int normalColor, int waitColor) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.waitColor = waitColor;
        this.normalColor = normalColor;
    }


    @Override
    public void onFinish() {
        textView.setText("重新获取");
        textView.setTextColor(normalColor);
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false);
        // A waitColor of -1 leaves the text colour unchanged during the countdown.
        if (waitColor != -1) {
            textView.setTextColor(waitColor);
        }
        // Integer division truncates, so 59999 ms left shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }
}
