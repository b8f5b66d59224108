package listeners;

import android.view.View;

/**
 * A settings switch or check box changed; the view tells which one when one listener serves
 * several.
 */
public interface CheckChangeListener {
    void onCheckChanged(View view, boolean isChecked);
}
