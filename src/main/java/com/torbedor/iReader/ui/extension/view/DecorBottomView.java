/*
 * Keeps itself as the last child of its parent, so it is drawn above its siblings, whenever that
 * parent is the hosting activity's decor view. Each inset dispatch checks the parent, reorders at
 * once, and registers a one-shot global layout listener that reorders again after the next layout
 * pass. bringToFront offers the same reordering to callers for any ViewGroup.
 */
package com.torbedor.iReader.ui.extension.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

public class DecorBottomView extends View {
    public DecorBottomView(Context context) {
        super(context);
    }

    public DecorBottomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DecorBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DecorBottomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public static void bringToFront(DecorBottomView decorBottomView, ViewGroup contentView) {
        decorBottomView.moveToTop(contentView);
    }

    private void moveToTop(final ViewGroup contentView) {
        if (contentView == null) {
            return;
        }
        // Removing and re-adding the view appends it at the end of the child list. Nothing happens
        // when it is already last or the group is empty.
        if (contentView.getChildCount() > 0) {
            View lastView = contentView.getChildAt(contentView.getChildCount() - 1);
            if (lastView != DecorBottomView.this) {
                contentView.removeView(this);
                contentView.addView(this);
            }
        }
    }

    /**
     * Keeps this view as the last child of the decor view.
     */
    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        WindowInsets windowInsets = super.dispatchApplyWindowInsets(insets);
        // This runs after the normal inset dispatch and returns that result unchanged. The
        // reordering only applies when the context is an Activity whose decor view is the direct
        // parent.
        ViewGroup contentView = (ViewGroup) getParent();
        if (contentView != null) {
            if (getContext() instanceof Activity) {
                Window window = ((Activity) getContext()).getWindow();
                if (window != null) {
                    ViewGroup decorView = (ViewGroup) window.getDecorView();
                    if (decorView == contentView) {
                        moveToTop(contentView);
                        addLayoutListener(contentView);
                    }
                }
            }
        }

        return windowInsets;
    }

    private void addLayoutListener(final ViewGroup contentView) {
        if (contentView == null) {
            return;
        }

        final ViewTreeObserver observer = contentView.getViewTreeObserver();
        if (observer == null) {
            return;
        }

        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself after firing once, so each inset dispatch adds at
                // most one extra reorder.
                DecorBottomView.bringToFront(DecorBottomView.this, contentView);
                observer.removeOnGlobalLayoutListener(this);
            }
        });
    }
}
