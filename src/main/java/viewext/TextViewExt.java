package viewext;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * TextView helpers of the popups.
 */
public final class TextViewExt {

    private TextViewExt() {
    }

    /**
     * Shows the drawable (e.g. the arrow of a gift button) at the end of the text, at its own size.
     */
    public static void setDrawable(TextView textView, Drawable drawable) {
        if (textView == null) {
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }
}
