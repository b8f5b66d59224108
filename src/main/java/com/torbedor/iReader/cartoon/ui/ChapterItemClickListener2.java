/*
 * Opens the chapter behind a tapped list row by asking the activity's adapter for the chapter at
 * that position and passing it to openChapter.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

class ChapterItemClickListener2 implements AdapterView.OnItemClickListener {
    final ActivityCartoonDownloadNew downloadActivity;

    ChapterItemClickListener2(ActivityCartoonDownloadNew activity) {
        downloadActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // The adapter must already be set when a row is tapped, or this line throws.
        downloadActivity.openChapter(downloadActivity.adapter.getChapterForItem(i));
    }
}
