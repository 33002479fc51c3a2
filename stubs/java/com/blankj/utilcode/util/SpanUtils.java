// Stand-in for AndroidUtilCode (com.blankj.utilcode): builds styled text; each setXxx applies to the text
// appended just before it.
package com.blankj.utilcode.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LeadingMarginSpan;
import android.text.style.StrikethroughSpan;

/**
 * Only strikethrough and leading margin can be set here, while AndroidUtilCode's SpanUtils also
 * offers colours, font sizes, bold and other styles.
 */
public final class SpanUtils {

    private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
    private CharSequence mText;
    private boolean isStrikethrough;
    private int first = -1;
    private int rest;

    public SpanUtils append(CharSequence text) {
        apply();
        mText = text == null ? "" : text;
        return this;
    }

    public SpanUtils appendLine(CharSequence text) {
        apply();
        mText = (text == null ? "" : text) + "\n";
        return this;
    }

    public SpanUtils setStrikethrough() {
        isStrikethrough = true;
        return this;
    }

    public SpanUtils setLeadingMargin(int first, int rest) {
        this.first = first;
        this.rest = rest;
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        return mBuilder;
    }

    /** Adds the pending text with its flags, then clears them for the next text. */
    private void apply() {
        if (mText == null) {
            return;
        }
        int start = mBuilder.length();
        mBuilder.append(mText);
        int end = mBuilder.length();
        if (isStrikethrough) {
            mBuilder.setSpan(new StrikethroughSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (first != -1) {
            mBuilder.setSpan(new LeadingMarginSpan.Standard(first, rest), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        mText = null;
        isStrikethrough = false;
        first = -1;
        rest = 0;
    }
}
