/*
 * Handles taps on chapter cells by reading the DownloadRecord stored under R.id.tag_key. In NORMAL
 * mode it opens or downloads the chapter, in EDIT mode it toggles the selection, and views without
 * that tag are ignored.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.cartoon.ui.DownloadModule.DownloadRecord;
import com.torbedor.read.R;

class ChapterItemClickListener3 implements android.view.View.OnClickListener {
    final CartoonDownloadDeleteView host;

    ChapterItemClickListener3(CartoonDownloadDeleteView view){
        host = view;
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag(R.id.tag_key);
        if (tag != null) {
            DownloadRecord chapter = (DownloadRecord) tag;
            switch (host.mode) {
                case NORMAL:
                    host.openChapter(chapter);
                    break;
                case EDIT:
                    host.toggleSelection(chapter);
                    break;
            }
        }
    }
}
