/*
 * Reacts to a button on the dialog built by showNetTipDialog. A true result starts playback in
 * mode 0 through startOnlinePlayback, and a false one starts with the saved mode and the given
 * network type. If the not-remind box was checked, the tts_net_tip preference is set to false so
 * later starts skip the dialog. The dialog is then dismissed if it is still showing.
 */
package app.tts;

import android.view.View;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.ui.extension.view.listener.Listener_CompoundChange;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

class TtsNetTipListener implements Listener_CompoundChange {
    final ButtonDialog dialog;
    /**
     * Device network type passed on to startPlayback, where type 3 is logged as set 1.
     */
    final int mode;
    final TtsPlayListener owner;
    final Config_Read readConfig;

    TtsNetTipListener(TtsPlayListener ttsPlayListener, Config_Read config_Read, int i, ButtonDialog buttonDialog) {
        this.owner = ttsPlayListener;
        this.readConfig = config_Read;
        this.mode = i;
        this.dialog = buttonDialog;
    }

    @Override
    public void onCompoundChangeListener(View v, CharSequence key, int index, Object result) {
        if (((Boolean) result).booleanValue()) {
            this.owner.startOnlinePlayback(this.readConfig);
        } else {
            this.owner.startPlayback(this.readConfig, this.mode);
        }
        if (this.owner.netTipChecked) {
            SPHelperTemp.getInstance().setBoolean("tts_net_tip", false);
        }
        if (this.dialog != null && this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }
}
