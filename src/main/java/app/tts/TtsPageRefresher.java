/*
 * Saves the book's reading progress with both values 0; TtsPlayListener posts it on every 20th
 * sentence change.
 */
package app.tts;

class TtsPageRefresher implements Runnable {
    final TtsPlayListener owner;

    TtsPageRefresher(TtsPlayListener ttsPlayListener) {
        this.owner = ttsPlayListener;
    }

    @Override
    public void run() {
        this.owner.controller.book.saveProgress(0.0f, 0.0f);
    }
}
