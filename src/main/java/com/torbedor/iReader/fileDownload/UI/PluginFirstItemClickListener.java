/*
 * Handles a choice in a plugin's item menu. It calls onDeleteClick with the stored DownloadInfo
 * when the chosen entry's id equals the fixed constant below, and ignores every other entry. The
 * position argument plays no part.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.fileDownload.DownloadInfo;

class PluginFirstItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPluginBase activity;
    final DownloadInfo item;

    PluginFirstItemClickListener(ActivityPluginBase activity, DownloadInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the resource id of the chosen menu entry
        if (id == 2131625492L) {
            activity.onDeleteClick(view, item);
        }
    }
}
