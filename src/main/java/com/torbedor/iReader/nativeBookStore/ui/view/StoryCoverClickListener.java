/*
 * Forwards a click on one story cover to BaseStoryCoverView's item listener, with the cover index
 * and the child at that index.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

import android.view.View;

class StoryCoverClickListener implements View.OnClickListener {
    final BaseStoryCoverView storyCoverView;
    /**
     * The child index this listener reports; it is fixed when the listener is created.
     */
    final int position;

    StoryCoverClickListener(BaseStoryCoverView coverView, int index) {
        this.storyCoverView = coverView;
        this.position = index;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Clicks are dropped while no item listener is set.
        if (this.storyCoverView.itemClickListener != null) {
            this.storyCoverView.itemClickListener.onItemClick(this.position, this.storyCoverView.getChildAt(this.position));
        }
    }
}
