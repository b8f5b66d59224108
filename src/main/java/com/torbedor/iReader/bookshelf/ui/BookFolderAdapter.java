/*
 * Binds each row of a cursor of shelf item ids to a recycled BookImageFolderView in a bookshelf
 * grid. For each position getView seeks the cursor, loads the full holder by its "_id" through
 * DBAdapter, fills in catalog resource fields for type 5, and then sets the folder name, the edit
 * or selection state from BookShelfSelector, the read progress and the cover. The position stored
 * through IntValueHolder's setValue is drawn invisible, and FolderStateListener writes -100 back
 * when a drag ends. isAllSelected walks the same cursor, which is harmless because getView seeks
 * to each position itself.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.BitmapUtil;
import v9.IntValueHolder;

public class BookFolderAdapter extends BaseAdapter implements IntValueHolder {

    /**
     * Sentinel for "no hidden cell": grid positions are never negative, so -100 never matches in
     * getView; FolderStateListener restores this same value.
     */
    private int selectedPosition = -100;
    private Context context;
    private Cursor cursor;
    /**
     * Looked up once on the first bind and then reused, so any cursor passed to swapCursor must
     * keep "_id" at the same column index.
     */
    private int idColumnIndex = -1;

    public BookFolderAdapter(Context context2, Cursor cursor2) {
        context = context2;
        cursor = cursor2;
    }

    /**
     * Replaces the cursor without closing the old one, so the caller keeps ownership of it.
     */
    public void swapCursor(Cursor cursor2) {
        cursor = cursor2;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BookImageFolderView folderView;
        if (view == null) {
            // "layout_inflater" is the system service name for LayoutInflater; the cast needs the
            // layout's root to be a BookImageFolderView.
            folderView = (BookImageFolderView) ((LayoutInflater) context
                    .getSystemService("layout_inflater"))
                    .inflate(R.layout.bookshelf_grid_folder_item, null);
        } else {
            folderView = (BookImageFolderView) view;
        }

        // Read before reset() clears the view, so the bookId the recycled view last showed can be
        // compared with the new holder.
        int previousGroupId = folderView.getChildHolder(0) != null
                ? folderView.getChildHolder(0).bookId : -1;

        folderView.reset();
        // If the cursor cannot reach this position, the view stays in its reset state and only the
        // visibility rule below applies.
        if (cursor.moveToPosition(position)) {
            if (this.idColumnIndex == -1) {
                idColumnIndex = cursor.getColumnIndex("_id");
            }
            dialog.BookHolder holder = DBAdapter.getInstance()
                    .queryBookWithHolder(cursor.getInt(idColumnIndex));
            if (holder != null) {
                Cursor catalog = null;
                // Only type 5 holders get resource_type, resource_name, resource_id and
                // resource_version from the catalog row; a failed query leaves those fields as
                // they were, and the finally block still closes the cursor.
                if (holder.type == 5) {
                    try {
                        catalog = DBAdapter.getInstance().queryCatalogItemById(holder.id);
                        if (catalog.moveToFirst()) {
                            holder.resourceType = catalog.getInt(
                                    catalog.getColumnIndex("resource_type"));
                            holder.resourceName = catalog.getString(
                                    catalog.getColumnIndex("resource_name"));
                            holder.resourceId = catalog.getInt(
                                    catalog.getColumnIndex("resource_id"));
                            holder.resourceVersion = catalog.getInt(
                                    catalog.getColumnIndex("resource_version"));
                        }
                    } catch (Exception e) {
                    } finally {
                        Util.close(catalog);
                    }
                }

                // Read progress is cleared only when the view is rebound to a different book, for
                // example when the view showed bookId 7 and now gets 9; rebinding the same book
                // keeps its progress.
                if (holder.bookId != previousGroupId) {
                    folderView.resetReadProgress();
                }
                folderView.setFolderName(holder.className);

                if (BookShelfSelector.getInstance().getShelfState() == app.shelf.ShelfView.EditMode.Edit_Normal
                        || BookShelfSelector.getInstance().getShelfState() == app.shelf.ShelfView.EditMode.Eidt_Drag) {
                    // A holder already marked selected is passed to select() again, so the
                    // selector holds the freshly loaded holder for that id.
                    if (BookShelfSelector.getInstance().isSelected(Long.valueOf(holder.id))) {
                        folderView.setmImageStatus(BookImageView.BookImageStatus.Selected);
                        BookShelfSelector.getInstance().select(holder);
                    } else {
                        folderView.setmImageStatus(BookImageView.BookImageStatus.Edit);
                    }
                } else {
                    folderView.setmImageStatus(BookImageView.BookImageStatus.Normal);
                }

                folderView.addChildHolder(holder);
                // The global setting overrides everything; types 3 and 4 never show progress even
                // when the setting is on.
                if (!ConfigMgr.getInstance().getGeneralConfig().showReadProgress) {
                    folderView.setShowReadProgress(false);
                } else if (3 == holder.type || 4 == holder.type) {
                    folderView.setShowReadProgress(false);
                } else {
                    folderView.setShowReadProgress(true);
                    // Stored progress is scaled by 1e7, so 5,000,000 is drawn as 0.5 and
                    // 10,000,000 as 1.0.
                    folderView.setReadProgress(holder.readProgress / 1.0E7f);
                }

                String defaultCoverPath = PATH.getBookCoverByPath(holder.path);
                // For type 12 only, a cover path equal to the default path derived from the book
                // path is replaced with ""; every other type keeps its stored cover path.
                holder.coverPath = (holder.type != 12
                        || !defaultCoverPath.equals(holder.coverPath)) ? holder.coverPath : "";

                folderView.setBookCover(this.context, 10,
                        BitmapUtil.getDefaultCover(holder.type), holder.coverPath,
                        holder.isCustomCover, false, holder.isCustomCover);
                Util.setContentDesc(folderView,
                        "bookshelf_folder_ebook_cover/" + holder.type + "/" + holder.name);
            }
        }

        // Visibility is set on every bind because views are recycled: a view that was hidden for
        // the dragged position must be made visible again when it shows another row.
        if (position == selectedPosition) {
            folderView.setVisibility(View.INVISIBLE);
        } else {
            folderView.setVisibility(View.VISIBLE);
        }

        return folderView;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * The cursor must not be null when the grid asks for the count.
     */
    @Override
    public int getCount() {
        return cursor.getCount();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns false at the first id the selector lacks and true only after the last row passes. An
     * empty cursor makes getInt throw, and the catch turns that into false.
     */
    public boolean isAllSelected() {
        try {
            cursor.moveToPosition(0);
            while (true) {
                int bookId = cursor.getInt(cursor.getColumnIndex("_id"));
                if (!BookShelfSelector.getInstance().isSelected(Long.valueOf(bookId))) {
                    return false;
                }
                if (!cursor.moveToNext()) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setValue(int position) {
        selectedPosition = position;
    }

    @Override
    public int getValue() {
        return selectedPosition;
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver dataSetObserver) {
        // BaseAdapter's observable throws on a null observer, so a null is ignored here instead.
        if (dataSetObserver != null) {
            super.unregisterDataSetObserver(dataSetObserver);
        }
    }
}
