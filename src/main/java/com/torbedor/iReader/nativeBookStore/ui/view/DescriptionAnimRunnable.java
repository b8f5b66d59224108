/*
 * Collapses the DescriptionTextView once its animation has finished.
 */
package com.torbedor.iReader.nativeBookStore.ui.view;

class DescriptionAnimRunnable implements Runnable {
    final DescriptionAnimListener listener;

    DescriptionAnimRunnable(DescriptionAnimListener animListener) {
        this.listener = animListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.listener.descriptionView.expanded = false;
        // Clearing expanded shows nothing on screen until a new layout pass measures the view
        // again.
        this.listener.descriptionView.requestLayout();
    }
}
