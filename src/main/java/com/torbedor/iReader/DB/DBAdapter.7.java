package com.torbedor.iReader.DB;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.util.ArraySet;
import android.text.TextUtils;
import com.torbedor.iReader.bookshelf.ui.BookShelfSelector;
import com.torbedor.iReader.nativeBookStore.model.BooksLanguageBean;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import app.chapter.UpdateItem;
import store.request.BooksLanguageService;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class DBAdapter {

    private SQLiteDatabase mDB;

    // magazine
    // 同一杂志资源在书架上有多项时，删除除 shelfItemIdToKeep 以外的书架项
    public synchronized boolean deleteInvalidMagazine(int resourceId, long shelfItemIdToKeep) {
        boolean result = false;
        String sqlStr = "select shelfItemId from shelfitem,book_ext where resource_id=" + resourceId
                + " and shelfItemId=book_list_id";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            // More than one shelf row for this resource means duplicates exist; with one or zero
            // rows nothing is deleted and false is returned.
            if (c.getCount() > 1) {
                Util.close(c);
                // This second query lists every book_ext row of the resource, not only those on
                // the shelf, so the delete can match ids that no longer have a shelf row.
                sqlStr = "select book_list_id from book_ext where resource_id=" + resourceId;
                c = mDB.rawQuery(sqlStr, null);
                StringBuffer sb = new StringBuffer();
                sb.append("delete from shelfitem where shelfItemId<>" + shelfItemIdToKeep + " and shelfItemId in (");
                boolean existValidMagazine = false;
                while (c.moveToNext()) {
                    sb.append(c.getInt(0) + ",");
                    existValidMagazine = true;
                }
                if (existValidMagazine) {
                    // Drops the trailing comma so the list reads, for example, "in (5,8,9)". The
                    // flag guards against an empty "in ()" list.
                    sb.deleteCharAt(sb.length() - 1);
                    sb.append(")");
                    // 删除多余的杂志书架项
                    mDB.execSQL(sb.toString());
                }
                // True once duplicates were found, even when the id list came back empty and
                // nothing was deleted.
                result = true;
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return result;
    }

    // 读取与mID属于同一资源的所有杂志
    public synchronized ArrayList<BookItem> selectAllMagazineById(long mID) {
        ArrayList<BookItem> books = new ArrayList<BookItem>();
        String substr = "select resource_id from book_ext where book_list_id=" + mID;
        // The subquery must yield one resource_id. If mID has no book_ext row it yields null and
        // the outer query returns an empty list.
        String sqlStr = "select b.* from book_ext a,booklist b where a.resource_id=(" + substr + ") and a.book_list_id=b.id";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            while (c.moveToNext()) {
                BookItem book = new BookItem("");
                setBookItem(book, c);
                books.add(book);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return books;
    }

    public synchronized boolean deleteMagazineByFilePath(String filePath) {
        long shelfItemId = -1;
        Cursor c = mDB.query("booklist", null, "path =?", new String[] { filePath }, null, null, null);
        LinkedList<String> classNames = new LinkedList<String>();
        try {
            if (c != null && c.moveToNext()) {
                // Only the first booklist row with this path is read. Its id is the one unselected
                // and later passed to deleteMagazineByLineId.
                shelfItemId = c.getInt(c.getColumnIndex("id"));
                BookShelfSelector.getInstance().unselect(Long.valueOf(shelfItemId));

                String shelfClass = c.getString(c.getColumnIndex("class"));
                if (!TextUtils.isEmpty(shelfClass))
                    classNames.add(shelfClass);
            }
        } catch (Exception e) {
        } finally {
            Util.close(c);
        }
        String whereClause = "path =?";
        String[] whereArgs = new String[] { filePath };
        // The delete runs even if the lookup above failed. In that case shelfItemId stays -1 and
        // is passed on unchanged when rows were deleted.
        int count = mDB.delete("booklist", whereClause, whereArgs);
        boolean isSucess = (count > 0);
        if (isSucess) {
            deleteMagazineByLineId(shelfItemId);
            // Class cleanup runs only after booklist rows were actually removed, so an unmatched
            // path leaves classes untouched.
            clearInvalidClass(classNames);
        }
        return isSucess;
    }

    public synchronized int updateMagazineItem(BookItem book) {
        int rs = -1;
        // 只处理杂志类型（resource_type 为 1）
        if (book.mResourceType != 1)
            return rs;
        ContentValues cv = new ContentValues();
        cv.put("resource_id", book.mResourceId);
        cv.put("resource_type", book.mResourceType);
        cv.put("resource_name", book.mResourceName);
        String sqlStr = "select resource_id from book_ext where book_list_id=" + book.mID;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            // An existing book_ext row is updated in place. Otherwise a new row is inserted and rs
            // stays -1, so callers cannot tell an insert from a skip.
            if (c.moveToFirst()) {
                rs = mDB.update("book_ext", cv, "book_list_id=" + book.mID, null);
            } else {
                insertMagazine(book.mID, book.mResourceId, book.mResourceVersion, book.mResourceType, book.mResourceName);
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return rs;
    }

    public synchronized void updateMagazineOrder(int resource_id) {
        String sqlStr = "select b.shelfItemId from book_ext a, shelfitem b where a.book_list_id = b.shelfItemId and a.resource_id="
                + resource_id;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (c.moveToFirst()) {
                // 只对书架上存在的杂志有效
                pushBookToFirstOrder(c.getInt(c.getColumnIndex("shelfItemId")));
            }
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
    }

    // 根据杂志资源id获取书架分类
    public synchronized String getShelfItemResourceClassByMagazineId(int resourceId) {
        String sqlStr = "select a.shelfItemClass from shelfitem a,book_ext b where b.book_list_id=a.shelfItemId and b.resource_id="
                + resourceId;
        String className = null;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (!c.moveToFirst())
                return className;
            className = c.getString(c.getColumnIndex("shelfItemClass"));
        } catch (Exception e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(c);
        }
        return className;
    }

    /**
     * The limit is applied to shelfitem before the join. Shelf rows without a book_ext row still
     * use up the quota, so fewer than queryCount items may come back.
     */
    public ArrayList<UpdateItem> queryMagazineUpdateBook(int queryCount) {
        ArrayList<UpdateItem> items = new ArrayList<UpdateItem>();
        String whereClause = "a.shelfItemId=b.id and a.shelfItemId=c.book_list_id";
        String sqlStr = "select b.bookid,c.resource_id from (select shelfItemId from shelfitem limit " + queryCount
                + ") a,booklist b,book_ext c" + " where " + whereClause;

        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            while (c.moveToNext()) {
                UpdateItem item = new UpdateItem();
                item.bookId = c.getInt(c.getColumnIndex("bookid"));
                item.setExtra("magicId", c.getInt(c.getColumnIndex("resource_id")));
                item.kind = UpdateItem.ItemKind.MAGIC;
                items.add(item);
            }
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return items;
    }

    // 通过杂志 resource_id 获取封面路径
    public String queryBookCoverPathByResourceId(int resourceId) {
        // If several shelf rows share the resource, the scalar subquery uses only the first id. If
        // none exist, the result is empty and "" is returned.
        String subSQLStr = "select shelfItemId from shelfitem,book_ext where resource_id=" + resourceId
                + " and book_list_id=shelfItemId";
        String sqlStr = "select coverpath from booklist where id=" + "(" + subSQLStr + ")";
        String coverPath = "";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, null);
            if (!c.moveToFirst())
                return coverPath;
            coverPath = c.getString(c.getColumnIndex("coverpath"));
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return coverPath;
    }

    public String queryBookCoverPathByName(String bookName) {
        String sqlStr = "select coverpath from booklist where name=?";
        String coverPath = "";
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, new String[] { bookName });
            if (!c.moveToFirst())
                return coverPath;
            coverPath = c.getString(c.getColumnIndex("coverpath"));
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return coverPath;
    }

    /**
     * Returns whichever of the two paths has the higher shelfItemOrder, or null when neither is on
     * the shelf.
     */
    public String compareOrderByBookId(String book1Path, String book2Path) {
        String sqlStr = "select path from booklist,shelfitem where id=shelfItemId and path in (?,?)"
                + " order by shelfItemOrder desc limit 1";
        String resultPath = null;
        Cursor c = null;
        try {
            c = mDB.rawQuery(sqlStr, new String[] { book1Path, book2Path });
            if (!c.moveToFirst())
                return resultPath;
            resultPath = c.getString(c.getColumnIndex("path"));
        } catch (Exception ex) {
            LOG.E("SQL", ex.getMessage());
        } finally {
            Util.close(c);
        }
        return resultPath;
    }

    public void addOtherMagazine() {
        // 补齐 book_ext 表中存在、但 shelfitem 表中缺少的书架项
        Cursor cursor = null;
        try {
            String selection = "select book_list_id from book_ext b left join shelfitem a on "
                    + "a.shelfItemId=b.book_list_id where a.shelfItemId is null";
            cursor = mDB.rawQuery(selection, null);
            // The later pass runs only when at least one book_ext row lacks a shelf row.
            if (cursor.getCount() != 0) {
                // do nothing
            } else {
                return;
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(cursor);
        }

        Cursor fcursor = null;
        try {
            // Shelf rows are visited from the highest order down. A later iteration for the same
            // resource finds no orphans left and skips.
            String shelfItemSel = "select * from shelfitem,book_ext where shelfItemId=book_list_id order by shelfItemOrder desc";
            fcursor = mDB.rawQuery(shelfItemSel, null);
            while (fcursor.moveToNext()) {
                int filter_rid = fcursor.getInt(fcursor.getColumnIndex("resource_id"));
                Cursor tcursor = null;
                try {
                    String otherIdSel = "select book_list_id from book_ext b left join shelfitem a on "
                            + "a.shelfItemId=b.book_list_id where a.shelfItemId is null and b.resource_id=" + filter_rid;
                    tcursor = mDB.rawQuery(otherIdSel, null);
                    // The count taken here sets how far following items are shifted. It must equal
                    // the number of rows inserted below so the orders stay contiguous.
                    if (tcursor.getCount() > 0) {
                        String classString = fcursor.getString(fcursor.getColumnIndex("shelfItemClass"));
                        int baseOrder = 0;
                        int inc_num = 1;
                        // 缺失的书架项依次排在同资源的已有书架项之后
                        if (isSystemClassName(classString)) {
                            // Makes room first: every order from base+1 up to the upper bound is
                            // raised by the orphan count. Example: base 7 with 2 orphans moves
                            // order 8 to 10, and the orphans take 8 and 9.
                            updateShelfOrderPlusNFromTo(
                                    1 + fcursor.getInt(fcursor.getColumnIndex("shelfItemOrder")),
                                    100000000,
                                    tcursor.getCount());
                            // The fields are read from fcursor, whose data was fetched before the
                            // shift above, so baseOrder is the unshifted value. Orphans therefore
                            // land right after it.
                            baseOrder = fcursor.getInt(fcursor.getColumnIndex("shelfItemOrder"));

                            while (tcursor.moveToNext()) {
                                long other_magazine_like = tcursor.getLong(tcursor.getColumnIndex("book_list_id"));

                                insertShelfItem(other_magazine_like, 1, baseOrder + inc_num, -1,
                                        classString);
                                updateBookClass(other_magazine_like, classString);
                                inc_num++;
                            }
                        } else {
                            // Inside a folder only the items of the same class are shifted, using
                            // the folder order column instead of the shelf order.
                            updateShelfOrderInFolderPlusNFromTo(
                                    1 + fcursor.getInt(fcursor.getColumnIndex("shelfItemOrderInFolder")),
                                    100000000,
                                    classString,
                                    tcursor.getCount());
                            baseOrder = fcursor.getInt(fcursor.getColumnIndex("shelfItemOrderInFolder"));

                            while (tcursor.moveToNext()) {
                                long other_magazine_like = tcursor.getLong(tcursor.getColumnIndex("book_list_id"));

                                // The order argument not in use gets -1: here shelfItemOrder, and
                                // above shelfItemOrderInFolder.
                                insertShelfItem(other_magazine_like, 3, -1, baseOrder
                                        + inc_num, classString);
                                updateBookClass(other_magazine_like, classString);
                                inc_num++;
                            }
                        }
                    }
                } catch (Throwable e) {
                    LOG.E("SQL", e.getMessage());
                } finally {
                    Util.close(tcursor);
                }
            }
        } catch (Throwable e) {
            LOG.E("SQL", e.getMessage());
        } finally {
            Util.close(fcursor);
        }
    }

    /* 将排序值在 [oldOrder, newOrder) 区间内的元素排序值加 n */
    public synchronized void updateShelfOrderPlusNFromTo(int oldOrder, int newOrder, int n) {
        // n is concatenated into the SQL while the bounds are bound. The range includes oldOrder
        // and excludes newOrder.
        execSQL("update shelfitem set shelfItemOrder = shelfItemOrder + " + n
                        + " where shelfItemOrder >= ? and shelfItemOrder < ? ",
                new Object[] { oldOrder, newOrder });
    }

    /* 将指定分类中文件夹内排序值在 [oldOrder, newOrder) 区间内的元素排序值加 n */
    public synchronized void updateShelfOrderInFolderPlusNFromTo(int oldOrder, int newOrder, String classname, int n) {
        execSQL("update shelfitem set shelfItemOrderInFolder = shelfItemOrderInFolder + " + n
                        + " where shelfItemOrderInFolder >= ? and shelfItemOrderInFolder < ?  and shelfItemClass == ?",
                new Object[] { oldOrder, newOrder, classname });
    }

    void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The column is added only when the target version is exactly 11, so an upgrade to 12 or
        // later runs nothing here. A failure, such as the column already existing, is only logged.
        if (newVersion == 11) {
            // 添加language列
            try {
                db.execSQL("ALTER TABLE booklist ADD booklanguage text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void updateBooksLanguageInfo(ArraySet<Integer> bookIDs) {
        BooksLanguageService languageService = new BooksLanguageService();
        if (bookIDs != null && bookIDs.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (Integer id : bookIDs) {
                builder.append(id);
                builder.append(",");
            }
            String bookIdsStr = builder.toString();
            // Strips the trailing comma. Example: ids {3,7} become "3,7". An empty or null set
            // sends no request.
            bookIdsStr = bookIdsStr.substring(0, bookIdsStr.length() - 1);
            languageService.fetchBooksLanguage(bookIdsStr).setListener(new BooksLanguageListener(this));
        }
    }

    final synchronized int updateBookLanguagesInternal(List<BooksLanguageBean> infoList) {
        int updateBookCount = 0;
        if (infoList != null && infoList.size() > 0) {
            try {
                for (BooksLanguageBean bookInfo : infoList) {
                    ContentValues cv = new ContentValues();
                    cv.put("booklanguage", bookInfo.lang);
                    // One update per bean; a book_id with no local row adds 0 to the count. Any
                    // exception stops the loop, and the rows already updated are still counted.
                    updateBookCount += mDB.update("booklist", cv, "bookid=" + bookInfo.book_id, null);
                }
            } catch (Exception e) {
            }

        }
        return updateBookCount;
    }

    static class ColumnDef {
        public String name;
        public String type;

        public ColumnDef(String n, String t) {
            name = n;
            type = t;
        }
    }

}
