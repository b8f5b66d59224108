/*
 * Handles taps on shelf cells, both direct clicks and book-item events; book-item events are
 * forwarded with the event value as the source. In edit or drag mode, a tap opens a folder or
 * flips a book between Edit and Selected, logging the change, animating the cell and updating the
 * fragment's selection. Taps with source 1 also adjust the enclosing folder's selected count.
 * Outside edit mode, source 0 opens folders or starts the animated open of a book, and any other
 * source opens the book item directly.
 */
package app.bookshelf;

import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.bookshelf.ui.BookItemClickListener;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import app.shelf.ShelfView;
import dialog.BookHolder;

import java.util.HashMap;

/**
 * Shelf item tap callback (implements
 * {@link com.torbedor.iReader.bookshelf.ui.ShelfItemClickListener}).
 */
class ShelfItemClickListener implements com.torbedor.iReader.bookshelf.ui.ShelfItemClickListener, BookItemClickListener {

    final BookShelfFragment fragment;

    ShelfItemClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBookItemEvent(View view, int event, int index) {
        // The item index is dropped; only the event value reaches onItemClick, as its source.
        onItemClick(view, event);
    }

    @Override
    public void onItemClick(View view, int source) {
        // A null view is ignored. Any non-null view must be a BookImageView, or the cast below
        // throws ClassCastException.
        if (view == null) {
            return;
        }

        BookImageView bookImageView = (BookImageView) view;

        if (fragment.editState == ShelfView.EditMode.Edit_Normal || fragment.editState == ShelfView.EditMode.Eidt_Drag) {
            // Even in edit mode, the tap is ignored while the shelf selector's own state is not
            // Edit_Normal.
            if (BookShelfSelector.getInstance().getShelfState() != ShelfView.EditMode.Edit_Normal) {
                return;
            }

            BookHolder bookShelfItem = bookImageView.getChildHolder(0);
            if (bookShelfItem == null) {
                return;
            }

            // 类型为13的条目不可选择
            if (bookShelfItem.type == 13) {
                return;
            }

            if (bookImageView.isFolder) {
                fragment.openFolder(bookImageView);
            } else {
                BookImageView.BookImageStatus status = bookImageView.getmImageStatus();
                // Only the Selected and Edit statuses toggle. Any other status changes nothing
                // here but still reaches the folder update below.
                if (status == BookImageView.BookImageStatus.Selected) {
                    // 选中到反选
                    HashMap<String, String> map = new HashMap<String, String>();
                    // For resourceType 1 the logged bid is resourceId, otherwise it is bookId; tg
                    // 0 records a deselection.
                    if (bookShelfItem.resourceType == 1) {
                        map.put("bid", String.valueOf(bookShelfItem.resourceId));
                    } else {
                        map.put("bid", String.valueOf(bookShelfItem.bookId));
                    }
                    map.put("tg", String.valueOf(0));
                    BEvent.event("mu020101", map);

                    bookImageView.setmImageStatus(BookImageView.BookImageStatus.Edit);
                    bookImageView.startScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 255, 255, null);
                    // Deselection passes the holder's id, while selection below passes the whole
                    // holder.
                    fragment.toggleBookById(bookImageView.getChildHolder(0).id);

                } else if (status == BookImageView.BookImageStatus.Edit) {
                    // 普通到选中
                    HashMap<String, String> map = new HashMap<String, String>();
                    if (bookShelfItem.resourceType == 1) {
                        map.put("bid", String.valueOf(bookShelfItem.resourceId));
                    } else {
                        map.put("bid", String.valueOf(bookShelfItem.bookId));
                    }
                    map.put("tg", String.valueOf(1));
                    BEvent.event("mu020101", map);

                    bookImageView.setmImageStatus(BookImageView.BookImageStatus.Selected);
                    bookImageView.startScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, 255, 255, null);
                    fragment.toggleBook(bookImageView.getChildHolder(0));
                }

                // 文件夹中存在图书被选中之后,刷新文件夹为选中状态
                if (source == 1) {
                    BookImageView bivFolder = fragment.bookShelfGrid.getFolderView(bookImageView.getFolderName());
                    if (bivFolder != null) {
                        if (bookImageView.getmImageStatus() == BookImageView.BookImageStatus.Edit) {
                            bivFolder.decrementSelectedCount();
                        } else {
                            bivFolder.incrementSelectedCount();
                        }
                        bivFolder.invalidate();
                    }
                    // The select-all button is refreshed only on this source-1 path.
                    fragment.updateSelectAllButton();
                }
            }
        } else {
            // While any folder is shown, taps outside edit mode do nothing.
            if (fragment.isAnyFolderShown()) {
                return;
            }
            if (source == 0) {
                if (bookImageView.isFolder) {
                    fragment.openFolder(bookImageView);
                } else {
                    BookHolder bookShelfItem = bookImageView.getChildHolder(0);
                    if (bookShelfItem == null) {
                        return;
                    }
                    // A book for which isImportBook returns true is not opened by a tap.
                    if (fragment.isImportBook(bookShelfItem)) {
                        return;
                    }
                    // pendingOpenInfo is cleared before canOpenBook runs, and it stays cleared
                    // even when the book cannot be opened.
                    fragment.pendingOpenInfo = null;
                    if (fragment.canOpenBook(bookShelfItem)) {
                        fragment.openBookWithAnim(bookShelfItem, view, BookShelfFragment.OpenMode.Animation);
                        if (bookShelfItem.id > 0L) {
                            BEvent.gaEvent("ActivityBookShelf", "openBookShelfBook", "bname_" + bookShelfItem.name, null);
                        } else {
                            BEvent.gaEvent("ActivityBookShelf", "openBookShelfBook", "bid_" + bookShelfItem.id, null);
                        }
                    }
                }
            } else {
                BookHolder bookShelfItem = bookImageView.getChildHolder(0);
                // This path skips the null check, the import check, canOpenBook and the animated
                // open used for source 0.
                fragment.openBookItem(bookShelfItem);
            }
        }
    }

}
