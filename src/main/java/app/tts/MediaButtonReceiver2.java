/*
 * Handles broadcast intents that control text-to-speech playback: the clock tick, play/pause
 * toggles, exit, headset unplug, next and previous sentence, and network changes. Each action
 * reaches the manager's player only when a player exists. Each branch sets a set/tg pair and a log
 * flag, and at the end the pair is sent as one behavior event when log is still true. In mode 1, a
 * change to a network type other than -1 or 3 pauses playback and shows a dialog, and
 * TtsNetConfirmListener handles the answer.
 */
package app.tts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;

import java.util.HashMap;

class MediaButtonReceiver2 extends BroadcastReceiver {
    final TtsManager controller;

    MediaButtonReceiver2(TtsManager ttsManager) {
        this.controller = ttsManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // These defaults are what the next-sentence branch reports, since it sets only tg; every
        // other branch overrides set, and branches that should not be reported clear log.
        int set = 2;
        boolean log = true;
        int tg = 0;
        String action = intent.getAction();
        // Every branch tests player for null first, so with no player any intent falls to the last
        // else and nothing is logged.
        if (this.controller.player != null && "android.intent.action.TIME_TICK".equals(action)) {
            // A clock tick only advances the sleep timer and is never reported.
            this.controller.onSleepTick();
            set = 0;
            log = false;
        } else if (this.controller.player != null && ("com.torbedor.iReader.tts.play".equals(action) || "com.torbedor.iReader.mediabutton.playmedia".equals(action))) {
            TTSStatus status = this.controller.player.getStatus();
            if (status == TTSStatus.Play) {
                this.controller.player.pause();
                if (action != "com.torbedor.iReader.mediabutton.playmedia") {
                    tg = 0;
                } else {
                    tg = 1;
                }
                set = 0;
            } else if (status == TTSStatus.Pause) {
                this.controller.player.resume();
                if (action == "com.torbedor.iReader.mediabutton.playmedia") {
                    tg = 1;
                }
                set = 1;
            } else {
                // Any status other than Play or Pause leaves playback as it is and skips the
                // event.
                set = 0;
                log = false;
            }
        } else if (this.controller.player != null && "com.torbedor.iReader.tts.exit".equals(action)) {
            this.controller.stopPlayback(BID.TTSExitType.statusbar, true);
            set = 4;
        } else if (this.controller.player != null && "com.torbedor.iReader.mediabutton.unpluged".equals(action)) {
            // Unplugging pauses only active speech; a player that is not playing is left alone and
            // nothing is logged.
            if (this.controller.player.getStatus() == TTSStatus.Play) {
                this.controller.player.pause();
                set = 0;
                tg = 2;
            } else {
                set = 0;
                log = false;
            }
        } else if (this.controller.player != null && "com.torbedor.iReader.mediabutton.nextmedia".equals(action)) {
            this.controller.player.nextSentence();
            tg = 1;
        } else if (this.controller.player != null && "com.torbedor.iReader.mediabutton.prevmedia".equals(action)) {
            this.controller.player.preSentence();
            set = 3;
            tg = 1;
        } else if (this.controller.player != null && "com.torbedor.iReader.net.change".equals(action)) {
            Config_Read readConfig = ConfigMgr.getInstance().getReadConfig();
            intent.getIntExtra("lastType", -2);
            int newType = intent.getIntExtra("newType", -2);
            // Only mode 1 reacts to network changes: type -1 pauses, type 3 changes nothing, and
            // any other type pauses and asks the user.
            if (readConfig.mTTSMode == 1) {
                if (newType == -1) {
                    LOG.E("LOG", "NETTYPE TO INVALID");
                    this.controller.player.pause();
                    set = 0;
                    tg = 3;
                } else if (newType == 3) {
                    set = 0;
                    log = false;
                } else {
                    // online voice on a mobile network: pause and ask the user
                    LOG.E("LOG", "NETTYPE WIFI TO 2G/3G");
                    this.controller.player.pause();
                    String title = this.controller.getStringRes(R.string.tts_dlg_restmind_title);
                    String message = this.controller.getStringRes(R.string.tts_dlg_offline_message);
                    APP.showDialog_custom(title, message, R.array.alert_btn_tip_offline_tts, new TtsNetConfirmListener(this, readConfig), false, null);
                    set = 0;
                    tg = 3;
                }
            } else {
                set = 0;
                log = false;
            }
        } else {
            set = 0;
            log = false;
        }
        // Example: a play action while paused resumes the player and reports set 1; a pause on
        // unplug reports set 0 with tg 2.
        if (log) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("tg", String.valueOf(tg));
            hashMap.put("set", String.valueOf(set));
            BEvent.event("bkmu130401", hashMap);
        }
    }
}
