/*
 * Binds the books of one shelf folder into a grid. For each row of the folder cursor, getView
 * reads the row's _id, loads the full BookHolder from DBAdapter, and applies the folder name,
 * cover, read progress and edit-mode status to a BookImageFolderView. Selection state lives in
 * BookShelfManager: getView reads it and adds to it, and isAllSelected checks every row against
 * it. The hidden position, exposed through IntValueHolder, makes one cell invisible while still
 * counting it, and updateCursor swaps in a new cursor and triggers a rebind.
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
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageFolderView;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dialog.BookHolder;

import util.BitmapUtil;

import app.shelf.ShelfView;
import shelf.ShelfState;

import v9.IntValueHolder;

public class BookFolderAdapter extends BaseAdapter implements IntValueHolder {

    public Cursor mFolderBooksCursor;
    /**
     * The default of -100 matches no adapter position, so no cell is hidden until setValue is
     * called.
     */
    public int hiddenPosition = -100;
    public Context context;

    /**
     * Cached on the first bind and reused for every later cursor, including ones passed to
     * updateCursor, so every cursor must put _id at the same column index.
     */
    public int idColumnIndex = -1;

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // BaseAdapter's observable throws on a null observer, so a null is ignored here instead of
        // being passed on.
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }
    }

    public BookFolderAdapter(Context paramContext, Cursor cursor) {
        context = paramContext;
        mFolderBooksCursor = cursor;
    }

    public void updateCursor(Cursor paramCursor) {
        // Only the reference is replaced; the previous cursor is not closed here.
        mFolderBooksCursor = paramCursor;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Each cursor row is exactly one cell; this adapter adds no extra or placeholder cells.
        return mFolderBooksCursor.getCount();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Items are identified only by position, and getItem returns null, so callers reach the
        // data through the cursor or the bound view's holders.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageFolderView bookImageView = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            bookImageView = (BookImageFolderView) inflater.inflate(R.layout.bookshelf_grid_folder_item, null);
        } else {
            bookImageView = (BookImageFolderView) convertView;
        }
        // The first child holder's book id from the previous bind tells whether this recycled view
        // now shows a different book; -1 means the view had no holder.
        int oldId = -1;
        if (null != bookImageView.getChildHolder(0)) {
            oldId = bookImageView.getChildHolder(0).bookId;
        }
        // 负责清理动画的修饰
        bookImageView.reset();

        // If the position is out of range, the view is returned with only the reset and visibility
        // steps applied.
        if (mFolderBooksCursor.moveToPosition(position)) {
            if (idColumnIndex == -1) {
                idColumnIndex = mFolderBooksCursor.getColumnIndex("_id");
            }

            int bookIds = mFolderBooksCursor.getInt(idColumnIndex);
            BookHolder holder = DBAdapter.getInstance().queryBookWithHolder(bookIds);

            if (null != holder) {
                // For type 5 items, the resource fields are filled from the catalog row for
                // holder.id. Any failure leaves them unchanged, and the catalog cursor is closed
                // in every case.
                if (holder.type == 5) {
                    Cursor cursor = null;
                    try {
                        cursor = DBAdapter.getInstance().queryCatalogItemById((holder.id));
                        if (cursor.moveToFirst()) {
                            holder.resourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                            holder.resourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                            holder.resourceId= cursor.getInt(cursor.getColumnIndex("resource_id"));
                            holder.resourceVersion= cursor.getInt(cursor.getColumnIndex("resource_version"));

                        }
                    } catch (Exception e) {
                    } finally {
                        Util.close(cursor);
                    }
                }
                // Progress is cleared only when the book changed, so rebinding the same book keeps
                // its current progress display.
                if (oldId != holder.bookId) {
                   bookImageView.resetReadProgress();
                }
                bookImageView.setFolderName(holder.className);
                // In either edit mode, a book already in the manager's selection is shown as
                // Selected and its fresh holder is added to the manager again; any other book
                // shows as editable.
                if ((BookShelfManager.getInstance().getReadState() == ShelfView.EditMode.Edit_Normal) || (BookShelfManager.getInstance().getReadState() == ShelfView.EditMode.Eidt_Drag)) {
                    if (BookShelfManager.getInstance().containsBook(holder.id)) {
                        bookImageView.setmImageStatus(BookImageView.BookImageStatus.Selected);
                        BookShelfManager.getInstance().addBook(holder);
                    } else {
                        bookImageView.setmImageStatus(BookImageView.BookImageStatus.Edit);
                    }
                } else {
                    bookImageView.setmImageStatus(BookImageView.BookImageStatus.Normal);
                }

                bookImageView.addChildHolder(holder);
                if(!ConfigMgr.getInstance().getGeneralConfig().showReadProgress){
                    bookImageView.setShowReadProgress(false);
                }else {
                    // Types 3, 4 and 13 never show progress. The stored progress is divided by
                    // 10000000, so a value of 2500000 is passed on as 0.25.
                    if (3 != holder.type && 4 != holder.type && 13 != holder.type) {
                        bookImageView.setShowReadProgress(true);
                        bookImageView.setReadProgress(holder.readProgress / 10000000f);
                    }else {
                        bookImageView.setShowReadProgress(false);
                    }
                }

                String bookPath = PATH.getBookCoverPath(holder.path);
                // For type 12, a cover path equal to the path derived from the book file is
                // replaced by an empty string before setBookCover is called. The blank value is
                // written back into the holder itself.
                holder.coverPath = (holder.type == 12 && bookPath.equals(holder.coverPath)) ? "" : holder.coverPath;
                bookImageView.setBookCover(context, 10, BitmapUtil.getDefaultCover(holder.type), holder.coverPath, holder.isCustomCover, false, holder.isCustomCover);
                Util.setContentDesc(bookImageView,"bookshelf_folder_ebook_cover"  + "/" + holder.type+"/"+holder.name);
            }
        }
        // Visibility is set on every bind, so a recycled view that was hidden earlier is shown
        // again unless its position is still the hidden one.
        if (position == hiddenPosition) {
            bookImageView.setVisibility(View.INVISIBLE);
        } else {
            bookImageView.setVisibility(View.VISIBLE);
        }

        return bookImageView;
    }

    /**
     * Returns true only when every row's _id is in the manager's selection. The shared cursor is
     * left repositioned, which is harmless because getView moves it before each read. Any
     * exception, such as reading from an empty cursor after moving to position 0, yields false.
     */
    public boolean isAllSelected() {
        boolean flag = false;
        try {
            mFolderBooksCursor.moveToPosition(0);
            do {
                int bookId = mFolderBooksCursor.getInt(mFolderBooksCursor.getColumnIndex("_id"));
                if (!BookShelfManager.getInstance().containsBook((long) bookId)) {
                    return false;
                }

            } while (mFolderBooksCursor.moveToNext());
            flag = true;
            return flag;

        } catch (Exception e) {
            return flag;
        }
    }

    @Override
    public void setValue(int hiddenPosition){
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public int getValue(){
        return hiddenPosition;
    }
}
