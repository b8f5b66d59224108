/*
 * Finishes the fade-out of a removed note row. When the animation ends, the highlight is dropped
 * from the adapter and clearCurrActivity runs. The screen then closes if no items remain;
 * otherwise the list is redrawn. Start and repeat events need no work.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.animation.Animation;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

class BookNoteFadeOutListener implements Animation.AnimationListener {

    final ActivityBookNoteList activity;
    final BookHighLight highLight;

    BookNoteFadeOutListener(ActivityBookNoteList activityBookNoteList, BookHighLight bookHighLight) {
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
        // The count is read after removal, so deleting the last note finishes the activity instead
        // of showing an empty list.
        if (activity.noteAdapter.getCount() == 0) {
            activity.finish();
        } else
            activity.noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
