/*
 * Builds shelf items from the booklist table, taking books from the most to the least recently
 * read. A book whose class is set to anything but the reserved names goes into a folder: the first
 * book of each class also adds a type 2 folder item, and every such book adds a type 3 item with a
 * per-class index. Other books become type 1 items, or type 5 for book type 13, unless a shelf
 * item with their id already exists. The bookshelfItemCreate flag is set only when the whole pass
 * ends without an exception.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShelfItemMigrator {
    public void migrate() {
        DBAdapter.getInstance().createShelfItem();
        Map<String, Integer> classLastIndexs = new LinkedHashMap<>();
        Cursor db = null;
        try {
            db = DBAdapter.getInstance().execRawQuery("select * from booklist order by readlasttime desc");
            ContentValues initialValues = new ContentValues();
            if(db != null && db.getCount() > 0) {
                // One counter orders folders and ungrouped books together, and its first value
                // used is 1000001. For example, rows A in class X, then B ungrouped, then C in
                // class X give folder X 1000001 and B 1000002, with A and C at class indexes
                // 1000000 and 1000001.
                int bookshellIndex = 1000000;
                while(db.moveToNext()) {
                    String bookShelf = db.getString(db.getColumnIndex("class"));
                    // An empty class, the literal 0 or a reserved name means the book is not in a
                    // folder.
                    if(!TextUtils.isEmpty(bookShelf) && !"全部图书".equals(bookShelf) && !"0".equals(bookShelf) && !"书架".equals(bookShelf)) {
                        // first book of a class creates the folder item
                        if(!classLastIndexs.containsKey(bookShelf)) {
                            ++bookshellIndex;
                            DBAdapter.getInstance().insertShelfItem(-1L, 2, bookshellIndex, -1, bookShelf);
                        }

                        int bookId = db.getInt(db.getColumnIndex("id"));
                        String className = db.getString(db.getColumnIndex("class"));
                        int classIndex;
                        // Each class counts up from 1000000, and classLastIndexs keeps the last
                        // value used for each class name.
                        if(classLastIndexs.get(bookShelf) == null) {
                            classIndex = 1000000;
                        } else {
                            classIndex = classLastIndexs.get(bookShelf).intValue() + 1;
                        }

                        DBAdapter.getInstance().insertShelfItem((long)bookId, 3, -1, classIndex, className);
                        classLastIndexs.put(bookShelf, Integer.valueOf(classIndex));
                        continue;
                    }

                    int bookId = db.getInt(db.getColumnIndex("id"));
                    int typeIndex = db.getInt(db.getColumnIndex("type"));
                    // Only ungrouped books are checked for an existing shelf item.
                    if(DBAdapter.getInstance().queryShelfItemIsExistById((long)bookId)) {
                        continue;
                    }

                    initialValues.put("shelfItemId", Integer.valueOf(bookId));
                    initialValues.put("shelfItemClass", "书架");
                    int itemType;
                    int itemIndex;
                    // Type 13 books share the fixed index 100000000 and do not advance the shared
                    // counter.
                    if(typeIndex == 13) {
                        itemType = 5;
                        itemIndex = 100000000;
                    } else {
                        ++bookshellIndex;
                        itemIndex = bookshellIndex;
                        itemType = 1;
                    }

                    DBAdapter.getInstance().insertShelfItem((long)bookId, itemType, itemIndex, -1, "书架");
                }
            }

            // Reached even for an empty or null cursor, but skipped when any step throws, because
            // control then jumps to the catch.
            SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate", true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(db != null) {
                db.close();
            }

        }

    }
}
