/*
 * Handles taps and item actions from the chapter, bookmark and note lists, choosing the action by
 * the adapter type that produced the item. A tap closes window 900000001 and sends the layout core
 * to the chapter, the bookmark summary or the highlight start. For chapters it also logs a
 * behavior event and posts a GotoChapterTask to the activity handler. The second callback opens a
 * bookmark or note menu instead of navigating.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.read.Book.ReadState;

import java.util.HashMap;

import app.chapterlist.BaseListAdapter;
import app.chapterlist.BookmarkListAdapter;
import app.chapterlist.ChapterListAdapter;
import app.chapterlist.NoteListAdapter;
import app.chapterlist.OnItemActionListener;
import app.chapterlist.TreeAdapter;

class ChapterSelectListener  implements OnItemActionListener {
    final Activity_BookBrowser_TXT activity;

    ChapterSelectListener(Activity_BookBrowser_TXT activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object data, BaseListAdapter type, int index) {
        // The window is closed for every adapter type, before any navigation is done.
        this.activity.mControl.dissmiss(900000001);
        if (type instanceof TreeAdapter || type instanceof ChapterListAdapter) {
            ChapterItem item = (ChapterItem) data;
            this.activity.layoutCore.onGotoChap(item.getId());
            HashMap<String, String> params = new HashMap<>();
            // The reported cid is the chapter id plus one, so id 4 is sent as 5.
            params.put("cid", String.valueOf(item.getId() + 1));
            BEvent.event("bkmu0901", params);
            int chapterIndex = item.getId();
            // Posted rather than run inline, so GotoChapterTask runs in a later handler turn,
            // after onGotoChap has already been called.
            this.activity.mHandler.post(new GotoChapterTask(this, chapterIndex));
        } else if (type instanceof BookmarkListAdapter) {
            ReadState state = (ReadState) data;
            this.activity.layoutCore.onGotoPosition(state.summary);
        } else if (type instanceof NoteListAdapter) {
            BookHighLight item2 = (BookHighLight) data;
            this.activity.layoutCore.onGotoPosition(item2.positionS);
        }
    }

    @Override
    public void onItemAction(View action, Object obj, BaseListAdapter type, int index) {
        // Chapter lists have no item menu, so actions on them return at once.
        if (type instanceof TreeAdapter || type instanceof ChapterListAdapter) {
            return;
        }
        if (type instanceof BookmarkListAdapter) {
            this.activity.loaderHelper.showMarkMenu(this.activity, obj, action);
        } else if (type instanceof NoteListAdapter) {
            this.activity.loaderHelper.showNoteMenu(this.activity, obj, action);
        }
    }
}
