package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.Util;
import java.util.LinkedList;

public class DBAdapter {
    private SQLiteDatabase mDB;

    public boolean checkBookShelfTable() {
		Cursor c = null;
		try {
			c = mDB.rawQuery("select * from shelfitem order by shelfItemOrder", null);
			if (c != null && c.getCount() > 0) {
				int n = c.getCount();
				long[] idAry = new long[n]; 
				int[] orderAry = new int[n]; 
				int[] orderInFAry = new int[n]; 
				String[] classAry = new String[n];
				int[] typeAry = new int[n];
				n = 0;
				while(c.moveToNext()){
					idAry[n] = c.getLong(c.getColumnIndex("shelfItemId"));
					orderAry[n] = c.getInt(c.getColumnIndex("shelfItemOrder"));
					orderInFAry[n] = c.getInt(c.getColumnIndex("shelfItemOrderInFolder"));
					classAry[n] = c.getString(c.getColumnIndex("shelfItemClass"));
					typeAry[n] = c.getInt(c.getColumnIndex("shelfItemType"));
					n++;
				}
				c.close();
				c = null;
				LinkedList<Long> bookIdList = new LinkedList<Long>();
				c = mDB.rawQuery("select id from booklist", null);
				if (c != null && c.getCount() > 0) {
					while(c.moveToNext()){
						// Ids are read with getInt and widened, so ids beyond the int range would
						// not match the long ids stored in shelfitem.
						bookIdList.add((long) c.getInt(0));
					}
					c.close();
					c = null;
					String notExistIds = "";
					boolean hasDirty = false;
					// The floor is one below the smallest order returned by queryFirstOrder, so
					// the first kept item is always above it and is left in place in the clean
					// pass.
					int lastOrder = queryFirstOrder() - 1;
					// orders at or below 10000 are renumbered from 1000000 upwards
					if(lastOrder <= 10000){
						lastOrder = 1000000;
						hasDirty = true;
					}
					// The loop stops one short of the last row, so the highest-ordered item is
					// neither renumbered nor removed here; the check below handles it.
					for(int j = 0; j < idAry.length - 1; j++){
						// An id of -1 is never treated as a missing book; any other id absent from
						// booklist is queued for deletion instead of renumbering.
						if((idAry[j] != -1) && !bookIdList.contains(Long.valueOf(idAry[j]))){
							notExistIds += idAry[j] + ",";
						}else{
							// Items with order -1 are skipped and keep -1 in both passes.
							if(orderAry[j] == -1){
								continue;
							}
							// Dirty pass: every kept item is renumbered consecutively from
							// 1000000, and only rows whose order already differs get a write.
							if(hasDirty){
								if(orderAry[j] != lastOrder){
									changeItemOrder(typeAry[j], idAry[j], classAry[j], lastOrder);									
								}
								lastOrder++;
							}else{
								// Clean pass: orders must strictly increase. A duplicate or lower
								// order is bumped to one past the running maximum, e.g. orders 5,
								// 5, 3 become 5, 6, 7.
								if(orderAry[j] > lastOrder){
									lastOrder = orderAry[j];
								}else{
									changeItemOrder(typeAry[j], idAry[j], classAry[j], ++lastOrder);
								}
							}
						}
					}
					if(notExistIds.length() > 0){
						// The trailing comma of the id list is cut off; this branch only runs when
						// at least one id was appended, so the list is never empty.
						String sql = "delete from shelfitem where shelfItemId in ("+notExistIds.substring(0,notExistIds.length()-1)+")";
						DBAdapter.getInstance().execSQL(sql);
					}
					checkOrderInFolder();
					// Only the last row of the order-sorted shelf query is checked; it must be the
					// type 5 "书架" item at order 100000000, otherwise the single type 13 book is
					// rewritten into that slot.
					if(typeAry[typeAry.length - 1] != 5 || orderAry[orderAry.length - 1] != 100000000 || !"书架".equals(classAry[classAry.length - 1])){
						c = mDB.rawQuery("select id from booklist where type == 13", null);
						// Exactly one type 13 book must exist; zero or several make the whole
						// check report false, even though the renumbering above was already
						// written.
						if(c != null && c.getCount() == 1){
							int bookListId = -1;
							while(c.moveToNext()){
								bookListId = c.getInt(0);
							}
							c.close();
							c = null;
							// The cursor is closed and nulled here only when a row was read; on
							// the false path it stays open and the finally block closes it.
							if(bookListId > 0){
								updateShelfItemAll(bookListId, "书架", -1, 100000000, 5);
							}
						}else{
							return false;
						}						
					}
					return true;
				}else{
					return false;
				}					
			}
			return false;
		} catch (Exception ex){
			// any failure reports the shelf table as not checked
		}finally{
			Util.close(c);
		}
		return false;
	}

	/**
	 * Applies the same clean or dirty renumbering as checkBookShelfTable to the in-folder order of
	 * one folder's items. The caller must pass a cursor with at least one row, since
	 * orderInFAry[0] is read unguarded; the floor comes from that first row.
	 */
	private void checkFolder(Cursor c){
		int n = c.getCount();
		long[] idAry = new long[n];
		int[] orderInFAry = new int[n];
		int j = 0;
		while(c.moveToNext()){
			idAry[j] = c.getLong(c.getColumnIndex("shelfItemId"));
			orderInFAry[j] = c.getInt(c.getColumnIndex("shelfItemOrderInFolder"));
			j++;
		}
		boolean hasDirty = false;
		int lastOrder = orderInFAry[0] - 1;
		if(lastOrder <= 10000){
			lastOrder = 1000000;
			hasDirty = true;
		}
		for(int i = 0; i < n; i++){
			if(orderInFAry[i] == -1){
				continue;
			}
			if(hasDirty){
				if(orderInFAry[i] != lastOrder){
					updateShelfOrderInFolderById(idAry[i], lastOrder);									
				}
				lastOrder++;
			}else{
				if(orderInFAry[i] > lastOrder){
					lastOrder = orderInFAry[i];
				}else{
					updateShelfOrderInFolderById(idAry[i], ++lastOrder);
				}
			}
		}
	}

	/**
	 * Renumbers items inside every folder, then deletes folder rows (type 2) whose folder has no
	 * items left.
	 */
	private void checkOrderInFolder(){
		LinkedList<String> folderNameList = queryAllClassfy();
		if(folderNameList != null && !folderNameList.isEmpty()){
			String notExistName = "";
			for(String str : folderNameList){
				Cursor c = queryItemsByClassOrderByInFolderOrder(str);
				if(c != null && c.getCount() != 0){
					checkFolder(c);
				}else{
					// Single quotes are doubled so the name can sit inside a quoted SQL literal; a
					// null name ends up as the text 'null'.
					notExistName += "'" + (str == null ? null : str.replace("'", "''")) + "',";
				}
				Util.close(c);
				c = null;
			}
			if(notExistName.length() > 0){
				String sql = "delete from shelfitem where shelfItemType == 2 and shelfItemClass in ("+notExistName.substring(0,notExistName.length()-1)+")";
				DBAdapter.getInstance().execSQL(sql);
			}
		}
	}
	
	/**
	 * Maps one booklist row onto a BookItem by column name. The row must carry every listed
	 * column, or getColumnIndex returns -1 and the read throws.
	 */
	private void setBookItem(BookItem bookItem, Cursor c) {
		bookItem.mID = c.getInt(c.getColumnIndex("id"));
		bookItem.mName = c.getString(c.getColumnIndex("name"));
		bookItem.mFile = c.getString(c.getColumnIndex("path"));
		bookItem.mType = c.getInt(c.getColumnIndex("type"));
		bookItem.mCoverPath = c.getString(c.getColumnIndex("coverpath"));
		bookItem.mIsUserDefCover = c.getInt(c.getColumnIndex("coverusedef")) > 0;
		bookItem.mCharset = c.getString(c.getColumnIndex("charset"));
		bookItem.mPinYin = c.getString(c.getColumnIndex("pinyin"));
		bookItem.mReadPosition = c.getString(c.getColumnIndex("readposition"));
		bookItem.mReadPercent = c.getFloat(c.getColumnIndex("readpercent"));
		bookItem.mReadSumary = c.getString(c.getColumnIndex("readsummary"));
		bookItem.mReadTime = c.getLong(c.getColumnIndex("readlasttime"));
		bookItem.mReadTotalTime = c.getInt(c.getColumnIndex("readtotaltime"));
		bookItem.mReadZoom = c.getInt(c.getColumnIndex("readzoom"));
		bookItem.mReadOffsetX = c.getFloat(c.getColumnIndex("readoffsetx"));
		bookItem.mReadOffsetY = c.getFloat(c.getColumnIndex("readoffsety"));
		bookItem.mAuthor = c.getString(c.getColumnIndex("author"));
		bookItem.mISBN = c.getString(c.getColumnIndex("isbn"));
		bookItem.mBookID = c.getInt(c.getColumnIndex("bookid"));
		bookItem.mPublisher = c.getString(c.getColumnIndex("pubisher"));
		// The DRM token is stored in the publishdate column.
		bookItem.mDRMToken = c.getString(c.getColumnIndex("publishdate"));
		bookItem.mClass = c.getString(c.getColumnIndex("class"));
		bookItem.mTags = c.getString(c.getColumnIndex("tags"));
		bookItem.mDownStatus = c.getInt(c.getColumnIndex("downstatus"));
		bookItem.mDownTotalSize = c.getInt(c.getColumnIndex("downtotalsize"));
		bookItem.mDownUrl = c.getString(c.getColumnIndex("downurl"));
		bookItem.mIsDeleteable = c.getInt(c.getColumnIndex("shelfcandel")) > 0;
		bookItem.mShelfOrderWeight = c.getInt(c.getColumnIndex("shelfweight"));
		bookItem.mShelfHide = c.getInt(c.getColumnIndex("shelfhide")) > 0;
		bookItem.mNewChapCount = c.getInt(c.getColumnIndex("newchapcount"));
		bookItem.mAutoOrder = c.getInt(c.getColumnIndex("autoorder"));
		bookItem.mBookOverStatus = c.getInt(c.getColumnIndex("bookstatus"));
		bookItem.mBookLanguage = c.getString(c.getColumnIndex("booklanguage"));
		bookItem.mPinYinAll = c.getString(c.getColumnIndex("ext_txt3"));//拼音存放在这里
	}
	
	/**
	 * Each single-book lookup first purges rows with a null path, so such rows are never returned.
	 * Returns null when nothing matches or the query throws.
	 */
	public synchronized BookItem queryBook(long _id) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			c = mDB.query("booklist", null, "id="+_id, null, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally{
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}

	public synchronized BookItem queryBook(String path) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			c = mDB.query("booklist", null, "path=?", new String[] { path }, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}
	
	public synchronized BookItem queryBook(String path, String bookid) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			// Matches on either path or bookid; when several rows match, only the first is
			// returned.
			c = mDB.query("booklist", null, "path=? or bookid=?", new String[] { path, bookid }, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}
	
	public synchronized BookItem queryBookID(int bookID) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		BookItem bookItem = null;
		try {
			c = mDB.query("booklist", null, "bookid="+bookID, null, null, null, null);
			if (c.moveToFirst()) {
				bookItem = new BookItem("");
				setBookItem(bookItem, c);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bookItem;
	}

	public synchronized boolean queryBookIDIsExist(int bookID) {
    	getInstance().execSQL("delete from booklist where path is null");
		Cursor c = null;
		try {
			c = mDB.query("booklist", null, "bookid="+bookID, null, null, null, null);
			if (c.moveToFirst()) {
				return true;
			}else{
				return false;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return false;
	}
	
	/**
	 * The id is aliased to _id, the key column list adapters expect. With no order given, most
	 * recently read books come first. Returns null if the query throws; the caller owns and must
	 * close the cursor.
	 */
	public synchronized Cursor queryBooks(String where, String orderBy, String[] whereArgs) {
		String columns[] = { "id AS _id", "name", "path", "coverpath", "bookid", "coverusedef", "type", "downstatus", "downurl",
				"downtotalsize", "shelfweight", "shelfcandel", "shelfhide", "newchapcount", "autoorder", "readlasttime", "readpercent", "class",
				"bookstatus", "booklanguage", "author", "readsummary", "pinyin", "readposition", "ext_txt3", "ext_int2" };
		if (orderBy == null) {
			orderBy = "readlasttime desc";
		}
		try {
			return mDB.query("booklist", columns, where, whereArgs, null, null, orderBy);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	public synchronized long insertHighLight(BookHighLight hl) {
		// A zero style is filled with the current time, and a zero color with the default -36352.
		hl.style = (hl.style==0)?System.currentTimeMillis():hl.style;
		hl.color = (hl.color==0)?-36352:hl.color;
		ContentValues cv = new ContentValues();
		// The uniqueness key is the book id followed by the start and end position strings, e.g.
		// book 12 with positions "a" and "b" gives "12ab".
		cv.put("uniquecheck", hl.bookId + hl.positionS + hl.positionE);
		cv.put("summary", hl.summary);
		cv.put("remark", hl.remark);
		cv.put("style", hl.style);
		cv.put("color", hl.color);
		cv.put("bookid", hl.bookId);
		cv.put("positionstart", hl.positionS);
		cv.put("positionend", hl.positionE);
		cv.put("positionstartL", hl.positionSL);
		cv.put("positionendL", hl.positionEL);
		return mDB.insert("highlight", null, cv);
	}

	public synchronized int updateHighLight(BookHighLight hl) {
		// Unlike insert, an update always restamps style with the current time.
		hl.style = System.currentTimeMillis();
		hl.color = (hl.color==0)?-36352:hl.color;
		ContentValues cv = new ContentValues();
		cv.put("summary", hl.summary);
		cv.put("remark", hl.remark);
		cv.put("style", hl.style);
		cv.put("color", hl.color);
		cv.put("bookid", hl.bookId);
		cv.put("positionstart", hl.positionS);
		cv.put("positionend", hl.positionE);
		cv.put("positionstartL", hl.positionSL);
		cv.put("positionendL", hl.positionEL);
		cv.put("uniquecheck", hl.bookId + hl.positionS + hl.positionE);
		int num = 0;
		try {
			num = mDB.update("highlight", cv, "id=" + hl.id, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}
	
	public synchronized int updateHighLightByPostion(BookHighLight hl) {
		hl.style = System.currentTimeMillis();
		hl.color = (hl.color==0)?-36352:hl.color;
		ContentValues cv = new ContentValues();
		cv.put("summary", hl.summary);
		cv.put("remark", hl.remark);
		cv.put("style", hl.style);
		cv.put("color", hl.color);
		cv.put("bookid", hl.bookId);
		cv.put("positionstart", hl.positionS);
		cv.put("positionend", hl.positionE);
		cv.put("positionstartL", hl.positionSL);
		cv.put("positionendL", hl.positionEL);
		cv.put("uniquecheck", hl.bookId + hl.positionS + hl.positionE);
		int num = 0;
		try {
			// Matches on positions only, not on book id, so identical position strings in other
			// books are updated too.
			num = mDB.update("highlight", cv, "positionstart= ? and positionend = ?", new String[] {hl.positionS, hl.positionE});
		} catch (Exception e) {
			e.printStackTrace();
		}
		return num;
	}

	public synchronized boolean deleteHighLight(long id) {
		int num = mDB.delete("highlight", "id=" + id, null);
		return (num > 0);
	}
	
	public synchronized boolean deleteHighLightByBookId(long bookId) {
		int num = mDB.delete("highlight", "bookid=" + bookId, null);
		return (num > 0);
	}
	public synchronized boolean deleteHighLightAll() {
		int num = mDB.delete("highlight", null, null);
		return (num > 0);
	}

	/**
	 * Returns null if the query throws; the caller must close the cursor.
	 */
	public synchronized Cursor queryHighLights(long bookId) {
		Cursor c = null;
		try {
			c = mDB.query("highlight", null, "bookid=" + bookId, null, null, null, null);
		} catch (Exception ex) {
		}
		return c;
	}
	
	/**
	 * Returns null when no row has this id, and applies the same defaults as insert to a zero
	 * style or color.
	 */
	public synchronized BookHighLight queryHighLightByKeyID(long key){
		Cursor c = mDB.query("highlight", null, "id=" + key, null, null, null, null);
		BookHighLight obj = null;
		if (c.moveToFirst()) {
			obj = new BookHighLight();
			obj.id = c.getInt(c.getColumnIndex("id"));
			obj.bookId = c.getLong(c.getColumnIndex("bookid"));
			obj.style = c.getLong(c.getColumnIndex("style"));
			obj.color = c.getInt(c.getColumnIndex("color"));
			obj.positionSL = c.getLong(c.getColumnIndex("positionstartL"));
			obj.positionEL = c.getLong(c.getColumnIndex("positionendL"));
			obj.summary = c.getString(c.getColumnIndex("summary"));
			obj.remark = c.getString(c.getColumnIndex("remark"));
			obj.positionS = c.getString(c.getColumnIndex("positionstart"));
			obj.positionE = c.getString(c.getColumnIndex("positionend"));
			if (obj.style == 0) {
				obj.style = System.currentTimeMillis();
			}
			if (obj.color == 0) {
				obj.color = -36352;
			}
		}
		if (c != null) {
			c.close();
		}
		return obj;		
	}
}
