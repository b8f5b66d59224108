/*
 * Opens the tapped chapter from the chapter list and logs a chapter_click event. The event carries
 * the chapter being read, the chosen chapter and a network code, and then the list screen closes.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.cartoon.ChapterInfo;

import java.util.HashMap;

class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final ActivityCartoonChapters chapters;

    ChapterItemClickListener(ActivityCartoonChapters activity) {
        chapters = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is looked up in the adapter's current list order, which may be reversed by
        // the sort toggle.
        ChapterInfo cItem = chapters.chapterAdapter.getChapter(position);
        // The chapter's bookId string must be numeric; every chapter tap passes the fixed value 1
        // as the third argument.
        int bookId = Integer.parseInt(cItem.bookId);
        CartoonUtil.openCartoonAt(bookId, cItem.chapterId, 1);
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("cid1", String.valueOf(chapters.readingChapterId));
        result.put("cid2", String.valueOf(cItem.chapterId));

        // For example, a net type of -1 logs "0", 3 logs "1", and any other value such as 5 logs
        // "2".
        int networkType = DeviceInfor.getNetType(chapters.getApplicationContext());
        // 0 when there is no network, 1 for net type 3, 2 for any other type
        String net = ""+(networkType == -1 ? 0 : (networkType == 3 ? 1 : 2));
        result.put("network", net);
        BEvent.event("chapter_click", result);
        chapters.finish();
    }
}
