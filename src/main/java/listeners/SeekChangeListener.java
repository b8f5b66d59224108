package listeners;

import android.view.View;

/**
 * The value of a settings seek bar (Line_SeekBar): onSeekChanging while it is dragged,
 * onSeekChanged once it is set. Both get the value and the bar's maximum.
 */
public interface SeekChangeListener {
    void onSeekChanging(View view, int value, int max);

    void onSeekChanged(View view, int value, int max);
}
