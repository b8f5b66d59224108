/*
 * Receives the TTS player's callbacks and drives the manager from them. After a successful init it
 * stores the flags and label arrays on the manager and posts StartTtsRunnable, which ends in
 * startPlayback or startOnlinePlayback, possibly after showNetTipDialog. During speech it hands
 * requests for more text to TtsContentLoader and moves the engine highlight to each new sentence.
 * It also marks sentences that cross the page end, so TtsProgressListener can move the highlight
 * again partway through. Status changes notify the manager and refresh the notification.
 */
package app.tts;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.Plug.Tts.ErrorCode;
import com.torbedor.iReader.Plug.Tts.ITtsPlayListener;
import com.torbedor.iReader.Plug.Tts.LoadDirction;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.Plug.Tts.TTSStatus;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.read.R;
import com.torbedor.iReader.ui.extension.dialog.ButtonDialog;

import java.util.HashMap;

class TtsPlayListener implements ITtsPlayListener {
    final TtsManager controller;
    /**
     * Written by TipCheckListener and read by TtsNetTipListener; reset to false each time the tip
     * dialog opens so an earlier choice does not carry over.
     */
    boolean netTipChecked = false;

    TtsPlayListener(TtsManager ttsManager) {
        this.controller = ttsManager;
    }

    @Override
    public void onInitComplete(boolean success, int flags, String[] vol, String[] speed, String[] voicelocal, String[] voiceonline) {
        if (success) {
            this.controller.featureFlags = flags;
            this.controller.volumeLabels = vol;
            this.controller.speedLabels = speed;
            this.controller.voiceLabels = voicelocal;
            this.controller.modeLabels = voiceonline;
            ((Activity) this.controller.context).runOnUiThread(new StartTtsRunnable(this));
        } else {
            // On failure TTS stops with the notRecord exit type before the toast is shown.
            this.controller.stop(BID.TTSExitType.notRecord);
            APP.showToast(R.string.tts_tip_init_tts_fail);
        }
        // The progress dialog is hidden whether init succeeded or failed.
        APP.hideProgressDialog();
    }

    final void showNetTipDialog(final Config_Read readConfig, final int mode) {
        // The tip shows until the user ticks not-remind, because the preference defaults to true;
        // otherwise playback starts at once with the same arguments.
        if (SPHelperTemp.getInstance().getBoolean("tts_net_tip", true)) {
            ButtonDialog dialog = new ButtonDialog(APP.getCurrActivity());
            View v = LayoutInflater.from(APP.getCurrActivity()).inflate(R.layout.permission_tip_dialog_layout, null);
            dialog.setCenterView(v);
            dialog.setTitle(R.string.tanks_tip);
            ((TextView) v.findViewById(R.id.tip_text)).setText(R.string.tts_dlg_offline_message);
            this.netTipChecked = false;
            ((CheckBox) v.findViewById(R.id.not_remind)).setOnCheckedChangeListener(new TipCheckListener(this));
            dialog.setCanceledOnTouchOutside(false);
            // The two buttons report false and true, which TtsNetTipListener maps to startPlayback
            // and startOnlinePlayback.
            dialog.setButtonTexts(R.array.alert_btn_tip_offline_tts, new Boolean[]{Boolean.valueOf(false), Boolean.valueOf(true)}, APP.getResources().getColor(R.color.color_font_default_title_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog), APP.getResources().getColor(R.color.color_font_default_hint_dialog));
            dialog.setCompoundChangeListener(new TtsNetTipListener(this, readConfig, mode, dialog));
            dialog.show();
            return;
        }
        startPlayback(readConfig, mode);
    }

    /**
     * Starts in mode 0 with mTTSVoiceL whatever the saved mode is, telling the callback first;
     * player and book must be non-null here, since both are used without checks.
     */
    final void startOnlinePlayback(Config_Read readConfig) {
        if (this.controller.callback != null) {
            this.controller.callback.onTtsModeChange(0);
        }
        this.controller.engine.startTTS();
        this.controller.setTtsMode(0);
        this.controller.setSpeed(readConfig.mTTSSpeed);
        this.controller.setVoice(readConfig.mTTSVoiceL);
        this.controller.setVolume(100);
        this.controller.player.play();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tg", String.valueOf(0));
        hashMap.put("bid", String.valueOf(this.controller.book.getBookItem().mBookID));
        hashMap.put("set", String.valueOf(0));
        BEvent.event("bkmu13", hashMap);
        HashMap<String, String> hashMap2 = new HashMap<>();
        HashMap<String, String> hashMap3 = new HashMap<>();
        hashMap2.put("set", String.valueOf(1));
        hashMap3.put("tg", readConfig.mTTSVoiceL);
        BEvent.event("bkmu130201", hashMap2);
        BEvent.event("bkmu13020101", hashMap3);
        this.controller.lastActiveTime = System.currentTimeMillis();
        this.controller.audioManager.registerMediaButtonEventReceiver(this.controller.mediaButtonComponent);
        // Requests audio focus with the manager as listener, using stream 3 and gain 1, which
        // Android's AudioManager defines as STREAM_MUSIC and AUDIOFOCUS_GAIN.
        this.controller.audioManager.requestAudioFocus(this.controller, 3, 1);
        this.controller.showNotification();
    }

    final void startPlayback(Config_Read readConfig, int type) {
        // The voice follows the saved mode: mTTSVoiceL for mode 0 and mTTSVoiceO for any other
        // mode.
        String voice = readConfig.mTTSMode == 0 ? readConfig.mTTSVoiceL : readConfig.mTTSVoiceO;
        this.controller.engine.startTTS();
        this.controller.setTtsMode(readConfig.mTTSMode);
        this.controller.setSpeed(readConfig.mTTSSpeed);
        this.controller.setVoice(voice);
        this.controller.setVolume(100);
        if (this.controller.player != null) {
            this.controller.player.play();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("tg", String.valueOf(readConfig.mTTSMode));
        // Network type 3 is logged as set 1 and any other type as set 2.
        hashMap.put("set", String.valueOf(type == 3 ? 1 : 2));
        hashMap.put("pos", String.valueOf(1));
        hashMap.put("bid", String.valueOf(this.controller.book.getBookItem().mBookID));
        BEvent.event("bkmu13", hashMap);
        this.controller.lastActiveTime = System.currentTimeMillis();
        this.controller.audioManager.registerMediaButtonEventReceiver(this.controller.mediaButtonComponent);
        this.controller.audioManager.requestAudioFocus(this.controller, 3, 1);
        this.controller.showNotification();
        // Static flag on TtsManager, shared across instances.
        TtsManager.active = true;
    }

    @Override
    public void onStatusChange(TTSStatus status) {
        // A Pause while autoReplay is set calls notifyStarted, and a Play while applying is false
        // calls notifyStopped; any other combination only refreshes the notification.
        if (status == TTSStatus.Pause && this.controller.autoReplay) {
            this.controller.notifyStarted();
        } else if (status == TTSStatus.Play && !this.controller.applying) {
            this.controller.notifyStopped();
        }
        // The notification is refreshed only once its views exist.
        if (this.controller.notificationViews != null) {
            this.controller.updateNotification();
        }
    }

    /**
     * Content is null when nothing has been played yet, which makes TtsContentLoader start from
     * the engine's current position.
     */
    @Override
    public void onNeedMoreContent(LoadDirction direction, TTSContent content) {
        ((Activity) this.controller.context).runOnUiThread(new TtsContentLoader(this, content, direction));
    }

    @Override
    public void onContentComplete(TTSContent content) {
    }

    @Override
    public void onError(ErrorCode errcode) {
        // The error name is shown as a toast, and playback state is left unchanged.
        APP.showToast("error:" + errcode.name());
    }

    @Override
    public void onContentChange(TTSContent content) {
        if (content != null && this.controller.engine != null) {
            TtsPosition pos = (TtsPosition) content.mPos;
            int tailIndex = this.controller.engine.getPageTailCharIndexInPosition(pos.startPosition, pos.endPosition);
            int length = content.mContent == null ? 0 : content.mContent.length();
            // A negative tailIndex or empty text leaves the sentence unmarked, so
            // TtsProgressListener ignores it.
            if (tailIndex >= 0 && length > 0) {
                // range of the sentence that lies past the current page end
                pos.marked = true;
                // Example: a 40-character sentence with tailIndex 19 gives startRatio 20/40 = 0.5
                // and endRatio 21/40 = 0.525, a one-character window of speaking progress.
                pos.startRatio = ((float) (tailIndex + 1)) / ((float) length);
                pos.endRatio = ((float) (tailIndex + 2)) / ((float) length);
                LOG.E("LOG", "Content:" + content.mContent);
                LOG.E("LOG", "PageTail:" + pos.startRatio + "," + pos.endRatio);
            }
            // The previous sentence's mark is cleared before this one is added with true as the
            // last argument.
            this.controller.engine.clrTTSMark();
            this.controller.engine.addTTSMark(pos.startPosition, pos.endPosition, true);
            // startTimestamp counts sentence changes; on the 20th, 40th and so on,
            // TtsPageRefresher is posted when a book is open.
            this.controller.startTimestamp = this.controller.startTimestamp + 1;
            if (this.controller.startTimestamp % 20 == 0 && this.controller.book != null) {
                ((Activity) this.controller.context).runOnUiThread(new TtsPageRefresher(this));
            }
        }
    }
}
