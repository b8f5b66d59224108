/*
 * Provides a drawing context over an Android Canvas, which comes from a Bitmap, an existing Canvas
 * or a Picture being recorded. All drawing shares one Paint, mPaint, and the font context measures
 * with that same Paint. Shape methods switch mPaint's style for one call and then reset it from
 * mOriginPaint. Bitmap draws go through mNightPaint when night mode is on, which dims the image,
 * and otherwise use no paint. The no-arg constructor leaves the canvas unset and skips init, so
 * setCanvas must come before any drawing.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

/**
 * VDC的java实现 (DeviceContext)
 * 
 * **/
public class AndroidVDC {

    /** 夜间模式夜间透明度 **/
    public static final float NIGHT_PERCENT_DIM = 0.6f;

    public AndroidVDC() {
        mPaint.setAntiAlias(true);
    }

    public AndroidVDC(Bitmap bmp) {
        // A null bitmap leaves mCanvas and mBitmap null and skips init, so the dimming filter is
        // never installed.
        if (bmp == null) {
            return;
        }
        mCanvas = new Canvas(bmp);
        mBitmap = bmp;
        init();
    }

    public AndroidVDC(Canvas canvas) {
        mCanvas = canvas;
        init();
    }

    public AndroidVDC(Picture picture, int width, int height) {
        // The recording stays open here; nothing in this class ends it.
        mCanvas = picture.beginRecording(width, height);
        init();
    }

    Bitmap getBitmap() {
        return mBitmap;
    }

    private void init() {
        mPaint.setAntiAlias(true);
        // Scales red, green and blue by 1 - 0.6 = 0.4 and keeps alpha, so a white pixel of 255
        // becomes 102.
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[] {
                1 - NIGHT_PERCENT_DIM, 0, 0, 0, 0, 0, 1 - NIGHT_PERCENT_DIM, 0, 0, 0, 0, 0, 1 - NIGHT_PERCENT_DIM, 0, 0, 0, 0, 0, 1, 0
        });
        mNightPaint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
    }

    /** 得到字体可供测量用的类 **/
    public AndroidFontContext getFontContext() {
        return mFontContext;
    }

    public Paint getPaint() {
        return mPaint;
    }

    public void setCanvas(Canvas canvas) {
        mCanvas = canvas;
    }

    public Canvas getCanvas() {
        return mCanvas;
    }

    public void setNightModel(boolean night) {
        mIsNightModel = night;
    }

    public void setColor(int color) {
        mPaint.setColor(color);
    }

    public void setLineWidth(float width) {
        // Zero falls back to the untouched default Paint's stroke width.
        if (width == 0) { // 为0时恢复原始样式
            mPaint.setStrokeWidth(mOriginPaint.getStrokeWidth());
        } else {
            mPaint.setStrokeWidth(width);
        }
    }

    public void setLineDash(float[] intervals) {
        if (intervals == null) {// 为null时 ，恢复原始样式
            mPaint.setPathEffect(mOriginPaint.getPathEffect());
        } else {
            // 第二个参数表示 第一个间隔相对 NULL有些偏移
            DashPathEffect dashPathEffect = new DashPathEffect(intervals, 0);
            // The intervals array must hold an even count of at least two on/off lengths, or the
            // DashPathEffect constructor throws.
            mPaint.setPathEffect(dashPathEffect);
        }
    }

    public void drawPoint(float x, float y) {
        mCanvas.drawPoint(x, y, mPaint);
    }

    public void drawLine(float x0, float y0, float x1, float y1) {
        mCanvas.drawLine(x0, y0, x1, y1, mPaint);
    }

    public void drawRect(float x, float y, float w, float h) {
        // Antialiasing is turned off for sharp edges and then forced back to true, not to whatever
        // it was before.
        mPaint.setAntiAlias(false);
        mPaint.setStyle(Paint.Style.STROKE);
        // Subtracting 1 makes the outline span exactly w pixels: x=10 and w=5 give a right edge of
        // 14, covering columns 10 to 14.
        mRect.set(x, y, x + w - 1, y + h - 1);
        mCanvas.drawRect(mRect, mPaint);
        mPaint.setAntiAlias(true);
        // The style resets to the default Paint's FILL, not to the style mPaint had before the
        // call.
        mPaint.setStyle(mOriginPaint.getStyle());
    }

    public void drawSolidRect(float x, float y, float w, float h) {
        mPaint.setAntiAlias(false);
        mPaint.setStyle(Paint.Style.FILL);
        // A fill excludes its right and bottom edges, so x=10 and w=5 give 15 and fill columns 10
        // to 14.
        mRect.set(x, y, x + w, y + h);
        mCanvas.drawRect(mRect, mPaint);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(mOriginPaint.getStyle());
    }

    public void drawCircle(float x, float y, float r) {
        mPaint.setStyle(Paint.Style.STROKE);
        mCanvas.drawCircle(x, y, r, mPaint);
        mPaint.setStyle(mOriginPaint.getStyle());
    }

    public void drawSolidCircle(float x, float y, float r) {
        mPaint.setStyle(Paint.Style.FILL);
        mCanvas.drawCircle(x, y, r, mPaint);
        mPaint.setStyle(mOriginPaint.getStyle());
    }

    public void drawImage(float x, float y, Bitmap bitmap) {
        // This clears bitmap filtering for the draw, and the later filter sets it again, so later
        // draws on this canvas are filtered.
        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));

        if (mIsNightModel) {
            mCanvas.drawBitmap(bitmap, x, y, mNightPaint);
        } else {
            mCanvas.drawBitmap(bitmap, x, y, null);
        }

        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
    }

    public void drawResizeImage(float x, float y, float w, float h, Bitmap bitmap) {
        mRect.set(x, y, x + w, y + h);

        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));

        if (mIsNightModel) {
            mCanvas.drawBitmap(bitmap, null, mRect, mNightPaint);
        } else {
            mCanvas.drawBitmap(bitmap, null, mRect, null);
        }

        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
    }

    public void drawChar(float x, float y, char c) {
        // y is shifted by the font context's ascent before the call, because drawText takes a
        // baseline y.
        float ascent = mFontContext.getAscent();
        y = y + ascent;

        // Reuses one single-char buffer so no array is allocated per call.
        mCh[0] = c;
        mCanvas.drawText(mCh, 0, 1, x, y, mPaint);
    }

    /**
     * Starts with room for 128 characters as x,y pairs and only grows, never shrinks.
     */
    private float[] m_textPos = new float[256];

    public void drawString(float x, float y, char[] characters, int count) {
        mCanvas.drawText(characters, 0, count, x, y, mPaint);
    }

    public void drawString(char[] characters, float[] PositionXList, float y, int count, int flags) {
        // An empty string returns without touching the canvas.
        if (count == 0) return;

        // For example, count 200 needs 400 floats, so the 256-slot buffer is replaced.
        if (m_textPos.length < 2 * count) {
            m_textPos = new float[2 * count];
        }

        // Interleaves the pairs so all glyphs share baseline y: count 2 gives [x0, y, x1, y].
        for (int i = 0, index = 0; i < count; i++, index += 2) {
            m_textPos[index] = PositionXList[i];
            m_textPos[index + 1] = y;
        }

        mCanvas.drawPosText(characters, 0, count, m_textPos, mPaint);
    }

    void openTextShadow(float x, float y, float radius, int color) {
        // The shadow stays on every later draw with mPaint until closeTextShadow clears it.
        mPaint.setShadowLayer(radius, x, y, color);
    }

    void closeTextShadow() {
        mPaint.clearShadowLayer();
    }

    public void drawPath(Path path) {
        mPaint.setStyle(Paint.Style.STROKE);
        mCanvas.drawPath(path, mPaint);
        mPaint.setStyle(mOriginPaint.getStyle());
    }

    public void fillPath(Path path) {
        mPaint.setStyle(Paint.Style.FILL);
        mCanvas.drawPath(path, mPaint);
        mPaint.setStyle(mOriginPaint.getStyle());
    }

    public void setClip(float x, float y, float w, float h) {
        // REPLACE discards the current clip, while intersectClip narrows it.
        mCanvas.clipRect(x, y, x + w, y + h, Region.Op.REPLACE);
    }

    public void intersectClip(float x, float y, float w, float h) {
        mCanvas.clipRect(x, y, x + w, y + h, Region.Op.INTERSECT);
    }

    public void intersectClip(Path path) {
        mCanvas.clipPath(path, Region.Op.INTERSECT);
    }

    public void saveClip() {
        // Each call must pair with restoreClip, which pops the most recent save on this canvas.
        mCanvas.save(Canvas.CLIP_SAVE_FLAG);
    }

    public void restoreClip() {
        mCanvas.restore();
    }

    public void translate(float x, float y) {
        mCanvas.translate(x, y);
    }

    public void setMatrix(Matrix matrix) {
        mCanvas.setMatrix(matrix);
    }

    public void getMatrix(Matrix matrix) {
        mCanvas.getMatrix(matrix);
    }

    public void reSetMatrix() {
        // A new Matrix is the identity, so this undoes earlier translate or setMatrix calls.
        Matrix matrix = new Matrix();
        mCanvas.setMatrix(matrix);
    }

    public void drawImage(RectF r, RectF r2, Bitmap bitmap) {
        // The source bounds are cut to whole pixels, so a left of 2.7 becomes 2.
        Rect rect = new Rect((int) r.left, (int) r.top, (int) r.right, (int) r.bottom);
        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));

        if (mIsNightModel) {
            mCanvas.drawBitmap(bitmap, rect, r2, mNightPaint);
        } else {
            mCanvas.drawBitmap(bitmap, rect, r2, null);
        }

        mCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
    }

    private RectF mRect = new RectF();
    private char[] mCh = new char[1];
    private boolean mIsNightModel; //是否启动夜间模式
    /**
     * Never changed here; it supplies the default style, stroke width and path effect that the
     * setters and shape methods restore.
     */
    private Paint mOriginPaint = new Paint();
    /**
     * Gets its dimming color filter only in init.
     */
    private Paint mNightPaint = new Paint();
    private Paint mPaint = new Paint();
    /**
     * It shares mPaint, so text measurement follows the paint's current settings.
     */
    private AndroidFontContext mFontContext = new AndroidFontContext(mPaint);
    private Canvas mCanvas;
    Bitmap mBitmap = null;
}
