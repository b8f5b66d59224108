/*
 * Passes every touch event to the list view's gestureDetector and returns whether the detector
 * consumed it.
 */
package com.torbedor.iReader.local.fileindex;

import android.view.MotionEvent;
import android.view.View;

class FileIndexTouchListener implements View.OnTouchListener {
    final FileIndexListView listView;

    FileIndexTouchListener(FileIndexListView listView) {
        super();
        this.listView = listView;
    }

    public boolean onTouch(View v, MotionEvent event) {
        return this.listView.gestureDetector.onTouchEvent(event);
    }
}
