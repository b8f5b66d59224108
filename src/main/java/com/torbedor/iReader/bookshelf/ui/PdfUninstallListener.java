/*
 * Handles the PDF plugin prompt's button event: only event code 1 with a true flag opens the PDF
 * plugin screen from the current activity, and all other events are dropped.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

final class PdfUninstallListener implements ListenerDialogEvent {
    @Override
    public void onEvent(int what, Object positive, Object tag, int msgType) {
        if (what == 1) {
            boolean isChecked = (Boolean) positive;
            if (isChecked) {
                ActivityLauncher.startWebDiffPdfPlugin(APP.getCurrActivity());
            }
        }
    }
}
