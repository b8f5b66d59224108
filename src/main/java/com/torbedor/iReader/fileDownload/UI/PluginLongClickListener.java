/*
 * On long press, opens a plugin row's item menu and logs press_plugin, provided DownloadManager
 * has a task for the holder's file path. The long press is always consumed, whether or not the
 * menu is shown.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;

class PluginLongClickListener implements View.OnLongClickListener {
    final ActivityPluginMain.PluginViewHolder holder;

    PluginLongClickListener(ActivityPluginMain.PluginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view) {
        DownloadInfo task = DownloadManager.getInstance().getTaskInfo(holder.filePath);
        if (task != null) {
            AbsPlugin plugin = PluginFactory.createPlugin(holder.item.pluginId);
            // For type 4 plugins, an uninstalled plugin at state 4 or 0 gets no menu. An installed
            // one has its task state forced to 4 before the menu check.
            if (plugin.getType() == 4) {
                if (!plugin.isInstall(0, false)
                        && (task.downloadTask.state == 4 || task.downloadTask.state == 0)) {
                    return true;
                }
                if (plugin.isInstall(0, false)) {
                    task.downloadTask.state = 4;
                }
            }
            // At state 5 the menu is never shown.
            if (task.downloadTask.state != 5) {
                holder.activity.onItemMenuClick(view, task);
                BEvent.event("press_plugin", task.name);
            }
        }
        return true;
    }
}
