/*
 * Handles a tap on a slide option in a note's context menu. It closes the menu, then, by the
 * Aliquot id in the tapped view's tag, either exports the note's data to a file or shares it. Each
 * action also logs event "uc0103" with its own value.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.listener.ListenerSlideText;
import com.torbedor.iReader.ui.extension.dialog.ZYContextMenu;

import cloudmodel.BookNoteData;

class NoteSlideClickListener implements ListenerSlideText {
    final ActivityBookNoteList activity;
    final ZYContextMenu menu;
    final BookNoteData item;

    NoteSlideClickListener(ActivityBookNoteList activitybooknotelist, ZYContextMenu zycontextmenu, BookNoteData booknotedata) {
        activity = activitybooknotelist;
        menu = zycontextmenu;
        item = booknotedata;
    }

    public void onSlideClick(View view) {
        // The menu closes for every id, even one that matches neither case below.
        menu.dismiss();
        // Id 5 exports and logs value 1; id 6 shares and logs value 2.
        switch (((Aliquot) view.getTag()).mAliquotId) {
        case 5:
            BEvent.event("uc0103", 1);
            activity.exportNotesToFile(item);
            break;

        case 6:
            BEvent.event("uc0103", 2);
            activity.shareNotes(item);
            break;
        }
    }
}
