/*
 * Reads bookshelf rows from a database cursor into BookHolder objects, one per row, within a
 * requested range. Column indexes are resolved once from the cursor's column names when the
 * adapter is built. For rows with a nonzero bookId, loadReadInfo attaches download progress and
 * status from DownloadManager, keyed by the book path. pageIndex and pageSize are only stored, and
 * getPaddedCount uses them to report a count rounded up to whole pages.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.List;

import app.book.drm.DownloadManager;
import downloader.DownloadInfo;
import dialog.BookCoverInfo;
import dialog.BookHolder;

/**
 * 
 * 书架的数据适配器
 * 
 */
public class BookShelfCursorAdapter
{
	protected Cursor			cursor;
	protected int				idColumn;
	protected int				nameColumn;

	/** 获取封面图片路径 */
	protected int				coverPathColumn;
	/** 获取文件类型 */
	protected int				typeColumn;
	protected int				coverUserDefColumn;
	protected int				pathColumn;
	/** bookid **/
	protected int				bookIdColumn;
	/** 最新章节 **/
	protected int				newChapCountColumn;
	protected int				pinyinColumn;
	protected int				extTxt3Column;
	protected int				authorColumn;
	protected int				readSummaryColumn;
	protected int				readPercentColumn;
	protected int				readPositionColumn;
	protected int				pageIndex;
	protected int				pageSize;
	/**
	 * Snapshot of the row count taken at construction and in setCursor; getCursorCount instead
	 * asks the cursor each time.
	 */
	protected int				count;

	public BookShelfCursorAdapter(Context context, Cursor cursor)
	{
		this(cursor);
	}

	public BookShelfCursorAdapter(Cursor cursor)
	{
		this.cursor = cursor;
		// getColumnIndex gives -1 for a missing column, and a read with -1 can throw; loadBooks
		// catches that per row.
		this.nameColumn = this.cursor.getColumnIndex("name");
		this.idColumn = this.cursor.getColumnIndex("_id");
		this.coverPathColumn = this.cursor.getColumnIndex("coverpath");
		this.typeColumn = this.cursor.getColumnIndex("type");
		this.coverUserDefColumn = this.cursor.getColumnIndex("coverusedef");
		this.pathColumn = this.cursor.getColumnIndex("path");
		this.bookIdColumn = this.cursor.getColumnIndex("bookid");
		this.newChapCountColumn = this.cursor.getColumnIndex("newchapcount");
		this.pinyinColumn = this.cursor.getColumnIndex("pinyin");
		this.extTxt3Column = this.cursor.getColumnIndex("ext_txt3");
		this.authorColumn = this.cursor.getColumnIndex("author");
		this.readSummaryColumn = this.cursor.getColumnIndex("readsummary");
		this.readPercentColumn = this.cursor.getColumnIndex("readpercent");
		this.readPositionColumn = this.cursor.getColumnIndex("readposition");
		count = this.cursor.getCount();
	}

	public Cursor getCursor()
	{
		return cursor;
	}
	
	public int getCount()
	{
		return count;
	}

	public int getPageIndex()
	{
		return pageIndex;
	}

	public void setPageIndex(int pageIndex)
	{
		this.pageIndex = pageIndex;
	}

	public int getPageSize()
	{
		return pageSize;
	}

	public void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}

	public void setCursor(Cursor cursor)
	{
		this.cursor = cursor;
		this.count = this.cursor.getCount();
	}

	/**
	 * Returns the larger of the row count and pageIndex times pageSize; with pageIndex 3, pageSize
	 * 9 and 20 rows it returns 27.
	 */
	public int getPaddedCount()
	{
		if (this.cursor.getCount() < pageIndex * pageSize)
		{
			return (pageIndex * pageSize);
		}
		else
		{
			return this.cursor.getCount();
		}
	}

	public int getCursorCount()
	{
		return this.cursor.getCount();
	}

	/**
	 * 加载书架上的书籍, 如果有下载信息也要同步加载
	 * 
	 * @param start 起始位置
	 * @param offset 加载数量
	 */
	public List<BookHolder> loadBooks(int start, int offset)
	{
		// The range is inclusive and clamped to the last row: start 10, offset 20 with 25 rows
		// gives end 24 and 15 holders. If start is past the last row, the loop does not run and
		// the list is empty.
		int end = start + offset - 1;
		List<BookHolder> holderList = new ArrayList<BookHolder>();
		if (end >= this.cursor.getCount())
		{
			end = this.cursor.getCount() - 1;
		}
		for (int i = start; i <= end; i++)
		{
			BookHolder holder = new BookHolder();
			try
			{
				cursor.moveToPosition(i);
				holder.id = cursor.getInt(this.idColumn);
				holder.name = cursor.getString(this.nameColumn);
				holder.type = cursor.getInt(this.typeColumn);

				// A stored 0 sets isCustomCover to true, and any other value sets it to false.
				holder.isCustomCover = cursor.getInt(this.coverUserDefColumn) == 0 ? true : false;
				holder.coverPath = cursor.getString(this.coverPathColumn);
				holder.path = cursor.getString(this.pathColumn);
				holder.bookId = cursor.getInt(this.bookIdColumn);
				holder.hasNewChapter = false;
				if (cursor.getInt(this.newChapCountColumn) > 0)
					holder.hasNewChapter = true;
				holder.author = cursor.getString(this.authorColumn);
				holder.readSummary = cursor.getString(this.readSummaryColumn);
				holder.readPosition = cursor.getString(this.readPositionColumn);
				holder.readPercent = cursor.getString(this.readPercentColumn);

				// When no cover path is stored but the book path has a non-empty name without
				// extension, a cover path is derived from the book path.
				if (TextUtils.isEmpty(holder.coverPath) && !TextUtils.isEmpty(FILE.getNameNoPostfix(holder.path)))
				{
					holder.coverPath = PATH.getCoverJpgPath(holder.path);
				}
			}
			catch (Exception e)
			{
				// A failed read leaves the holder with only the fields read so far, and it is
				// still added, so the list keeps one entry per row in range.
				e.printStackTrace();
			}

			// Only books with a nonzero bookId get download state; all others get a blank
			// BookCoverInfo.
			if (holder.bookId != 0)
			{
				holder.coverInfo = loadReadInfo(holder.path);
			}
			else
			{
				holder.coverInfo = new BookCoverInfo();
			}
			holderList.add(holder);
		}
		return holderList;
	}

	public BookCoverInfo loadReadInfo(String path)
	{
		// The cover info is keyed by the path's hash code, so path must be non-null.
		BookCoverInfo coverInfo = new BookCoverInfo(path.hashCode());
		// 查询下载信息
		DownloadInfo downloadInfo = DownloadManager.getInstance().getTask(path);
		if (downloadInfo == null)
		{
			return coverInfo;
		}
		// A zero total size yields progress 0 instead of dividing by zero; 512 of 2048 bytes gives
		// 0.25.
		if (downloadInfo.totalSize == 0)
		{
			coverInfo.progress = 0;
		}
		else
		{
			coverInfo.progress = (float) downloadInfo.currentSize / (float) downloadInfo.totalSize;
		}
		coverInfo.status = downloadInfo.status;
		return coverInfo;
	}
}
