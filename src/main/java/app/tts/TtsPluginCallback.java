/*
 * Reacts to the stages of loading the TTS plugin started by TtsManager.initPlugin. Start and
 * finish show and hide a progress dialog; a loaded class is handed to the manager to build the
 * player, with a toast when that fails. A missing, failing or unverifiable plugin leads to a
 * download, except that a missing plugin with no existing download task first asks the user
 * through the install dialog.
 */
package app.tts;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginLoadCallback;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * 加载TTS插件回调
 */
class TtsPluginCallback implements PluginLoadCallback {

    final TtsManager manager;

    TtsPluginCallback(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onNotInstalled() {
        String path = FileDownloadConfig.getDownloadFilePath("plugin_tts");
        // A task already registered for the plugin path skips the dialog, records the event and
        // opens the plugin activity directly.
        if (DownloadManager.getInstance().getTask(path) == null) {
            manager.showInstallDialog();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("pos", String.valueOf(1));
            params.put("bid", String.valueOf(manager.book.getBookItem().mBookID));
            BEvent.event("bkmu1301", params);
            manager.downloadPlugin();
        }
    }

    @Override
    public void onError() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pos", String.valueOf(1));
        params.put("bid", String.valueOf(manager.book.getBookItem().mBookID));
        BEvent.event("bkmu1301", params);
        manager.downloadPlugin();
    }

    @Override
    public void onVerifyFail() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pos", String.valueOf(1));
        params.put("bid", String.valueOf(manager.book.getBookItem().mBookID));
        BEvent.event("bkmu1301", params);
        manager.downloadPlugin();
    }

    @Override
    public void onLoaded(Class<?> clazz) {
        // instantiatePlayer returns false for a null class or a failed instantiation, and only
        // then is the failure toast shown.
        if (!manager.instantiatePlayer(manager.plugin, clazz)) {
            APP.showToast(R.string.tts_tip_init_tts_fail);
        }
    }

    @Override
    public void onStart() {
        APP.showProgressDialog(manager.getStringRes(R.string.tts_plg_init_progress)); // 显示等待对话框
    }

    @Override
    public void onFinish() {
        APP.hideProgressDialog(); // 隐藏等待对话框
    }
}
