/*
 * Handles taps in the long-press popup menu for one book. isLocal picks the target: true acts on
 * the activity's selectedIndexBook from the to-import list, and false acts on selectedLocalBook
 * from the imported list. Each action either wraps that one book in a new single-element list or
 * calls the single-book delete method, and passes true as the second argument, unlike the bulk
 * toolbar actions.
 */
package com.torbedor.iReader.local.filelocal;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.local.fileindex.FileIndexItem;
import com.torbedor.iReader.tools.Util;

import dialog.FileItem;

import java.util.ArrayList;

/**
 * 本类实现了长按弹出菜单项的单击事件。
 */
class LocalBookBottomClickListener implements AdapterView.OnItemClickListener {

    final ActivityLocalBook activity;
    final boolean           isLocal;

    LocalBookBottomClickListener(ActivityLocalBook owner, boolean local) {
        this.activity = owner;
        this.isLocal = local;
    }

    @Override
    public void onItemClick(AdapterView<?> view, View clickedView, int position, long id) {
        // Repeated taps caught by the click filter are dropped before any action runs.
        if (Util.doubleClickFilter(0))
            return;

        // The menu row is matched on its long id, not its position, and any id other than the
        // three checked here is ignored.
        if (id == 2131625130L) {
            if (isLocal) {
                // A null selection makes the action a no-op; the long-press handler can store null
                // here.
                if (activity.selectedIndexBook != null) {
                    ArrayList<FileIndexItem> items = new ArrayList<FileIndexItem>();
                    items.add(activity.selectedIndexBook);
                    activity.addLocalBooksToShelf(items, true);
                }
            } else {
                if (activity.selectedLocalBook != null) {
                    ArrayList<FileItem> items = new ArrayList<FileItem>();
                    items.add(activity.selectedLocalBook);
                    activity.cancelLocalBooksFromShelf(items, true);
                }
            }
        } else if (id == 2131625132L) {
            if (isLocal) {
                if (activity.selectedIndexBook != null) {
                    activity.deleteSelectedIndexBook();
                }
            } else {
                if (activity.selectedLocalBook != null) {
                    activity.deleteSelectedLocalBook();
                }
            }
        } else if (id == 2131625131L) {
            if (isLocal) {
                if (activity.selectedIndexBook != null) {
                    ArrayList<FileIndexItem> books = new ArrayList<FileIndexItem>();
                    books.add(activity.selectedIndexBook);
                    activity.removeIndexBooks(books, true);
                }
            } else {
                if (activity.selectedLocalBook != null) {
                    ArrayList<FileItem> books = new ArrayList<FileItem>();
                    books.add(activity.selectedLocalBook);
                    activity.removeLocalBooks(books, true);
                }
            }
        }
    }

}
