/*
 * Single-method callback that reports a boolean flag for an Android View.
 */
package listener;

import android.view.View;

public interface ViewBooleanListener {
    void onViewFlag(View view, boolean flag);
}
