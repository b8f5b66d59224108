/*
 * Handles catalog and bookmark actions in the HTML reader. In the tree adapter, a tap on a
 * directory entry expands or collapses it in place in the adapter's visible data, with the entry's
 * marked flag acting as "expanded". A tap on a leaf chapter or a bookmark jumps to the book
 * position of its index. The action that carries a view opens the bookmark menu for bookmark rows
 * only.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import app.chapterlist.BaseListAdapter;
import app.chapterlist.BookmarkListAdapter;
import app.chapterlist.ChapterListAdapter;
import app.chapterlist.OnItemActionListener;
import app.chapterlist.TreeAdapter;
import chm.ChapterEntry;
import com.torbedor.iReader.read.Book.ChmBook;
import com.torbedor.iReader.read.Book.ReadState;

import java.util.ArrayList;
import java.util.List;

class HtmlCatalogListener implements OnItemActionListener {
    final Activity_BookBrowser_HTML activity;

    HtmlCatalogListener(Activity_BookBrowser_HTML activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(Object model, BaseListAdapter catalogListAdapter, int position) {
        // The book must be a ChmBook; the cast runs before any adapter check, so another book type
        // throws for every action.
        ChmBook book = (ChmBook) this.activity.book;
        if (catalogListAdapter instanceof TreeAdapter) {
            ChapterEntry entry = (ChapterEntry) model;
            if (entry.isDirectory()) {
                if (entry.isDirectory()) {
                    // Direct children are exactly one level deeper; for example, a directory at
                    // level 1 shows only its level-2 entries when expanded.
                    int nextLevel = entry.mLevel + 1;
                    int i;
                    if (entry.isMarked()) {
                        // collapse: drop the visible entries below this one until the next sibling
                        List<ChapterEntry> toRemove = new ArrayList();
                        // Collapsing stops at the first entry at the same or a shallower level
                        // than this one, so every deeper visible row in between is removed.
                        for (i = position + 1; i < catalogListAdapter.getCount(); i++) {
                            ChapterEntry current = (ChapterEntry) catalogListAdapter.getItem(i);
                            // Example: the visible rows below the tapped level-1 entry are at
                            // levels 2, 3, 2, 1. Collapsing removes the three deeper rows and
                            // stops at the next level-1 row.
                            if (current.mLevel <= entry.mLevel) {
                                break;
                            }
                            toRemove.add(current);
                        }
                        catalogListAdapter.getData().removeAll(toRemove);
                    } else {
                        // expand: insert the direct children right after this entry
                        i = this.activity.book.getChapterList(true).indexOf(entry) + 1;
                        int offset = 0;
                        while (i < this.activity.book.getChapterList(true).size()) {
                            ChapterEntry current = (ChapterEntry) this.activity.book.getChapterList(true).get(i);
                            if (current.mLevel == nextLevel) {
                                // offset counts the children inserted so far, so they keep their
                                // book order after the directory: the first goes to position+1,
                                // the next to position+2.
                                offset++;
                                // Each inserted child starts unmarked (collapsed), so its first
                                // tap expands it. Deeper descendants are skipped and are not
                                // inserted.
                                current.setMarked(false);
                                catalogListAdapter.getData().add(offset + position, current);
                            } else if (current.mLevel <= entry.mLevel) {
                                break;
                            }
                            i++;
                        }
                    }
                    // The flag is flipped after either branch, so the next tap does the opposite
                    // action.
                    entry.setMarked(!entry.isMarked());
                    catalogListAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            // A leaf chapter jumps to the position ChmBook maps from the entry index, passing zero
            // offsets and -1.
            this.activity.jumpToPosition(book.positionOf(entry.getIndex()), 0.0f, 0.0f, -1);
        } else if (catalogListAdapter instanceof BookmarkListAdapter) {
            // A bookmark row jumps through the same mapping, using the ReadState index.
            this.activity.jumpToPosition(book.positionOf(((ReadState) model).index), 0.0f, 0.0f, -1);
        }
    }

    @Override
    public void onItemAction(View view, Object model, BaseListAdapter catalogListAdapter, int position) {
        // Chapter-list actions end here; only bookmark rows show the bookmark menu, anchored on
        // the tapped view.
        if (catalogListAdapter instanceof ChapterListAdapter) {
            return;
        }
        if (catalogListAdapter instanceof BookmarkListAdapter) {
            this.activity.bookmarkMenu.show(this.activity, model, view);
        }
    }
}
