/*
 * Wraps a shelf cursor, looks up its column indices once, and turns rows into ShelfItemRow
 * objects. getColumnIndex gives -1 for any named column the cursor lacks; reads through a -1 index
 * throw, the exception is caught, and the row comes back null. The class also holds page and page
 * size values for callers and builds BookCoverInfo download progress from DownloadManager.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;

import dialog.BookCoverInfo;

import downloader.DownloadInfo;

import app.reader.download.DownloadManager;

public class ShelfCursorHolder {

    public Cursor cursor;
    public int page;
    public int pageSize;
    public int nameIndex;
    public int idIndex;
    public int coverPathIndex;
    public int typeIndex ;
    public int coverUsedefIndex ;
    public int pathIndex;
    public int bookIdIndex;
    public int newChapCountIndex;
    public int authorIndex;
    public int summaryIndex;
    public int percentIndex;
    public int positionIndex;
    public int classIndex;

    public int shelfItemIdIndex;
    public int shelfItemTypeIndex;
    public int shelfItemOrderIndex;
    public int orderInFolderIndex;
    public int shelfItemClassIndex;

    /**
     * The context is not used; this only delegates to the cursor constructor.
     */
    public ShelfCursorHolder(Context c, Cursor ca){
        this(ca);
    }

    public Cursor getCursor(){
        return cursor;
    }

    public int getPage(){
        return page;
    }

    public int getPageSize(){
        return pageSize;
    }

    public void setPageSize(int p){
        pageSize = p;
    }

    /**
     * Returns 0 when no cursor is set.
     */
    public int getCount(){
        return cursor != null?cursor.getCount():0;
    }

    /**
     * ca must not be null, since getColumnIndex is called on it directly.
     */
    public ShelfCursorHolder(Cursor ca){
        cursor = ca;
        nameIndex = ca.getColumnIndex("name");
        idIndex = ca.getColumnIndex("_id");
        coverPathIndex = ca.getColumnIndex("coverpath") ;
        typeIndex = ca.getColumnIndex("type") ;
        coverUsedefIndex = ca.getColumnIndex("coverusedef");
        pathIndex = ca.getColumnIndex("path");
        bookIdIndex = ca.getColumnIndex("bookid");
        newChapCountIndex = ca.getColumnIndex("newchapcount");
        authorIndex = ca.getColumnIndex("author");
        summaryIndex = ca.getColumnIndex("readsummary");
        percentIndex = ca.getColumnIndex("readpercent");
        positionIndex = ca.getColumnIndex("readposition");
        classIndex = ca.getColumnIndex("class");

        shelfItemIdIndex = ca.getColumnIndex("shelfItemId");
        shelfItemTypeIndex = ca.getColumnIndex("shelfItemType");
        shelfItemOrderIndex = ca.getColumnIndex("shelfItemOrder");
        orderInFolderIndex = ca.getColumnIndex("shelfItemOrderInFolder");
        shelfItemClassIndex = ca.getColumnIndex("shelfItemClass");
    }

    /**
     * Closes the old cursor when it is a different one that is still open, so the holder releases
     * the cursor it replaces. Passing the same cursor again keeps it open.
     */
    public void setCursor(Cursor c){
        if(cursor!=null && cursor!=c && !cursor.isClosed()){
            cursor.close();
        }
        cursor = c;
    }

    public void setPage(int p){
        page = p;
    }

    /**
     * Any exception, such as one from a null cursor, is printed and reported as 0 rows.
     */
    public int getCursorCount(){
        try {
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Reads the row at qur's current position using this holder's column indices, so qur must have
     * the same column layout. Any read error gives null.
     */
    public ShelfItemRow readRow(Cursor qur) {
        ShelfItemRow  obj = null;
        try {
            obj = new ShelfItemRow();
            obj.shelfItemId = qur.getInt(shelfItemIdIndex);
            obj.shelfItemType = qur.getInt(shelfItemTypeIndex);
            obj.shelfItemOrder = qur.getInt(shelfItemOrderIndex);
            obj.orderInFolder = qur.getInt(orderInFolderIndex);
            obj.shelfItemClass = qur.getString(shelfItemClassIndex);
        } catch (Exception e) {
            obj = null;
        }
        return obj;
    }

    /**
     * filePath must not be null, since its hash code keys the BookCoverInfo. Without a download
     * task the default info is returned. Otherwise progress is currentSize / totalSize as a float,
     * e.g. 512 of 2048 gives 0.25, and 0 when totalSize is 0 instead of dividing by it.
     */
    public BookCoverInfo getProgress(String filePath){
        BookCoverInfo readProgress = new BookCoverInfo(filePath.hashCode());
        DownloadInfo info = DownloadManager.getInstance().getTask(filePath);
        if(info == null){
            return readProgress;
        }

        if(info.totalSize == 0){
            readProgress.progress = 0;
        }else{
            readProgress.progress= (float) info.currentSize/info.totalSize ;
        }
        readProgress.status= info.status;
        return readProgress;
    }

    /**
     * Positions past the end are clamped to the last row, e.g. pos 7 with 5 rows reads row 4. An
     * empty cursor gives -1, so moveToPosition fails and null is returned, as it is on any read
     * error.
     */
    public ShelfItemRow getRow(int pos){
        if(pos >= cursor.getCount()){
            pos = cursor.getCount() - 1;
        }

        ShelfItemRow  res = null;
        if(cursor.moveToPosition(pos)){
            try {
                ShelfItemRow h = new ShelfItemRow();
                h.shelfItemId = cursor.getInt(shelfItemIdIndex);
                h.shelfItemType= cursor.getInt(shelfItemTypeIndex);
                h.shelfItemOrder = cursor.getInt(shelfItemOrderIndex);
                h.orderInFolder = cursor.getInt(orderInFolderIndex);
                h.shelfItemClass = cursor.getString(shelfItemClassIndex);
                res = h;
            } catch (Exception e) {
            }
        }

        return res;
    }
}
