/*
 * Cuts tagsTv to three lines once layout is done, ending the text with "...".
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.view.ViewTreeObserver;

class EllipsizeDescriptionListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ActivityDetailEdit activity;
    
    EllipsizeDescriptionListener(ActivityDetailEdit activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Removing first keeps the setText below, which triggers another layout, from running this
        // again.
        activity.tagsTv.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        int linesCount = activity.tagsTv.getLineCount();
        if (linesCount > 3) {
            // Index 2 is the third line; e.g. if it ends at offset 90, characters 0 to 88 are kept
            // and "..." appended.
            int lineEnd = activity.tagsTv.getLayout().getLineEnd(2);
            CharSequence cs = activity.tagsTv.getText().subSequence(0, lineEnd - 1);
            // Concatenation yields a plain String, so any styling spans are dropped.
            cs = cs + "...";
            activity.tagsTv.setText(cs);
        }
    }
}
