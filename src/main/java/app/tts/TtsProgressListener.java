/*
 * Watches the speaking progress of the current sentence. When progress enters the window that
 * onContentChange marked, it clears the engine mark and adds it again for the same range with
 * false as the last argument. Null content, null positions and unmarked sentences are ignored.
 */
package app.tts;

import com.torbedor.iReader.Plug.Tts.ITtsPlayProgressListener;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.tools.LOG;

class TtsProgressListener implements ITtsPlayProgressListener {
    final TtsManager controller;

    TtsProgressListener(TtsManager ttsManager) {
        this.controller = ttsManager;
    }

    @Override
    public void onSpeakProgress(TTSContent content, float progress) {
        if (content != null) {
            TtsPosition pos = (TtsPosition) content.mPos;
            if (pos != null && pos.marked) {
                LOG.E("LOG", "SpeakProgress:" + progress + "," + pos.startRatio + "," + pos.endRatio);
                // Example: with ratios 0.5 and 0.525, progress 0.5 triggers the remark but 0.525
                // does not; every report inside the window repeats it.
                if (progress >= pos.startRatio && progress < pos.endRatio) {
                    LOG.E("LOG", "goto--------");
                    this.controller.engine.clrTTSMark();
                    this.controller.engine.addTTSMark(pos.startPosition, pos.endPosition, false);
                }
            }
        }
    }
}
