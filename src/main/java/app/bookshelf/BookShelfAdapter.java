/*
 * Binds the main bookshelf grid from the rows of a ShelfCursorHolder. Each cell is a single book,
 * an item of type 5 bound the same way as a book, or a folder that shows up to four covers, with
 * every book loaded in full through DBAdapter. When a ReaderSession is set and the manager is in
 * normal mode, the session adds extra cells to the count and supplies one book that bindDragItem
 * draws at its drag position, which shifts the cursor row read at that position. Selection state
 * lives in BookShelfManager: getView marks selected books and re-adds their holders, and
 * isAllSelected checks every book and folder entry against it. During a pass from position 0 to
 * the last, getView also collects books that have no language and sends them to DBAdapter once the
 * pass ends.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.collection.ArraySet;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import dialog.BookHolder;

import bookinfo.BookNameUtil;
import bookinfo.CoverType;

import expose.ExposeHelper;

import app.reader.session.ReaderSession;

import app.shelf.ShelfView;
import shelf.ShelfState;

import v9.IntValueHolder;

import layout.ReadingState;

public class BookShelfAdapter extends BaseAdapter implements IntValueHolder, shelfcore.ShelfAdapter {

    public ShelfCursorHolder cursorHolder;
    public ArraySet<Integer> languageIds;

    /**
     * The default of -100 matches no position, so no cell is hidden until setValue is called.
     */
    public int hiddenPosition = -100;
    public Context context;

    /**
     * Cached from the first folder cursor bound and reused for all later folder cursors, so every
     * folder query must put _id at the same column index.
     */
    public int idColumnIndex = -1;


    /**
     * Null disables drag cells. getCount, bindDragItem, isDragPosition and getDragPosition also
     * ignore the session unless the manager is in normal mode.
     */
    public ReaderSession dragState;
    public final ReadingState readingState;

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (null != observer) {
            super.unregisterDataSetObserver(observer);
        }

    }

    public BookShelfAdapter(Context context, Cursor cursor, ReadingState readingState) {
        this.context = context;
        this.readingState = readingState;
        // The holder wraps the initial cursor; updateCursor later swaps the cursor inside this
        // same holder rather than creating a new one.
        cursorHolder = new ShelfCursorHolder(context, cursor);

    }

    public void setCursorHolder(ShelfCursorHolder cursorHolder) {
        // Replaces the holder without notifying observers, so cells already bound keep their
        // content until they are bound again.
        this.cursorHolder = cursorHolder;
    }


    /**
     * 书架没有条目，或只有一个条目且其类型为 5
     */
    public boolean isSingleItem(){
        boolean arg = false;
        try {
            if(cursorHolder.size()==1){
                if(cursorHolder.getRow(0).type==5){
                    arg=true;
                }

            }else if(cursorHolder.size()<=1){
                arg = true;
            }

        }catch (Exception e){
            // Any failure while reading the size or the first row counts as not single.
            arg=false;
        }


        return arg;
    }

    @Override
    public int getCount() {
        int cursorCount = cursorHolder.getCount();

        // Session cells are counted only in normal mode: for example, 10 shelf rows with an extra
        // count of 1 give 11 cells.
        if(BookShelfManager.getInstance().isNormal()&&dragState!=null){
            cursorCount+=dragState.getExtraCount();
        }
        return cursorCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageView bookImageView = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                bookImageView = (BookImageView) inflater.inflate(R.layout.bookshelf_grid_item, parent, false);
            }
        } else {
            bookImageView = (BookImageView) convertView;
        }
        BookHolder holder = null;
        String extraText = "";
        boolean selectedBook =false;
        //拖动隐藏的holder
        if(bindDragItem(bookImageView,position)){
            // A bound drag cell skips all cursor reading; selectedBook only feeds the final
            // visibility check.
            selectedBook = true;
        }else {
            int rowPosition = position;
            // When the session reports this as the drag position, the row one before it is read
            // instead, so position 5 reads row 4.
            if(isDragPosition(position)){
                rowPosition=position-1;
            }
            ShelfItemRow shelfItemRow = cursorHolder.getRow(rowPosition);


            int resType = shelfItemRow.type;
            int resId = shelfItemRow.id;
            bookImageView.setFolderBackground(R.drawable.shape_bg_shelf_folder);
            switch (resType) {
                case 5:
                    // bookshelf_plus_cover
                    extraText = "bookshelf_plus_cover";
                    bookImageView.resetReadProgress();
                    // 之后按单本书绑定
                case 1:
                case 3:
                    bookImageView.setDraging(false);
                    if ("".equals(extraText)) {
                        // bookshelf_ebook_cover
                        extraText = "bookshelf_ebook_cover";
                    }
                    // The first child's book id from the previous bind lets a recycled view keep
                    // its progress when the same book is bound again.
                    int oldId = -1;
                    if (null != bookImageView.getChildHolder(0)) {
                        oldId = bookImageView.getChildHolder(0).bookId;
                    }
                    // 负责清理动画的修饰
                    bookImageView.reset();
                    bookImageView.setFolder(false);

                    holder = DBAdapter.getInstance().queryBookWithHolder(resId);
                    // Called before the null check, but it returns at once for a null holder.
                    updateLanguageIds(holder,position);

                    if (null != holder) {
                        // For type 5, the resource fields are copied from the catalog row for
                        // holder.id. Failures are swallowed, and the catalog cursor is always
                        // closed.
                        if (holder.type == 5) {
                            Cursor cursor = null;
                            try {
                                cursor = DBAdapter.getInstance().queryCatalogItemById((holder.id));
                                if (cursor.moveToFirst()) {
                                    holder.resourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                                    holder.resourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                                    holder.resourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                                    holder.resourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                                }
                            } catch (Exception e) {
                            } finally {
                                Util.close(cursor);
                            }
                        }
                        if (oldId != holder.bookId) {
                            bookImageView.resetReadProgress();
                        }
                        bookImageView.addChildHolder(holder);
                        // Outside both edit modes, a type 13 cell is made visible without any
                        // status change, and every other type gets Normal status.
                        if (BookShelfManager.getInstance().getReadState() != ShelfView.EditMode.Edit_Normal && BookShelfManager.getInstance().getReadState() != ShelfView.EditMode.Eidt_Drag) {
                            if (holder.type == 13)
                            {
                                bookImageView.setVisibility(View.VISIBLE);
                            } else {
                                bookImageView.setmImageStatus(BookImageView.BookImageStatus.Normal);
                                if (holder.type == 13){
                                    bookImageView.setVisibility(View.VISIBLE);
                                }
                            }
                        } else { // 被选中或
                            //可编辑
                            if (holder.type == 13)
                            {
                                // In edit mode, a type 13 cell is hidden. The final visibility
                                // block skips type 13, so the cell stays hidden even when it is
                                // not the hidden position.
                                bookImageView.setVisibility(View.INVISIBLE);
                            } else {
                                // A book already selected is shown as Selected and its new holder
                                // is added to the manager again.
                                if (BookShelfManager.getInstance().containsBook(holder.id)) {
                                    BookShelfManager.getInstance().addBook(holder);
                                    bookImageView.setmImageStatus(BookImageView.BookImageStatus.Selected);
                                } else {
                                    bookImageView.setmImageStatus(BookImageView.BookImageStatus.Edit);
                                }
                            }


                        }

                        if(!ConfigMgr.getInstance().getGeneralConfig().showReadProgress){
                            bookImageView.setShowReadProgress(false);
                        }else {
                            // Types 3, 4 and 13 never show progress. Other types divide the stored
                            // progress by 10000000, so a value of 2500000 becomes 0.25.
                            if (3 != holder.type && 4 != holder.type && 13 != holder.type) {
                                bookImageView.setShowReadProgress(true);
                                bookImageView.setReadProgress(holder.readProgress / 10000000f);
                            }else {
                                bookImageView.setShowReadProgress(false);
                            }
                        }

                        String bookPath = PATH.getBookCoverPath(holder.path);
                        // A type 12 cover path that equals the one derived from the book file is
                        // blanked only for this call; unlike the folder branch, the holder itself
                        // is not changed.
                        String coverPath = (holder.type == 12 && bookPath.equals(holder.coverPath)) ? "" : holder.coverPath;
                        // Single books pass 10 as the first loadCover argument, while folder tiles
                        // pass 0 to 3.
                        bookImageView.loadCover(context, 10, CoverType.fromBookType(holder.type), coverPath, holder.coverUrl, false, holder.isCustomCover);
                        extraText = "bookshelf_ebook_cover/" + holder.type+"/"+holder.name;
                    }
                    break;
                case 2:
                    // bookshelf_folder_cover
                    extraText = "bookshelf_folder_cover/" + shelfItemRow.className;

                    // The first child's book id from the previous bind. Progress is reset later
                    // only if none of the up to four books now added matches it.
                    int oldFolderFirstBookId = -1;
                    if (null != bookImageView.getChildHolder(0)) {
                        oldFolderFirstBookId = bookImageView.getChildHolder(0).bookId;
                    }
                    // 负责清理动画的修饰
                    bookImageView.reset();

                    bookImageView.setFolder(true);
                    bookImageView.setFolderName(shelfItemRow.className);
                    bookImageView.setShowClassName(shelfItemRow.className);
                    // Folder contents come from a fresh query on every bind, and this cursor is
                    // closed after the loop.
                    Cursor mFolderBooksCursor = DBAdapter.getInstance().queryShelfItemBooks(shelfItemRow.className,null,null);
                    if (idColumnIndex == -1) {
                        idColumnIndex = mFolderBooksCursor.getColumnIndex("_id");
                    }
                    boolean isIdChange = true;
                    holder = null;
                    int count = 0;
                    int pos = 0;
                    while (mFolderBooksCursor.moveToNext()) {

                        // Only the first four usable rows get a tile. pos advances only when a
                        // holder was built, so a row whose holder cannot be built does not use up
                        // a tile.
                        if(pos<4){
                            holder = DBAdapter.getInstance().creatHolder(mFolderBooksCursor);
                            if(holder!=null) {
                                if (holder.type == 5) {
                                    Cursor cursor = null;
                                    try {
                                        cursor = DBAdapter.getInstance().queryCatalogItemById((holder.id));
                                        if (cursor.moveToFirst()) {
                                            holder.resourceType = cursor.getInt(cursor.getColumnIndex("resource_type"));
                                            holder.resourceName = cursor.getString(cursor.getColumnIndex("resource_name"));
                                            holder.resourceId = cursor.getInt(cursor.getColumnIndex("resource_id"));
                                            holder.resourceVersion = cursor.getInt(cursor.getColumnIndex("resource_version"));
                                        }
                                    } catch (Exception e) {
                                    } finally {
                                        Util.close(cursor);
                                    }
                                }
                                String bookPath = PATH.getBookCoverPath(holder.path);
                                // Unlike the single-book branch, the blanked type 12 cover path is
                                // written back into the holder.
                                holder.coverPath = (holder.type == 12 && bookPath.equals(holder.coverPath)) ? "" : holder.coverPath;
                                if (oldFolderFirstBookId == holder.bookId) {
                                    isIdChange = false;
                                }

                                bookImageView.addChildHolder(holder);

                                // The first loadCover argument equals pos, so the covers fill
                                // indices 0 to 3 in cursor order.
                                switch (pos) {
                                    case 0:
                                        bookImageView.loadCover(context, 0, CoverType.fromBookType(holder.type), holder.coverPath, holder.coverUrl, false, holder.isCustomCover);
                                        break;
                                    case 1:
                                        bookImageView.loadCover(context, 1, CoverType.fromBookType(holder.type), holder.coverPath, holder.coverUrl, false, holder.isCustomCover);
                                        break;

                                    case 2:
                                        bookImageView.loadCover(context, 2, CoverType.fromBookType(holder.type), holder.coverPath, holder.coverUrl, false, holder.isCustomCover);
                                        break;
                                    case 3:
                                        bookImageView.loadCover(context, 3, CoverType.fromBookType(holder.type), holder.coverPath, holder.coverUrl, false, holder.isCustomCover);
                                        break;
                                }
                             pos++;
                            }

                        }

                        // 计算被选中的个数
                        long bookIds = mFolderBooksCursor.getLong(idColumnIndex);
                        // Every folder row is checked, not just the first four: a folder of 6
                        // books with 3 selected shows a count of 3 and adds 3 new holders to the
                        // manager.
                        if (BookShelfManager.getInstance().containsBook(bookIds)) {
                            // A holder is created for the matched row and added to the selection.
                            // When holder is still null, it also takes this matched holder.
                            BookHolder selectedHolder = DBAdapter.getInstance().creatHolder(mFolderBooksCursor);
                            if (holder == null) {
                                holder = selectedHolder;
                            }
                            if (selectedHolder != null) {
                                BookShelfManager.getInstance().addBook(selectedHolder);
                            }
                            count++;
                        }
                    }
                    Util.close(mFolderBooksCursor);
                    // Stays true when the folder is empty or none of its first four books matches
                    // the previous first child, in which case progress is cleared.
                    if (isIdChange) {
                        bookImageView.resetReadProgress();
                    }
                    bookImageView.setFolderSelectedBookCounts(count);
                    break;

                default:
                    break;
            }
        }


        // extraText is still empty for the drag cell and for unknown row types, so those views get
        // an empty description.
        Util.setContentDesc(bookImageView, extraText);

        // Hidden-position handling applies only to the drag cell or to a cell whose holder is not
        // type 13. A type 13 cell, an empty folder, or a book with no holder keeps the visibility
        // set earlier in this method, or by the view's previous bind.
        if ((null != holder && holder.type != 13) || selectedBook) {
            if (hiddenPosition == position) {
                bookImageView.setVisibility(View.INVISIBLE);
            } else {
                bookImageView.setVisibility(View.VISIBLE);
            }
        }
        if (position == 0 && Build.VERSION.SDK_INT == 15) {
            bookImageView.invalidate();
        }
        return bookImageView;
    }



    public ShelfCursorHolder getCursorHolder() {
        return cursorHolder;
    }

    @Override
    public boolean isPlaceholder(int position) {
        // A placeholder is the session's drag position, which exists only in normal mode with a
        // session set.
        return isDragPosition(position);
    }

    public boolean isDragPosition(int position){
        if(BookShelfManager.getInstance().isNormal()&&dragState!=null){
            return dragState.isDragPosition(position);
        }else {
            return false;
        }


    }

    /**
     * 当前全选
     */
    public boolean isAllSelected(){
        // Walks every shelf row: type 1 books are checked by holder id, and type 2 folders by each
        // _id they contain, while other types are ignored. An empty shelf gives true, and any
        // exception gives false.
        boolean arg = false;
        try {
            ShelfCursorHolder cursorHolder=getCursorHolder();
            Cursor cursor=cursorHolder.getCursor();
            for(int i=0;i<cursor.getCount();i++){
                if(cursor.moveToPosition(i)){
                    ShelfItemRow shelfItemRow = cursorHolder.readRow(cursor);
                    if(shelfItemRow.type==1){
                        BookHolder holder = DBAdapter.getInstance().queryBookWithHolder(shelfItemRow.id);
                        if(!BookShelfManager.getInstance().containsBook(holder.id)){
                            return false;
                        }
                    }
                    if(shelfItemRow.type==2){
                        //处理书夹
                        Cursor mFolderBooksCursor = DBAdapter.getInstance().queryShelfItemBooks(shelfItemRow.className,null,null);
                        if(mFolderBooksCursor!=null) {
                            int total = mFolderBooksCursor.getCount();
                            while (mFolderBooksCursor.moveToNext()) {
                                int bookId = mFolderBooksCursor.getInt(mFolderBooksCursor.getColumnIndex("_id"));
                                if (!BookShelfManager.getInstance().containsBook((long) bookId)) {
                                    return false;
                                }
                            }
                        }
                        Util.close(mFolderBooksCursor);
                    }
                }
            }
            arg = true;
        }catch (Exception e){

        }
        return arg;
    }

    /**
     * Gathers the ids of books with an empty language over one getView pass, then sends them to
     * DBAdapter when the last position is bound. It depends on binding order: position 0 clears
     * ids left from the previous pass, and ids are sent only when the last position is reached.
     */
    private void updateLanguageIds(BookHolder holder,int position){
        if(null==holder){
            return;
        }
        if(null==languageIds){
            // The initial capacity is the cell count at first use only; the set grows as needed
            // later.
            languageIds= new ArraySet<>(getCount());
        }
        if(position==0){
            languageIds.clear();
        }

        // Books with an id of 0 or less are never collected.
        if(TextUtils.isEmpty(holder.language)&&holder.bookId>0){
            languageIds.add(holder.bookId);
        }

        // getCount includes session cells, so the ids are sent only if the cell at the last
        // position is a book bound through the single-book path.
        if(position==getCount()-1){
            if(languageIds.size()>0){
                DBAdapter.getInstance().updateBooksLanguageInfo(languageIds);
            }
        }
    }

    /**
     * Draws the session's drag book into this view and returns true, or returns false so the
     * caller binds a cursor row instead. In normal mode it first clears any exposure tracking on
     * the view, even when it then returns false.
     */
    private boolean bindDragItem(BookImageView bookImageView,int position){
        boolean arg = false;
        if(BookShelfManager.getInstance().isNormal()&&null!=bookImageView&&position>=0){
            ExposeHelper.instance.clear(bookImageView);
            if(null==dragState){
                return arg;
            }
            BookHolder holder=dragState.getDragBook();
            if(null==holder){

                return arg;
            }
            int count=cursorHolder.getCount();
            // Any other position binds the drag book only when both the drag position and this
            // position are at or past the row count. With 10 rows and drag position 10, position
            // 11 also binds it; with drag position 4, only position 4 does.
            if(position!=dragState.getDragPosition()){// 非拖动位置

              if(dragState.getDragPosition()<count){
                  return arg;
                  
              }

                if(position<count){
                    return arg;
                }


            }
            bookImageView.setDraging(false);
            bookImageView.reset();
            bookImageView.setFolder(false);
            bookImageView.addChildHolder(holder);
            bookImageView.setmImageStatus(BookImageView.BookImageStatus.Normal);
            // The drag cell always has Normal status and never shows progress, whatever the edit
            // mode or the config says.
            bookImageView.setShowReadProgress(false);
            String bookPath = PATH.getBookCoverPath(holder.path);
            String coverPath = (holder.type == 12 && bookPath.equals(holder.coverPath)) ? "" : holder.coverPath;
            bookImageView.loadCover(context, 10, CoverType.fromBookType(holder.type), coverPath, holder.coverUrl, false, holder.isCustomCover);
            // Tags the view for exposure tracking with the book's display name, its book id and
            // the session's test id.
            ExposeHelper.instance.setEvent(bookImageView, "bookshelf_test_expose");
            ExposeHelper.instance.setParams(bookImageView, "book_name", BookNameUtil.getDisplayName(holder.name),
                    "book_id", String.valueOf(holder.bookId), "bookshelf_test_id", String.valueOf(dragState.getTestId()));
            arg=true;

        }
        return arg;
    }

    public int getDragPosition(){
        if(BookShelfManager.getInstance().isNormal()&&dragState!=null){
            // A value of -1 means there is no drag position, either outside normal mode or because
            // no session is set.
            return dragState.getDragPosition();
        }
        return -1;
    }

    public void updateCursor(Cursor cursor) {
        // Swaps the cursor inside the current holder, so a holder set through setCursorHolder is
        // kept; the old cursor is not closed here.
        cursorHolder.setCursor(cursor);
        super.notifyDataSetChanged();
    }

    @Override
    public void setValue(int hiddenPosition){
        // Only stores the position; it takes effect the next time getView binds that cell.
        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public int getValue(){
        return hiddenPosition;
    }

    public void setDragState(ReaderSession dragState) {
        // No change notification is sent, so cells already bound keep their drag state until the
        // grid binds them again.
        this.dragState = dragState;

    }
}
