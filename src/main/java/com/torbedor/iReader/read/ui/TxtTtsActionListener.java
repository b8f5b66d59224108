/*
 * Connects text-to-speech events to the TXT reader's UI. Starting shows the TTS menu and stopping
 * closes the TTS windows. Exit and reset schedule or cancel the rest reminder, and progress and
 * countdown updates go to the panel and the TTS window.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.window.AbsWindow;
import com.torbedor.iReader.ui.window.WindowReadTTS;

import app.tts.TtsManager;

/** TXT 朗读生命周期监听 */
class TxtTtsActionListener implements TtsManager.TtsCallback
{
    /** 视图层 */
    final Activity_BookBrowser_TXT activity;

    TxtTtsActionListener(Activity_BookBrowser_TXT activity) {this.activity = activity;}

    @Override
    public void onStart()
    {
        // Shows the menu only if window 900000004 is not already showing, so repeated starts do
        // not open it twice.
        if(!activity.mControl.isShowing(900000004))
        {
            activity.showTtsMenu(1);
        }
    }

    @Override
    public void onStop()
    {
        // Both windows are dismissed and the event is logged only while window 900000004 is
        // showing.
        if(activity.mControl.isShowing(900000004))
        {
            activity.mControl.dissmiss(900000002);
            activity.mControl.dissmiss(900000004);
            BEvent.event("bkmu1305");// TTS 终止
        }
    }

    @Override
    public void onExit()
    {
        activity.scheduleRestMinder();
        activity.dismissGuide();
    }

    @Override
    public void onReset()
    {
        activity.cancelRestMinder();
    }

    @Override
    public void onProgress(int progress)
    {
        activity.ttsPanel.setProgress(progress);
    }

    @Override
    public void onCountdown(int countdown)
    {
        if(activity.mControl.isShowing(900000004))
        {
            AbsWindow window = activity.mControl.getWindow(900000004);

            // The countdown reaches the window only when it is a WindowReadTTS.
            if(window != null && (window instanceof WindowReadTTS))
            {
                ((WindowReadTTS) window).setTTSTimeout(countdown);
            }
        }
    }
}
