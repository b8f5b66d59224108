/*
 * Forwards each touch on the list view to that view's gesture detector and returns the detector's
 * result as whether the event was consumed.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.MotionEvent;
import android.view.View;

class FileListTouchListener implements View.OnTouchListener{
    final FileLocalListView listView;

    FileListTouchListener(FileLocalListView listView){
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return listView.gestureDetector.onTouchEvent(event);
    }
}
