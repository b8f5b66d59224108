/*
 * Color and compatibility helpers: resolveThemeColor looks up theme color attributes and falls
 * back to the caller's default, while blendColors and withAlpha compute ARGB ints directly. The
 * getColorControl methods and getAttrType use the platform API on Lollipop and later; on older
 * versions they use an app-defined attribute or peekValue instead.
 */
package com.torbedor.iReader.tools;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import com.torbedor.read.R;


public class ThemeColorUtils {

    public static final long FRAME_INTERVAL = 16L;


    /**
     * Scales the existing alpha by a factor meant to be in 0..1 and keeps the RGB bits; for
     * 0x80FF0000 and 0.5, round(128 × 0.5) = 64 gives 0x40FF0000.
     */
    public static int withAlpha(int color, float alpha) {
        return (color & 0xFFFFFF) | (Math.round(Color.alpha(color) * alpha) << 24);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlHighlight(Context context, int defaultColors) {
        // colorControlHighlight is a platform attribute only from Lollipop; on older versions the
        // app's own R.attr declaration is resolved instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveThemeColor(context, android.R.attr.colorControlHighlight, defaultColors);
        } else {
            return resolveThemeColor(context, R.attr.colorControlHighlight, defaultColors);
        }
    }

    /**
     * One TypedValue shared by every lookup; each resolveAttribute call overwrites it, so its
     * fields are read right after the call.
     */
    private static TypedValue typedValueCache;

    private static int resolveThemeColor(Context context, int attrResId, int defaultValue) {
        if (typedValueCache == null) {
            typedValueCache = new TypedValue();
        }
        try {
            Resources.Theme currentTheme = context.getTheme();
            // resolveRefs is true, so references are followed to the final value; the integer
            // types, which include the color types, hold the color in data, while a string type
            // points to a resource such as a color selector file, which getColor reads through
            // resourceId.
            if (currentTheme != null && currentTheme.resolveAttribute(attrResId, typedValueCache, true)) {
                if (typedValueCache.type >= TypedValue.TYPE_FIRST_INT && typedValueCache.type <= TypedValue.TYPE_LAST_INT) {
                    return typedValueCache.data;
                } else {
                    if (typedValueCache.type == TypedValue.TYPE_STRING) {
                        return context.getResources().getColor(typedValueCache.resourceId);
                    }
                }
            }
        } catch (Exception e) {

        }
        // 无法解析或发生异常时返回给定的默认值;
        return defaultValue;
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlActivated(Context context, int defaultColors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveThemeColor(context, android.R.attr.colorControlActivated, defaultColors);
        } else {
            return resolveThemeColor(context, R.attr.colorControlActivated, defaultColors);
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static int getColorControlNormal(Context context, int defaultColors) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return resolveThemeColor(context, android.R.attr.colorControlNormal, defaultColors);
        } else {
            return resolveThemeColor(context, R.attr.colorControlNormal, defaultColors);
        }
    }

    public static int getAttrType(TypedArray a, int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return a.getType(index);
        } else {
            TypedValue value = a.peekValue(index);
            // peekValue returns null for an index that has no value, and that case is reported as
            // TYPE_NULL, the same as getType.
            return value == null ? TypedValue.TYPE_NULL : value.type;
        }
    }

    private static int blendChannel(int from, int to, float ratio) {
        // Linear interpolation rounded to the nearest int: from 0 to 255 at 0.5 gives round(127.5)
        // = 128.
        return Math.round(from + (to - from) * ratio);
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 0.0 will return {@code color1}, 0.5 will give an even blend,
     *              1.0 will return {@code color2}.
     */
    public static int blendColors(int color1, int color2, float ratio) {
        // Equal colors and the end ratios 0 and 1 return an input unchanged, with no per-channel
        // rounding.
        if (color1 == color2) {
            return color2;
        }
        if (ratio == 0) {
            return color1;
        } else if (ratio == 1) {
            return color2;
        }

        // Each ARGB channel is blended on its own: 0xFF000000 with 0xFFFFFFFF at 0.5 gives
        // 0xFF808080.
        return Color.argb(blendChannel(Color.alpha(color1), Color.alpha(color2), ratio),
                blendChannel(Color.red(color1), Color.red(color2), ratio),
                blendChannel(Color.green(color1), Color.green(color2), ratio),
                blendChannel(Color.blue(color1), Color.blue(color2), ratio));
    }


    public static void setBackgroundCompat(View view, Drawable drawable) {
        // View.setBackground exists only from Jelly Bean (API 16); earlier versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

}
