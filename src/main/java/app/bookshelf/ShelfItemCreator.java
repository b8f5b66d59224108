/*
 * Builds shelf item rows from the booklist table in one pass, most recently read first. A book
 * with a folder class causes a folder row the first time its class appears, plus a folder-member
 * row with a rising order inside that class. Any other book gets a top-level shelf row, unless a
 * row already exists for its id. A preference flag is set once the pass completes without an
 * exception.
 */
package app.bookshelf;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;

import java.util.LinkedHashMap;

public class ShelfItemCreator {
    public void createShelfItems() {
        DBAdapter.getInstance().createShelfItem();
        Cursor cursor = null;

        // Maps each folder class to the last in-folder order handed out, so a class's presence
        // here also shows that its folder row was already inserted.
        LinkedHashMap<String, Integer> map = new LinkedHashMap<>();
        try {
            cursor = DBAdapter.getInstance().execRawQuery("select * from booklist order by readlasttime desc");
            long id;
            int type;
            ContentValues values = new ContentValues();
            // 添加folder类型，需要创建position记录相应的书夹排序
            if(cursor!= null && cursor.getCount()>0) {
                // A shared counter for top-level order: each new folder and each loose book that
                // is not type 13 takes the next value, starting at 1000001.
                int position = 1000000;

                while (cursor.moveToNext()) {
                    String classString = cursor.getString(cursor.getColumnIndex("class"));
                    // "书架" 特殊处理
                    if (!TextUtils.isEmpty(classString) && !"\u5168\u90e8\u56fe\u4e66".equals(classString) && !"0".equals(classString) && !"\u4e66\u67b6".equals(classString)) {
                        // Only the first book of a class inserts the folder row, with id -1 and
                        // item type 2.
                        if (!map.containsKey(classString)) {
                            DBAdapter.getInstance().insertShelfItem(-1L, 2, ++position, -1, classString);
                        }
                        // 记录书夹中书的排序
                        int bookId = cursor.getInt(cursor.getColumnIndex("id"));
                        String className = cursor.getString(cursor.getColumnIndex("class"));
                        // Order within a folder starts at 1000000 and rises by one per book, so a
                        // class's first three books get 1000000, 1000001 and 1000002.
                        int pos = 1000000;
                        if (map.get(classString) != null) {
                            pos = map.get(classString) + 1;
                        }
                        DBAdapter.getInstance().insertShelfItem(bookId, 3, -1, pos, className);
                        map.put(classString, pos);

                    } else {
                        int bookId = cursor.getInt(cursor.getColumnIndex("id"));
                        int bookTyper = cursor.getInt(cursor.getColumnIndex("type"));
                        // An existing row for this id is left untouched, so running the pass again
                        // adds no duplicate loose books.
                        if (!DBAdapter.getInstance().queryShelfItemIsExistById(bookId)) {
                            values.put("shelfItemId", bookId);
                            values.put("shelfItemClass", "\u4e66\u67b6");
                            int favPos = 0;
                            // Every type 13 book gets the same fixed position, 100000000, and is
                            // stored as item type 5; other books become type 1 with the next
                            // counter value.
                            if(bookTyper == 13){
                                favPos = 100000000;
                                type = 5;
                            }else {
                                favPos = ++position;
                                type = 1;
                            }
                            id = bookId;
                            DBAdapter.getInstance().insertShelfItem(id, type, favPos, -1, "\u4e66\u67b6");
                        }
                    }
                }
            }
            // Set even when booklist is empty, but skipped if any step throws, because control
            // then jumps to the catch.
            SPHelperTemp.getInstance().setBoolean("bookshelfItemCreate",true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        
    }
}
