package viewext;

import android.view.View;

/**
 * View helpers of the popups.
 */
public final class ViewExt {

    private ViewExt() {
    }

    /**
     * Keeps the view's content clear of the screen's inset (the display cutout): the inset is added
     * to its top padding.
     */
    public static void applyInset(View view, int inset) {
        if (view == null || inset <= 0) {
            return;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + inset, view.getPaddingRight(), view.getPaddingBottom());
    }
}
