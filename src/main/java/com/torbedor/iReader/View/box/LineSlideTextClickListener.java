/*
 * Click handler that reports its Line_SlideText owner, not the clicked view, to the slide
 * listener, and does nothing when none is set.
 */
package com.torbedor.iReader.View.box;

import android.view.View;

class LineSlideTextClickListener implements View.OnClickListener {
    final Line_SlideText owner;

    LineSlideTextClickListener(Line_SlideText owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (this.owner.slideListener != null) {
            this.owner.slideListener.onSlideClick(this.owner);
        }
    }
}
