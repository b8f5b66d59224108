package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import bookshelf.BookCoverInfo;
import bookshelf.BookHolder;
import cloudbackup.DownloadInfo;
import app.book.drm.DownloadManager;

import java.util.ArrayList;

/**
 * 数据库操作类
 */
public class DBAdapter
{
    /**
     * Column indexes are cached once for the whole process on the first cursor creatHolder sees,
     * so every cursor passed in later must have the same column layout.
     */
    private static int INDEX_KEY_ID_AS = -1;
    private static int INDEX_KEY_BOOK_NAME = -1;
    private static int INDEX_KEY_BOOK_TYPE = -1;
    private static int INDEX_KEY_BOOK_COVER_USE_DEF = -1;
    private static int INDEX_KEY_BOOK_COVER_PATH = -1;
    private static int INDEX_KEY_BOOK_PATH = -1;
    private static int INDEX_KEY_BOOK_ID = -1;
    private static int INDEX_KEY_BOOK_COLOR = -1;
    private static int INDEX_KEY_BOOK_READ_PROGRESS = -1;
    private static int INDEX_KEY_BOOK_NEW_CHAP_COUNT = -1;
    private static int INDEX_KEY_BOOK_AUTHOR = -1;
    private static int INDEX_KEY_BOOK_READ_SUMMARY = -1;
    private static int INDEX_KEY_BOOK_READ_POSITION = -1;
    private static int INDEX_KEY_BOOK_READ_PERCENT = -1;
    private static int INDEX_KEY_BOOK_CLASS = -1;
    private static int INDEX_KEY_SHELF_ITEM_ORDER = -1;
    private static int INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = -1;
    private static int INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = -1;
    private static int INDEX_KEY_BOOK_LANG = -1;
    private SQLiteDatabase mDB;
    /**
     * Name and SQL type of one column, joined as "name type" when the create-table statement is
     * built.
     */
    static class ColumnDef
    {
        public String name;
        public String type;
        public ColumnDef(String name, String type)
        {
            this.name = name;
            this.type = type;
        }
    }



    /**
     * 文件夹只剩一本书时 删除文件夹并把该书移回书架(放在文件夹原来的位置)
     * 文件夹为空时 删除文件夹并把 itemId 对应的项移回书架
     *
     * @param name folder的类名
     */
    public synchronized void deleteFolderIfIsEmpty(String name, long itemId)
    {
        Cursor cursor = null;
        try
        {
            DBAdapter adapter = DBAdapter.getInstance();
            cursor = adapter.queryShelfInFolderItemsByClass(name);
            int count = cursor.getCount();
            // The delete and the move run in one transaction, so the folder cannot vanish while
            // its last item is still marked as inside it.
            if (count == 1)
            {
                cursor.moveToFirst();
                int fatherId = cursor.getInt(cursor.getColumnIndex("shelfItemId"));
                // The order is read before the folder row is deleted, because the lookup is by
                // that folder's class.
                int order = queryShelfOrderByClass(name);

                beginTransaction();
                deleteShelfItemFolder(name);
                updateShelfItemAll(fatherId, "\u4e66\u67b6", -1, order, 1);
                setTransactionSuccessful();
                endTransaction();
            }
            // This asks the cursor again, not the saved count. Both give the same number, so at
            // most one of the two branches runs.
            if (cursor.getCount() == 0)
            {
                int order = queryShelfOrderByClass(name);
                deleteShelfItemFolder(name);
                updateShelfItemAll(itemId, "\u4e66\u67b6", -1, order, 1);
            }
        } catch (Exception e)
        {
        } finally
        {
            Util.close(cursor);
        }
    }

    /**
     * 删除不再包含任何书的文件夹
     *
     * @param array 需要查询的类名集合
     */
    public synchronized void deleteFolderIfIsEmpty(ArrayList<String> array)
    {
        Cursor cursor = null;
        try
        {

            for (String c : array)
            {
                DBAdapter adapter = DBAdapter.getInstance();
                // Only one cursor is open at a time. The previous class's cursor is closed before
                // the next query replaces it.
                if (cursor != null)
                {
                    cursor.close();
                }
                cursor = adapter.queryShelfInFolderItemsByClass(c);
                if (!cursor.moveToNext())
                {
                    getInstance().deleteShelfItemFolder(c);
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        } finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
    }
    /**
     * Builds a BookHolder from the cursor's current row. Any read failure is only logged, and the
     * fields read so far are kept.
     */
    public synchronized BookHolder creatHolder(Cursor cursor)
    {
        BookHolder bookHolder = null;
        try
        {
            bookHolder = new BookHolder();
            // A cached index stays -1 while the column is missing. It is looked up again on each
            // call until a cursor has that column.
            if (INDEX_KEY_ID_AS == -1)
                INDEX_KEY_ID_AS = cursor.getColumnIndex("_id");
            if (INDEX_KEY_BOOK_NAME == -1)
                INDEX_KEY_BOOK_NAME = cursor.getColumnIndex("name");
            if (INDEX_KEY_BOOK_TYPE == -1)
                INDEX_KEY_BOOK_TYPE = cursor.getColumnIndex("type");
            if (INDEX_KEY_BOOK_COVER_USE_DEF == -1)
                INDEX_KEY_BOOK_COVER_USE_DEF = cursor.getColumnIndex("coverusedef");
            if (INDEX_KEY_BOOK_COVER_PATH == -1)
                INDEX_KEY_BOOK_COVER_PATH = cursor.getColumnIndex("coverpath");
            if (INDEX_KEY_BOOK_PATH == -1)
                INDEX_KEY_BOOK_PATH = cursor.getColumnIndex("path");
            if (INDEX_KEY_BOOK_ID == -1)
                INDEX_KEY_BOOK_ID = cursor.getColumnIndex("bookid");
            if (INDEX_KEY_BOOK_NEW_CHAP_COUNT == -1)
                INDEX_KEY_BOOK_NEW_CHAP_COUNT = cursor.getColumnIndex("newchapcount");
            if (INDEX_KEY_BOOK_AUTHOR == -1)
                INDEX_KEY_BOOK_AUTHOR = cursor.getColumnIndex("author");
            if (INDEX_KEY_BOOK_READ_SUMMARY == -1)
                INDEX_KEY_BOOK_READ_SUMMARY = cursor.getColumnIndex("readsummary");
            if (INDEX_KEY_BOOK_READ_POSITION == -1)
                INDEX_KEY_BOOK_READ_POSITION = cursor.getColumnIndex("readposition");
            if (INDEX_KEY_BOOK_READ_PERCENT == -1)
                INDEX_KEY_BOOK_READ_PERCENT = cursor.getColumnIndex("readpercent");
            if (INDEX_KEY_BOOK_CLASS == -1)
                INDEX_KEY_BOOK_CLASS = cursor.getColumnIndex("class");
            if (INDEX_KEY_SHELF_ITEM_ORDER == -1)
                INDEX_KEY_SHELF_ITEM_ORDER = cursor.getColumnIndex("shelfItemOrder");
            if (INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER == -1)
                INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER = cursor.getColumnIndex("shelfItemOrderInFolder");
            if (INDEX_KEY_BOOK_DOWN_TOTAL_SIZE == -1)
                INDEX_KEY_BOOK_DOWN_TOTAL_SIZE = cursor.getColumnIndex("downtotalsize");
            if (INDEX_KEY_BOOK_COLOR == -1)
                INDEX_KEY_BOOK_COLOR = cursor.getColumnIndex("ext_int1");
            if (INDEX_KEY_BOOK_READ_PROGRESS == -1)
                INDEX_KEY_BOOK_READ_PROGRESS = cursor.getColumnIndex("item_ext_txt2");
            if (INDEX_KEY_BOOK_LANG == -1)
                INDEX_KEY_BOOK_LANG = cursor.getColumnIndex("booklanguage");

            bookHolder.id = cursor.getInt(INDEX_KEY_ID_AS);
            bookHolder.name = cursor.getString(INDEX_KEY_BOOK_NAME);
            bookHolder.type = cursor.getInt(INDEX_KEY_BOOK_TYPE);
            // A coverusedef value of 0 marks a custom cover. Any other value means the default
            // cover.
            bookHolder.isCustomCover = cursor.getInt(INDEX_KEY_BOOK_COVER_USE_DEF) == 0;
            bookHolder.language = cursor.getString(INDEX_KEY_BOOK_LANG);
            bookHolder.coverPath = cursor.getString(INDEX_KEY_BOOK_COVER_PATH);
            bookHolder.path = cursor.getString(INDEX_KEY_BOOK_PATH);
            bookHolder.bookId = cursor.getInt(INDEX_KEY_BOOK_ID);

            bookHolder.color = cursor.getInt(INDEX_KEY_BOOK_COLOR);
            // The read progress is stored as text. Null or non-numeric text gives 0 instead of
            // failing the whole row.
            try
            {
                bookHolder.readProgress = Integer.parseInt(cursor.getString(INDEX_KEY_BOOK_READ_PROGRESS));
            } catch (Exception e)
            {
                bookHolder.readProgress = 0;
            }

            bookHolder.hasNewChapter = false;
            // Only the presence of new chapters is kept, not their number.
            if (cursor.getInt(INDEX_KEY_BOOK_NEW_CHAP_COUNT) > 0)
                bookHolder.hasNewChapter = true;

            bookHolder.author = cursor.getString(INDEX_KEY_BOOK_AUTHOR);
            bookHolder.readSummary = cursor.getString(INDEX_KEY_BOOK_READ_SUMMARY);
            bookHolder.readPosition = cursor.getString(INDEX_KEY_BOOK_READ_POSITION);
            bookHolder.readPercent = cursor.getString(INDEX_KEY_BOOK_READ_PERCENT);
            bookHolder.className = cursor.getString(INDEX_KEY_BOOK_CLASS);
            bookHolder.shelfOrder = cursor.getLong(INDEX_KEY_SHELF_ITEM_ORDER);
            bookHolder.shelfOrderInFolder = cursor.getLong(INDEX_KEY_SHELF_ITEM_ORDER_IN_FOLDER);
            bookHolder.downTotalSize = cursor.getInt(INDEX_KEY_BOOK_DOWN_TOTAL_SIZE);
            // The cover path is derived only when no cover path is stored and the book path has a
            // non-empty name without its extension.
            if (TextUtils.isEmpty(bookHolder.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(bookHolder.path)))
            {
                // 未设置封面时按书籍路径推导封面路径
                bookHolder.coverPath = PATH.getCoverJpgPath(bookHolder.path);
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        // Only rows with a nonzero bookid look up a download. Others get an empty BookCoverInfo.
        if (bookHolder.bookId != 0)
        {
            bookHolder.coverInfo = initState(bookHolder.path);
        } else
        {
            // bookid 为 0 时不查询下载状态
            bookHolder.coverInfo = new BookCoverInfo();
        }
        return bookHolder;
    }

    /**
     * Builds the cover state from the download record keyed by this path. With no record, only the
     * key's hash is set.
     */
    public BookCoverInfo initState(String key)
    {
        BookCoverInfo info = new BookCoverInfo(key.hashCode());
        DownloadInfo downloadInfo = DownloadManager.getInstance().queryDownloadInfo(key);
        if (downloadInfo == null)
        {
            return info;
        }
        // A total size of 0 would make the float division give NaN, so progress is pinned to 0.
        // Example: 512 of 2048 bytes gives 0.25.
        if (downloadInfo.totalSize == 0)
        {
            info.progress = 0;
        } else
        {
            info.progress = (float) downloadInfo.downloadedSize / downloadInfo.totalSize;
        }
        info.status = downloadInfo.status;
        return info;
    }

    /**
     * 不能删除的系统分类名
     */
    public static boolean isSystemClassName(String className)
    {
        if (TextUtils.isEmpty(className) || "\u5168\u90e8\u5206\u7c7b".equals(className) || "\u5168\u90e8\u56fe\u4e66".equals(className) || "\u4e66\u67b6".equals(className))
        {
            return true;
        }
        return false;
    }

    /**
     * 判断是否存在shelfItem表
     *
     * @return true 表示存在
     */
    public boolean queryShelfItemTableExist()
    {
        boolean res = false;
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery("select count(*) from sqlite_master where type == ? and name == ?", new String[]{"table", "shelfitem"});
            // If no row comes back, the count stays -1 and the result is false. A query error also
            // yields false.
            int count = -1;
            while (cursor.moveToNext())
            {
                count = cursor.getInt(0);
            }
            if (count > 0)
            {
                res = true;
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }
        return res;
    }

    /**
     * 创建shelfItem表
     */
    public void createShelfItem()
    {
        String sql = getSQLCreateShelfItem();
        execSQL(sql);
    }

    /**
     * Builds the create-table statement for book_ext. Because of "if not exists", running it again
     * leaves an existing table as it is.
     */
    public static String getSQLCreateMagazine()
    {
        ArrayList<ColumnDef> columns = new ArrayList<ColumnDef>();
        columns.add(new ColumnDef("book_list_id", "integer primary key"));
        columns.add(new ColumnDef("resource_id", "integer"));
        columns.add(new ColumnDef("resource_type", "integer"));
        columns.add(new ColumnDef("resource_version", "integer"));
        columns.add(new ColumnDef("resource_name", "text"));
        columns.add(new ColumnDef("item_ext_txt1", "text"));
        columns.add(new ColumnDef("item_ext_txt2", "text"));
        columns.add(new ColumnDef("item_ext_txt3", "text"));
        columns.add(new ColumnDef("item_ext_txt4", "text"));
        columns.add(new ColumnDef("item_ext_txt5", "text"));
        columns.add(new ColumnDef("item_ext_txt6", "text"));
        columns.add(new ColumnDef("item_ext_txt7", "text"));
        columns.add(new ColumnDef("item_ext_txt8", "text"));
        columns.add(new ColumnDef("item_ext_txt9", "text"));
        columns.add(new ColumnDef("item_ext_txt10", "text"));
        StringBuilder buffer = new StringBuilder();
        buffer.append("create table if not exists ").append("book_ext");
        buffer.append(" (");
        final int size = columns.size();
        for (int i = 0; i < size; i++)
        {
            ColumnDef column = columns.get(i);
            if (column != null)
            {
                buffer.append(column.name).append(" ").append(column.type);
                // A comma goes only between columns, so the list never ends in ",".
                if (i != size - 1)
                {
                    buffer.append(",");
                }
            }
        }

        buffer.append(");");
        return buffer.toString();
    }

    /**
     * 创建Magazine表
     */
    public void createMagazineTable()
    {
        String sql = getSQLCreateMagazine();
        execSQL(sql);
    }

    /**
     * 插入Magazine记录
     *
     * @param lineId       后台booklist表记录行Id
     * @param magazineId   某期刊Id
     * @param versionId    版本号
     * @param magazineType 类型
     * @param magazineName 名称
     */
    public synchronized void insertMagazine(long lineId, int magazineId, int versionId, int magazineType, String magazineName)
    {
        ContentValues initialValues = new ContentValues();
        initialValues.put("book_list_id", lineId);
        initialValues.put("resource_id", magazineId);
        initialValues.put("resource_version", versionId);
        initialValues.put("resource_type", magazineType);
        initialValues.put("resource_name", magazineName);
        mDB.insert("book_ext", null, initialValues);
    }

    /**
     * 根据lineId查找期刊数据
     */
    public synchronized Cursor queryCatalogItemById(long line)
    {
        String[] columns = {"book_list_id", "resource_id", "resource_type", "resource_version", "resource_name"};
        String selection = "book_list_id" + "=" + line; // 后台行Id
        return mDB.query("book_ext", columns, selection, null, null, null, null);
    }

    /**
     * 根据magazine查找期刊相关信息
     */
    public synchronized Cursor queryMagazineByMagazineId(int magazineId)
    {
        String selection = "resource_id" + "=" + magazineId;
        return mDB.query("book_ext", null, selection, null, null, null, null);
    }

    /**
     * 根据lineId删除期刊数据
     */
    public synchronized boolean deleteMagazineByLineId(long line)
    {
        String selection = "book_list_id" + "=" + line; // 后台行Id
        try
        {
            int count = mDB.delete("book_ext", selection, null);
            // The result is true only when at least one row was removed. Any error gives false.
            return count > 0;
        } catch (Throwable e)
        {
        }

        return false;
    }

    /**
     * 通过MagazineId查找期刊下载路径
     */
    public synchronized String queryMagazinePath(String magazineId)
    {
        String sql = "select b.path from book_ext a, booklist b where a.book_list_id = b.id and b.bookid=?";
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery(sql, new String[]{magazineId});
            // Only the first matching row is used. With no match, the method returns an empty
            // string rather than null.
            while (cursor.moveToNext())
            {
                return cursor.getString(cursor.getColumnIndex("path"));
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }
        return "";
    }

    /**
     * 通过MagazineId查找期刊文件夹
     */
    public synchronized String queryShelfItemMagazineClass(int magazineId)
    {
        String sql = "select b.shelfItemClass from book_ext a, shelfitem b where a.book_list_id = b.shelfItemId and a.resource_id="
                + magazineId;
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery(sql, null);
            // Only the first row is used. With no match or an error, the method returns null.
            while (cursor.moveToFirst())
            {
                return cursor.getString(cursor.getColumnIndex("shelfItemClass"));
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }
        return null;
    }

    /**
     * 更新shelfItem
     *
     * @param magazineId 期刊Id
     * @param itemId     targetId
     * @return 是否更新成功
     */
    public synchronized boolean updateBookShelfItem(int magazineId, long itemId, String className)
    {
        boolean hasRecord = false;
        String sql = "select a.shelfItemId from shelfitem a,book_ext b where b.resource_id=" + magazineId
                + " and a.shelfItemId=b.book_list_id";
        Cursor cursor = null;
        try
        {
            cursor = mDB.rawQuery(sql, null);
            if (cursor.moveToFirst())
            {
                long shelfItemId = cursor.getLong(cursor.getColumnIndex("shelfItemId"));
                if (shelfItemId != itemId)
                {
                    try
                    {
                        ContentValues values = new ContentValues();
                        values.put("shelfItemId", itemId);
                        // Only the row id is changed here. The className argument is not written
                        // by this method.
                        int ret = mDB.update("shelfitem", values, "shelfItemId=" + shelfItemId, null);
                        if (ret > 0)
                        {
                            hasRecord = true;
                        }
                    } catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
        }

        return hasRecord;
    }

    /**
     * 删除期刊下载项
     */
    public synchronized boolean deleteAllMagazineById(long line)
    {
        boolean hasRecord = false;
        // 根据基本表id查找期刊id
        String queryMagazine = "select resource_id from book_ext where book_list_id="
                + line;
        Cursor cursor = null;
        Cursor cursor2 = null;
        try
        {
            cursor = mDB.rawQuery(queryMagazine, null);
            // When the line has no book_ext row, nothing is deleted and the result is false.
            if (cursor.moveToNext())
            {
                int magazineId = cursor.getInt(0);
                // 根据期刊Id删除期刊
                String queryDeleteBooklist = "select path,book_list_id from book_ext,booklist where resource_id="
                        + magazineId + " and id=book_list_id";
                cursor2 = mDB.rawQuery(queryDeleteBooklist, null);
                StringBuffer buffer = new StringBuffer();
                boolean hasItem = false;
                buffer.append("delete from booklist where id in (");
                while (cursor2.moveToNext())
                {
                    hasItem = true;
                    int id = cursor2.getInt(cursor2.getColumnIndex("book_list_id"));
                    // The delete is built as an id list. For example, ids 3 and 7 give "delete
                    // from booklist where id in (3,7)" once the trailing comma is dropped.
                    buffer.append(id + ",");
                    // The download for each path is removed while the ids are being collected,
                    // before any database row is deleted.
                    DownloadManager.getInstance().deleteDownload(cursor2.getString(cursor2.getColumnIndex("path")));
                }
                if (hasItem)
                {
                    buffer.deleteCharAt(buffer.length() - 1);
                    buffer.append(")");
                }

                String deleteInsert = "delete from book_ext where resource_id="
                        + magazineId;
                // Booklist rows are deleted first, while book_ext still links them to the
                // magazine. The book_ext rows are removed after.
                mDB.execSQL(buffer.toString());
                mDB.execSQL(deleteInsert);
                hasRecord = true;
            }
        } catch (Exception e)
        {
            LOG.E("SQL", e.getMessage());
        } finally
        {
            Util.close(cursor);
            Util.close(cursor2);
        }
        return hasRecord;
    }
}
