package listener;

import android.view.View;

/**
 * The reading position chosen on a menu's progress slider (chapter or page index).
 */
public interface ChangeSeekListener {
    void onSeekChanged(View view, int position);
}
