/*
 * Audio player callback that clears the activity's sidePanel reference when the player closes;
 * opening does nothing.
 */
package com.torbedor.iReader.read.ui;

class PopupDismissListener implements AudioPlayerController.AudioPlayerCallback {
    final Activity_BookBrowser_TXT activity;

    PopupDismissListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }


    @Override
    public void onClose() {
        this.activity.sidePanel = null;
    }

    @Override
    public void onOpen() {
    }
}
