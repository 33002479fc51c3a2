// Stand-in for the FlycoDialog library (com.flyco.dialog): a dialog with a title, a content text
// and one to three buttons in a row. A button without a listener dismisses the dialog.
package com.flyco.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;

/**
 * A NormalDialog built in code from plain views. Here btnText also sets how many buttons show, and
 * it clamps a count outside one to three, whereas FlycoDialog's btnText throws
 * IllegalStateException for such a count.
 */
public class NormalDialog extends Dialog {
    /** Title and content centred; the other style puts them at the left. */
    public static final int STYLE_TWO = 1;

    private final TextView mTitle;
    private final TextView mContent;
    private final LinearLayout mButtons;
    private final TextView[] mBtns = new TextView[3];
    private final OnBtnClickL[] mListeners = new OnBtnClickL[3];
    private int mBtnCount = 2;

    public NormalDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (15 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(5 * density);
        root.setBackground(background);
        root.setMinimumWidth((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#61AEDC"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        mTitle.setText("温馨提示");
        mTitle.setPadding(padding, padding, padding, 0);
        root.addView(mTitle);

        mContent = new TextView(context);
        mContent.setTextColor(Color.parseColor("#383838"));
        mContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mContent.setPadding(padding, padding, padding, padding);
        root.addView(mContent);

        mButtons = new LinearLayout(context);
        root.addView(mButtons, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, (int) (45 * density)));
        String[] defaults = {"取消", "确定", "继续"};
        for (int i = 0; i < mBtns.length; i++) {
            final int index = i;
            TextView btn = new TextView(context);
            btn.setGravity(Gravity.CENTER);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            btn.setTextColor(Color.parseColor("#8a000000"));
            btn.setText(defaults[i]);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListeners[index] != null) {
                        mListeners[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            mBtns[i] = btn;
            mButtons.addView(btn, new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        showButtons();
        setContentView(root);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private void showButtons() {
        for (int i = 0; i < mBtns.length; i++) {
            mBtns[i].setVisibility(i < mBtnCount ? View.VISIBLE : View.GONE);
        }
    }

    public NormalDialog title(String title) {
        mTitle.setText(title);
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public NormalDialog titleTextSize(float sp) {
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public NormalDialog content(String content) {
        mContent.setText(content);
        return this;
    }

    public NormalDialog style(int style) {
        int gravity = style == STYLE_TWO ? Gravity.CENTER : Gravity.START | Gravity.CENTER_VERTICAL;
        mTitle.setGravity(gravity);
        mContent.setGravity(gravity);
        return this;
    }

    /** One to three buttons, left to right. */
    public NormalDialog btnText(String... texts) {
        mBtnCount = Math.max(1, Math.min(texts.length, mBtns.length));
        for (int i = 0; i < mBtnCount; i++) {
            mBtns[i].setText(texts[i]);
        }
        showButtons();
        return this;
    }

    /** Colours for the buttons, left to right. */
    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < mBtns.length; i++) {
            mBtns[i].setTextColor(colors[i]);
        }
        return this;
    }

    /** Listeners for the buttons, left to right; a null one makes its button just dismiss. */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        // Listeners past the third are dropped here, whereas FlycoDialog throws
        // IllegalStateException when given fewer than one or more than three.
        for (int i = 0; i < mListeners.length; i++) {
            mListeners[i] = i < listeners.length ? listeners[i] : null;
        }
    }
}
