/*
 * Handles the answer to the TTS download confirmation dialog opened by
 * PluginDownloadClickListener. Event id 2 is ignored; otherwise a true result starts the download
 * through the parent's holder.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class PluginTtsDialogListener implements ListenerDialogEvent {
    final PluginDownloadClickListener parent;

    PluginTtsDialogListener(PluginDownloadClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onEvent(int eid, Object result, Object data, int dialogId) {
        if (eid == 2) {
        } else if ((Boolean) result) {
            parent.holder.startDownload();
        }
    }
}
