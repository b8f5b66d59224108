package listener;

/**
 * Callback reporting the state of a book cover's background animation; state 2 means it ended.
 */
public interface BgAnimationListener {
    void onBgStateChanged(int state);
}
