/*
 * Draws a translucent warm tint and an optional black mask over the whole screen from its own
 * overlay window. The view is added straight to the WindowManager. The attached flag records that
 * the window exists, and shown records that it is visible. show or showWithSettings add or update
 * the window, hideTemporarily and showAgain only switch visibility, and hide removes it. Window
 * parameters are built lazily once and reused by every later call.
 */
package com.torbedor.iReader.View.box;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

public class ScreenFilterView extends View {

    private Paint paint;

    private int colorTemperature = 1500;
    private float dimLevel = 25.0f;
    private int maskLevel = 5;

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;

    private boolean attached = false;

    private boolean shown = false;

    public ScreenFilterView(Context context, int colorTemperature, int dimLevel, int maskLevel) {
        super(context);
        paint = new Paint();
        this.colorTemperature = colorTemperature;
        this.dimLevel = dimLevel;
        this.maskLevel = maskLevel;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 颜色滤镜
        int alpha = Math.round(dimLevel * 0.6f);
        // With dimLevel 25 the tint alpha is round(15) = 15, and colorTemperature 1500 gives green
        // round(500 / 3500 * 255) = 36, so the tint is argb(15, 255, 36, 0); green stays within 0
        // to 255 only for temperatures from 1000 to 4500.
        int s = Math.round((colorTemperature - 1000) / 3500.0f * 255.0f);
        canvas.drawColor(Color.argb(alpha, 255, s, 0));

        // 蒙版
        if (maskLevel > 0) {
            // maskLevel is a percentage of full black: 5 gives alpha round(12.75) = 13, and 100
            // gives 255.
            paint.setColor(Color.argb(Math.round(maskLevel / 100f * 255f), 0, 0, 0));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    private void ensureWindowParams() {
        if (windowManager == null) {
            windowManager = (WindowManager) super.getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        if (layoutParams == null) {
            // Both branches make a full-screen window that takes neither touches nor focus, so
            // input reaches what lies beneath, with a translucent format so the alpha shows; on
            // Meizu devices FLAG_FULLSCREEN replaces FLAG_LAYOUT_INSET_DECOR.
            if (!TextUtils.isEmpty(Build.BRAND) && "Meizu".equalsIgnoreCase(Build.BRAND)) {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_FULLSCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                        PixelFormat.TRANSLUCENT);
            } else {
                layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE |
                                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN |
                                WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR,
                        PixelFormat.TRANSLUCENT);
            }
        }
    }

    public void show() {
        ensureWindowParams();
        // The view is added only when not yet attached and without a parent; otherwise the
        // existing window is just updated. The type change below stays in the shared params once
        // made.
        if (!attached && getParent() == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = 2038;//TYPE_APPLICATION_OVERLAY
            }
            windowManager.addView(this, layoutParams);
            attached = true;
        } else {
            windowManager.updateViewLayout(this, layoutParams);
        }
        setVisibility(VISIBLE);
        shown = true;
        invalidate();
    }

    public void showWithSettings(int colorTemperature, int dimLevel, int maskLevel) {
        ensureWindowParams();
        this.colorTemperature = colorTemperature;
        this.dimLevel = dimLevel;
        this.maskLevel = maskLevel;
        if (!attached && getParent() == null) {
            // As in show(), API 26 and above use the application overlay window type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = 2038;//TYPE_APPLICATION_OVERLAY
            }
            windowManager.addView(this, layoutParams);
            attached = true;
        } else {
            setLayoutParams(layoutParams);
            windowManager.updateViewLayout(this, layoutParams);
        }
        setVisibility(VISIBLE);
        shown = true;
        invalidate();
    }

    /**
     * Flags are cleared even when nothing was attached, so a repeated call does not touch the
     * window manager again.
     */
    public void hide() {
        if (attached) {
            windowManager.removeView(this);
        }
        attached = false;
        shown = false;
    }

    /**
     * The window stays attached but invisible, so showAgain or show can bring it back without
     * adding it again.
     */
    public void hideTemporarily() {
        if (!attached) {
            return;
        }
        setVisibility(INVISIBLE);
        shown = false;
    }

    public void showAgain() {
        // Does nothing when no window exists or it is already visible; unlike show it makes no
        // layout update or redraw request.
        if (!attached || shown) return;
        setVisibility(VISIBLE);
        shown = true;
    }

    public boolean isShowing() {
        return attached && shown;
    }

    /**
     * Changes only what is drawn; it neither attaches nor shows the window.
     */
    public void setSettings(int colorTemperature, int dimLevel, int maskLevel) {
        this.colorTemperature = colorTemperature;
        this.dimLevel = dimLevel;
        this.maskLevel = maskLevel;
        invalidate();
    }

    public void refreshLayout() {
        // Hidden or detached views are skipped; before the first show layoutParams can still be
        // null.
        if (!isShowing()) return;
        setLayoutParams(layoutParams);
        windowManager.updateViewLayout(this, layoutParams);
        invalidate();
    }
}
