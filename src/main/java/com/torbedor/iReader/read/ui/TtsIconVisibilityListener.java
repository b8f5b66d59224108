/*
 * Decides whether the image for menu tag 9 is shown by comparing the TTS plugin's stored version
 * with the newest known version. Other tags are left as they are. The check runs on every image
 * update and builds a new PluginTTS each time.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.ImageView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginTTS;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.ui.window.WindowMenu_Bar;

class TtsIconVisibilityListener implements WindowMenu_Bar.ImageUpdateListener {
    final ReadMenuShowTask owner;

    TtsIconVisibilityListener(ReadMenuShowTask readMenuShowTask) {
        this.owner = readMenuShowTask;
    }

    @Override
    public void onImageUpdate(int tag, ImageView imageView) {
        if (tag == 9) {
            DownloadTask task = DownloadManager.getInstance().getTask(FileDownloadConfig.getDownloadFilePath("plugin_tts"));
            // A missing stored version reads as 0.0, so any positive newest version passes this
            // part of the test.
            float oldVersion = SPHelperTemp.getInstance().getFloat("tts_plug_version", 0.0f);
            PluginTTS mTtsPlugin = new PluginTTS("plugin_tts");
            double newVersion = PluginUtil.getPluginNewestVersion("plugin_tts");
            // Hidden if there is no task, the stored version is already current, or the plugin
            // reports no update; otherwise visible.
            if (task == null || oldVersion >= newVersion || !mTtsPlugin.hasUpdate(newVersion)) {
                imageView.setVisibility(View.GONE);
            } else {
                imageView.setVisibility(View.VISIBLE);
            }
        }
    }
}
