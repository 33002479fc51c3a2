/*
 * Custom view that draws a drawable icon centred in its measured area, with a white-filled badge
 * circle holding a number on the icon's top-right corner and a centred title below the icon.
 * Colours, icon and title come from XML attributes read once in init. setNum and setTitle change
 * the text later and trigger a redraw. onMeasure caches the size that onDraw uses for every
 * position.
 */
package com.taltador.yxg.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.taltador.yxg.R;
import com.taltador.yxg.utils.Utils;

/**
 * 图标右上角带圆形数字角标、下方居中带标题文字的View
 */

public class ImageWithCircleText extends View {

    private Paint stroke_paint;
    private Paint circle_paint;
    private Paint num_paint;
    private Paint title_paint;
    private Paint img_paint;
    private int mViewWidth;
    private int mViewHeight;
    private String mShowNum = "0";
    private String mShowTitle = "标题";

    private int stroke_color;
    private int num_color;
    private int title_color;
    /**
     * Drawable resource id for the icon, falling back to R.drawable.ic_dfk when the attribute is
     * absent.
     */
    private int drawable;

    public ImageWithCircleText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImageWithCircleText);

        stroke_color = ta.getColor(R.styleable.ImageWithCircleText_circle_stroke_color, Color.parseColor("#EE3131"));
        num_color = ta.getColor(R.styleable.ImageWithCircleText_circle_num_color, Color.parseColor("#EE3131"));
        title_color = ta.getColor(R.styleable.ImageWithCircleText_circle_title_color, Color.parseColor("#999999"));
        drawable = ta.getResourceId(R.styleable.ImageWithCircleText_circle_icon, R.drawable.ic_dfk);

        // The default title is replaced only when the attribute is set, so a missing attribute
        // keeps "标题".
        String title = ta.getString(R.styleable.ImageWithCircleText_circle_title);
        if (title != null) {
            mShowTitle = title;
        }
        // Recycling comes after every attribute read, since the TypedArray must not be used once
        // returned.
        ta.recycle();
        img_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        img_paint.setAntiAlias(true);

        stroke_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke_paint.setColor(stroke_color);
        stroke_paint.setStyle(Paint.Style.STROKE);//这一行和下一行实现只有边线，圆内无色。
        stroke_paint.setStrokeWidth(Utils.dp2px(getContext(),2));
        stroke_paint.setAntiAlias(true);

        circle_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circle_paint.setColor(Color.parseColor("#FFFFFF"));
        circle_paint.setAntiAlias(true);

        num_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        num_paint.setColor(num_color);
        num_paint.setTextSize(Utils.sp2px(getContext(),10));
        num_paint.setAntiAlias(true);
        num_paint.setTextAlign(Paint.Align.CENTER);

        title_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        title_paint.setColor(title_color);
        title_paint.setTextSize(Utils.sp2px(getContext(),10));
        title_paint.setAntiAlias(true);
        title_paint.setTextAlign(Paint.Align.CENTER);
        }

    //将图标画在画布中央，右上角绘制数字圆，下方绘制标题
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), drawable);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        //绘图图标及其圆的基线location
        float image_baseLine_x = mViewWidth / 2 - width / 2;
        float image_baseLine_y = mViewHeight / 2 - height / 2 - Utils.dp2px(getContext(), 2);
        //绘制图标
        canvas.drawBitmap(bitmap, image_baseLine_x, image_baseLine_y, img_paint);

        //绘制右上角圆的边框
        canvas.drawCircle(mViewWidth - image_baseLine_x,image_baseLine_y,Utils.dp2px(getContext(),8),stroke_paint);
        //绘制右上角的白色圆底
        canvas.drawCircle(mViewWidth - image_baseLine_x,image_baseLine_y,Utils.dp2px(getContext(),8),circle_paint);

        //右上角圆内部的数字基线
        float num_baseLine_y=image_baseLine_y-(num_paint.getFontMetrics().descent + num_paint.getFontMetrics().ascent) / 2;
        canvas.drawText(mShowNum,mViewWidth - image_baseLine_x,num_baseLine_y,num_paint);

        //绘制标题文字的基线
        float title_baseLine_x=mViewWidth/2;
        // The title baseline lies 15dp below the icon's bottom edge, adjusted by half the
        // top-plus-bottom extent so the text is centred around that line.
        float title_baseLine_y=height+image_baseLine_y- (title_paint.getFontMetricsInt().top + title_paint.getFontMetricsInt().bottom) / 2+Utils.dp2px(getContext(),15);
        //绘制下方文字
        canvas.drawText(mShowTitle,title_baseLine_x,title_baseLine_y,title_paint);

        }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
    }

    /**
     * The number is drawn as given inside a fixed 8dp circle; invalidate schedules onDraw with the
     * new text.
     */
    public void setNum(String num) {
        mShowNum =  num;
        invalidate();
    }

    public void setTitle(String title) {
        mShowTitle =  title;
        invalidate();
    }
}
