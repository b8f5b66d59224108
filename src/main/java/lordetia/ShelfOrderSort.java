/*
 * Renumbers the whole shelf in one transaction. A first query ranks books and folders together, by
 * a color value descending and then the sortpinyin key, and gives them consecutive orders. Then
 * the books inside each folder class are renumbered the same way. Both passes start at 1000000,
 * and they are written through different update methods.
 */
package lordetia;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

/**
 * 按照书架顺序排序
 */
public class ShelfOrderSort extends BaseSort {

    /**
     * 对某个文件夹下的文件重新排序
     * <br>
     * 从以order(递增)为顺序转换为 以ext_int1(从大到小),拼音(从小到大)为顺序<br>
     *
     * @param sql         查询文件夹内书籍的sql
     * @param key         文件夹key
     * @param startNumber 开始顺序值
     * @return 下一个order
     */
    private int reorderFolderBooks(String sql, String key, int startNumber) {
        // Books of one class come back in the given SQL order and get consecutive values from
        // startNumber; e.g. three books starting at 1000000 get 1000000, 1000001 and 1000002, and
        // 1000003 is returned.
        Cursor folderBooksCursor = DBAdapter.getInstance()
                .queryShelfFolderBooks(sql, new String[]{key});
        int idColumnIndex = -1;
        int order = startNumber;
        // 循环更新文件夹内部次序
        while (folderBooksCursor.moveToNext()) {
            // The id column index is looked up once, on the first row, and reused for the rest.
            if (idColumnIndex == -1) {
                idColumnIndex = folderBooksCursor.getColumnIndex("id");
            }
            int bookId = folderBooksCursor.getInt(idColumnIndex);
            DBAdapter.getInstance().updateShelfOrderInFolderById(bookId, order);
            order++;
        }
        Util.close(folderBooksCursor);
        return order;
    }

    /**
     * 重新排序指定排序sql的内容<br>
     * shelfItem 查询
     *
     * @param sql        shelfItem排序sql
     * @param startOrder 排序起始序值
     */
    private void reorderRawQuery(String sql, int startOrder) {
        // Each row is a book (type 1) or a folder (type 2), because the query keeps no other type.
        // A folder ranks by the highest ext_int1 among its books and by its own item_ext_txt1
        // text.
        int order = startOrder;
        Cursor rawQuery = DBAdapter.getInstance().execRawQuery(sql);
        if (rawQuery != null && rawQuery.getCount() > 0) {
            int bookIdColumnIndex = -1;
            int bookTypeColumnIndex = -1;
            int bookclassColumnIndex = -1;
            // 遍历全数据，分别处理其order值
            while (rawQuery.moveToNext()) {
                if (bookIdColumnIndex == -1) {
                    bookIdColumnIndex = rawQuery.getColumnIndex("shelfItemId");
                }
                if (bookTypeColumnIndex == -1) {
                    bookTypeColumnIndex = rawQuery.getColumnIndex("shelfItemType");
                }
                if (bookclassColumnIndex == -1) {
                    bookclassColumnIndex = rawQuery.getColumnIndex("shelfItemClass");
                }

                int bookId = rawQuery.getInt(bookIdColumnIndex);
                int booksType = rawQuery.getInt(bookTypeColumnIndex);
                String shelfClass = rawQuery.getString(bookclassColumnIndex);

                // A book's order is set by its id and a folder's by its class name; order advances
                // once per row in both cases.
                if (booksType == 1) {
                    DBAdapter.getInstance().updateShelfOrderById(bookId, order);
                } else if (booksType == 2) {
                    DBAdapter.getInstance().updateShelfOrderByClass(shelfClass, order);
                }
                order++;
            }
        }

        Util.close(rawQuery);
    }

    /**
     * 在事务中重新排序书架及各文件夹内的书籍
     */
    @Override
    public void doSort() {
        DBAdapter.getInstance().beginTransaction();
        try {
            // The same start value is used for the shelf pass and for every folder pass, so each
            // folder's books are also numbered from 1000000.
            int startOrder = 1000000;

            //对书架的顺序进行从大到小的排序
            reorderRawQuery("" +
                    " select shelfItemId , shelfItemType , shelfItemClass , id ,  case when shelfItemType = 1 then  b.ext_txt3 else a.item_ext_txt1 end as sortpinyin , case when shelfItemType = 1 then  b.ext_int1 else ( select ext_int1 from booklist where class = shelfItemClass order by ext_int1 desc  limit 1 offset 0 ) end as color  from  (select * from shelfitem where shelfItemType == 1 or shelfItemType == 2 )  a  left join booklist b  on shelfItemId == id order by  color desc , sortpinyin" +
                    "", startOrder);

            //文件夹内部重新排序
            ArrayList<String> folderList = DBAdapter.getInstance().queryShelfItemAllClass();
            if (folderList != null && !folderList.isEmpty()) {
                // The next-order value that reorderFolderBooks returns is not used; each folder
                // starts again from startOrder.
                for (String folderName : folderList) {
                    reorderFolderBooks("select id , name , ext_int1 from booklist where class == ?  order by ext_int1 desc  , ext_txt3", folderName, startOrder);
                }
            }
            DBAdapter.getInstance().setTransactionSuccessful();
        } finally {
            DBAdapter.getInstance().endTransaction();
        }
    }
}
