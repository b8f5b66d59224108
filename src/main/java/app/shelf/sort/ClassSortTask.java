/*
 * Renumbers the whole shelf inside one transaction. applyRawOrder walks a query of books and
 * folders sorted by the alias color descending, then by the alias sortpinyin, and writes
 * consecutive shelf orders from 1000000. assignFolderOrder then renumbers the books inside each
 * folder from 1000000, by ext_int1 descending and then ext_txt3. Both helpers read a cursor row by
 * row and write one order per row.
 */
package app.shelf.sort;

import android.database.Cursor;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;

public class ClassSortTask extends BaseSortTask {

	@Override
	public void sort() {
		DBAdapter.getInstance().beginTransaction();
		// For a book row (type 1) both sort keys come from its booklist row. For a folder row
		// (type 2) the text key is item_ext_txt1, and color is the highest ext_int1 among books
		// whose class equals the folder's class. endTransaction sits in finally, so the
		// transaction is closed even if a query throws.
		try {
			// 整个书架排序
			applyRawOrder(""
					+ " select"
					+ " shelfItemId ,"
					+ " shelfItemType ,"
					+ " shelfItemClass ,"
					+ " id , "
					+ " case when shelfItemType = 1 then "
					+ " b.ext_txt3"
					+ " else"
					+ " a.item_ext_txt1"
					+ " end"
					+ " as sortpinyin ,"
					+ " case when shelfItemType = 1 then "
					+ " b.ext_int1"
					+ " else"
					+ " ( select ext_int1"
					+ " from booklist where class = shelfItemClass order by ext_int1 desc "
					+ " limit 1 offset 0 )"
					+ " end"
					+ " as color "
					+ " from "
					+ " (select * from shelfitem where " +
					"shelfItemType == 1 or shelfItemType == 2 )"
					+ "  a  left join booklist b "
					+ " on shelfItemId == id"
					+ " order by "
					+ " color desc , sortpinyin", 1000000);

			ArrayList<String> allShelfFolderName = DBAdapter.getInstance().queryShelfItemAllClass();
			// Each folder's numbering starts again at 1000000, so the value returned by
			// assignFolderOrder is not carried from one folder to the next.
			if (allShelfFolderName != null && !allShelfFolderName.isEmpty()) {
				for (String fname : allShelfFolderName) {
					assignFolderOrder("select id" +
							" , name" +
							" , ext_int1" +
							" from booklist" +
							" where class == ?" +
							"  order by "
							+ "ext_int1 desc " + " , "
							+ "ext_txt3", fname, 1000000);
				}
			}
			DBAdapter.getInstance().setTransactionSuccessful();
		} finally {
			DBAdapter.getInstance().endTransaction();
		}
	}

	/**
	 * 文件夹内书籍排序
	 * 
	 * @param rawQueryStr 查询文件夹内书籍的sql
	 * @param className 文件夹名
	 * @param initOrd 起始序号
	 * @return 下一个序号
	 */
	private int assignFolderOrder(String rawQueryStr, String className, int initOrd) {
		// The id column index is looked up on the first row only and then reused. Example: three
		// books starting at 1000000 get 1000000, 1000001 and 1000002, and 1000003 is returned.
		Cursor mCursor = DBAdapter.getInstance().queryShelfFolderBooks(rawQueryStr, new String[] { className });
		int idColumnIndex = -1;
		while (mCursor.moveToNext()) {
			if (idColumnIndex == -1) {
				idColumnIndex = mCursor.getColumnIndex("id");
			}
			int idValue = mCursor.getInt(idColumnIndex);
			DBAdapter.getInstance().updateShelfOrderInFolderById(idValue, initOrd);
			++initOrd;
		}
		Util.close(mCursor);
		return initOrd;
	}
	
	/**   
	* 按任意sql的结果顺序设置书架序号
	* @param rawSql select语句
	* - 需要"shelfItemId"，"shelfItemClass",  "shelfItemType" 字段
	* @param initOrd 起始序号
	*/
	private void applyRawOrder(String rawSql, int initOrd) {
		Cursor clockLog = DBAdapter.getInstance().execRawQuery(rawSql);
		// A null or empty cursor skips the numbering entirely.
		if (clockLog != null && clockLog.getCount() > 0) {
			int idColumnIndex = -1;
			int typeColumnIndex = -1;
			int classColumnIndex = -1;
			while (clockLog.moveToNext()) {
				if (idColumnIndex == -1)
					idColumnIndex = clockLog.getColumnIndex("shelfItemId");
				if (typeColumnIndex == -1)
					typeColumnIndex = clockLog.getColumnIndex("shelfItemType");
				if (classColumnIndex == -1)
					classColumnIndex = clockLog.getColumnIndex("shelfItemClass");

				int idValue = clockLog.getInt(idColumnIndex);
				int typeValue = clockLog.getInt(typeColumnIndex);
				String classValue = clockLog.getString(classColumnIndex);
				// Type 1 rows update a single book by id and type 2 rows update the folder by
				// class. A row of any other type still uses up a number.
				if (typeValue == 1) {
					DBAdapter.getInstance().updateShelfOrderById(idValue, initOrd);
				} else if (typeValue == 2) {
					DBAdapter.getInstance().updateShelfOrderByClass(classValue, initOrd);
				}
				++initOrd;
			}
		}
		Util.close(clockLog);
	}
}
