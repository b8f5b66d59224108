/*
 * Chapter-picker callback that loads the chapter page the user selected through the detail
 * fragment's presenter, which it reaches via the parent callbacks object.
 */
package app.bookstore.category;

import com.torbedor.iReader.nativeBookStore.ChapterSelectDialog;

class DetailChapterSelectCallback implements ChapterSelectDialog.ChapterSelectListener {

    final DetailChapterCallbacks mParent;

    DetailChapterSelectCallback(DetailChapterCallbacks parent) {
        mParent = parent;
    }

    @Override
    public void onChapterSelected(int selectIndex) {
        mParent.mOwner.bookDetailPresenter.loadChapters(selectIndex);
    }

}
