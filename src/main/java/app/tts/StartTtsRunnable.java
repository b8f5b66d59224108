/*
 * Runs on the UI thread once the TTS engine has finished initialising, and decides how playback
 * starts. Without a player it shows a failure toast and hides the progress dialog. Otherwise it
 * tells the callback TTS is ready, queues feature task 10, and then checks the saved mode and the
 * device network type. Mode 1 with type -1 shows the switch dialog for TtsNetSwitchListener, mode
 * 1 with any type other than 3 goes through showNetTipDialog, and every other case starts playback
 * directly.
 */
package app.tts;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.task.TaskMgr;
import com.torbedor.read.R;

class StartTtsRunnable implements Runnable {
    final TtsPlayListener listener;

    StartTtsRunnable(TtsPlayListener ttsPlayListener) {
        this.listener = ttsPlayListener;
    }

    @Override
    public void run() {
        if (this.listener.controller.player == null) {
            APP.showToast(R.string.tts_tip_init_tts_fail);
            APP.hideProgressDialog();
            return;
        }
        if (this.listener.controller.callback != null) {
            this.listener.controller.callback.onTtsReady();
        }
        TaskMgr.getInstance().addFeatureTask(10);
        Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
        int nType = Device.getDeviceType();
        if (readConfig.mTTSMode == 1 && nType == -1) {
            APP.showDialog_custom(this.listener.controller.getStringRes(R.string.tts_dlg_restmind_title), this.listener.controller.getStringRes(R.string.tts_tip_cannot_switch_online), R.array.alert_btn_tip_netinvalid_tts, new TtsNetSwitchListener(this, readConfig), true, null);
        } else if (readConfig.mTTSMode == 1 && nType != 3) {
            this.listener.showNetTipDialog(readConfig, nType);
        } else {
            this.listener.startPlayback(readConfig, nType);
        }
    }
}
