/*
 * Fetches the next batch of sentences from the reading engine and pushes it to the player; it is
 * posted to the UI thread when the player asks for more content. With no previous content it
 * starts at the engine's current position in the next_here direction. Otherwise a backward load
 * starts from the previous item's start, and any other direction starts from its end. Null or
 * empty entries are dropped, text is converted when language mode is 1 and the book needs it, and
 * an empty result cancels the player.
 */
package app.tts;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.engine.JNIPositionContent;
import com.torbedor.iReader.Plug.Tts.LoadDirction;
import com.torbedor.iReader.Plug.Tts.TTSContent;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.List;

class TtsContentLoader implements Runnable {
    final TTSContent content;
    final LoadDirction direction;
    final TtsPlayListener owner;

    TtsContentLoader(TtsPlayListener ttsPlayListener, TTSContent tTSContent, LoadDirction loadDirction) {
        this.owner = ttsPlayListener;
        this.content = tTSContent;
        this.direction = loadDirction;
    }

    @Override
    public void run() {
        // Does nothing once the engine or the player has been released.
        if (this.owner.controller.engine != null && this.owner.controller.player != null) {
            LoadDirction realDirection = this.content == null ? LoadDirction.next_here : this.direction;
            String startPos = this.content == null ? this.owner.controller.engine.getPosition() : realDirection == LoadDirction.pre ? ((TtsPosition) this.content.mPos).startPosition : ((TtsPosition) this.content.mPos).endPosition;
            boolean convert = this.owner.controller.engine.getLanguageMode() == 1 && this.owner.controller.book != null && this.owner.controller.book.needsChineseConversion();
            // Asks for at most 100 entries from startPos, passing the direction as its enum
            // ordinal.
            JNIPositionContent[] contents = this.owner.controller.engine.getTTSContent(startPos, realDirection.ordinal(), 100);
            // No entries from the engine cancels playback instead of pushing an empty list.
            if (contents == null || contents.length <= 0) {
                this.owner.controller.player.cancel(true);
                return;
            }
            List<TTSContent> tts = new ArrayList<>();
            for (int i = 0; i < contents.length; i++) {
                if (!(contents[i] == null || TextUtils.isEmpty(contents[i].content))) {
                    LOG.E("MD_DEBUG", "Position:[" + contents[i].posStart + "," + contents[i].posEnd + "]");
                    TtsPosition position = new TtsPosition(contents[i].posStart, contents[i].posEnd);
                    String s = contents[i].content;
                    if (convert) {
                        s = core.convertStrFanJian(contents[i].content, 2);
                    }
                    tts.add(new TTSContent(position, s));
                }
            }
            // Every entry may have been dropped as null or empty, so the filtered list is checked
            // again.
            if (tts.isEmpty()) {
                this.owner.controller.player.cancel(true);
            } else {
                this.owner.controller.player.pushContent(tts);
            }
        }
    }
}
