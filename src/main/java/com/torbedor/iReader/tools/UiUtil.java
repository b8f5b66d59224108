/*
 * Static view helpers: drawing one line of text fitted into a rectangle, showing and hiding the
 * soft keyboard through InputMethodManager, replacing a color's alpha, and building state-based
 * colors and drawables plus GradientDrawable shapes. The shape overloads chain into two builders,
 * one taking four corner radii and one a single radius, each with stroke width and color. None of
 * the methods keep state between calls.
 */
package com.torbedor.iReader.tools;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class UiUtil {

    /**
     * Draws text as one line inside laybounnds, cut with "..." when too wide and placed by gravity
     * flags; the paint's alignment is changed for the draw and restored after.
     */
    public static void drawTextLine(Canvas canvas, String text, RectF laybounnds, int gravity,
                                    Paint paint) {

        Paint.Align oapharel = paint.getTextAlign();

        // LEFT alignment makes x the text's left edge, which the gravity maths below relies on.
        paint.setTextAlign(Paint.Align.LEFT);
        // breakText counts the leading characters that fit the width; a count below the length
        // means the text overflows.
        int measuredlength = paint.breakText(text, true, laybounnds.width(), null);
        // Shortens one character at a time and appends "..." until the result fits; e.g. if 10 of
        // 15 characters fit, 9 plus "..." is tried first, then 8, and so on. Reaching zero
        // characters draws an empty string.
        while (measuredlength < text.length()) {
            --measuredlength;
            if (measuredlength <= 0) {
                text = "";
                break;
            }
            String ellipsized = text.substring(0, measuredlength) + "...";
            if (Float.compare(paint.measureText(ellipsized), laybounnds.width()) <= 0) {
                text = ellipsized;
                break;
            }
        }

        Rect outRect = new Rect();
        paint.getTextBounds(text, 0, text.length(), outRect);
        // ascent is negative, so drawing at y minus ascent puts the top of the text at y rather
        // than its baseline.
        float baseline = paint.ascent();

        float x = laybounnds.left;

        // Centering subtracts the left bearing of the measured bounds and adds half the spare
        // width; any horizontal gravity other than center or RIGHT keeps the left edge.
        if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.CENTER_HORIZONTAL) {
            x = x - outRect.left + (laybounnds.width() - outRect.width()) / 2f;

        } else if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            x = laybounnds.right - outRect.width();
        }

        float y = laybounnds.top;
        // Vertical placement uses the paint's text size, not the measured bounds; without
        // CENTER_VERTICAL or BOTTOM the text stays at the top.
        if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.CENTER_VERTICAL) {
            y = y + (laybounnds.height() - paint.getTextSize()) / 2f;
        } else if ((gravity & Gravity.BOTTOM) == Gravity.BOTTOM) {
            y = laybounnds.bottom - paint.getTextSize();
        }

        canvas.drawText(text, x, y - baseline, paint);
        paint.setTextAlign(oapharel);
    }

    public static void showVirtualKeyboard(Context mContext, View v) {
        if (mContext != null && v != null) {
            // Focus is requested first because the input method is shown for the view that holds
            // focus.
            v.requestFocus();
            InputMethodManager imm =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(v, 0);
        }
    }

    public static void requestVirtualKeyboard(Context mContext, EditText v) {
        if (mContext != null && v != null) {
            v.requestFocus();
            InputMethodManager inputMethodManager =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(v, 0);
        }
    }

    public static void hideVirtualKeyboard(Context mContext, View rootView) {
        if (mContext != null && rootView != null) {
            InputMethodManager imm =
                    (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides only when an input method is active; any view in the window supplies the token
            // used.
            if (imm.isActive()) {
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
            }
        }
    }


    /**
     * @return 获得带转换的颜色
     */
    public static int getColorWithTrans(int orgColor, float alpha) {
        int argb = 0;
        // Alpha outside 0..1 is treated as 1, that is fully opaque.
        if (alpha < 0 || alpha > 1) {
            alpha = 1;
        }
        // The original alpha byte is dropped and the RGB bytes kept; e.g. 0xFF336699 with 0.5
        // gives a = round(127.5) = 128, result 0x80336699.
        int a = Math.round(alpha * 255);
        int r = 0xFF & (orgColor >> 16);
        int g = 0xFF & (orgColor >> 8);
        int b = 0xFF & orgColor;
        // Addition acts as bitwise OR because the four bytes do not overlap.
        argb = (a << 24) + (r << 16) + (g << 8) + b;
        return argb;
    }

    public static ColorStateList getCheckedStateColor(int disableColor, int selectedColor) {
        // Colors follow the order of the states: checked takes selectedColor, unchecked takes
        // disableColor.
        int[] colors = new int[]{selectedColor, disableColor};

        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_checked};
        states[1] = new int[]{-android.R.attr.state_checked};
        ColorStateList colorList = new ColorStateList(states, colors);

        return colorList;
    }

    public static StateListDrawable getCheckedStateDrawable(Drawable disableDrawable,
                                                            Drawable selectedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        // States are matched in the order added, so the empty state set must come last as the
        // fallback for every other state.
        drawable.addState(new int[]{android.R.attr.state_checked}, selectedDrawable);
        drawable.addState(new int[]{}, disableDrawable);
        return drawable;
    }

    public static StateListDrawable getPressedStateDrawable(Drawable normalDrawable,
                                                            Drawable pressedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    public static StateListDrawable getSelectedStateDrawable(Drawable normalDrawable,
                                                             Drawable selectedDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_selected}, selectedDrawable);
        drawable.addState(new int[]{}, normalDrawable);
        return drawable;
    }

    public static GradientDrawable getShapeDrawable(int color, float radius) {
        // Resolves to the single-radius overload with stroke width and color 0.
        return UiUtil.getShapeDrawable(color, radius, 0, 0);
    }

    public static GradientDrawable getShapeDrawable(int color, float leftTopBotRootRadius,
                                                    float rightTopBottomRootRadius,
                                                    float rightBottomBotRootRadius,
                                                    float leftBottomBotRootRadius) {
        return getShapeDrawable(color, leftTopBotRootRadius, rightTopBottomRootRadius,
                rightBottomBotRootRadius, leftBottomBotRootRadius, 0, 0);
    }

    public static GradientDrawable getShapeDrawable(int color, float leftTopBotRootRadius,
                                                    float rightTopBottomRootRadius,
                                                    float rightBottomBotRootRadius,
                                                    float leftBottomBotRootRadius, int strokeWidth,
                                                    int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        // Corner radii go as x,y pairs clockwise from top-left, each corner using the same value
        // for both axes.
        float[] rootRadius = new float[]{leftTopBotRootRadius, leftTopBotRootRadius,
                rightTopBottomRootRadius, rightTopBottomRootRadius, rightBottomBotRootRadius,
                rightBottomBotRootRadius, leftBottomBotRootRadius, leftBottomBotRootRadius};
        gradientDrawable.setCornerRadii(rootRadius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }

    public static GradientDrawable getRoundHeadShapeDrawable(int color, int strokeWidth,
                                                             int strokeColor) {
        // A radius of 10000 is far beyond typical view sizes, so the ends come out fully round.
        return getShapeDrawable(color, 10000, strokeWidth, strokeColor);
    }

    public static GradientDrawable getRoundHeadShapeDrawable(int color) {
        return getShapeDrawable(color, 10000, 0, 0);
    }

    public static GradientDrawable getShapeDrawable(int color, float radius, int strokeWidth,
                                                    int strokeColor) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        gradientDrawable.setStroke(strokeWidth, strokeColor);
        return gradientDrawable;
    }


}
