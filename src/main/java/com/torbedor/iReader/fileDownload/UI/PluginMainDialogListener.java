/*
 * Dialog callback from the plugin main screen. On confirmation, it creates a download task for the
 * stored PluginInfo and activates the task registered under pluginId.
 */
package com.torbedor.iReader.fileDownload.UI;

import com.torbedor.iReader.Slide.PluginInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class PluginMainDialogListener implements ListenerDialogEvent {
    final ActivityPluginMain activity;
    final PluginInfo info;
    final String pluginId;

    PluginMainDialogListener(ActivityPluginMain activity, PluginInfo info, String pluginId) {
        this.activity = activity;
        this.info = info;
        this.pluginId = pluginId;
    }

    @Override
    public void onEvent(int eid, Object result, Object data, int dialogId) {
        // Event id 2 is ignored. For any other id, result must be a Boolean, because a null or any
        // other type throws on the cast or unboxing.
        if (eid == 2) {
        } else if ((Boolean) result) {
            // The returned task is not used; activation goes by the pluginId held in this
            // listener.
            ActivityPluginMain.createDownloadTask(activity, info);
            DownloadManager.getInstance().activateTask(pluginId);
        }
    }
}
