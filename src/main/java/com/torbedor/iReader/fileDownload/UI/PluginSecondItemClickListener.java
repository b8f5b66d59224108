/*
 * Handles a choice in a plugin's item menu. It calls onCancel with the stored DownloadInfo when
 * the chosen entry's id is R.string.cancel_download, and ignores every other entry; the position
 * argument is not used.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.read.R;

class PluginSecondItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityPluginBase activity;
    final DownloadInfo item;

    PluginSecondItemClickListener(ActivityPluginBase activity, DownloadInfo item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // id is the resource id of the chosen menu entry
        if (id == R.string.cancel_download) {
            activity.onCancel(view, item);
        }
    }
}
