package popup;

/**
 * Callback for the start, end and cancel of a reading action.
 */
public interface ReaderCallback {
    void onStart();
    void onEnd();
    void onCancel();
}
