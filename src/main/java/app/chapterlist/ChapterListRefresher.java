/*
 * On each progress callback the counts are ignored. It walks only the rows currently attached to
 * the list found in catalogPager and asks each holder that has a chapter item to resolve its state
 * again. Every attached row must carry a ChapterViewHolder tag.
 */
package app.chapterlist;

import android.view.View;
import android.widget.ListView;

import app.resources.ResourceIds;
import com.torbedor.iReader.ui.window.WindowUIChapList;

/** Refreshes the state of the visible list rows when a range is selected. */
class ChapterListRefresher implements WindowUIChapList.DownloadProgressListener {

    final ReadNoteCatalogWindow owner;

    ChapterListRefresher(ReadNoteCatalogWindow window) {
        this.owner = window;
    }

    @Override
    public void onDownloadProgress(int downloaded, int total) {
        ListView list = (ListView) owner.catalogPager.findViewById(ResourceIds.viewIds.list_id);
        int visibleCount = list.getChildCount();
        for (int i = 0; i < visibleCount; i++) {
            View child = list.getChildAt(i);
            ChapterListAdapter.ChapterViewHolder holder = (ChapterListAdapter.ChapterViewHolder) child.getTag();

            if (holder.chapterItem != null) {
                holder.resolveState();
            }
        }
    }
}
