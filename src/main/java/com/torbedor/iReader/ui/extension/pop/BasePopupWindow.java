/*
 * Shows a PopupWindow only when its anchor or parent view is non-null and not tied to a finishing
 * Activity. The actual show is posted to that view's message queue rather than done at once. Each
 * posted show returns early if the window is already showing. After a show attempt it calls
 * NightThemeManager.syncNightViewLayout on the content view. The showAtLocation path also detaches
 * the content view from any existing parent first and prints and drops any exception, so callers
 * get no failure signal.
 */
package com.torbedor.iReader.ui.extension.pop;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torbedor.iReader.theme.NightThemeManager;

public class BasePopupWindow extends PopupWindow {
    public BasePopupWindow() {
        super();
    }

    public BasePopupWindow(View contentView) {
        super(contentView);
    }

    public BasePopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    public BasePopupWindow(int width, int height) {
        super(width, height);
    }

    /**
     * Rejects a null view, or one whose context is an Activity that is finishing; a context that
     * is not an Activity always passes.
     */
    private boolean checkIsShowAble(View parent) {
        if(parent == null)
            return false;
        if((parent.getContext() instanceof Activity) && ((Activity)parent.getContext()).isFinishing()) {
            return false;
        }
        return true;
    }

    private void showAtLocationWithCatch(View parent, int gravity, int x, int y) {
        try {
            if (isShowing()) {
                return;
            }
            // Removing the content view from a leftover ViewGroup parent lets the platform attach
            // it again instead of failing on a view that already has a parent.
            if (getContentView().getParent() instanceof ViewGroup) {
                ((ViewGroup) getContentView().getParent()).removeView(getContentView());
            }
            super.showAtLocation(parent, gravity, x, y);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (!checkIsShowAble(anchor))
            return;
        // The runnable checks isShowing again because another posted show may have run between the
        // call and this runnable.
        anchor.post(() -> {
            if(isShowing()) {
                return;
            }
            // The overload that takes gravity exists only from KITKAT, so older devices drop the
            // gravity argument.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff, gravity);
            } else {
                BasePopupWindow.super.showAsDropDown(anchor, xoff, yoff);
            }
            NightThemeManager.syncNightViewLayout(getContentView());
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!checkIsShowAble(parent))
            return;
        parent.post(() -> {
            // Checked when the runnable runs, and against the content view's Activity rather than
            // the parent's.
            if (getContentView() != null && getContentView().getContext() instanceof Activity) {
                if (!((Activity) getContentView().getContext()).isFinishing()) {
                    showAtLocationWithCatch(parent, gravity, x, y);
                }
            }else {
                showAtLocationWithCatch(parent, gravity, x, y);
            }
            // Runs even when the finishing check above skipped the show.
            NightThemeManager.syncNightViewLayout(getContentView());
        });

    }
}
