/*
 * Long-click handler for a download row. It logs a press_app behavior event with the task name and
 * a fixed position label, then opens the item menu through the holder's activity.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

/**
 * On download item menu click handler.
 */
class DownloadLongClickListener implements View.OnLongClickListener {
    final ActivityDownload.DownloadItemHolder holder;

    DownloadLongClickListener(ActivityDownload.DownloadItemHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("app_name",holder.task.name);
        map.put("pos","\u4e0b\u8f7d\u7ba1\u7406/\u6e38\u620f\u4e2d\u5fc3");
        BEvent.event("press_app",map);

        holder.activity.onItemMenuClick(v, holder.task);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
