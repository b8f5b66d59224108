/*
 * Builds a StaticLayout for a string, capped at a line count and ellipsized at the end. From API
 * 23 on it uses StaticLayout.Builder. Older versions call the full constructor through reflection.
 * On any exception it falls back to ellipsizing the text by hand and laying it out with the public
 * constructor.
 */
package oc;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import java.lang.reflect.Constructor;

public class TextLayoutUtil {
    public static StaticLayout createLayout(String str, int width, int maxLine, TextPaint paint) {
        return createLayout(str, width, maxLine, paint, Layout.Alignment.ALIGN_NORMAL);
    }

    public static StaticLayout createLayout(String str, int width, int maxLine, TextPaint paint, Layout.Alignment alignment) {
        //行数至少为1
        if (maxLine < 1) {
            maxLine = 1;
        }
        //使用mEllipsizeWidth较小的宽度省略
        float ellipsizeW = width - paint.getTextSize() * 3;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                StaticLayout.Builder builder = StaticLayout.Builder.obtain(str, 0, str.length(), paint, width);
                builder.setAlignment(alignment);
                builder.setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR);
                builder.setLineSpacing(0, 1.4f);
                builder.setIncludePad(true);
                builder.setEllipsize(TextUtils.TruncateAt.END);
                builder.setMaxLines(maxLine);
                return builder.build();
            } else {
                Constructor constructor = StaticLayout.class.getConstructor(
                        CharSequence.class, int.class, int.class, TextPaint.class, int.class,
                        Class.forName("android.text.Layout$Alignment"), TextDirectionHeuristic.class, float.class, float.class,
                        boolean.class, Class.forName("android.text.TextUtils$TruncateAt"), int.class, int.class);

                StaticLayout layout = (StaticLayout) constructor.newInstance(
                        str, 0, str.length(), paint, width,
                        Layout.Alignment.ALIGN_NORMAL, TextDirectionHeuristics.FIRSTSTRONG_LTR, 1.4f, 0f,
                        true, TextUtils.TruncateAt.END, (int) ellipsizeW, maxLine);

                // A layout with more lines than maxLine is treated as a failure, which sends
                // control to the manual fallback below.
                if (layout.getLineCount() > maxLine) throw new Exception();
                return layout;
            }
        } catch (Exception e) {
            // Newlines are removed and the text is cut to fit ellipsizeW times maxLine as one
            // line, for example 480 × 2 = 960 pixels for two lines. The result then wraps at width
            // with normal spacing and no padding.
            String ellipsizeStr = TextUtils.ellipsize(str.replaceAll("[\n]", ""), paint, ellipsizeW * maxLine, TextUtils.TruncateAt.END).toString();
            return new StaticLayout(ellipsizeStr, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0, false);
        }
    }
}
