/*
 * Two callbacks with the same signature, each passing a View, a state and a key height.
 */
package listener;

import android.view.View;

public interface ViewIntListener {
    void onViewChanged(View view, int state, int keyHeight);

    void onViewUpdated(View view, int state, int keyHeight);
}
