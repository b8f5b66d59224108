/*
 * Dispatches clicks from the three bar buttons: edit toggles between NORMAL and EDIT, and the
 * other two delegate to the host. The buttons are refreshed after every click, including clicks
 * from any other view.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

class DeleteViewClickListener implements  View.OnClickListener {
    final CartoonDownloadDeleteView host;

    DeleteViewClickListener(CartoonDownloadDeleteView view){
        host = view;
    }

    @Override
    public void onClick(View v) {
        if (v == host.editButton) {
            boolean isEdit = host.mode == CartoonDownloadDeleteView.ChapterEvent.EDIT;
            host.setMode(isEdit ? CartoonDownloadDeleteView.ChapterEvent.NORMAL : CartoonDownloadDeleteView.ChapterEvent.EDIT);
        } else if (v == host.pauseAllButton) {
            host.onPauseAllClick();
        } else if (v == host.startAllButton) {
            host.onStartAllClick();
        }

        host.updateButtons();
    }
}
