/*
 * Handles a tap on the add-book button by recording a "bookAdding" event and then opening
 * ActivityBookListAddBook for the current list, expecting a result back. It stops early when
 * BookListHelper.checkNetworkAvailable() returns true, or when the detail data has not loaded yet.
 */
package com.torbedor.iReader.online.ui.booklist.detail;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListAddBook;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.util.HashMap;

/**
 * 添加书籍监听
 */
class AddBookClickListener2 implements View.OnClickListener {
    final ActivityDetail detail;

    AddBookClickListener2(ActivityDetail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View arg0) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("page", "1");
        BEvent.event("bookAdding", map);
        // Returns when the helper reports true, after the event above has already been sent.
        if (BookListHelper.checkNetworkAvailable()) {
            return;
        }
        // Without loaded data the list name read below is unavailable, so a toast is shown
        // instead.
        if (detail.detailData == null) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        Intent intent = new Intent(detail, ActivityBookListAddBook.class);
        int id = 0;
        // A null or non-numeric bookListId leaves id at 0, so the tap still opens the screen.
        try {
            id = Integer.parseInt(detail.bookListId);
        } catch (Exception e) {
        }
        intent.putExtra("BOOK_LIST_ID", id);
        intent.putExtra("FROM_SOURCE", 3);
        intent.putExtra("BOOK_LIST_NAME", detail.detailData.info.name);
        // The result comes back to ActivityDetail's onActivityResult under this request code.
        detail.startActivityForResult(intent, 65543);
        Util.overridePendingTransition(APP.getCurrActivity(), R.anim.push_left_in, R.anim.push_left_out);
    }
}
