/*
 * Starts the font activity through ActivityLauncher from the plugin main screen when the view is
 * tapped, passing null and 0 as the remaining arguments.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.view.View;

import com.torbedor.iReader.Entrance.ActivityLauncher;

class PluginMainClickListener implements View.OnClickListener {
    final ActivityPluginMain activity;

    PluginMainClickListener(ActivityPluginMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityLauncher.startFontActivity(activity, null, 0);
    }
}
