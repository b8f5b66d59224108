/*
 * Connects the TTS control window to the reader controller and the read settings. Voice, source
 * and speed choices are written to readSetting, passed to readerController and logged as behavior
 * events. Exit stops playback and then posts the window close to the UI handler. The timeout
 * button opens a separate timeout window, whose TtsTimeOutListener reaches the activity and TTS
 * window back through this object.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.BID;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.ui.extension.view.listener.StateChangeListener;
import com.torbedor.iReader.ui.window.WindowReadTTS;
import com.torbedor.iReader.ui.window.WindowReadTTSTimeOut;
import com.torbedor.read.R;

import java.util.HashMap;

class TtsWindowListener implements StateChangeListener {
    final Activity_BookBrowser_TXT activity;
    final WindowReadTTS ttsWindow;

    TtsWindowListener(Activity_BookBrowser_TXT activity, WindowReadTTS ttsWindow) {
        this.activity = activity;
        this.ttsWindow = ttsWindow;
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.StateChangeListener
    public void onExit() {
        // Playback stops first, with the menu exit type. The close is posted rather than done
        // inline, so it runs on the UI handler after this callback returns.
        this.activity.readerController.stop(BID.TTSExitType.menu, true);
        this.activity.getUiHandler().post(new TtsCloseTask(this));
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.StateChangeListener
    public void onVoiceChanged(StateChangeListener.SourceType sourceType, String tag) {
        HashMap<String, String> param = new HashMap<>();
        param.put("val", tag);
        // A source type that is neither local nor online stores no voice and sends no event, but
        // the voice still reaches the controller.
        if (sourceType == StateChangeListener.SourceType.local) {
            this.activity.readSetting.setTtsVoiceLocal(tag);
            BEvent.event("bkmu13020101", param);
        } else if (sourceType == StateChangeListener.SourceType.online) {
            this.activity.readSetting.setTtsVoiceOnline(tag);
            BEvent.event("bkmu13020201", param);
        }
        this.activity.readerController.setTTSVoice(tag);
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.StateChangeListener
    public void onTimeoutClick() {
        WindowReadTTSTimeOut windowReadTTSTimeOut = new WindowReadTTSTimeOut(this.activity);
        // The timeout window starts at the controller's current timeout and is shown under window
        // id 900000002.
        windowReadTTSTimeOut.setTimeoutValue(this.activity.readerController.getTTSTimeout());
        windowReadTTSTimeOut.setListener(new TtsTimeOutListener(this));
        this.activity.mControl.show(900000002, windowReadTTSTimeOut);
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.StateChangeListener
    public void onTimeoutChanged(int min) {
        this.activity.readerController.setTTSExitTimeout(min);
        // Play-by-change is true only around resetTTSTime; TtsTimeOutListener repeats this same
        // sequence.
        this.activity.readerController.setPlayByChange(true);
        this.activity.readerController.resetTTSTime();
        this.activity.readerController.setPlayByChange(false);
        this.ttsWindow.setTTSTimeout(min);
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.StateChangeListener
    public boolean onSourceChanged(StateChangeListener.SourceType sourceType, String tag) {
        // When Device.getDeviceType returns -1, online is refused and false is returned with
        // nothing saved; true is returned only after the switch is applied.
        if (sourceType == StateChangeListener.SourceType.online && Device.getDeviceType() == -1) {
            APP.showToast(R.string.tts_tip_cannot_switch_online);
            return false;
        }
        // The mode is stored as the enum ordinal, so reordering the SourceType constants changes
        // the stored values.
        this.activity.readSetting.setTtsMode(sourceType.ordinal());
        this.activity.readerController.setTTSMode(sourceType.ordinal());
        this.activity.readerController.setTTSVoice(tag);
        if (sourceType == StateChangeListener.SourceType.local) {
            this.activity.readSetting.setTtsVoiceLocal(tag);
        } else if (sourceType == StateChangeListener.SourceType.online) {
            this.activity.readSetting.setTtsVoiceOnline(tag);
        }
        HashMap<String, String> param = new HashMap<>();
        HashMap<String, String> param2 = new HashMap<>();
        // Two events are sent: the source event with set 0, then the voice event. The voice event
        // uses the same ids as onVoiceChanged but carries the tag under key tg instead of val.
        param.put("set", String.valueOf(0));
        param2.put("tg", tag);
        // Any source other than local gets the online event ids.
        String event = sourceType == StateChangeListener.SourceType.local ? "bkmu130201" : "bkmu130202";
        BEvent.event(event, param);
        String event2 = sourceType == StateChangeListener.SourceType.local ? "bkmu13020101" : "bkmu13020201";
        BEvent.event(event2, param2);
        return true;
    }

    @Override // com.torbedor.iReader.ui.extension.view.listener.StateChangeListener
    public void onSpeedChanged(int speed) {
        // Speed is saved and applied before the event is logged with the speed as a string.
        this.activity.readSetting.setTtsSpeed(speed);
        this.activity.readerController.setTTSSpeed(speed);
        HashMap<String, String> param = new HashMap<>();
        param.put("val", String.valueOf(speed));
        BEvent.event("bkmu13020102", param);
    }
}
