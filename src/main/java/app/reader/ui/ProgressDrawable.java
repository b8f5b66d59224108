/*
 * Draws a book tile. First comes the base bitmap at its own size, then an optional cover bitmap
 * stretched to the same bounds and tinted by the current color filter. For styles other than 0 and
 * 4 it also draws a progress bar along the bottom and a status icon in the center. All layout
 * values are computed once in init from the base bitmap's size and density-scaled paddings.
 * setProgress and setCover only store new values and do not invalidate, so the change shows on the
 * next draw. Progress is read as a percentage.
 */
package app.reader.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;

/***
 * 绘制底图、封面以及进度条和状态图标
 */
public class ProgressDrawable extends BitmapDrawable{
    public Context context;
    public Bitmap bitmap;
    public Paint paint;
    public Rect bounds;
    public Path arrowPath;
    public Paint iconPaint;

    /**
     * paddingLeft is the bar's left and right inset; paddingTop is the bar's top edge.
     */
    public int paddingLeft, paddingTop;
    public int progressWidth, strokeWidth;
    public int iconRadius;
    public int endInset;
    
    /**
     * Center of the base bitmap, where the status icon is drawn.
     */
    public int centerX,centerY;
    /**
     * 0 and 4 draw no bar or icon; 1 and 5 draw two vertical bars in a circle; 2 draws a
     * right-pointing triangle; 3 draws two hands; any other value draws the bar with no icon.
     */
    public int style;
    
    public ColorFilter colorFilter;
    public BitmapDrawable coverDrawable;

    public GradientDrawable frontDrawable, backDrawable;
    
    public float progress;
    public ProgressDrawable(Context context, Bitmap bitmap,Bitmap bitmap1, float progress, int style) {
        super();
        this.bitmap = bitmap;
        this.progress = progress;
        this.style = style;
        this.context = context;
        // A null or recycled cover bitmap is skipped, leaving coverDrawable null.
        if(bitmap1!=null && !bitmap1.isRecycled()){
        	this.coverDrawable = new BitmapDrawable(bitmap1);
        }
        init();
    }

    private void init(){
        paint = new Paint(Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        // Bounds are taken from the base bitmap, so a null bitmap throws here.
        bounds = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        frontDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_front_shape);
        backDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.progress_back_shape);
        centerX = bounds.right >> 1;
        centerY = bounds.bottom >> 1;
        paddingLeft = Util.dipToPixel2(context, 6);
        // The bar spans the width minus padding on both sides; for example, a 300 px bitmap with a
        // 12 px padding gives a 276 px bar.
        progressWidth = bounds.right - (paddingLeft<<1);
        strokeWidth = Util.dipToPixel2(context, 10);
        arrowPath = new Path();
        iconRadius = Util.dipToPixel2(context,17);
        endInset=Util.dipToPixel2(context,1);
        // The bar top sits two stroke widths above the bottom, and the bar is one stroke high,
        // which leaves one stroke width of margin below it.
        paddingTop = bounds.bottom - (strokeWidth<<1);
        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);
    }

    public int getStyle() {
        return style;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        if (coverDrawable != null) {
        	// The cover takes the filter stored by setColorFilter, while the base bitmap takes it
        	// through paint.
        	coverDrawable.setColorFilter(colorFilter);
            coverDrawable.setBounds(bounds);
            coverDrawable.draw(canvas);
        }
        drawIcon(canvas);
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap==null?0:bitmap.getHeight();
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap==null?0:bitmap.getWidth();
    }

    @Override
    public int getMinimumHeight() {
        return bitmap==null?0:bitmap.getHeight();
    }

    @Override
    public int getMinimumWidth() {
        return bitmap==null?0:bitmap.getWidth();
    }

    /**
     * Empty body, so alpha changes have no effect on what is drawn.
     */
    @Override
    public void setAlpha(int alpha) {
        
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        this.colorFilter = filter;
        paint.setColorFilter(filter);
    }

    public void setProgress(float percent, int style) {
        this.progress = percent;
        this.style = style;
    }

    public void setCover(Bitmap bitmap){
        // A bitmap that BitmapUtil.isInvalid rejects clears the cover instead of keeping the
        // previous one.
        if(!BitmapUtil.isInvalid(bitmap)) {
            this.coverDrawable =new BitmapDrawable(bitmap);
        }else{
            this.coverDrawable = null;
        }
    }

    private void drawIcon(Canvas canvas) {
        if (style == 4 || style == 0) {
            return;
        }
        // Reset on each call because the icon cases change the color and stroke width.
        iconPaint.reset();
        iconPaint.setAntiAlias(true);
        iconPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        iconPaint.setStrokeJoin(Paint.Join.ROUND);
        iconPaint.setStrokeCap(Paint.Cap.ROUND);
        iconPaint.setStrokeWidth(strokeWidth);
        // Right edge of the filled part. Example: progressWidth 276, progress 50, paddingLeft 12
        // and endInset 2 give 138 + 12 - 2 = 148. Negative results are clamped to 0.
        int y = (int) (progressWidth * (progress / 100f) + paddingLeft-endInset);
        if(y<=0){
            y=0;
        }
        backDrawable.setBounds(new Rect(paddingLeft, paddingTop, paddingLeft + progressWidth, paddingTop + strokeWidth));
        // The front shape is inset by endInset on its left, top and bottom edges, so the back
        // shape shows as a rim around it.
        frontDrawable.setBounds(new Rect(paddingLeft + endInset, paddingTop + endInset, y, paddingTop + strokeWidth - endInset));
        backDrawable.draw(canvas);
        frontDrawable.draw(canvas);
        iconPaint.setShader(null);
        iconPaint.setMaskFilter(null);
        iconPaint.setColor(0x99009900);
        switch (style) {
            case 1:
            case 5:
                iconPaint.setColor(0x88000000);
                //绘制外圈的圆
                canvas.drawCircle(centerX, centerY, iconRadius, iconPaint);
                // Bars are half the stroke width wide. They sit a quarter radius left and right of
                // center and reach half a radius above and below it.
                iconPaint.setStrokeWidth(strokeWidth / 2);
                iconPaint.setColor(0x88ffffff);
                canvas.drawLine(centerX - iconRadius / 4, centerY + iconRadius / 2, centerX - iconRadius / 4, centerY - iconRadius / 2, iconPaint);
                canvas.drawLine(centerX + iconRadius / 4, centerY + iconRadius / 2, centerX + iconRadius / 4, centerY - iconRadius / 2, iconPaint);
                break;
            case 2:
                iconPaint.setColor(0x88000000);
                //绘制外圈的圆
                canvas.drawCircle(centerX, centerY, iconRadius, iconPaint);
                iconPaint.setStrokeWidth(strokeWidth / 2);
                arrowPath.reset();
                // The triangle runs from the upper left and lower left corners, each half a radius
                // from center, to a point half a radius to the right.
                arrowPath.moveTo(centerX - iconRadius / 2, centerY - iconRadius / 2);
                arrowPath.lineTo(centerX + iconRadius / 2, centerY);
                arrowPath.lineTo(centerX - iconRadius / 2, centerY + iconRadius / 2);
                arrowPath.close();
                iconPaint.setColor(0x88ffffff);
                canvas.drawPath(arrowPath, iconPaint);
                break;
            case 3:
                iconPaint.setColor(0x88000000);
                //绘制外圈的圆
                canvas.drawCircle(centerX, centerY, iconRadius, iconPaint);
                // Thinner hands, a third of the stroke width. Each hand is five sixths of the
                // radius long, one pointing straight up and one to the right.
                iconPaint.setStrokeWidth(strokeWidth / 3);
                iconPaint.setColor(0x88ffffff);
                //绘制秒针
                canvas.drawLine(centerX, centerY, centerX, centerY - iconRadius * 5 / 6, iconPaint);
                //绘制时针
                canvas.drawLine(centerX, centerY, centerX + iconRadius * 5 / 6, centerY, iconPaint);
                break;
        }

    }
}
