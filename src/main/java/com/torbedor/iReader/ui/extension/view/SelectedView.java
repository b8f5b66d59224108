/*
 * Draws a tile from up to four layers: an optional frame bitmap, then the source bitmap scaled
 * into an inset rectangle (or a solid fill and a default cover when there is no usable source),
 * then a centered, word-wrapped title, then a corner mark while marked. The constructor loads the
 * mark and frame resources and derives the margins from the mark size. onMeasure turns those
 * margins and the frame offset into imageRect and frameRect. draw, drawText, drawMark and
 * getDrawBitmap all read those rectangles, so they need a measure pass first. Pressing tints the
 * source through a color filter that onMeasure also builds.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatImageView;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;

public class SelectedView extends AppCompatImageView {
    public Bitmap frameBitmap;
    public Bitmap srcBitmap;
    public Bitmap markBitmap;
    public Bitmap coverBitmap;
    public Rect frameSrcRect;
    public Rect srcRect;
    public Rect imageRect;
    public Rect frameRect;
    public Rect markRect;

    public boolean marked;
    /**
     * Used for the source bitmap and for the placeholder fill. setPressed sets its color filter,
     * draw sets its color, and setSrcBitmap replaces it with a fresh one.
     */
    public Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);

    public boolean showFrame;

    public String text;
    public int textSize;
    public int textWidth;
    public int textPadding;
    public int textOffsetY;
    public TextPaint textPaint;
    /**
     * Inset of the image inside the frame: 0 when no frame bitmap is loaded, 5 px once onMeasure
     * sees one.
     */
    public int frameOffset;
    public ColorMatrixColorFilter colorFilter;

    public int marginX;
    public int marginY;
    public int gravity;
    
    public SelectedView(Context context) {
        this(context,null);
    }

    public SelectedView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs,defStyle);
        initAttributes(context, attrs, defStyle);
    }
    /**
     * Attribute indices follow the selectView styleable: 0 is the frame resource, 1 is the
     * auto-margin flag (default true) and 2 is the mark resource.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        showFrame = false;
        TypedArray ta = context.obtainStyledAttributes(attrs,
                R.styleable.selectView, defStyle, 0);
        int markResID = ta.getResourceId(2, 0);
        int frameResID = ta.getResourceId(0, 0);
        boolean autoFix = ta.getBoolean(1, true);
        
        if (markResID != 0) {
            markBitmap = VolleyLoader.getInstance().get(getContext(), markResID);
        }
        
        if (frameResID != 0) {
            frameBitmap = VolleyLoader.getInstance().get(getContext(), frameResID);
        }
        // The frame starts visible only when a mark bitmap was loaded; showFrame and hideFrame
        // change this later.
        if(markBitmap != null){
            showFrame = true;
        }
        // With no mark the rect is empty, so the auto margins become 0.
        markRect = new Rect(0, 0, markBitmap == null?0:markBitmap.getWidth(), markBitmap == null?0:markBitmap.getHeight());
        gravity = Gravity.BOTTOM | Gravity.RIGHT;
        if(autoFix){
            // Margins are a quarter of the mark size; a 40x40 mark gives marginX = marginY = 10,
            // which is how far the mark later hangs outside the image.
            marginX = markRect.width() >> 2;
            marginY = markRect.height() >> 2;
        }
        coverBitmap = VolleyLoader.getInstance().get(context, R.drawable.cover);
    }
    
    /**
     * Scales red, green and blue by 0.8 and adds a small constant to each, leaving alpha
     * unchanged; setPressed uses it as the pressed tint.
     */
    private void initColorFilter() {
        ColorMatrix cm = new ColorMatrix();
        float mat[] = { 0.8f, 0, 0, 0, 0.7f, 
                        0, 0.8f, 0, 0, 0.7f,
                        0, 0, 0.8f, 0, 0.7f,
                        0, 0, 0, 1, 0};
        cm.set(mat);
        colorFilter = new ColorMatrixColorFilter(cm);
    }

    @Override
    public void draw(Canvas canvas) {
        // Layering order is frame first, then image or placeholder, then text, with the mark on
        // top.
        super.draw(canvas);

        if (!BitmapUtil.isRecycled(frameBitmap) && showFrame) {
            canvas.drawBitmap(frameBitmap, frameSrcRect, frameRect, null);
        }

        if (!BitmapUtil.isRecycled(srcBitmap)) {
            canvas.drawBitmap(srcBitmap, srcRect, imageRect, paint);
        }else{
            paint.setColor(0xffe9dfc6);
            canvas.drawRect(imageRect, paint);
            if(coverBitmap != null){
                canvas.drawBitmap(coverBitmap, null, imageRect, null);
            }
        }
        
        drawText(canvas);
        drawMark(canvas);
    }


    /**
     * Clears marked for good (callers must set it again) and removes the press tint before
     * capturing. The capture is cropped by imageRect.left on both sides and imageRect.top on top
     * and bottom, so it assumes a symmetric inset; a 200x300 cache with imageRect at (15,15)
     * yields 170x270.
     */
    public Bitmap getDrawBitmap() {
        marked = false;
        setPressed(false);
        invalidate();
        setDrawingCacheEnabled(true);
        Bitmap originBitmap = getDrawingCache();
        Bitmap clipedBitmap = Bitmap.createBitmap(originBitmap, imageRect.left, imageRect.top, originBitmap.getWidth() - (imageRect.left << 1), originBitmap.getHeight() - (imageRect.top << 1));
        if (originBitmap != null && !originBitmap.isRecycled()) {
            originBitmap.recycle();
        }
        setDrawingCacheEnabled(false);
        return clipedBitmap;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameOffset = 5;
            frameSrcRect = new Rect(0, 0, frameBitmap.getWidth(), frameBitmap.getHeight());
        }
        
        int x = marginX + frameOffset;
        int y = marginY + frameOffset;
        // Example: marginX 10 with a frame and a width spec of 200 gives x = 15, so imageRect
        // spans 15 to 185 horizontally and frameRect spans 10 to 190.
        imageRect = new Rect(x, y, MeasureSpec.getSize(widthMeasureSpec) - x, MeasureSpec.getSize(heightMeasureSpec) - y);
        
        if (frameBitmap != null && !frameBitmap.isRecycled()) {
            frameRect = new Rect(imageRect.left-frameOffset, imageRect.top-frameOffset, imageRect.right+frameOffset, imageRect.bottom+frameOffset);
        }
        
        // Rebuilt on every measure; before the first measure colorFilter is null, so pressing
        // shows no tint.
        initColorFilter();
    }
    
    public void showFrame() {
        showFrame = true;
    }
    
    public void hideFrame() {
        showFrame = false;
    }

    public void setText(String text, int color) {
        this.text = text;
        
        // Null or empty text clears the title and leaves the paint and offset as they were.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        
        textSize = Util.dipToPixel2(getContext(), 14);
        textPadding = Util.dipToPixel2(getContext(), 12);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        // A color of 0 selects the built-in default text color.
        color = color == 0 ? 0xff8a7a53 : color;
        textPaint.setColor(color);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        // First baseline, measured from the top of the view, is twice marginY plus one line
        // height; marginY 10 and a 19 px line give 39. This overwrites any amount added by
        // setNameTopPadding, so call that afterwards.
        textOffsetY = (marginY << 1) + (metrics.bottom - metrics.top);
    }
    
    /**
     * 增加名字文字的顶部偏移
     * @param margin
     */
    public void setNameTopPadding(int margin){
    	// Adds to the offset computed by setText; a later setText discards it.
    	textOffsetY += margin;
    }
    
    public void setMarked(boolean marked) {
        this.marked = marked;
    }
    
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if(pressed){
            paint.setColorFilter(colorFilter);
        }else{
            paint.setColorFilter(null);
        }
        postInvalidate();
    }

    public void setSelectedGravity(int gravity) {
        this.gravity = gravity;
    }
    
    /**
     * A fresh paint drops any press filter and the placeholder color left on the old one.
     */
    public void setSrcBitmap(Bitmap bitmap){
        paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        this.srcBitmap = bitmap;
        // srcRect keeps its old bounds when the new bitmap is null or recycled; draw takes the
        // placeholder path in that case.
        if (!BitmapUtil.isRecycled(srcBitmap)) {
            srcRect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        }
        postInvalidate();
    }

    private void drawText(Canvas canvas) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        
        // Usable line width is the image width minus textPadding on each side.
        textWidth = imageRect.width() - (textPadding << 1);
        
        StringBuilder strBuilder = new StringBuilder(text);
        int length = strBuilder.length();
        float[] widths = new float[length];
        textPaint.getTextWidths(text, widths);
        Paint.FontMetricsInt metrics = textPaint.getFontMetricsInt();
        int textHeight = (metrics.bottom-metrics.top);
        int centerX = imageRect.centerX();
        float tmpWidth = 0;
        int chatCount = 0, textCount = 0;
        int startY = textOffsetY;
        // The last allowed baseline sits textOffsetY plus two line heights above imageRect.bottom.
        int endY = imageRect.bottom - textOffsetY - (textHeight << 1);
        int spacePos = -1;
        // Greedy wrap: character widths accumulate, chatCount marks the start of the pending line,
        // and spacePos is the index just after the last space, or -1.
        for (; textCount < length && startY < endY; textCount++) {
            char c = strBuilder.charAt(textCount);
            tmpWidth += widths[textCount];
            if (tmpWidth > textWidth) {
                int tmpY = startY + textHeight;
                // The next line would pass endY, so this line is ended with two dots.
                if (tmpY > endY) {
                    // 最后一行放不下，用省略号截断
                    float tmpExtra = tmpWidth - textWidth;
                    // The overflowing character is dropped when more than half of it lies past the
                    // width, so the dots take its place instead.
                    if (tmpExtra > widths[textCount]/2) {
                        textCount--;
                    }
                    int nextPos = textCount + 1;
                    strBuilder.setCharAt(textCount, '.');
                    int endPos = nextPos + 1;
                    
                    // When the second dot would fall past the end of the text, it is appended
                    // instead of overwriting a character.
                    if (length < endPos) {
                        strBuilder.append('.');
                    }else{
                        strBuilder.setCharAt(nextPos, '.');
                    }
                    
                    canvas.drawText(strBuilder, chatCount, endPos, centerX, startY, textPaint);
                    chatCount = nextPos;
                }else {
                    // Break at the overflowing character when it is a space or no space was seen
                    // on this line; otherwise break after the last space so a word stays whole.
                    if (c == ' ' || spacePos < 0) {
                        canvas.drawText(strBuilder, chatCount, textCount, centerX, startY, textPaint);
                        chatCount = textCount;
                    }else{
                        if(spacePos > chatCount){
                            canvas.drawText(strBuilder, chatCount, spacePos, centerX, startY, textPaint);
                            chatCount = spacePos;
                        }else {
                            c = strBuilder.charAt(chatCount);
                        }
                    }
                    
                }
                
                // Scanning resumes from the new line start; tmpWidth restarts at zero and the loop
                // increment then advances.
                textCount = chatCount;
                tmpWidth = 0;
                startY = tmpY;
                spacePos = -1;
            }
            
            // Characters above 255 clear spacePos, so text after them breaks per character rather
            // than at a space.
            if (c == ' ') {
                spacePos = textCount + 1;
            }else if (c > 255) {
                spacePos = -1;
            }
        }
        
        // Draws the remaining tail when the loop ran out of text with room still left.
        if (chatCount < textCount && startY < endY) {
            canvas.drawText(strBuilder, chatCount, textCount, centerX, startY, textPaint);
        }
    }

    private void drawMark(Canvas canvas) {
        if(marked && !BitmapUtil.isRecycled(markBitmap)){
            // Default is bottom-right: the mark's right and bottom edges sit marginX and marginY
            // beyond imageRect. With right 185, mark width 40 and marginX 10, x is 155 and the
            // mark spans 155 to 195.
            int x = imageRect.right - markRect.right + marginX;
            int y = imageRect.bottom - markRect.bottom + marginY;
            // Only top-left and top-right are handled; any other gravity keeps the bottom-right
            // position.
            switch (gravity) {
                case Gravity.TOP | Gravity.LEFT:
                    x = imageRect.left - marginX;
                    y = imageRect.top - marginY;
                    break;
                case Gravity.TOP | Gravity.RIGHT:
                    y = imageRect.top - marginY;
                    break;
                default:
                    break;
            }
            canvas.drawBitmap(markBitmap, x, y, null);
        }
    }
}
