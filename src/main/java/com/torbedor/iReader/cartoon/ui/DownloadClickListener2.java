/*
 * Handles clicks on the download start area. It turns the chapter edit selection into a
 * comma-separated list of chapters that the page loader has not loaded and that have no local
 * file, then passes that list to the panel's confirmDownload. After every click it refreshes the
 * panel's start area and visible cells.
 */
package com.torbedor.iReader.cartoon.ui;

import android.view.View;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;

import download.PageLoaderManager;

class DownloadClickListener2 implements View.OnClickListener
{
    final ChapterDownloadPanel panel;

    DownloadClickListener2(ChapterDownloadPanel chapterDownloadPanel)
    {
        this.panel = chapterDownloadPanel;
    }

    @Override
    public void onClick(View view)
    {
        ArrayList<Integer> selected = CartoonSelectionManager.getSelection("Cartoon_Chapter_Edit");
        int count = selected == null ? 0 : selected.size();

        if(view == this.panel.startLayout)
        {
            StringBuilder sb = new StringBuilder();

            // Collect the selected chapters that are neither loaded nor stored locally
            for(int i = 0; i < count; ++i)
            {
                Integer chapId = selected.get(i);
                boolean isLoaded = PageLoaderManager.getInstance().isPageLoaded(this.panel.bookId, chapId.intValue());

                // Falls back to the book's local file path only when the page loader has not
                // loaded the chapter.
                if(!isLoaded)
                {
                    String filePath = PATH.getEpubPath(this.panel.bookId, String.valueOf(chapId));
                    isLoaded = FILE.isExist(filePath);
                }

                if(!isLoaded)
                {
                    sb.append(chapId);
                    sb.append(",");
                }
            }

            // Example: selection [4, 7, 9] with chapter 7 already loaded builds "4,9,", and
            // removing the last comma gives "4,9"; if every chapter is loaded, the string is empty
            // and is still passed on.
            int lens = sb.length();

            if(lens > 0)
            {
                sb.deleteCharAt(lens - 1);
            }

            String chapList = sb.toString();
            this.panel.confirmDownload(chapList);
        }

        // Runs for any clicked view, not only the start area.
        this.panel.updateStartState();
        this.panel.refreshVisibleItems();
    }
}
