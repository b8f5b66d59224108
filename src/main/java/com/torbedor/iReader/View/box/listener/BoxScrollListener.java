package com.torbedor.iReader.View.box.listener;

import android.view.View;

/**
 * A progress bar of a box is dragged: where the drag starts and where it stops.
 */
public interface BoxScrollListener {
    void onScrollStart(View view, int x, int y);

    void onScrollStop(View view, int x, int y);
}
