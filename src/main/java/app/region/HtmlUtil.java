package app.region;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns the small HTML snippets that reward and task texts carry (font colours, bold) into styled
 * text for a TextView.
 */
public class HtmlUtil {

    public static Spanned parse(String html) {
        return Html.fromHtml(html);
    }
}
