/*
 * Completes the slide-out of a deleted note row. Once the animation ends, the highlight leaves the
 * adapter and clearCurrActivity runs. Start and repeat events are ignored.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

class BookNoteSlideOutListener implements Animation.AnimationListener {
    final ActivityBookNoteList activity;
    final BookHighLight highLight;

    BookNoteSlideOutListener(ActivityBookNoteList activityBookNoteList, BookHighLight bookHighLight) {
        this.activity = activityBookNoteList;
        this.highLight = bookHighLight;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.noteAdapter.removeHighlight(highLight);
        activity.clearCurrActivity();
        // An adapter count of 0 after removal means the last note is gone, so the screen finishes;
        // otherwise the list redraws without the removed highlight.
        if (activity.noteAdapter.getCount() == 0) {
            activity.finish();
        } else
            activity.noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
