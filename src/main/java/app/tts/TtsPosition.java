/*
 * Holds the engine start and end position strings of one spoken sentence, plus a marked flag and
 * two progress ratios that TtsPlayListener sets when the sentence crosses the page end.
 */
package app.tts;

public class TtsPosition {
    public boolean marked;
    public float endRatio;
    public String endPosition;
    public float startRatio;
    public String startPosition;

    public TtsPosition(String start, String end) {
        this.startPosition = start;
        this.endPosition = end;
    }

    public void setMarked(boolean isMarked) {
        this.marked = isMarked;
    }
}
