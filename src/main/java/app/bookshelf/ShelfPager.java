/*
 * Reads book rows from a shelf cursor into BookHolder lists by index range, with column indices
 * resolved once in the constructor. loadBooks moves the cursor to each index and copies the
 * columns. It fills in a cover path when none is stored and attaches download progress for rows
 * with a book id. The row count is cached at construction and on setCursor.
 */
package app.bookshelf;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

import dialog.BookHolder;
import dialog.BookCoverInfo;

import downloader.DownloadInfo;

import app.reader.download.DownloadManager;

public class ShelfPager{

	public Cursor cursor;
	public int page;
    public int pageSize;
    public int count;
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
    public int pinyinIndex;
    public int ext3Index;

	public ShelfPager(Context c,Cursor ca){
		this(ca);
	}
	
	/**
	 * Returns the count cached by the constructor or the last setCursor, not a live query of the
	 * cursor.
	 */
	public int getCount(){
		return count;
	}
	
	public int getCursorCount(){
		return cursor.getCount();
	}

	public int getPage(){
		return page;
	}
	public Cursor getCursor(){
		return cursor;
	}

	public void setPage(int p){
		page = p;
	}
	public int getPageSize(){
		return pageSize;
	}
	public ShelfPager(Cursor ca){
		cursor = ca;
		nameIndex = ca.getColumnIndex("name");
		idIndex = ca.getColumnIndex("_id");
		coverPathIndex = ca.getColumnIndex("coverpath") ;
		typeIndex = ca.getColumnIndex("type") ;
		coverUsedefIndex = ca.getColumnIndex("coverusedef");
		pathIndex = ca.getColumnIndex("path");
		bookIdIndex = ca.getColumnIndex("bookid");
		newChapCountIndex = ca.getColumnIndex("newchapcount");
		pinyinIndex = ca.getColumnIndex("pinyin");
		ext3Index = ca.getColumnIndex("ext_txt3");
		authorIndex = ca.getColumnIndex("author");
		summaryIndex = ca.getColumnIndex("readsummary");
		percentIndex = ca.getColumnIndex("readpercent");
		positionIndex = ca.getColumnIndex("readposition");
		count=	ca.getCount();
	}
	public void setPageSize(int p){
		pageSize = p;
	}
	/**
	 * Returns the larger of the cursor's row count and pageSize * page, e.g. a page size of 20 on
	 * page 3 with 45 rows gives 60.
	 */
	public int getPagedCount(){
		return  cursor.getCount()<pageSize*page?pageSize*page:cursor.getCount();
	}
	/**
	 * The replaced cursor is not closed here; the cached count is refreshed from dbc.
	 */
	public void setCursor(Cursor dbc) {
		cursor = dbc;
		count = dbc.getCount();
	}
	/**
	 * Returns holders for indices pos to pos + count - 1, clamped to the last row, e.g. pos 40 and
	 * count 20 over 45 rows gives five holders. The parameter count hides the field of the same
	 * name.
	 */
	public List<BookHolder> loadBooks(int pos ,int count){
		int end = pos+ count - 1;
		List<BookHolder> res = new ArrayList<BookHolder>();

		if(end >= cursor.getCount()){
			end = cursor.getCount() - 1;
		}
		int index = pos;
		while(index <= end){
			BookHolder h = new BookHolder();
			try{
			cursor.moveToPosition(index);
			h.id = cursor.getInt(idIndex);
			h.name = cursor.getString(nameIndex);
			h.type = cursor.getInt(typeIndex);
			// A zero coverusedef value marks the cover as custom.
			h.isCustomCover = cursor.getInt(coverUsedefIndex)==0;
			h.coverPath = cursor.getString(coverPathIndex);
			h.path = cursor.getString(pathIndex);
			h.bookId = cursor.getInt(bookIdIndex);
			h.hasNewChapter = false;
			if(cursor.getInt(newChapCountIndex)>0){
				h.hasNewChapter = true;
			}
			h.author = cursor.getString(authorIndex);
			h.readSummary = cursor.getString(summaryIndex);
			h.readPosition = cursor.getString(positionIndex);
			h.readPercent = cursor.getString(percentIndex);
			// An empty stored cover path is replaced by one derived from the book path, but only
			// when that path has a non-empty file name without its extension.
			if(TextUtils.isEmpty(h.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(h.path))){
				h.coverPath = PATH.getCoverJpgByName(h.path);
			}
			}catch(Exception e){
				// A failed read is printed, and the partly filled holder is still added, so a read
				// error inside this block does not drop the row.
				e.printStackTrace();
			}
			// Only rows with a non-zero book id look up download progress by path; all others get
			// a default BookCoverInfo.
			if(h.bookId !=0){
				h.coverInfo = getProgress(h.path);
			}else{
				h.coverInfo = new BookCoverInfo();
			}

			res.add(h);
			index ++;
		}

		return res;
	}

	/**
	 * Works the same way as ShelfCursorHolder.getProgress. It returns default info when there is
	 * no task, and otherwise currentSize / totalSize as a float, or 0 for a zero total.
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
}
