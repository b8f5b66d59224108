/*
 * Draws a checkbox as a sliding switch built from five bitmaps, keeping its own checked flag
 * instead of the state in CompoundButton. setBitmaps must run before the view is measured or
 * drawn, because it loads the bitmaps and works out the sizes, bounds and thumb end positions that
 * the other methods read. Touch moves the thumb between the two ends. setChecked, updateChecked
 * and moveThumb keep thumbX, thumbDrawX and checked in step and request a redraw, and setChecked
 * also calls the stored listener.
 */
package com.torbedor.iReader.ui.extension.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;

public class ZYCheckBox extends AppCompatCheckBox {

    public Context context;

    public CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    public boolean checked;
    public Paint paint;

    public float checkWidth;
    public float checkHeight;

    public Bitmap onBackground;
    public Bitmap offBorder;
    public Bitmap offBackground;
    public Bitmap currentThumb;   //当前需要显示的thumb bitmap
    public Bitmap thumbOnBitmap;
    public Bitmap thumbOffBitmap;

    public RectF bounds;       //整个控件的边界
    public PorterDuffXfermode xfermode;
    public int alpha;    //控件的透明度

    public float thumbWidth;
    public float thumbX;       //thumb中心的x值
    public float checkedX;     //checked状态时的thumb居中位置
    public float uncheckedX;   //unchecked状态时的thumb居中位置
    public float lastTouchX;   //上一个事件的x值
    public float thumbDrawX;   //中心thumb左端的x值
    public float offsetY;
    public boolean dragging;

    public ZYCheckBox(Context context) {
        super(context);
        initView(context);
    }

    public ZYCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        alpha = 255;
        checked = false;

        paint = new Paint();
        paint.setColor(Color.WHITE);
    }

    public void setBitmaps(int onBackgroundResId, int offBorderResId, int offBackgroundResId, int thumOnResId, int thumbOffResId) {
        onBackground = BitmapFactory.decodeResource(context.getResources(), onBackgroundResId);
        offBorder = BitmapFactory.decodeResource(context.getResources(), offBorderResId);
        offBackground = BitmapFactory.decodeResource(context.getResources(), offBackgroundResId);
        thumbOnBitmap = BitmapFactory.decodeResource(context.getResources(), thumOnResId);
        thumbOffBitmap = BitmapFactory.decodeResource(context.getResources(), thumbOffResId);

        // The off background sets the control size. offsetY comes out as 0 for any density, since
        // (int)(0.5f) is 0. The bounds reach 20 px past each side for the layer saved in onDraw.
        checkWidth = offBackground.getWidth();
        checkHeight = offBackground.getHeight();
        offsetY = (int) (0 * getResources().getDisplayMetrics().density + 0.5f);
        bounds = new RectF(-20, offsetY, checkWidth+20, offsetY+checkHeight);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

        currentThumb = thumbOnBitmap;
        thumbWidth = (float) thumbOffBitmap.getWidth();
        // Checked puts the thumb centre at the left end and unchecked at the right. For example, a
        // 100 px background and a 40 px thumb give checkedX 20 and uncheckedX 80.
        checkedX = thumbWidth / 2;
        uncheckedX = checkWidth - thumbWidth / 2;

        if (checked) {
            thumbX = checkedX;
        } else {
            thumbX = uncheckedX;
        }
        thumbDrawX = thumbLeft(thumbX);
    }

    private void moveThumb(float x) {
        thumbX = x;
        thumbDrawX = thumbLeft(thumbX);
        invalidate();
    }

    private float thumbLeft(float x) {
        return x - thumbWidth / 2;
    }

    private void updateChecked() {
        moveThumb(thumbX);
        // Only an exact match with an end changes checked, so while a drag leaves the thumb
        // between the ends the flag keeps its last value.
        if (thumbX == checkedX) {
            checked = true;
        } else if (thumbX == uncheckedX) {
            checked = false;
        }

    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An offscreen layer makes SRC_IN blend only against this control's own pixels, and alpha
        // is applied once when the layer is restored.
        canvas.saveLayerAlpha(bounds, alpha, Canvas.ALL_SAVE_FLAG);

        canvas.drawBitmap(offBackground, 0, offsetY, paint);
        // SRC_IN keeps the on background only where the off background already painted, and its
        // left edge follows the thumb, so it fills the shape from the thumb rightwards.
        paint.setXfermode(xfermode);
        canvas.drawBitmap(onBackground, thumbDrawX, offsetY, paint);
        paint.setXfermode(null);
        canvas.drawBitmap(offBorder, 0, offsetY, paint);
        canvas.drawBitmap(currentThumb, thumbDrawX,offsetY + (float)0.4  , paint);

        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measure specs are ignored and the size comes only from the bitmaps, which gives 0 by
        // 0 before setBitmaps.
        int width = (int) checkWidth;
        int height = (int) (checkHeight + offsetY*2);
        setMeasuredDimension(width, height);
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastTouchX = event.getX();
                // While the finger is down the thumb shows the off bitmap, and its position is
                // synced with checked so a drag starts from the current end.
                currentThumb = thumbOffBitmap;
                if (checked) {
                    thumbX = checkedX;
                } else {
                    thumbX = uncheckedX;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                dragging = true;
                float dx = event.getX() - lastTouchX;
                // A step under 5 px leaves lastTouchX unchanged, so small moves keep measuring
                // from the same anchor until they pass the threshold.
                if (dx < 5) {
                    break;
                }
                dragging = true;
                lastTouchX = event.getX();
                thumbX += dx;
                // Clamping keeps the thumb between the ends. Reaching either end flips checked in
                // updateChecked without calling the listener.
                if (thumbX < checkedX) {
                    thumbX = checkedX;
                }
                if (thumbX > uncheckedX) {
                    thumbX = uncheckedX;
                }
                updateChecked();
                break;

            default:
                // Any action other than down and move ends the gesture. After a drag the thumb
                // snaps to the nearer end, using (checkedX + uncheckedX) / 2 as the midpoint: with
                // ends 20 and 80, a release at 45 snaps to 20 and checks the box. A tap with no
                // drag toggles.
                if (dragging) {
                    currentThumb = thumbOnBitmap;
                    if (thumbX < uncheckedX + (checkedX - uncheckedX) / 2) {
                        thumbX = checkedX;
                    } else {
                        thumbX = uncheckedX;
                    }
                    setChecked(thumbX == checkedX);
                } else {
                    setChecked(!checked);
                }
                break;
        }
        return true;
    }

    @Override
    public void setChecked(boolean isChecked) {
        checked = isChecked;
        if (checked) {
            thumbX = checkedX;
        } else {
            thumbX = uncheckedX;
        }
        updateChecked();

        // The listener runs on every call with the new value, even when it equals the old one.
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, isChecked);
        }
    }

    @Override
    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

}
