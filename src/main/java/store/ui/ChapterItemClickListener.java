/*
 * Passes a chapter row click to the adapter's listener; the row's tag holds its ChapterBean.
 */
package store.ui;

import android.view.View;

class ChapterItemClickListener implements View.OnClickListener {
    final ChapterListAdapter adapter;

    ChapterItemClickListener(ChapterListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.onItemClick(view);
    }
}
