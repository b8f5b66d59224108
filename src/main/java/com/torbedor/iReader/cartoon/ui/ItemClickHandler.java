/*
 * Forwards a grid cell click to the panel: the adapter maps the clicked position to its
 * ChapterInfo, and toggleChapter adds it to the selection or removes it, ignoring a null chapter.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.cartoon.ChapterInfo;

class ItemClickHandler implements AdapterView.OnItemClickListener
{
    final ChapterDownloadPanel panel;

    ItemClickHandler(ChapterDownloadPanel chapterDownloadPanel)
    {
        this.panel = chapterDownloadPanel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int clickPosition, long id)
    {
        ChapterInfo chapterInfo = this.panel.adapter.getChapterAt(clickPosition);
        panel.toggleChapter(chapterInfo);
    }
}
