/*
 * Draws the small corner labels on store items, either painted straight onto a Canvas or applied
 * to a TextView. applyTag maps an integer tag code to a background colour on a GradientDrawable
 * and returns the label text. draw then measures that label, places a fixed-height pill at the top
 * right of the given bounds and paints the background and then the text over it. The paint, rect,
 * drawable and text-bounds cache are static and shared, so each draw call reuses and overwrites
 * them. lineHeight and isLetters are separate text helpers.
 */
package app.bookstore;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;
import java.util.Map;

public class TagDrawer {

    /**
     * Both sizes are converted from dp to pixels once, at class load, through the app context.
     */
    public static float padding = Util.dipToPixel(APP.getAppContext(), 5);
    public static float tagHeight = Util.dipToPixel(APP.getAppContext(), 20.0F);

    /**
     * Codes outside the 1 to 15 numeric cases that applyTag switches on; each gets its own label.
     */
    public static final int TAG_RECOMMEND = 101;
    public static final int TAG_GIFT = 102;
    public static final int TAG_COUNT = 15;         //Tag的个数

    public static TextPaint textPaint;
    public static RectF tagRect;
    public static GradientDrawable tagDrawable;
    /**
     * Measured text bounds keyed by label string, filled lazily by draw so each distinct label is
     * measured only once.
     */
    public static Map<String, Rect> textBoundsCache;

    static {
        textBoundsCache = new HashMap<>();
        textPaint = new TextPaint();
        textPaint.setTextSize(Util.sp2px(APP.getAppContext(), 10.0F));
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        tagRect = new RectF();
    }

    public static void draw(Canvas canvas, Rect bounds, int tag) {
        draw(canvas, bounds, tag, 1.0F);
    }

    public static void draw(Canvas canvas, Rect bounds, int tag, float scale) {
        // Codes 0 and 1 draw nothing, so the code-1 case in applyTag is never reached from draw or
        // bind.
        if (tag == 0) {
            return;
        }
        if (tag == 1) {
            return;
        }
        // The drawable is loaded once and then mutated, so later colour changes do not affect
        // other users of the same resource.
        if (tagDrawable == null) {
            tagDrawable = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item);
            if (tagDrawable != null) {
                tagDrawable.mutate();
            }
        }
        String title = null;
        if (tagDrawable != null) {
            title = applyTag(tagDrawable, tag);
        }
        if (TextUtils.isEmpty(title)) {
            return;
        }
        Rect textBounds = textBoundsCache.get(title);
        if (textBounds == null) {
            textBounds = new Rect();
            textPaint.getTextBounds(title, 0, title.length(), textBounds);
            textBoundsCache.put(title, textBounds);
        }
        // The pill is the text width plus one padding on each side, right-aligned to the bounds
        // and then shifted left by one more padding; for example, right 300, text width 40 and
        // padding 10 give 240 to 300, then 230 to 290.
        tagRect.left = bounds.right - textBounds.width() - padding * 2;
        tagRect.right = bounds.right;
        tagRect.top = bounds.top;
        tagRect.bottom = tagRect.top + tagHeight;
        tagRect.offset(-padding, 0);
        tagDrawable.setBounds(new Rect((int) tagRect.left, (int) tagRect.top, (int) tagRect.right, (int) tagRect.bottom));
        canvas.save();
        // The scale pivots at x = bounds.width(), y = 0; save and restore keep it from leaking
        // into later drawing on the canvas.
        if (scale != 1) {
            canvas.scale(scale, scale, bounds.width(), 0);
        }
        tagDrawable.draw(canvas);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the text vertically: for a pill from 0 to 20 with metric top -10 and bottom 2,
        // the baseline is (0 + 20 + 10 - 2) / 2 = 14.
        float baseline = (tagRect.top + tagRect.bottom - fontMetrics.top - fontMetrics.bottom) / 2;
        canvas.drawText(title, tagRect.left + padding, baseline, textPaint);
        canvas.restore();
    }

    public static void bind(TextView textView, int tag) {
        if (textView == null) {
            return;
        }

        if (tag == 0) {
            textView.setVisibility(View.GONE);
            return;
        }

        if (tag == 1) {
            textView.setVisibility(View.GONE);
            return;
        }

        GradientDrawable drawable;
        // Reuses the view's existing GradientDrawable background when it has one; otherwise a
        // mutated copy of the tag resource is loaded.
        if (textView.getBackground() instanceof GradientDrawable) {
            drawable = (GradientDrawable) textView.getBackground();
        } else {
            drawable = (GradientDrawable) ContextCompat.getDrawable(APP.getAppContext(), R.drawable.bg_tag_item);
            if (drawable != null) {
                drawable.mutate();
            }
        }

        String title = applyTag(drawable, tag);
        // An unknown code yields an empty title, which hides the view instead of showing an empty
        // pill.
        if (TextUtils.isEmpty(title)) {
            textView.setVisibility(View.GONE);
            return;
        } else {
            textView.setVisibility(View.VISIBLE);
        }

        textView.setBackground(drawable);
        textView.setText(title);
    }

    /**
     * Sets the colour as a side effect and returns the label; an unknown code leaves the drawable
     * untouched and returns an empty string.
     */
    public static String applyTag(GradientDrawable drawable, int tag) {
        String title = "";
        switch (tag) {
            case 6:
                drawable.setColor(APP.getColor(R.color.tag_green));
                title = APP.getString(R.string.store_item_corner_new);
                break;
            case 9:
                drawable.setColor(APP.getColor(R.color.tag_orange));
                title = APP.getString(R.string.store_item_corner_hot);
                break;
            case 2:
                drawable.setColor(APP.getColor(R.color.tag_red));
                title = APP.getString(R.string.store_item_corner_free);
                break;
            case 4:
                drawable.setColor(APP.getColor(R.color.tag_red));
                title = APP.getString(R.string.store_item_corner_original);
                break;
            case 3:
                drawable.setColor(APP.getColor(R.color.tag_red));
                title = APP.getString(R.string.store_item_corner_discount);
                break;
            case 11:
                drawable.setColor(APP.getColor(R.color.tag_blue_light));
                title = APP.getString(R.string.store_item_corner_ended);
                break;
            case 15:
                drawable.setColor(APP.getColor(R.color.tag_green));
                title = APP.getString(R.string.store_item_corner_update);
                break;
            case 1:
                drawable.setColor(APP.getColor(R.color.tag_brown));
                title = APP.getString(R.string.store_item_corner_vip);
                break;
            case 7:
                drawable.setColor(APP.getColor(R.color.tag_blue));
                title = APP.getString(R.string.store_item_corner_exclusive);
                break;
            case 12:
                drawable.setColor(APP.getColor(R.color.tag_orange));
                title = APP.getString(R.string.store_item_corner_5_stars);
                break;
            case 10:
                drawable.setColor(APP.getColor(R.color.tag_orange));
                title = APP.getString(R.string.store_item_corner_popular);
                break;
            case 14:
                drawable.setColor(APP.getColor(R.color.tag_red));
                title = APP.getString(R.string.store_item_corner_bulk_discount);
                break;
            case 13:
                drawable.setColor(APP.getColor(R.color.tag_blue));
                title = APP.getString(R.string.store_item_corner_pre_order);
                break;
            case 5:
                drawable.setColor(APP.getColor(R.color.tag_red));
                title = APP.getString(R.string.store_item_corner_limit_free);
                break;
            case 8:
                drawable.setColor(APP.getColor(R.color.tag_blue));
                title = APP.getString(R.string.store_item_corner_first);
                break;
            case TAG_RECOMMEND:
                drawable.setColor(APP.getColor(R.color.tag_orange));
                title = APP.getString(R.string.store_item_corner_recommend);
                break;
            case TAG_GIFT:
                drawable.setColor(APP.getColor(R.color.tag_orange));
                title = APP.getString(R.string.store_item_corner_gift);
                break;
            default:
                break;
        }
        return title;
    }




    public static float lineHeight(TextPaint paint) {
        // Font ascent is negative, so subtracting it from descent gives the positive height of one
        // line.
        return paint.getFontMetrics().descent - paint.getFontMetrics().ascent;
    }

    /**
     * True only if every char is ASCII A to Z or a to z; an empty string returns true.
     */
    public static boolean isLetters(String string) {
        for (int i = 0; i < string.length(); i++) {
            if (string.charAt(i) >= 'A' && string.charAt(i) <= 'Z')
                continue;
            if (string.charAt(i) >= 'a' && string.charAt(i) <= 'z')
                continue;
            return false;
        }
        return true;
    }
}
