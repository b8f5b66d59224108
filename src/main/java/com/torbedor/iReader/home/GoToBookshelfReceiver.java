/*
 * Receives a broadcast asking to go to the bookshelf and flags the home activity to do so.
 */
package com.torbedor.iReader.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class GoToBookshelfReceiver extends BroadcastReceiver {
    final HomeActivity activity;

    GoToBookshelfReceiver(HomeActivity homeActivity) {
        activity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is set only when the activity allows it; otherwise the broadcast is ignored.
        if (activity.canGoToBookshelf()) {
            activity.setGoToBookshelf(true);
        }
    }
}
