/*
 * Draws one chapter cell: a background picked by the reading and pressed state, the ellipsized
 * chapter text, a border whose colour depends on status, enabled, selected and finished, and
 * sometimes a corner bitmap. onDraw checks isReading first and then dispatches on status; -1 and
 * unknown values use the default state. For finished statuses 1 and 2, drawProgress draws the
 * title twice: once unclipped and once clipped to a fill of width×progress, so the text changes
 * colour where the bar passes. Every helper shares one Paint and resets it before use.
 */
package com.torbedor.iReader.cartoon.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

public class CartoonDownloadView extends View
{
    public final static int STATE_NORMAL = 0;
    public final static int STATE_ACTIVE = 1;
    public final static int STATE_PENDING = 2;

    public Bitmap downloadingIcon;

    public int colorFinished;
    public int colorProcess;
    public int colorWait;
    public int colorCurread;

    public int colorRectProcess;

    public int colorBgNormal;
    public int colorBgPressed;
    public int colorBgCurread;
    public int colorBgCurreadPress;

    public int colorFrameGray;
    
    public int smallTextSize;
    
    public int freeLabelTextSize;

    /**
     * Values handled are 0 (STATE_NORMAL), 1 (STATE_ACTIVE), 2 (STATE_PENDING), and the raw values
     * 3 and 4. -1 is drawn like 0.
     */
    public int status = 0;
    public String text;
    public boolean finished;
    public boolean showBorder = true;
    public boolean enabled = true;
    /**
     * Fraction of the width to fill in drawProgress. 0.35 covers about a third of the cell.
     */
    public double progress = 0.35;

    public Paint paint;

    /**
     * radius is the radius of the circled title icon (10dp). padding (7dp) is both the side margin
     * for text and the gap between icon and text.
     */
    public int radius;
    public int padding;

    /**
     * onDraw copies these from getWidth/getHeight at the start of every draw. Every helper reads
     * these fields, so helpers only work when called from onDraw.
     */
    public int width;
    public int height;
    /**
     * Added to height/2 to place the baseline so the text's ascent-to-descent box is centred
     * vertically.
     */
    public int textBaseline;
    public int labelBaseline;

    public int iconWidth;
    public int iconHeight;

    public boolean selected;
    public boolean isReading;

    public CartoonDownloadView(Context context)
    {
        super(context);
        init();
    }

    public CartoonDownloadView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    private void init()
    {
        // FILTER_BITMAP_FLAG smooths the downloading bitmap when it is drawn with this same paint.
        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setAntiAlias(true);
        smallTextSize = getResources().getDimensionPixelOffset(R.dimen.font_size_small);
        paint.setTextSize(smallTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The offset is half the line height minus the descent. For example, ascent -20 and
        // descent 5 give 20 - 12.5 = 7.5, which truncates to 7.
        textBaseline = (int)(-fm.ascent - (fm.descent - fm.ascent) / 2f);
        
        freeLabelTextSize = getResources().getDimensionPixelOffset(R.dimen.cartoon_download_chapter_free_label);
        // The text size is changed only to read the label font's metrics. resetPaint restores
        // smallTextSize before any text is drawn.
        paint.setTextSize(freeLabelTextSize);
        Paint.FontMetrics labelFm = paint.getFontMetrics();
        labelBaseline = (int)(-labelFm.ascent - (labelFm.descent - labelFm.ascent) / 2f);
        
        colorFinished = APP.getResources().getColor(R.color.cartoon_download_text_finished);
        colorProcess = APP.getResources().getColor(R.color.cartoon_download_text_process);
        colorWait = APP.getResources().getColor(R.color.cartoon_download_text_wait);
        colorCurread = APP.getResources().getColor(R.color.cartoon_download_text_curread);

        colorRectProcess = APP.getResources().getColor(R.color.cartoon_download_rect_process);

        colorBgNormal = APP.getResources().getColor(R.color.cartoon_download_bg_normal);
        colorBgPressed = APP.getResources().getColor(R.color.cartoon_download_bg_pressed);
        colorBgCurread = APP.getResources().getColor(R.color.cartoon_download_bg_curread);
        colorBgCurreadPress = APP.getResources().getColor(R.color.cartoon_download_bg_curread_press);

        colorFrameGray = APP.getResources().getColor(R.color.cartoon_download_frame_gray);

        // decodeResource returns null if the resource cannot be decoded. drawIcon checks for null
        // before drawing.
        downloadingIcon = BitmapFactory.decodeResource(this.getResources(), R.drawable.cartoon_down_downloading_icon);
        iconWidth = Util.dipToPixel2(getContext(), 25);
        iconHeight = Util.dipToPixel2(getContext(), 13);
        radius = Util.dipToPixel2(getContext(), 10);
        padding = Util.dipToPixel2(getContext(), 7);
    }

    public boolean getSelected()
    {
        return selected;
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        // Turns off the drawing cache, so every frame is painted from the current fields.
        setWillNotCacheDrawing(true);
        width = getWidth();
        height = getHeight();

        // In the reading state the status drawing is skipped. The cell gets reading background
        // colours, colorCurread text and a colorBgCurread border. The icon is shown for statuses
        // 1–3 whether or not finished is set.
        if (isReading) {
            drawBackground(canvas);
            prepareCanvas(canvas);
            drawCenteredText(canvas, colorCurread);
            drawBorder(canvas, colorBgCurread);
            if(status==STATE_ACTIVE||status==STATE_PENDING||status==3){
                drawIcon(canvas, downloadingIcon);
            }
            return;
        }
        
        // Every branch below draws a background and then a border. They differ in text colour,
        // icon and progress.
        switch (status)
        {
            case -1:
            case STATE_NORMAL:
            default:
                drawDefaultState(canvas);
                break;
            case STATE_ACTIVE:
                drawState1(canvas);
                break;
            case STATE_PENDING:
                drawState2(canvas);
                break;
            case 3:
                drawState3(canvas);
                break;
            case 4:
                drawState4(canvas);
                break;
        }
    }
    
    /**
     * drawCenteredText runs before prepareCanvas here. The order has no effect because
     * drawCenteredText resets the paint itself.
     */
    private void drawDefaultState(Canvas canvas)
    {
        drawBackground(canvas);
        drawCenteredText(canvas, colorProcess);
        prepareCanvas(canvas);
        if (enabled)
        {
            if (selected)
            {
                drawBorder(canvas, colorBgCurread);
            }
            else
            {
                drawBorder(canvas, colorFrameGray);
            }
        }
        else
        {
            drawBorder(canvas, colorFrameGray);
        }
    }
    
    private void drawState1(Canvas canvas)
    {
        drawBackground(canvas);
        prepareCanvas(canvas);
        // Unfinished: centred text, the icon, then a colorWait border drawn over the icon.
        // Finished: drawProgress with the pause-style title.
        if (!finished)
        {
            drawCenteredText(canvas, colorProcess);
            drawIcon(canvas, downloadingIcon);
            drawBorder(canvas, colorWait);
        }
        else
        {
            drawProgress(canvas);
            if (enabled)
            {
                if (selected)
                {
                    drawBorder(canvas, colorBgCurread);
                }
                else
                {
                    if(status==STATE_PENDING || status==STATE_ACTIVE){
                        drawBorder(canvas, colorFrameGray);
                    }else{
                        drawBorder(canvas, colorFinished);
                    }
                }
            }
            else
            {
                drawBorder(canvas, colorFrameGray);
            }
        }
    }

    /**
     * Like drawState1, except the unfinished border is gray and is drawn before the icon, so the
     * bitmap sits on top of the border line. When finished, drawProgress draws only the
     * clock-style title in colorWait, with no fill.
     */
    private void drawState3(Canvas canvas)
    {
        drawBackground(canvas);
        prepareCanvas(canvas);
        if (!finished)
        {
            drawCenteredText(canvas, colorProcess);
            drawBorder(canvas, colorFrameGray);
            drawIcon(canvas, downloadingIcon);
        }
        else
        {
            drawProgress(canvas);
            if (enabled)
            {
                if (selected)
                {
                    drawBorder(canvas, colorBgCurread);
                }
                else
                {
                    drawBorder(canvas, colorFrameGray);
                }
            }
            else
            {
                drawBorder(canvas, colorFrameGray);
            }
        }
    }

    /**
     * Unfinished matches drawState1 except for draw order: the icon is drawn over the border. When
     * finished, the border is colorFinished unless the cell is both enabled and selected.
     */
    private void drawState2(Canvas canvas)
    {
        drawBackground(canvas);
        prepareCanvas(canvas);
        if (!finished)
        {
            drawCenteredText(canvas, colorProcess);
            drawBorder(canvas, colorWait);
            drawIcon(canvas, downloadingIcon);
        }
        else
        {
            drawProgress(canvas);
            if (enabled)
            {
                if (selected)
                {
                    drawBorder(canvas, colorBgCurread);
                }
                else
                {
                    drawBorder(canvas, colorFinished);
                }
            }
            else
            {
                drawBorder(canvas, colorFinished);
            }
        }
    }

    /**
     * No progress or icon is drawn. The text is always colorFinished, and the border is
     * colorBgCurread only when the cell is finished, enabled and selected.
     */
    private void drawState4(Canvas canvas)
    {
        drawBackground(canvas);
        drawCenteredText(canvas, colorFinished);
        prepareCanvas(canvas);
        if (!finished)
        {
            drawBorder(canvas, colorFinished);
        }
        else
        {
            if (enabled)
            {
                if (selected)
                {
                    drawBorder(canvas, colorBgCurread);
                }
                else
                {
                    drawBorder(canvas, colorFinished);
                }
            }
            else
            {
                drawBorder(canvas, colorFinished);
            }
        }
    }

    /**
     * Does not invalidate. The new state appears on the next draw.
     */
    public void setIsReading(boolean isReading)
    {
        this.isReading = isReading;
    }

    @Override
    public void setPressed(boolean pressed)
    {
        super.setPressed(pressed);
        // Redraw so drawBackground can switch between the pressed and normal colours.
        invalidate();
    }

    @Override
    public void setSelected(boolean select)
    {
        // Stores the flag in selected instead of passing it to View, and getSelected reads it
        // back. postInvalidate can be called from a thread other than the UI thread.
        selected = select;
        postInvalidate();
    }
    
    /**
     * 绘制带播放图标的标题
     */
    private void drawTitleWithSlash(Canvas canvas, int color){
        resetPaint();
        paint.setColor(color);
        // Text room is the width minus padding on both sides, the icon diameter and the
        // icon-to-text gap. For example, width 200, padding 14 and radius 20 give 118.
        int _width = width - padding * 2 - radius * 2 - padding; 
        String str = ellipsize(paint, text, _width);
        float textWidth = paint.measureText(str);
        // start is the circle centre, chosen so that circle, gap and text are centred as one
        // group. For example, width 200, radius 20, padding 14 and text width 80 give start 53.
        // The text then begins at 87 and ends at 167, leaving 33px of margin on each side.
        int start = (int)(radius + ((width - radius * 2 - padding) - textWidth) / 2); 
        int cy = height >> 1;
        canvas.drawText(str, start + radius + padding, height / 2 + textBaseline, paint);
        
        // 绘制播放三角形
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(start, cy, radius, paint);
        canvas.drawLine(start - 4, cy - radius / 2, start - 4, cy + radius / 2, paint);
        canvas.drawLine(start - 4, cy - radius / 2 + 1, start + 8, cy + 0.8f, paint);
        canvas.drawLine(start - 4, cy + radius / 2 - 1, start + 8, cy - 0.8f, paint);
    }
    
    /**
     * 绘制带暂停图标的标题
     */
    private void drawTitleWithIcon(Canvas canvas, int color){
        resetPaint();
        paint.setColor(color);
        int _width = width - padding * 2 - radius * 2 - padding; 
        String str = ellipsize(paint, text, _width);
        float textWidth = paint.measureText(str);
        int start = (int)(radius + ((width - radius * 2 - padding) - textWidth) / 2); 
        int cy = height >> 1;
        canvas.drawText(str, start + radius + padding, height / 2 + textBaseline, paint);
        
        // Only the circle and lines use a 2px stroke. resetPaint at the start of the next helper
        // restores fill.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(start, cy, radius, paint);
        
        // 暂停图标的两条竖线
        canvas.drawLine(start - 4, cy - radius / 2, start - 4, cy + radius / 2, paint);
        canvas.drawLine(start + 4, cy - radius / 2, start + 4, cy + radius / 2, paint);
    }
    
    /**
     * 绘制带时钟图标的标题
     */
    private void drawTitleWithMark(Canvas canvas, int color){
        resetPaint();
        paint.setColor(color);
        int _width = width - padding * 2 - radius * 2 - padding; 
        String str = ellipsize(paint, text, _width);
        float textWidth = paint.measureText(str);
        int start = (int)(radius + ((width - radius * 2 - padding) - textWidth) / 2); 
        int cy = height >> 1;
        canvas.drawText(str, start + radius + padding, height / 2 + textBaseline, paint);
        
        // 绘制时钟指针
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        canvas.drawCircle(start, cy, radius, paint);
        // One hand runs from half a radius above the centre down to the centre. The other runs
        // from the centre to half a radius down and to the right.
        canvas.drawLine(start, cy - radius / 2, start, cy, paint);
        canvas.drawLine(start, cy, start + radius / 2, cy + radius / 2, paint);
    }
    
    /**
     * 绘制进度
     */
    private void drawProgress(Canvas canvas){
        resetPaint();
        // Right edge of the fill, truncated. For example, width 200 and progress 0.35 give 70.
        int to = (int)(width * progress);
        switch(status){
            case STATE_ACTIVE:
                // The whole title is drawn first in the unfilled colour. The clipped pass below
                // repaints only the part the fill covers.
                drawTitleWithIcon(canvas, colorFinished);
                
                // save/restore removes the clip again, so the border drawn after drawProgress is
                // not cut off at the fill edge.
                canvas.save();
                resetPaint();
                paint.setColor(colorRectProcess);
                canvas.clipRect(0, 0, to, height);
                canvas.drawRect(0, 0, to, height, paint);
                
                drawTitleWithIcon(canvas, colorCurread);
                canvas.restore();
                break;
            case STATE_PENDING:
                drawTitleWithSlash(canvas, colorFinished);
                
                canvas.save();
                resetPaint();
                paint.setColor(colorRectProcess);
                canvas.clipRect(0, 0, to, height);
                canvas.drawRect(0, 0, to, height, paint);
                
                drawTitleWithSlash(canvas, colorCurread);
                canvas.restore();
                break;
            // Status 3 gets the clock icon in colorWait, with no fill and no second pass.
            case 3:
                drawTitleWithMark(canvas, colorWait);
                break;
        }
    }

    /**
     * Does not invalidate, so the caller must request a redraw. showBorder is stored, but none of
     * the drawing methods here read it.
     */
    public void setData(int status, double progress, boolean showBorder, boolean enabled, String text, boolean finished)
    {
        this.status = status;
        this.progress = progress;
        this.showBorder = showBorder;
        this.enabled = enabled;
        this.text = text;
        this.finished = finished;
    }
    
    public void setData(int status, double progress){
        this.status = status;
        this.progress = progress;
        // Unlike the six-argument form, this one redraws right away.
        invalidate();
    }
    
    private void drawBackground(Canvas canvas)
    {
        resetPaint();
        if (isReading)
        {
            if (isPressed())
            {
                paint.setColor(colorBgCurreadPress);
            }
            else
            {
                paint.setColor(colorBgCurread);
            }
        }
        else
        {
            if (isPressed())
            {
                paint.setColor(colorBgPressed);
            }
            else
            {
                paint.setColor(colorBgNormal);
            }
        }

        // Covers the whole view, so anything drawn earlier in the frame is painted over.
        canvas.drawRect(0, 0, width, height, paint);
    }
    
    private void drawCenteredText(Canvas canvas, int color)
    {
        resetPaint();
        paint.setColor(color);
        paint.setTextSize(smallTextSize);
        // The text may use the width minus padding on both sides, and is centred in the full
        // width.
        String str = ellipsize(paint, text, width - padding * 2);
        float textWidth = paint.measureText(str);
        canvas.drawText(str, (width - textWidth) / 2, height / 2 + textBaseline, paint);
    }
    
    /**
     * Returns text unchanged when it is empty, the width is 0, the paint is null, or the text
     * already fits. Otherwise it drops characters from the end until the prefix plus "..." fits.
     */
    private String ellipsize(Paint paint, String text, int width){
        if(TextUtils.isEmpty(text) || width == 0 || paint == null) return text;
        char[] texts = text.toCharArray();
        int count = texts.length;
        float textWidth = paint.measureText(texts, 0, count);
        if(textWidth <= width) return text;
        else{
            float dotWidth = paint.measureText("...");
            textWidth = paint.measureText(texts, 0, count - 1);
            // textWidth always holds the width of the first i characters. For example, "ABCDE"
            // with 10px per character, 12px dots and width 40 tries 4 (52), then 3 (42), then 2
            // (32) and returns "AB...".
            int i = count - 1;
            for(; i > 1; --i){
                if(textWidth + dotWidth > width){
                    textWidth = paint.measureText(texts, 0, i - 1);
                }else{
                    return String.valueOf(texts, 0, i) + "...";
                }
            }
            // Reached when no prefix longer than one character fits. One character plus "..." is
            // returned even if it is too wide. A one-character text gives just "...".
            return String.valueOf(texts, 0, i) + "...";
        }
    }
    
    /**
     * 绘制Icon
     */
    private void drawIcon(Canvas canvas, Bitmap icon)
    {
        if (icon != null)
        {
            // Anchored to the bottom-right corner at the bitmap's own pixel size. The paint's
            // current colour is used as is.
            canvas.drawBitmap(icon, width - icon.getWidth(), height - icon.getHeight(), paint);
        }
    }
    
    /**
     * 绘制边框
     */
    private void drawBorder(Canvas canvas, int color)
    {
        resetPaint();
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        // The 2px stroke is centred on the view edge, so about half of it falls outside the
        // bounds.
        canvas.drawRect(0, 0, width - 0, height, paint);
    }
    
    /**
     * The colour is not reset, so each caller sets its own colour after calling this. Stroke width
     * 0 means a hairline.
     */
    private void resetPaint(){
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(smallTextSize);
    }
    
    private void prepareCanvas(Canvas canvas){
        resetPaint();
    }
}
