/*
 * Forwards a click on the chapter header range to the adapter's listener, passing the total count,
 * page size and current page.
 */
package store.ui;

import android.view.View;

class ChapterHeaderClickListener implements View.OnClickListener {
    final ChapterListAdapter adapter;

    ChapterHeaderClickListener(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onMoreClick(adapter.totalCount, adapter.pageSize, adapter.currentPage);
    }
}
