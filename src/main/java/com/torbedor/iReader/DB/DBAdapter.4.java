package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.online.HistoryRecord;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * All instance methods are synchronized on the adapter, so access to mDB through one instance is
 * serialized. The static methods lock the class object instead, which is a different monitor.
 */
public class DBAdapter
{
    private SQLiteDatabase mDB;
	
    static class ColumnDef
    {
        public ColumnDef(String name, String type)
        {
            this.name = name;
            this.type = type;
        }
        public String name;
        public String type;
    }

    /**
     * The ids are written into the SQL as numbers, not bound as arguments. For example, keys {3,
     * 7} give "id in (3,7)". The caller owns the returned cursor and must close it.
     */
    public synchronized Cursor queryHighLightByKeyIds(long[] keys)
    {
        StringBuilder builderKeys = new StringBuilder();
        builderKeys.append("(");
        int i = 0;
        boolean first = true;
        for(i = 0; i < keys.length; i++)
        {
            if(first)
            {
                first = false;
            }
            else
            {
                builderKeys.append(",");
            }
            builderKeys.append(keys[i]);
        }
        builderKeys.append(")");
        String stringKeys = builderKeys.toString();
        String[] columns = null;
        String whereClause = "id in " + stringKeys;
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        String orderBy = null;
        return mDB.query("highlight", columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    public synchronized boolean deleteHighLight(long bookId, String posStart, String posEnd)
    {
        // bookId is inlined as a number, while the two position strings are bound, so any text is
        // matched literally.
        String whereClause = "bookid=" + bookId + " and positionstart = ? and positionend = ?";
        String[] whereArgs = {posStart, posEnd};
        return mDB.delete("highlight", whereClause, whereArgs) > 0;
    }

    /**
     * Reads every highlight of the book, highest style first, and closes the cursor before
     * returning. An empty result gives an empty list, never null.
     */
    public synchronized ArrayList<BookHighLight> queryHighLightsList(long bookID)
    {
        ArrayList<BookHighLight> lists = new ArrayList<BookHighLight>();
        String whereClause = "bookid=" + bookID;
        Cursor cursor = mDB.query("highlight", null, whereClause, null, null, null, "style DESC");
        while(cursor.moveToNext())
        {
            BookHighLight item = new BookHighLight();
            int id = cursor.getColumnIndex("id");
            int bookid = cursor.getColumnIndex("bookid");
            int style = cursor.getColumnIndex("style");
            int color = cursor.getColumnIndex("color");
            int posStartL = cursor.getColumnIndex("positionstartL");
            int posEndL = cursor.getColumnIndex("positionendL");
            int summary = cursor.getColumnIndex("summary");
            int remark = cursor.getColumnIndex("remark");
            int posStart = cursor.getColumnIndex("positionstart");
            int posEnd = cursor.getColumnIndex("positionend");

            item.id = cursor.getLong(id);
            item.bookId = cursor.getLong(bookid);
            item.style = cursor.getLong(style);
            item.color = cursor.getInt(color);
            item.positionSL = cursor.getLong(posStartL);
            item.positionEL = cursor.getLong(posEndL);
            item.summary = cursor.getString(summary);
            item.remark = cursor.getString(remark);
            item.positionS = cursor.getString(posStart);
            item.positionE = cursor.getString(posEnd);
            
            // A style of 0 is replaced by the current time only in the returned item; the row
            // itself is not written back. Because the query sorts by style DESC, such rows come
            // last in the list even though they end up with the newest time.
            if(item.style == 0)
                item.style = System.currentTimeMillis();
        
            // A color of 0 is replaced by a fixed default in memory only. The stored row keeps 0.
            if(item.color == 0)
                item.color = -36352;
            
            lists.add(item);
        }
        if (cursor != null)
            cursor.close();
        
        return lists;
    }
    
    /*===========================================
    * = download table 
    * ===========================================*/
    private static final String TBL_DOWNLOAD = "download";
    
    private static final String KEY_DOWNLOAD_ID = "_id";
    private static final String KEY_DOWNLOAD_TYPE = "type";
    private static final String KEY_DOWNLOAD_PATH = "path";
    private static final String KEY_DOWNLOAD_NAME = "name";
    private static final String KEY_DOWNLOAD_URL = "url";
    private static final String KEY_DOWNLOAD_IMAGEURL = "image_url";
    private static final String KEY_DOWNLOAD_FILESIZE = "file_size";
    private static final String KEY_DOWNLOAD_STATUS = "status";
    private static final String KEY_DOWNLOAD_SIZESTR = "size_str";

    /**
     * Produces, for example, "create table if not exists download (_id integer primary key
     * autoincrement,type integer,path text UNIQUE,...);". Because path is UNIQUE, a second row
     * with the same path is rejected by SQLite.
     */
    public static synchronized String getSQLCreateDownloadList()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef(KEY_DOWNLOAD_ID, "integer primary key autoincrement"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_TYPE, "integer"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_PATH, "text UNIQUE"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_NAME, "text"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_URL, "text"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_IMAGEURL, "text"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_FILESIZE, "integer"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_STATUS, "integer"));
        columns.add(new ColumnDef(KEY_DOWNLOAD_SIZESTR, "text"));

        StringBuilder sqlCmd = new StringBuilder();
        sqlCmd.append("create table if not exists ").append(TBL_DOWNLOAD).append(" (");
        int i = 0;
        int size = columns.size();
        for (i = 0; i < size; i++)
        {
            ColumnDef tmp = columns.get(i);
            if(tmp == null)
                continue;
            sqlCmd.append(tmp.name).append(" ").append(tmp.type);
            // A comma follows every column except the one at the last index.
            if(i != size - 1)
                sqlCmd.append(",");
        }
        sqlCmd.append(");");
        
        return sqlCmd.toString();
    }
    
    public synchronized boolean deleteDownload(String path)
    {
        String whereClause = KEY_DOWNLOAD_PATH + " =?";
        String[] whereArgs = {path};
        return mDB.delete(TBL_DOWNLOAD, whereClause, whereArgs) > 0;
    }
    
    public synchronized Cursor queryDownload(String whereClause, String orderBy)
    {
        String[] columns = 
        {
                KEY_DOWNLOAD_ID,
                KEY_DOWNLOAD_TYPE,
                KEY_DOWNLOAD_PATH,
                KEY_DOWNLOAD_NAME,
                KEY_DOWNLOAD_URL,
                KEY_DOWNLOAD_IMAGEURL,
                KEY_DOWNLOAD_FILESIZE,
                KEY_DOWNLOAD_STATUS,
                KEY_DOWNLOAD_SIZESTR
        };
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        // With no orderBy given, rows come back in ascending _id order, that is, insertion order.
        if(orderBy == null)
            orderBy = KEY_DOWNLOAD_ID;
        return mDB.query(TBL_DOWNLOAD, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }
    
    /*===========================================
    * = history table 
    * ===========================================*/
    private static final String TBL_HISTORY = "history";

    private static final String KEY_HISTORY_ID = "_id";
    private static final String KEY_HISTORY_INFO = "info";
    
    public static synchronized String getSQLCreateHistoryList()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef(KEY_HISTORY_ID, "integer primary key autoincrement"));
        columns.add(new ColumnDef(KEY_HISTORY_INFO, "text"));

        StringBuilder sqlCmd = new StringBuilder();
        sqlCmd.append("create table if not exists ").append(TBL_HISTORY).append(" (");
        int i = 0;
        int size = columns.size();
        for (i = 0; i < size; i++)
        {
            ColumnDef tmp = columns.get(i);
            if(tmp == null)
                continue;
            sqlCmd.append(tmp.name).append(" ").append(tmp.type);
            if(i != size - 1)
                sqlCmd.append(",");
        }
        sqlCmd.append(");");
        
        return sqlCmd.toString();
    }    
    
    /**
     * Only info is stored; _id is assigned by autoincrement on insert.
     */
    private void setHistoryValue(ContentValues values, HistoryRecord info)
    {
        values.put(KEY_HISTORY_INFO, info.info);
    }
    
    public synchronized long insertHistory(HistoryRecord info)
    {
        ContentValues values = new ContentValues();
        setHistoryValue(values, info);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails.
        return mDB.insert(TBL_HISTORY, null, values);
    }
    
    public synchronized boolean deleteHistory(long id)
    {
        String whereClause = KEY_HISTORY_ID + "=" + id;
        String[] whereArgs = null;
        return mDB.delete(TBL_HISTORY, whereClause, whereArgs) > 0;
    }
    
    /**
     * Deletes every row whose info text matches exactly, so duplicates all go at once.
     */
    public synchronized boolean deleteHistory(String info)
    {
        String whereClause = KEY_HISTORY_INFO + " =?";
        String[] whereArgs = {info};
        return mDB.delete(TBL_HISTORY, whereClause, whereArgs) > 0;
    }
    
    public synchronized Cursor queryHistory(String whereClause, String orderBy)
    {
        String[] columns = 
        {
                KEY_HISTORY_ID
                ,KEY_HISTORY_INFO
        };
        String[] whereArgs = null;
        String groupBy = null;
        String having = null;
        if(orderBy == null)
            orderBy = KEY_HISTORY_ID + " desc";
        return mDB.query(TBL_HISTORY, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    /**
     * SQL errors are printed and swallowed, so callers cannot tell whether the statement ran.
     */
    public synchronized void execSQL(String sql)
    {
        try
        {
            mDB.execSQL(sql);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public synchronized void execSQL(String sql, Object[] args)
    {
        try
        {
            mDB.execSQL(sql, args);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query throws, so every caller must check for null before using the
     * cursor.
     */
    public synchronized Cursor execRawQuery(String sql)
    {
        try
        {
            return mDB.rawQuery(sql, null);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
    
    private static final String iReader_version = "iReader_version";
    
    public synchronized void tryUpdateBookSortField()
    {
        // re-save every book when the stored version differs
        if(!SPHelper.getInstance().getString(iReader_version, "").equals(Device.DEFAULT_PARTNER_ID))
        {
            // Every booklist row is read into a BookItem and saved again through updateBook. This
            // happens on every call for as long as the stored iReader_version differs from
            // Device.DEFAULT_PARTNER_ID.
            Cursor cursor = mDB.query(TBL_BOOK_LIST, null, null, null, null, null, null);
            while(cursor.moveToNext())
            {
                BookItem bookItem = new BookItem("");
                setBookItem(bookItem, cursor);
                updateBook(bookItem);
            }
            if (cursor != null)
                cursor.close();
        }
    }

    /*===========================================
    * = booklist table
    * ===========================================*/
    private static final String TBL_BOOK_LIST = "booklist";
    private static final String KEY_BOOK_ID = "id";
    private static final String KEY_BOOK_NAME = "name";
    private static final String KEY_BOOK_BOOKID = "bookid";
    private static final String KEY_BOOK_PATH = "path";
    private static final String KEY_BOOK_PINYIN = "pinyin";

    private static final String KEY_BOOK_CHARSET = "charset";
    private static final String KEY_BOOK_RESUME_POS = "readposition";
    private static final String KEY_READ_PERCENT = "readpercent";
    private static final String KEY_READSUMMARY = "readsummary";
    private static final String KEY_READ_LAST_TIME = "readlasttime";
    
    private static final String KEY_READ_TOTAL_TIME = "readtotaltime";
    
    private static final String KEY_BOOK_COVERPATH = "coverpath";
    private static final String KEY_BOOK_TYPE = "type";
    private static final String KEY_IS_USER_DEF_COVER = "coverusedef";
    private static final String KEY_READ_ZOOM = "readzoom";
    private static final String KEY_READ_OFFSET_X = "readoffsetx";
    private static final String KEY_READ_OFFSET_Y = "readoffsety";
    private static final String KEY_BOOK_AUTHOR = "author";
    private static final String KEY_BOOK_ISBN = "isbn";
    private static final String KEY_BOOK_PUBLISHER = "pubisher";
    private static final String KEY_BOOK_PUBLISHDATE = "publishdate";
    private static final String KEY_BOOK_CLASS = "class";
    private static final String KEY_BOOK_TAGS = "tags";
    private static final String KEY_BOOK_DOWN_STATUS = "downstatus";
    private static final String KEY_BOOK_DOWN_TOTALSIZE = "downtotalsize";
    private static final String KEY_BOOK_DOWN_URL = "downurl";
    private static final String KEY_SHELF_CAN_DEL = "shelfcandel";
    private static final String KEY_SHELF_ORDER_WEIGHT = "shelfweight";
    private static final String KEY_SHELF_HIDE = "shelfhide";
    private static final String KEY_NEW_CHAPTERCOUNT = "newchapcount";
    private static final String KEY_AUTOORDER = "autoorder";
    private static final String KEY_BOOKOVERSTATUS = "bookstatus";
    private static final String KEY_BOOKLANGUAGE = "booklanguage";
    private static final String KEY_LAST_UPLOAD = "ext_txt1";
    private static final String KEY_LAST_RESTORE = "ext_txt2";

    public synchronized Cursor queryAllBooks(String whereClause, String orderBy, String[] whereArgs)
    {
        String[] columns = 
        {
                KEY_BOOK_ID + " AS _id",
                KEY_BOOK_NAME,
                KEY_BOOK_BOOKID,
                KEY_BOOK_PATH,
                KEY_BOOK_COVERPATH,
                KEY_BOOK_TYPE,
                KEY_IS_USER_DEF_COVER,
                KEY_BOOK_RESUME_POS,
                KEY_READ_PERCENT
        };
        String groupBy = null;
        String having = null;
        if(orderBy == null)
            orderBy = KEY_READ_LAST_TIME + " desc";
        return mDB.query(TBL_BOOK_LIST, columns, whereClause, whereArgs, groupBy, having, orderBy);
    }

    public synchronized void updateHighLightTable()
    {
        try
        {
            // Drop duplicate highlights first, keeping only the row with the highest id for each
            // (bookid, positionstart, positionend). This must run before the next statement, so
            // that filling uniquecheck cannot give two rows the same value.
            execSQL("delete from highlight where id not in(select maxid from "+
                    "(select max(id) as maxid,bookid,positionstart,positionend from highlight group by bookid,positionstart,positionend) b)");
            // uniquecheck is the plain text join of bookid, positionstart and positionend. For
            // example, bookid 12 with positions "a" and "b" gives "12ab". Only rows whose
            // uniquecheck is still NULL are touched. Every row changed here gets the same style
            // value, the time taken once when the SQL string is built.
            execSQL("update highlight set uniquecheck = bookid || positionstart || positionend ,style = "+System.currentTimeMillis()+" where uniquecheck is NULL");
        }
        catch(Exception e)
        {
        }
    }
    
    /**
     * This method is static and goes through getInstance(), so it holds the class lock rather than
     * the instance lock. An empty table or a failed query gives an empty list.
     */
    public static synchronized ArrayList<BookItem> queryALLBook()
    {
    	Cursor cursor = null;
        ArrayList<BookItem> list = new ArrayList<BookItem>();
        try
        {
            cursor = getInstance().execRawQuery("select * from booklist");
            if(cursor != null && cursor.getCount() > 0)
            {
                while (cursor.moveToNext())
                {
                    BookItem item = cursor2BookItem(cursor);
                    list.add(item);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return list;        
    }
    
    public synchronized int querBookCount()
    {
        Cursor cursor = null;
        try
        {
            // Only the id column is fetched because just the row count is used. A failed query
            // gives 0.
            cursor = getInstance().execRawQuery("select id from booklist");
            if(cursor != null)
            {
                return cursor.getCount();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
        }
        return 0;
    }
    
    /**
     * Column indexes are looked up by name, so this works with any cursor that carries the
     * booklist columns, such as "select *".
     */
    private static BookItem cursor2BookItem(Cursor cursor)
    {
        BookItem item = new BookItem();
        
        int id = cursor.getColumnIndex(KEY_BOOK_ID);
        int name = cursor.getColumnIndex(KEY_BOOK_NAME);
        int file = cursor.getColumnIndex(KEY_BOOK_PATH);
        int type = cursor.getColumnIndex(KEY_BOOK_TYPE);
        int coverpath = cursor.getColumnIndex(KEY_BOOK_COVERPATH);
        int is_user_def_cover = cursor.getColumnIndex(KEY_IS_USER_DEF_COVER);
        int charset = cursor.getColumnIndex(KEY_BOOK_CHARSET);
        int pinyin = cursor.getColumnIndex(KEY_BOOK_PINYIN);
        int readpos = cursor.getColumnIndex(KEY_BOOK_RESUME_POS);
        int readpercent = cursor.getColumnIndex(KEY_READ_PERCENT);
        int readsummary = cursor.getColumnIndex(KEY_READSUMMARY);
        int readtime = cursor.getColumnIndex(KEY_READ_LAST_TIME);
        int readtotaltime = cursor.getColumnIndex(KEY_READ_TOTAL_TIME);
        int readzoom = cursor.getColumnIndex(KEY_READ_ZOOM);
        int readoffsetx = cursor.getColumnIndex(KEY_READ_OFFSET_X);
        int readoffsety = cursor.getColumnIndex(KEY_READ_OFFSET_Y);
        int author = cursor.getColumnIndex(KEY_BOOK_AUTHOR);
        int isbn = cursor.getColumnIndex(KEY_BOOK_ISBN);
        int bookid = cursor.getColumnIndex(KEY_BOOK_BOOKID);
        int publisher = cursor.getColumnIndex(KEY_BOOK_PUBLISHER);
        int publishdate = cursor.getColumnIndex(KEY_BOOK_PUBLISHDATE);
        int classname = cursor.getColumnIndex(KEY_BOOK_CLASS);
        int tags = cursor.getColumnIndex(KEY_BOOK_TAGS);
        int downstatus = cursor.getColumnIndex(KEY_BOOK_DOWN_STATUS);
        int downtotalsize = cursor.getColumnIndex(KEY_BOOK_DOWN_TOTALSIZE);
        int downurl = cursor.getColumnIndex(KEY_BOOK_DOWN_URL);
        int shelfcandel = cursor.getColumnIndex(KEY_SHELF_CAN_DEL);
        int shelfweight = cursor.getColumnIndex(KEY_SHELF_ORDER_WEIGHT);
        int shelfhide = cursor.getColumnIndex(KEY_SHELF_HIDE);
        int newchapcount = cursor.getColumnIndex(KEY_NEW_CHAPTERCOUNT);
        int autoorder = cursor.getColumnIndex(KEY_AUTOORDER);
        int bookstatus = cursor.getColumnIndex(KEY_BOOKOVERSTATUS);
        int bookLanguage = cursor.getColumnIndex(KEY_BOOKLANGUAGE);
        int lastUpload = cursor.getColumnIndex(KEY_LAST_UPLOAD);
        int lastReStore = cursor.getColumnIndex(KEY_LAST_RESTORE);

        item.mID = cursor.getInt(id);
        item.mName = cursor.getString(name);
        item.mFile = cursor.getString(file);
        item.mType = cursor.getInt(type);
        item.mCoverPath = cursor.getString(coverpath);
        // Integer flags map to true only when greater than 0.
        item.mIsUserDefCover = cursor.getInt(is_user_def_cover) > 0;
        item.mCharset = cursor.getString(charset);
        item.mPinYin = cursor.getString(pinyin);
        item.mReadPosition = cursor.getString(readpos);
        item.mReadPercent = cursor.getFloat(readpercent);
        item.mReadSumary = cursor.getString(readsummary);
        item.mReadTime = cursor.getLong(readtime);
        item.mReadTotalTime = cursor.getInt(readtotaltime);
        item.mReadZoom = cursor.getInt(readzoom);
        item.mReadOffsetX = cursor.getFloat(readoffsetx);
        item.mReadOffsetY = cursor.getFloat(readoffsety);
        item.mAuthor = cursor.getString(author);
        item.mISBN = cursor.getString(isbn);
        item.mBookID = cursor.getInt(bookid);
        item.mPublisher = cursor.getString(publisher);
        // The publishdate column is what fills mDRMToken, not a publish date field. Keep this
        // pairing in step with whatever writes the row.
        item.mDRMToken = cursor.getString(publishdate);
        item.mClass = cursor.getString(classname);
        item.mTags = cursor.getString(tags);
        item.mDownStatus = cursor.getInt(downstatus);
        item.mDownTotalSize = cursor.getInt(downtotalsize);
        item.mDownUrl = cursor.getString(downurl);
        item.mIsDeleteable = cursor.getInt(shelfcandel) > 0;
        item.mShelfOrderWeight  = cursor.getInt(shelfweight);
        item.mShelfHide = cursor.getInt(shelfhide) > 0;
        item.mNewChapCount = cursor.getInt(newchapcount);
        item.mAutoOrder = cursor.getInt(autoorder);
        item.mBookOverStatus = cursor.getInt(bookstatus);
        item.mBookLanguage = cursor.getString(bookLanguage);
        item.mLastUploadDate = cursor.getString(lastUpload);
        item.mLastRestoreDate = cursor.getString(lastReStore);

        return item;
    }

    /**
     * The trailing space in "integer " is harmless to SQLite. The table has no primary key, so
     * duplicate shelfItemId rows are allowed.
     */
    public static String getSQLCreateShelfItem()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef("shelfItemId", "integer "));
        columns.add(new ColumnDef("shelfItemType", "integer"));
        columns.add(new ColumnDef("shelfItemOrder", "integer"));
        columns.add(new ColumnDef("shelfItemOrderInFolder", "integer"));
        columns.add(new ColumnDef("shelfItemClass", "text"));
        columns.add(new ColumnDef("item_ext_txt1", "text"));
        columns.add(new ColumnDef("item_ext_txt2", "text"));
        columns.add(new ColumnDef("item_ext_txt3", "text"));
        columns.add(new ColumnDef("item_ext_txt4", "text"));
        columns.add(new ColumnDef("item_ext_txt5", "text"));
        columns.add(new ColumnDef("item_ext_txt6", "text"));
        columns.add(new ColumnDef("item_ext_txt7", "text"));

        StringBuilder sqlCmd = new StringBuilder();
        sqlCmd.append("create table if not exists ").append("shelfitem").append(" (");
        int i = 0;
        int size = columns.size();
        for (i = 0; i < size; i++)
        {
            ColumnDef tmp = columns.get(i);
            if(tmp == null)
                continue;
            sqlCmd.append(tmp.name).append(" ").append(tmp.type);
            if(i != size - 1)
                sqlCmd.append(",");
        }
        sqlCmd.append(");");
        return sqlCmd.toString();
    }
    public synchronized Cursor queryShelfItemBooks(String tableName, String orderBy, String[] columns)
    {
        return mDB.rawQuery(DBAdapter.QUERY_SHELFITEM_BOOKS,new String[]{tableName});
    }
    
    public synchronized Cursor queryShelfFolderBooks(String query, String[] arg)
    {
        return mDB.rawQuery(query,arg);
    }
    
    public synchronized Cursor queryAllShelfFolder() 
    {
        return mDB.rawQuery("select  * from shelfitem where shelfItemType == 2",null);
    }
    
    public synchronized Cursor queryShelfAllBooks()
    {
        return mDB.rawQuery("select * from shelfitem where shelfItemType == 1 order by shelfItemOrder" ,null);
    }
    
    public synchronized Cursor queryShelfInFolderItemsByClass(String shelfClassName){
        return mDB.rawQuery("select * from shelfitem where shelfItemClass== ? and shelfItemType == 3",new String[]{shelfClassName});
    }
    
    public synchronized String[] queryStoreBookIdsByClass(String shelfClassName)
    {
        String[] bookIds = new String[0];
        // bookid == 0 本地图书可以不提交
        Cursor c = mDB.rawQuery("select "+DBAdapter.KEY_BOOK_BOOKID+" from "+TBL_BOOK_LIST+" x,shelfitem y where "+ KEY_BOOK_CLASS+"== ? and shelfItemType == 3 and x.id = y.shelfItemId and "+KEY_BOOK_BOOKID+" > 0",new String[]{shelfClassName});
        if(c == null || c.getCount() <= 0)
            return bookIds;
        try
        {
            // The array is sized from getCount before iterating, so it holds exactly one id per
            // returned row.
            int num = c.getCount();
            bookIds = new String[num];
            int i = 0;
            while(c.moveToNext())
            {
                int bookId = c.getInt(0);
                bookIds[i] = String.valueOf(bookId);
                i++;
            }
        }
        catch (Exception e)
        {
        }
        finally
        {
            c.close();
        }
        return bookIds;
    }

    public synchronized Cursor queryItemsByClassOrderByInFolderOrder(String shelfClassName){
        return mDB.rawQuery("select * from shelfitem where shelfItemClass== ? and shelfItemType == 3 order by shelfItemOrderInFolder",new String[]{shelfClassName});
    }
    
    /**
     * Returns true as soon as at least one type 2 row has this class name. On an error it logs and
     * returns false.
     */
    public synchronized boolean queryIfExisClassNameFolder(String shelfClassName) 
    {
    	Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery("select * from shelfitem where shelfItemClass== ? and shelfItemType == 2",new String[]{shelfClassName});
            if(cursor.moveToNext()){
                return true;
            }else{
                return false;
            }
        }
        catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        }finally{
        	Util.close(cursor);
        }
        return false;
    }
    
    /*
     * 返回所有类名
     */
    public synchronized LinkedList<String> queryAllClassfy()
    {
        LinkedList<String> classifes = new LinkedList<String>();
        
        // Each type 2 row contributes its shelfItemClass, in table order. Duplicates are kept.
        Cursor cusor = mDB.rawQuery("select shelfItemClass from shelfitem where shelfItemType == 2", null);
        
        try
        {
            if(cusor != null)
            {
                while(cusor.moveToNext())
                {
                    classifes.add(cusor.getString(0));
                }
            }
        }
        catch(Exception e)
        {
            
        }
        finally
        {
        	Util.close(cusor);
        }
        
        return classifes;
        
    }
    
    
    public synchronized Cursor queryAllBookWithoutCategory(){
        // The six arguments bind in order to the ? placeholders of
        // QUERY_ALL_BOOK_WITHOUT_CATEGORY, so their order must match that query text.
        return mDB.rawQuery(DBAdapter.QUERY_ALL_BOOK_WITHOUT_CATEGORY,new String[]{"\u5168\u90e8\u56fe\u4e66","\u4e66\u67b6","\u5168\u90e8\u5206\u7c7b", "", "-1", String.valueOf(0)});
    }
    
    
    public synchronized int queryShelfOrderById(long bookId){
        Cursor c = null;
        String sql = "select shelfItemOrder from shelfitem where shelfItemId=="+bookId;
        // -1 means no shelfitem row has this id, or the query failed.
        int order = -1;
        try
        {
            c = mDB.rawQuery(sql, null);
            if(c.moveToNext()){
                order = c.getInt(0);
            }
        }
        catch(Exception e)
        {
            LOG.E("SQL", e.getMessage());
        }finally{
        	Util.close(c);
        }
        return order;
    }
    
    /*
     * 返回第一个位置上的书的order, 出错时返回 -1
     */
    public synchronized int queryFirstOrder(){
        Cursor c = null;
        // Only type 1 and type 2 items count here; type 3 items are left out.
        String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder";
        // An empty shelf returns 1000000, while an error returns -1. Callers can tell these cases
        // apart from a real order value.
        int order = 1000000;
        try
        {
            c = mDB.rawQuery(sql, null);
            if(c.moveToNext()){
                order = c.getInt(0);
            }
        }
        catch(Exception e)
        {
            LOG.E("SQL", e.getMessage());
            order = -1;
        }finally{
        	Util.close(c);
        }
        return order;
    }
    
    /*
     * 返回最后一个位置上的书的order
     */
    public synchronized int queryLastOrder(){
    	Cursor c = null;
        String sql = "select shelfItemOrder from shelfitem where shelfItemType == 1 or shelfItemType == 2 order by shelfItemOrder desc ";
        // -1 is returned both for an empty shelf and for an error.
        int order = -1;
        try
        {
            c = mDB.rawQuery(sql, null);
            if(c.moveToNext()){
                order = c.getInt(0);
            }
        }
        catch(Exception e)
        {
            LOG.E("SQL", e.getMessage());
        }finally{
        	Util.close(c);
        }
        return order;
    }
  
}
