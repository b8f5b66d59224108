package popup;

/**
 * Callback for the start, end and cancel of a reading action; VideoPlayerController also tells it
 * when the video pauses and when it closes.
 */
public interface ReaderCallback {
    void onStart();
    void onEnd();
    void onCancel();
    void onPause();
    void onClose();
}
