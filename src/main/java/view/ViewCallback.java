/*
 * Listener notified of a changed view, or of a changed item view together with an int
 * selectedItem.
 */
package view;

import android.view.View;

public interface ViewCallback {
    void onViewChanged(View view);

    void onItemViewChanged(int selectedItem, View view);
}
