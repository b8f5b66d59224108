/*
 * Finds the visible row that holds a given highlight in the note ListView, starts that row's
 * removal animation, and then animates the rows below it. Rows are matched through the NoteHolder
 * tag on each child view. Only children currently laid out are searched.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.JNI.runtime.BookHighLight;

class BookNoteHighlightPositioner implements Runnable {
    final ActivityBookNoteList activity;
    final BookHighLight highLight;

    BookNoteHighlightPositioner(ActivityBookNoteList activityBookNoteList, BookHighLight bookHighLight) {
        this.activity = activityBookNoteList;
        this.highLight = bookHighLight;
    }

    @Override
    public void run() {
        View nextView;
        // The scan stops at the first NoteHolder whose highlight equals the target and has the
        // same start and end positions; if nothing matches, i falls back to 0 and the first
        // visible child is animated.
        int childCount = activity.noteListView.getChildCount();
        int i = 0;
        while (true) {
            if (i < childCount) {
                Object tag = activity.noteListView.getChildAt(i).getTag();
                if (tag instanceof BookNoteAdapter.NoteHolder) {
                    BookNoteAdapter.NoteHolder noteHolder = (BookNoteAdapter.NoteHolder) tag;
                    if (noteHolder.highlight.equals(highLight) && noteHolder.highlight.positionS.equals(highLight.positionS) &&
                            noteHolder.highlight.positionE.equals(highLight.positionE)) {
                        break;
                    }
                }
                i++;
            } else {
                i = 0;
                break;
            }
        }
        View childAt = activity.noteListView.getChildAt(i);
        nextView = activity.noteListView.getChildAt(i + 1);
        // With no child after the match, the removed row is the last one shown, so only it is
        // animated (z passed as true) and nothing below has to move.
        boolean z = nextView == null;
        activity.animateRemoveItem(childAt, z, highLight);
        if (z) {
            return;
        }
        // A LabelHolder right below means a label row follows; the row after it is passed together
        // with the label. For example, a match at i=3 with a label at 4 passes child 5 and child 4
        // with the removed row's measured height.
        if (nextView.getTag() instanceof BookNoteAdapter.LabelHolder) {
            activity.animateRemoveItems(activity.noteListView.getChildAt(i + 2), nextView, childAt.getMeasuredHeight(), highLight);
        } else {
            activity.animateRemoveItems(nextView, null, childAt.getMeasuredHeight(), highLight);
        }
    }
}
