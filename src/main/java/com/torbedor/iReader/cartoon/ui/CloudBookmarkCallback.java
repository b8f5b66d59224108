/*
 * Receives the result of the cloud reading-position lookup. If its first event carries a position
 * that the current reader accepts, it starts syncing the book to that position.
 */
package com.torbedor.iReader.cartoon.ui;

import java.util.ArrayList;

import cloud.CartoonDataEvent;
import app.reader.book.TaskCallback;
import util.StringUtils;

class CloudBookmarkCallback implements TaskCallback {
    final ActivityCartoon activity;

    CloudBookmarkCallback(ActivityCartoon activity_) {
        activity = activity_;
    }

    @Override
    public void onLoaded(ArrayList events) {
        int size = 0;
        if (events != null) {
            size = events.size();
        }
        // Only the first event is used. A null or empty list, a null event, an empty position or a
        // missing reader each end with no action.
        if (size > 0) {
            CartoonDataEvent event = (CartoonDataEvent) events.get(0);
            if (event == null || StringUtils.isEmpty(event.position))
                return;

            if (activity.reader != null) {
                if (activity.reader.isPositionValid(event.position)) {
                    activity.startBookSync(event);
                }
            }
        }
    }

    @Override
    public void onError(int arg0) {
    }

}
