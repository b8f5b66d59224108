/*
 * Resizes an activity's first content child to the window's visible height while more than a
 * quarter of the screen is hidden, and back to full height otherwise. attach registers a global
 * layout listener that runs onLayoutChanged; detach removes it and drops the cached view and
 * params.
 */
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class KeyboardAdjuster {
    private android.widget.FrameLayout.LayoutParams contentParams;
    private View contentView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);
    /**
     * Holds the last visible height that was applied. It starts at 0, so the first measured height
     * is always applied.
     */
    private int lastVisibleHeight;

    public static KeyboardAdjuster attach(Activity act) {
        return new KeyboardAdjuster(act);
    }

    private KeyboardAdjuster(Activity act) {
        // A null activity leaves every field null, so later layout callbacks and detach do
        // nothing.
        if (act == null) {
            return;
        }
        try {
            FrameLayout frameLayout = (FrameLayout) act.findViewById(16908290);
            this.contentView = frameLayout.getChildAt(0);
            this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
            android.view.ViewGroup.LayoutParams params = this.contentView.getLayoutParams();
            // Any failure here, including the params cast, is swallowed; onLayoutChanged then
            // returns early while contentParams is null.
            this.contentParams = (FrameLayout.LayoutParams) params;
        } catch (Exception e) {// Ignore
        }
    }

    final void onLayoutChanged() throws Exception {
        if (this.contentView == null || this.contentParams == null) {
            return;
        }
        int visible = getVisibleHeight();
        if (visible != this.lastVisibleHeight) {
            View rootView = this.contentView.getRootView();
            int all = rootView.getHeight();
            int diff = all - visible;
            // Example: with a root height of 2000 and a visible height of 1200, diff is 800, which
            // exceeds 500, so the height becomes 1200. With a visible height of 1900, diff is 100,
            // so the height stays 2000.
            if (diff > all / 4) {
                this.contentParams.height = visible;
            } else {
                this.contentParams.height = all;
            }
            this.contentView.requestLayout();
            // Recording the height keeps the layout pass started by requestLayout from resizing
            // again.
            this.lastVisibleHeight = visible;
        }
    }

    private int getVisibleHeight() {
        Rect r = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    public void detach() {
        try {
            if (this.contentView != null) {
                this.contentView.getViewTreeObserver().removeGlobalOnLayoutListener(this.layoutListener);
                this.contentView = null;
            }
            this.contentParams = null;
        } catch (Exception e) {// Ignore
        }
    }
}
