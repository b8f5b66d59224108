/*
 * Opens the book list editor, but only once detail data has loaded with a non-empty list name. It
 * records a "bklist_edit" event with the list id first.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;

import java.util.HashMap;

class EditBookListClickListener implements View.OnClickListener {
    final ActivityDetail detail;

    EditBookListClickListener(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
        // A null detailData or an empty name makes the tap do nothing, so the editor never opens
        // without a name.
        if (detail.detailData != null && !TextUtils.isEmpty(detail.detailData.info.name)) {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("bklist", detail.bookListId);
            BEvent.event("bklist_edit", map);
            BookListAddEntrance.startEdit(detail, detail.bookListId, detail.detailData.info.name);
        }
    }
}
