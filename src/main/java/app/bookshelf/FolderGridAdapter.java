/*
 * Feeds a grid of folder tiles, each showing up to four book covers. Position 0 is a fixed tile
 * for books with no category, and each later position maps to one shelf row of the wrapped cursor
 * through ShelfCursorHolder. For each tile, getView queries that folder's books from DBAdapter and
 * turns the first four rows into BookHolder objects. It fills in catalog resource fields for type
 * 5 items, hands each holder to the view as a child and a cover slot, then closes the query
 * cursor.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.ViewGridMoveToFolder;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dialog.BookHolder;

import util.BitmapUtil;

public class FolderGridAdapter extends BaseAdapter {
    public ShelfCursorHolder holder;
    public Context           context;

    /**
     * Only the context and the folder cursor are kept; the cursor is wrapped in a
     * ShelfCursorHolder that getView reads rows from.
     */
    public FolderGridAdapter(Context c, final ViewGridMoveToFolder gridMoveToFolder, Cursor ca) {
        context = c;
        holder = new ShelfCursorHolder(c, ca);
    }

    @Override
    public int getCount() {
        // One extra tile for the uncategorized entry at position 0, e.g. 3 folder rows give 4
        // tiles.
        return holder.getCursorCount() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Tiles are built from database queries inside getView, so callers get null here instead
        // of an item object.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        /**
         * 如果observer为null就不能调用unregisterDataSetObserver
         */
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call opens a fresh book cursor for this tile, and it is closed at the end of the
        // method.
        Cursor cursor = null;
        BookImageFolderView view = null;
        if (convertView == null) {
            view = (BookImageFolderView) ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.bookshelf_grid_folder_item, null);
            view.setFolderBackground(R.drawable.shape_bg_shelf_folder);
        } else {
            view = (BookImageFolderView) convertView;
        }
        // Position 0 lists books with no category; position n reads shelf row n - 1, e.g. tile 2
        // shows the class of row 1.
        if (position == 0) {
            cursor = DBAdapter.getInstance().queryAllBookWithoutCategory();
            view.setFolderName(APP.getString(R.string.bksh_all_class));
            view.setShowClassName(context.getResources().getString(R.string.bookshelf__general__without_category));
            Util.setContentDesc(view,
                    "bookshelf_folder_cover/" + context.getResources().getString(R.string.bookshelf__general__without_category));
        } else {
            ShelfItemRow classItem = holder.getRow(position - 1);
            cursor = DBAdapter.getInstance().queryShelfItemBooks(
                    classItem.shelfItemClass, null, null);
            view.setFolderName(classItem.shelfItemClass);
            view.setShowClassName(classItem.shelfItemClass);
            Util.setContentDesc(view, "bookshelf_folder_cover/" + classItem.shelfItemClass);
        }
        // Called on every pass, for new and recycled views alike, before this tile's children and
        // covers are added.
        view.reset();
        view.setFolder(true);
        if (cursor != null) {
            // At most four books are read. A folder with fewer rows leaves the remaining slots
            // unfilled and requests a redraw once for each missing slot.
            for (int loadCoverIndex = 0; loadCoverIndex < 4; loadCoverIndex ++) {
                if (cursor.moveToNext()) {
                    // This local holder is the BookHolder for the current row and shadows the
                    // ShelfCursorHolder field of the same name within this block.
                    BookHolder holder = DBAdapter.getInstance()
                            .creatHolder(cursor);
                    if (holder != null) {
                        // Type 5 rows take their resource type, name, id and version from the
                        // catalog item with the same id. Any failure in that lookup is swallowed,
                        // and the holder keeps the values creatHolder gave it.
                        if (holder.type == 5) {
                            Cursor childCursor = null;
                            try {
                                childCursor = DBAdapter.getInstance()
                                        .queryCatalogItemById(holder.id);
                                if (childCursor.moveToFirst()) {
                                    holder.resourceType = childCursor
                                            .getInt(childCursor
                                                    .getColumnIndex("resource_type"));
                                    holder.resourceName = childCursor
                                            .getString(childCursor
                                                    .getColumnIndex("resource_name"));
                                    holder.resourceId = childCursor
                                            .getInt(childCursor
                                                    .getColumnIndex("resource_id"));
                                    holder.resourceVersion = childCursor.getInt(childCursor
                                            .getColumnIndex("resource_version"));
                                }
                            } catch (Exception e) {
                            } finally {
                                Util.close(childCursor);
                            }
                        }
                        // For type 12 books, a cover path equal to PATH.getBookCoverPath(path) is
                        // replaced by an empty string; every other cover path passes through
                        // unchanged.
                        holder.coverPath = holder.type == 12 &&
                                        PATH.getBookCoverPath(holder.path).equals(holder.coverPath) ?
                                            "" : holder.coverPath;
                        view.addChildHolder(holder);
                        // Each branch passes loadCoverIndex as the slot, so the nth book read
                        // fills cover slot n (0 to 3). The call also gets BitmapUtil's default
                        // cover for the book type and false as its sixth argument.
                        switch (loadCoverIndex) {
                            case 0:
                                view.setBookCover(context, 0, BitmapUtil.getDefaultCover(holder.type),
                                        holder.coverPath, holder.isCustomCover, false, holder.hasNewChapter);
                                break;
                            case 1:
                                view.setBookCover(context, 1, BitmapUtil.getDefaultCover(holder.type),
                                        holder.coverPath, holder.isCustomCover, false, holder.hasNewChapter);
                                break;
                            case 2:
                                view.setBookCover(context, 2, BitmapUtil.getDefaultCover(holder.type),
                                        holder.coverPath, holder.isCustomCover, false, holder.hasNewChapter);
                                break;
                            case 3:
                                view.setBookCover(context, 3, BitmapUtil.getDefaultCover(holder.type),
                                        holder.coverPath, holder.isCustomCover, false, holder.hasNewChapter);
                                break;
                        }
                    }
                } else {
                    view.postInvalidate();
                }
            }
        }
        // The per-tile query is closed once its rows have been copied into BookHolder objects.
        if (cursor != null) {
            cursor.close();
        }
        return view;
    }
}
