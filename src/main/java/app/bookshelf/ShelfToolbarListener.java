/*
 * Handles the edit-mode toolbar buttons that act on the books picked in BookShelfSelector. Taps
 * are dropped while a folder is shown or when checkClickInterval rejects them. Delete and move
 * need at least one pick, share needs exactly one, and detail acts only on exactly one. The
 * single-book actions take the first entry of the selected map and look the book up in the
 * database by its key.
 */
package app.bookshelf;

import android.os.Bundle;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Share.ShareStatusBook;
import com.torbedor.iReader.Platform.Share.ShareUtil;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.read.R;
import app.bookstore.category.BookDetailFragment;
import dialog.BookHolder;

import java.util.Iterator;
import java.util.Map;

/**
 * Top toolbar item click listener (Delete / MoveTo / Share / Detail).
 */
class ShelfToolbarListener implements View.OnClickListener {

    final BookShelfFragment fragment;

    ShelfToolbarListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The folder check comes first, so taps made while a folder is shown never reach
        // checkClickInterval.
        if (fragment.isAnyFolderShown()) {
            return;
        }

        if (fragment.checkClickInterval(-1L)) {
            return;
        }

        if (v == fragment.deleteButton) {
            // 处理选中图书删除操作
            int nSelected = BookShelfSelector.getInstance().getSelectedCount();
            if (nSelected == 0) {
                // With nothing selected, delete, move and share all show the same
                // request-to-select toast.
                APP.showToast(fragment.getResources().getString(R.string.bookshelf__toast__request_select_book));
            } else {
                // The selection count is logged first; then confirmDelete receives the activity,
                // true, and the delete-book message.
                BEvent.event("mu0203", nSelected);
                fragment.confirmDelete(fragment.getActivity(), true, R.string.bookshelf_dialog_delete_book);
            }
        } else if (v == fragment.moveToButton) {
            // 移动到书架
            if (BookShelfSelector.getInstance().getSelectedCount() == 0) {
                APP.showToast(fragment.getResources().getString(R.string.bookshelf__toast__request_select_book));
            } else {
                fragment.showMoveToFolder();
            }
        } else if (v == fragment.shareButton) {
            // 处理选中图书分享操作
            int nSelected = BookShelfSelector.getInstance().getSelectedCount();
            // Example: three picks show the more-than-one toast, one pick shares, and zero picks
            // fall through to the request-to-select toast.
            if (nSelected > 1) {
                APP.showToast(fragment.getResources().getString(R.string.bookshelf_top_share_morebook));
            } else if (nSelected == 1) {
                Map<Long, BookHolder> selected_map = BookShelfSelector.getInstance().getSelectedMap();
                Iterator<Map.Entry<Long, BookHolder>> keys_it = selected_map.entrySet().iterator();
                // With exactly one pick the map holds one entry, so this single next() stays
                // within the entries.
                Map.Entry<Long, BookHolder> e = keys_it.next();
                Long itemid = e.getKey();
                BookItem bookItem = DBAdapter.getInstance().queryBook(itemid.longValue());
                if (bookItem == null) {
                    return;
                }

                // Any share picture at the path derived from the book's read position is deleted
                // before sharing starts.
                FILE.delete(CartoonUtil.getSharePicPath(bookItem.mReadPosition));

                new ShareStatusBook().onNewShareBook(bookItem, fragment.getActivity(), ShareUtil.getPosShelf(), v);
                BEvent.gaEvent("ActivityBookShelf", "sharebs", "sharebs_click", null);
            } else {
                APP.showToast(fragment.getResources().getString(R.string.bookshelf__toast__request_select_book));
            }
        } else if (v == fragment.bookDetailButton) {
            // 处理书籍详情操作, 只有选中一本书籍才启用
            if (BookShelfSelector.getInstance().getSelectedCount() == 1) {
                // When the folder frame is showing, playOpenAnimation(null, null) runs before the
                // detail page is opened.
                if (fragment.folderFrame != null && fragment.folderFrame.isShown()) {
                    fragment.playOpenAnimation(null, null);
                }

                Map<Long, BookHolder> selected_map = BookShelfSelector.getInstance().getSelectedMap();
                Iterator<Map.Entry<Long, BookHolder>> keys_it = selected_map.entrySet().iterator();
                Map.Entry<Long, BookHolder> e = keys_it.next();
                Long itemid = e.getKey();
                // As with share, a selected id with no database row ends the tap silently.
                BookItem item = DBAdapter.getInstance().queryBook(itemid.longValue());
                if (item == null) {
                    return;
                }

                Bundle args = new Bundle();
                // The detail page receives the name, the author and the book id as a string. Any
                // count other than one does nothing here, with no toast.
                args.putString(BookDetailFragment.bookNameKey, item.mName);
                args.putString(BookDetailFragment.authorKey, item.mAuthor);
                args.putString(BookDetailFragment.bookIdKey, String.valueOf(item.mBookID));
                BookStoreFragmentManager.getInstance().startFragment(1, args);
            }

        }
    }

}
