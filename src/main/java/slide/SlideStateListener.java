/*
 * Callback for sidebar open and close transitions, including right-side begin-open and begin-close
 * states.
 */
package slide;

public interface SlideStateListener {
    enum SlideState {
        LeftOpen, LeftClose, RightClose, RightOpen, RightBeginOpen, RightBeginClose
    }
    void onStateChanged(SlideState state);
}
