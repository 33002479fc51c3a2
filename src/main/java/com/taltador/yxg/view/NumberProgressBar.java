/*
 * A custom bar view whose onDraw paints everything from four fields; each setter stores a value
 * and calls invalidate, so a change shows on the next frame. Height defaults to 14dp while width
 * follows the parent's measure spec.
 */
package com.taltador.yxg.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.taltador.yxg.utils.Utils;

/**
 * 带百分比的进度条: a rounded bar in the background colour, the part progress/max filled with
 * the progress colour, and the percentage written in the middle.
 */
public class NumberProgressBar extends View {
    private int maxProgress = 100;
    private int progress;
    private int bgColor = Color.LTGRAY;
    private int progressColor = Color.RED;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(Utils.sp2px(context, 10));
    }

    public void setMaxProgress(int maxProgress) {
        // A zero or negative maximum becomes 1, which keeps the divisions in onDraw away from
        // zero.
        this.maxProgress = maxProgress > 0 ? maxProgress : 1;
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamping uses the maximum already stored, so when both change setMaxProgress must come
        // first: with the default 100, setProgress(150) keeps 100.
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize returns 14dp unless the spec is exact, or is AT_MOST a smaller height, which
        // then wins.
        int height = resolveSize(Utils.dp2px(getContext(), 14), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        // Half the height as corner radius gives fully round ends to both the track and the fill.
        float radius = height / 2;
        barPaint.setColor(bgColor);
        rect.set(0, 0, width, height);
        canvas.drawRoundRect(rect, radius, radius, barPaint);
        if (progress > 0) {
            barPaint.setColor(progressColor);
            // The fill is proportional and computed in float: progress 30 of 120 on a 400px bar
            // fills 400 * 30 / 120 = 100px.
            rect.set(0, 0, width * progress / maxProgress, height);
            canvas.drawRoundRect(rect, radius, radius, barPaint);
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Moving down by half of ascent plus descent centres the glyphs on the midline rather than
        // sitting them on it.
        float baseline = height / 2 - (fm.ascent + fm.descent) / 2;
        // Integer division truncates the percentage: 1 of 3 shows 33%, 30 of 120 shows 3000 / 120
        // = 25%.
        canvas.drawText(progress * 100 / maxProgress + "%", width / 2, baseline, textPaint);
    }
}
