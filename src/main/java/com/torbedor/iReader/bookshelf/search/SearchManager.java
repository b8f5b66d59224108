/*
 * Process-wide singleton holding the latest local book search. doSearch queries the shelf
 * database, converts the rows through SearchBookList and keeps the list that SearchBookAdapter
 * reads via getResults. The two update methods fill in missing pinyin for books and shelf folders
 * and record completion as bits in SPHelperTemp under UPDATE_RESULT_KEY.
 */
package com.torbedor.iReader.bookshelf.search;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.read.Book.BookItem;

import dialog.BookHolder;

import java.util.ArrayList;
import java.util.Collections;

public final class SearchManager {

	private Cursor cursor;
	private SearchBookList adapter;
	/**
	 * Null until the first search and again after clearResults.
	 */
	private ArrayList<BookHolder> results;

	/**
	 * 获取单例
	 */
	public static SearchManager getInstance()
	{
		// Creation is locked on the class, so concurrent first calls build a single instance.
		synchronized (SearchManager.class)
		{
			if (instance == null)
			{
				instance = new SearchManager();
			}
		}
		return instance;
	}

	private static SearchManager instance;

	private SearchManager()
	{

	}

	public void search(String key)
	{
		doSearch(key);
	}

	public void doSearch(String key)
	{
		// 查询结果
		if (results != null)
			results.clear();
		if (results == null)
			results = new ArrayList<BookHolder>();

		StringBuilder where =  new StringBuilder();

		String name = key ;
		where.append("shelfhide <>1  and ( ");
		where.append("name like ? or ");
		where.append("pinyin like  ? or ");

		where.append("( ext_txt3 like  ?  and pinyin like ? ) )");
		// 查找名称或者拼音，查找作者和书名的拼音 两种Case尝试
		String likeName =  "%"+ name.toString() + "%";
		// The four arguments fill the placeholders in order: name, pinyin and ext_txt3 get %key%,
		// and the second pinyin clause gets %first character%. For example, key "ab" gives "%ab%"
		// three times and "%a%". An empty key throws at charAt(0).
		cursor =DBAdapter.getInstance().queryBooks(where.toString(), null, new String[] {likeName, likeName, likeName,"%"+ name.charAt(0) + "%"});
		adapter = new SearchBookList(cursor);

		// Every row is copied into BookHolders before the cursor is closed.
		results = (ArrayList<BookHolder>) adapter.loadBooks(adapter.getPaddedCount());
		if (cursor != null)
			cursor.close();
	}
	
	/**
	 * For each visible book whose ext_txt3 is empty, loads its BookItem and calls
	 * updateBookQuanPin when mPinYinAll is empty too.
	 */
	public synchronized void updatePinyinForBooks(boolean isBorrow)
	{		
		Cursor pinyinForBook = DBAdapter.getInstance().queryBooks("shelfhide<>1", null, null);
		try {
			if (pinyinForBook != null && pinyinForBook.getCount() > 0) {
				int flag = -1;
				int id = -1;
				String pinyin = null;
				while (pinyinForBook.moveToNext()) {
					// Column indexes are looked up on the first row and reused for the rest.
					if (flag == -1)
						flag = pinyinForBook.getColumnIndex("ext_txt3");
					pinyin = pinyinForBook.getString(flag);
					if (TextUtils.isEmpty(pinyin)) {
						if (id == -1)
							id = pinyinForBook.getColumnIndex("_id");
						int bookID = pinyinForBook.getInt(id);
						BookItem item = DBAdapter.getInstance().queryBook(bookID);
						if (TextUtils.isEmpty(item.mPinYinAll))
							DBAdapter.getInstance().updateBookQuanPin(item);
					}
				}
			}
			// When isBorrow is set, bit 0x10 is OR-ed into the stored flags and the other bits are
			// kept. An exception skips this step silently, and the cursor is still closed in
			// finally.
			if (isBorrow)
			{
				int flags = SPHelperTemp.getInstance().getInt(BookSHUtil.UPDATE_RESULT_KEY, 0);
				SPHelperTemp.getInstance().setInt(BookSHUtil.UPDATE_RESULT_KEY,flags| 0x10);
			}
		} catch (Exception e) {
		}finally {
			if (pinyinForBook != null)
				pinyinForBook.close();
		}
		
	}
	
	/**
	 * For each shelf folder whose item_ext_txt1 is empty, computes pinyin from shelfItemClass and
	 * stores it by that name. Folders whose computed pinyin is empty are skipped.
	 */
	public synchronized void updatePinyinForFolders()
	{
		Cursor pinyinForFolder = DBAdapter.getInstance().queryAllShelfFolder();
		try {
			if (pinyinForFolder != null && pinyinForFolder.getCount() > 0) {
				int queryIndex = -1;
				int flag = -1;
				String pinyin = null;
				while (pinyinForFolder.moveToNext()) {
					if (queryIndex == -1)
						queryIndex = pinyinForFolder.getColumnIndex("item_ext_txt1");
					pinyin = pinyinForFolder.getString(queryIndex);
					if (TextUtils.isEmpty(pinyin)) {
						if (flag == -1)
							flag = pinyinForFolder.getColumnIndex("shelfItemClass");
						String bookname = pinyinForFolder.getString(flag);
						pinyin = SearchLocalBookUtil.getPinYin(bookname);
						if (TextUtils.isEmpty(pinyin))
							continue;
						DBAdapter.getInstance().updateShelfItemFolderQuanPin(bookname, pinyin);
					}
				}
			}
			// Bit 1 is set once the scan completes, even if no folder changed; an exception thrown
			// earlier skips it.
			int flags = SPHelperTemp.getInstance().getInt(BookSHUtil.UPDATE_RESULT_KEY, 0);
			SPHelperTemp.getInstance().setInt(BookSHUtil.UPDATE_RESULT_KEY,flags|1);
		} catch (Exception e) {
		}finally {
			if (pinyinForFolder != null)
				pinyinForFolder.close();
		}
		
	}

	public synchronized SearchBookList getAdapter()
	{
		return adapter;
	}

	public synchronized ArrayList<BookHolder> getResults()
	{
		return results;
	}

	public synchronized ArrayList<BookHolder> sortResults(String name)
	{
		// Sorts a shallow copy, so results stays in query order. This throws if no search has run
		// or the results were cleared.
		ArrayList<BookHolder> array = (ArrayList<BookHolder>) results.clone();
		Collections.sort(array, new RelevanceComparator(name));
		return array;
	}

    public synchronized void removeResult(String path)
    {
		int size = results == null ? 0 : results.size();
    	for (int index = 0; index < size ; index++)
		{
			// Only the first entry with an equal path is removed. The loop exits right after, so
			// the shifted indexes are never read.
			if (results.get(index).path.equals(path))
			{
				results.remove(index);
				break;
			}
		}
    }

	public synchronized void clearResults()
	{
		results = null;
	}
}
