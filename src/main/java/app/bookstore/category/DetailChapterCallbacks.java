/*
 * Handles chapter-list events for the book detail page: clicks on more chapters, taps on a
 * chapter, and retries. Each one acts on the owning BookDetailFragment and its presenter.
 */
package app.bookstore.category;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.UmengParams;
import com.torbedor.iReader.nativeBookStore.ChapterSelectDialog;
import com.torbedor.iReader.nativeBookStore.model.ChapterBean;
import store.ui.ChapterListAdapter;

class DetailChapterCallbacks implements ChapterListAdapter.ChapterListener {

    final BookDetailFragment mOwner;

    DetailChapterCallbacks(BookDetailFragment owner) {
        mOwner = owner;
    }

    @Override
    public void onMoreClick(int maxPage, int curPage, final int columns) {

        // Logs the chapter-division click with the book id, then shows the page picker. The picked
        // index reaches loadChapters through DetailChapterSelectCallback.
        BEvent.umEvent("book_detail_operation", UmengParams.buildParams("operation",
                "click_chapter_division", "book_id", mOwner.bookDetail.mId));

        ChapterSelectDialog.ChapterSelectListener listener = new DetailChapterSelectCallback(DetailChapterCallbacks.this);

        ChapterSelectDialog.show(mOwner.getActivity(), listener, mOwner.bookDetail.mType, maxPage, curPage, columns);
    }

    @Override
    public void onItemClick(View v) {
        // A tag of any type other than ChapterBean throws ClassCastException here.
        final ChapterBean bean = (ChapterBean) v.getTag();
        mOwner.openChapter(bean);
    }

    @Override
    public void onRetry() {
        // Retry always reloads from chapter page 1.
        mOwner.bookDetailPresenter.loadChapters(1);
    }

}
