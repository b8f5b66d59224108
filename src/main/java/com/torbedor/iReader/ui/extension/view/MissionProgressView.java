/*
 * Draws a horizontal stepped progress bar: evenly spaced dots for a list of milestone values with
 * labels below them, a gradient-filled segment up to the current value, and a floating icon above
 * the track showing the current number. setValues must be called before the first draw, because
 * onDraw reads values and the progress derived from it. updateProgress turns the current value
 * into a 0..1 fraction by interpolating within the milestone segment that contains it. The
 * gradient shader is rebuilt only on the first draw after each setValues, tracked by
 * gradientApplied.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.List;

public class MissionProgressView extends View {
    /*轨道*/
    public Paint trackPaint;

    /*已经走过的轨道*/
    public Paint fillPaint;

    /*小圆点*/
    public Paint dotPaint;

    /*标题画笔*/
    public TextPaint titlePaint;
    /**
     * Size of the current-value text, measured in updateProgress so the icon can center it.
     */
    public float textWidth;
    public float textHeight;

    //浮标icon
    public Drawable floatIcon;

    //浮标icon的宽高
    public int iconWidth = Util.dipToPixel(APP.getAppContext(), 45);
    public int iconHeight = Util.dipToPixel(APP.getAppContext(), 28);

    //浮标文字的纵向偏移
    public int labelOffset = Util.dipToPixel(APP.getAppContext(),2);

    //轨道
    public int trackTop = Util.dipToPixel(APP.getAppContext(),1);
    public int dotSize = Util.dipToPixel(APP.getAppContext(),6);

    //分段标签画笔
    public TextPaint labelPaint;
    /*分段标签上方 间距*/
    public int labelMargin = Util.dipToPixel(APP.getAppContext(),3);

    /**
     * Needs at least two entries, since spacing divides by size - 1 and interpolation reads the
     * entry after the segment start.
     */
    public List<Integer> values;
    /*当前文字值*/
    public int currentValue;

    /*已经走过的轨道比例*/
    public float progress;

    //x轴轨道起始和终点距离
    public int horizontalPadding = iconWidth/2 + Util.dipToPixel(APP.getAppContext(),10);

    /*轨道圆角*/
    public float  dotRadius = dotSize/2.0f;

    //是否应用渐变
    public boolean gradientApplied;

    public MissionProgressView(Context context) {
        super(context);
        initPaints(context);
    }

    public MissionProgressView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    public MissionProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    private void initPaints(Context context){
        //轨道画笔
        trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setColor(Color.parseColor("#e9ebec"));

        //已走过轨道画笔
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);

        //小圆点画笔
        dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.parseColor("#c9d1d8"));

        //标题画笔
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(Color.WHITE);
        titlePaint.setTextSize(Util.sp2px(context, 12.0f));

        //创建浮标icon并设置大小
        floatIcon = ContextCompat.getDrawable(context, R.drawable.mission_detail_progress_float_icon);
        // Bounds at the origin; drawFloatIcon moves the canvas to position the icon instead of
        // changing bounds.
        floatIcon.setBounds(0, 0, iconWidth, iconHeight);

        //分段标签画笔
        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(0xff000000);
        labelPaint.setTextSize(Util.sp2px(context, 10.0f));

    }


    /**
     * The icon occupies the top iconHeight pixels and the track and labels are drawn below it, so
     * the drawing order does not cause overlap.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 1. 绘制 float 图
        drawFloatIcon(canvas);

        // 2. 绘制轨道
        drawTrack(canvas);

        // 3.绘制 label
        drawLabels(canvas);
    }

    /**
     * Finds the left edge of the dot at the current progress, then shifts the canvas so the icon's
     * center lines up with that dot's center.
     */
    private void drawFloatIcon(Canvas canvas){
        /*当前进度*/
        float curProgress = horizontalPadding + (getMeasuredWidth() - horizontalPadding * 2 - dotSize) * progress;
        //appIcon的起始位置
        float appIconLeft = curProgress - iconWidth / 2.0f + dotSize / 2.0f;

        //画布偏移
        canvas.save();
        canvas.translate(appIconLeft,0);

        //绘制icon
        floatIcon.draw(canvas);

        //文字算入图中
        float textOriginX = iconWidth / 2.0f - textWidth / 2;
        float textOriginY = textHeight + labelOffset;
        canvas.drawText(String.valueOf(currentValue),textOriginX,textOriginY,titlePaint);

        canvas.restore();
    }

    /*绘制轨道*/
    private void drawTrack(Canvas canvas) {
        //绘制轨道的边距是根据appIcon计算的
        //轨道的起始位置
        int trackLeft = horizontalPadding;
        int trackRight = getMeasuredWidth() - horizontalPadding;

        //这里的轨道试底层轨道。
        int trackTopLine = iconHeight + trackTop;
        // The track is dotSize tall and starts trackTop below the icon, with corners rounded by
        // half its height.
        int trackBottomLie = trackTopLine + dotSize;
        RectF bgRect = new RectF(trackLeft, trackTopLine, trackRight, trackBottomLie);
        canvas.drawRoundRect(bgRect, dotRadius, dotRadius, trackPaint);

        //绘制圆点
        float dot_top = (trackTopLine + trackBottomLie) / 2.0f;
        float temp = dotSize / 2.0f;
        // Dot centers run from trackLeft + dotSize/2 to trackRight - dotSize/2. With 4 values and
        // 300px between those centers, the dots sit 100px apart.
        float dot_each_width = (trackRight -trackLeft - dotSize) / (float)(values.size() - 1);
        for (int i = 0; i < values.size(); i++) {
            canvas.drawCircle(trackLeft + i * dot_each_width + temp, dot_top, temp, dotPaint);
        }

        //绘制已经走过的轨道，带上渐变效果
        //已经走过轨道的边界
        float progressRight = (getMeasuredWidth() - trackLeft * 2) * progress + trackLeft;
        applyGradient(trackLeft, trackTopLine, progressRight, trackBottomLie);
        RectF fillRect = new RectF(trackLeft, trackTopLine, progressRight, trackBottomLie);
        canvas.drawRoundRect(fillRect, dotRadius, dotRadius, fillPaint);

    }

    //绘制label
    private void drawLabels(Canvas canvas) {

        // 这里为了和floatIcon文字中点对齐
        //horizontalPadding 加上 dotSize/2 正好是第一个小圆点中点。
        float textOriginX = horizontalPadding + dotSize / 2.0f;
        // Uses the same spacing as the dots in drawTrack, so each label centers under its dot.
        float dotEachWidth =
                (getMeasuredWidth() - horizontalPadding * 2 - dotSize) * 1.0f / (values.size() - 1);

        // Baseline sits one full text height below the track bottom plus labelMargin, so labels
        // start just under the track.
        float textOriginY = iconHeight + trackTop + dotSize + labelMargin + (labelPaint.descent() - labelPaint.ascent());
        for (int i = 0; i < values.size(); i++) {
            String text = String.valueOf(values.get(i));

            //字体居中
            canvas.drawText(text,
                    textOriginX + i * dotEachWidth - labelPaint.measureText(text) / 2,
                    textOriginY,
                    labelPaint);
        }

    }

    /*设置值和当前值*/
    public void setValues(List<Integer> values, int currentValue) {
        // Also refreshes progress and the cached text size; the view is not invalidated here, so
        // callers redraw it themselves.
        this.values = values;
        this.currentValue = currentValue;

        updateProgress();
    }

    /*根据当前值计算已经走过的轨道比例*/
    private void updateProgress() {
        //dot之间的宽度
        float dotEachWidth = 1.0f / (values.size() - 1);
        int start = 0;
        // Finds the first value not below currentValue; the segment to interpolate in starts one
        // entry before it.
        for (int i = 0; i < values.size(); i++) {
            int endValue = values.get(i);
            if (endValue >= currentValue) {
                start = i - 1;
                break;
            }
        }

        // Clamps to the first segment when the first value already reaches currentValue, or when
        // no value does.
        start = (start < 0) ? 0 : start;

        int startValue = values.get(start);
        int endValue = values.get(start + 1);

        // Example: values [0,10,20,30] with current 15 finds 20 at index 2, so start is 1, and
        // progress = 1/3 * (1 + (15-10)/(20-10)) = 0.5.
        this.progress = dotEachWidth * (start + (currentValue - startValue) * 1.0f / (endValue - startValue));
        // A currentValue beyond the last value keeps the icon and fill at the track end.
        this.progress = Math.min(this.progress, 1f);
        this.textWidth = titlePaint.measureText(String.valueOf(currentValue));
        this.textHeight = titlePaint.descent() - titlePaint.ascent();

        //  每次更新的时候才应该添加渐变，progress变化时才添加渐变
        gradientApplied = false;
    }
    /*添加渐变*/
    private void applyGradient(float startX, float startY, float endX, float endY) {

        //progress为0的时候或者已经应用了就不在应用
        if (gradientApplied || !(progress > 0f)){
            return;
        }

        int[] colors = new int[] { Color.parseColor("#40baf8"),  Color.parseColor("#2297f3")};

        // The gradient spans exactly the filled rectangle; CLAMP keeps the end colors outside that
        // range.
        LinearGradient linearGradient = new LinearGradient(
                startX, startY, endX, endY, colors, null, Shader.TileMode.CLAMP);

        fillPaint.setShader(linearGradient);

        gradientApplied = true;
    }
}
