/*
 * Turns a cursor over shelf book rows into BookHolder objects for search, reusing the column
 * indexes and cover-info lookup of BookShelfCursorAdapter. loadBooks converts the rows in cursor
 * order, and getCoverInfo rescans them to find a single book id.
 */
package com.torbedor.iReader.bookshelf.search;

import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookShelfCursorAdapter;
import com.torbedor.iReader.tools.FILE;

import dialog.BookCoverInfo;
import dialog.BookHolder;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地书籍游标转Book数据源
 */
public class SearchBookList extends BookShelfCursorAdapter {

	public SearchBookList(Cursor c) {
		super(c);
	}

	/**
	 * Builds one BookHolder per row, skipping type 13 rows and rows whose name ends up empty.
	 */
	public List<BookHolder> loadBooks(int count)
	{
		List<BookHolder> books = new ArrayList<BookHolder>();
		for (int index = 0; index < getCount(); index++)
		{
			BookHolder book =new BookHolder();
			try {
				cursor.moveToPosition(index);
				book.id = cursor.getInt(idColumn);
				book.name = cursor.getString(nameColumn);
				book.type = cursor.getInt(typeColumn);

				// 类型13的书不显示在搜索页面
				if(book.type == 13){
					continue;
				}

				// A coverUserDef of 0 maps to isCustomCover true, and any other value maps to
				// false.
				book.isCustomCover = cursor.getInt(coverUserDefColumn) == 0 ? true:false;
				book.coverPath = cursor.getString(coverPathColumn);
				book.path = cursor.getString(pathColumn);
				book.pinyin = cursor.getString(pinyinColumn);
				// pinyin and extTxt3 are normalized from null or empty to "", so later matching
				// sees a string rather than null.
				if (TextUtils.isEmpty(book.pinyin))
					book.pinyin = "";
				book.extTxt3 = cursor.getString(extTxt3Column);
				if (TextUtils.isEmpty(book.extTxt3))
					book.extTxt3 = "";
				book.bookId = cursor.getInt(bookIdColumn);
				book.hasNewChapter = false;
				if (cursor.getInt(newChapCountColumn) > 0)
				{
					book.hasNewChapter=true;
				}
				book.author = cursor.getString(authorColumn);
				book.readSummary = cursor.getString(readSummaryColumn);
				book.readPosition = cursor.getString(readPositionColumn);
				book.readPercent = cursor.getString(readPercentColumn);
				// When no cover is stored but the path has a base name, the cover path is derived
				// from the book path.
				if (TextUtils.isEmpty(book.coverPath)&&!TextUtils.isEmpty(FILE.getNameNoPostfix(book.path))) {
					book.coverPath = PATH.getCoverJpgPath(book.path);
				}
			}catch (Exception e) {
			}
			// This step runs even when reading the row threw, so a partly filled book still gets
			// cover info. A bookId of 0 gets an empty BookCoverInfo instead of a lookup by path.
			if (book.bookId != 0)
			{
				book.coverInfo = loadReadInfo(book.path);
			}else {
				book.coverInfo  = new BookCoverInfo();
			}
			// The name check also drops rows where reading failed before the name was set. Kept
			// names pass through PATH.getBookNameNoQuotation before being added.
			if (!StringUtils.isEmpty(book.name))
			{
				book.name = PATH.getBookNameNoQuotation(book.name);
				books.add(book);
			}
		}
		return books;
	}

	/**
	 * Download state of the cover for the shelf book with this book id, looked up by the row's
	 * path. A book id not in the cursor gives an empty cover info.
	 */
	public BookCoverInfo getCoverInfo(int bookId)
	{
		for (int index = 0; index < getCount(); index++)
		{
			cursor.moveToPosition(index);
			if (cursor.getInt(bookIdColumn) == bookId)
			{
				return loadReadInfo(cursor.getString(pathColumn));
			}
		}
		return new BookCoverInfo();
	}
}
