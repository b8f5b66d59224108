/*
 * Resolves theme colours and mixes colour values for views, branching on the running SDK level.
 * The resolveControl methods choose the platform attribute on API 21 and up, or the app's own
 * R.attr otherwise, and then call resolveThemeColor. blendColor mixes colours one channel at a
 * time through lerp.
 */
package app.region;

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
public class ThemeColors {

	public static final long FRAME_INTERVAL = 16L;

	/**
	 * Created lazily and reused by every resolveThemeColor call, so each lookup overwrites the
	 * previous one's result.
	 */
	public static TypedValue cachedValue;

	public static int withAlpha(int baseColor, float alphaFactor) {
		final int alpha = Math.round(Color.alpha(baseColor) * alphaFactor);
		// Only the alpha byte is scaled and the RGB bits are kept. For example, alpha 200 with
		// factor 0.5 gives 100.
		return (baseColor & 0x00FFFFFF) | (alpha << 24);
	}

	public static int lerp(int a, int b, float r) {
		// For example, a=0, b=255 and r=0.5 give 127.5, which rounds to 128.
		return Math.round(a + (b - a) * r);
	}

	@TargetApi(21)
	public static int resolveControlNormal(Context ctx, int defaultValue) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(ctx, android.R.attr.colorControlNormal, defaultValue);
		} else {
			return resolveThemeColor(ctx, R.attr.colorControlNormal, defaultValue);
		}
	}

	@TargetApi(21)
	public static int resolveControlHighlight(Context ctx, int defaultValue) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(ctx, android.R.attr.colorControlHighlight, defaultValue);
		} else {
			return resolveThemeColor(ctx, R.attr.colorControlHighlight, defaultValue);
		}
	}

	@TargetApi(21)
	public static int resolveControlActivated(Context ctx, int defaultValue) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			return resolveThemeColor(ctx, android.R.attr.colorControlActivated, defaultValue);
		} else {
			return resolveThemeColor(ctx, R.attr.colorControlActivated, defaultValue);
		}
	}

	public static int resolveThemeColor(Context ctx, int resId, int defaultValue) {
		if (cachedValue == null) {
			cachedValue = new TypedValue();
		}
		try {
			Resources.Theme theme = ctx.getTheme();
			if (theme != null && theme.resolveAttribute(resId, cachedValue, true)) {
				// Integer-typed values, such as colour literals, are returned directly. A
				// string-typed value is looked up as a colour resource through its resourceId.
				if (cachedValue.type >= TypedValue.TYPE_FIRST_INT && cachedValue.type <= TypedValue.TYPE_LAST_INT) {
					return cachedValue.data;
				} else if (cachedValue.type == TypedValue.TYPE_STRING) {
					return ctx.getResources().getColor(cachedValue.resourceId);
				}
			}
		} catch (Exception ex) {
			// continue, failing resolving theme
		}
		// The default is used when the theme is null, the attribute is missing, the type is any
		// other, or the lookup throws.
		return defaultValue;
	}

	public static int blendColor(int color1, int color2, float ratio) {
		// Equal colours, or a ratio of exactly 0 or 1, skip the per-channel rounding.
		if (color1 == color2) {
			return color2;
		}
		if (ratio == 0f) {
			return color1;
		} else if (ratio == 1f) {
			return color2;
		}
		final int a = lerp(Color.alpha(color1), Color.alpha(color2), ratio);
		final int r = lerp(Color.red(color1), Color.red(color2), ratio);
		final int g = lerp(Color.green(color1), Color.green(color2), ratio);
		final int b = lerp(Color.blue(color1), Color.blue(color2), ratio);
		return Color.argb(a, r, g, b);
	}

	public static void setBackground(View v, Drawable background) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
			v.setBackground(background);
		}else{
			v.setBackgroundDrawable(background);
		}
	}

	public static int getAttrType(TypedArray a, int index) {
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
			return a.getType(index);
		}else{
			TypedValue tv = a.peekValue(index);
			// On older levels, a missing value reports type 0 instead of throwing.
			return tv == null ? 0 : tv.type;
		}
	}

}
