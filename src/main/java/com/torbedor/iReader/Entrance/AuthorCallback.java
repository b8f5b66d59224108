/*
 * Handles the user's choice in the login prompt that BookSelectListener.openCloudNotes shows: it
 * closes the dialog and opens the login screen only when the choice is true.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.view.View;

import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;

final class AuthorCallback implements Listener_CompoundChange {
    final ButtonDialog dialog;
    final Activity activity;

    AuthorCallback(ButtonDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onCompoundChangeListener(View child, CharSequence tile, int which, Object check) {
        // A null check value means no choice was delivered, so the method returns before
        // dismissing and the dialog stays open.
        if (check == null) {
            return;
        }
        
        dialog.dismiss();
        if ((Boolean) check) {
            BookSelectListener.openLogin(activity);
        }
    }
}
