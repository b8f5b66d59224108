/*
 * Wraps a database cursor of bookshelf rows and reads shelf layout entries from it as
 * ShelfItemInfo objects. Column indexes are resolved once, by name, when the adapter is built. The
 * adapter owns its cursor: replacing it through setCursor closes the previous one. loadReadInfo
 * attaches download progress and status from DownloadManager, keyed by book path. pageIndex and
 * pageSize are only stored here.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;

import app.book.drm.DownloadManager;
import downloader.DownloadInfo;
import dialog.BookCoverInfo;

/**
 * 
 * 新书架的数据适配器
 */
public class ShelfCursorAdapter
{
	private int				classColumn;			//书的class

	protected Cursor		cursor;
	protected int			idColumn;
	protected int			nameColumn;

	private int				shelfItemIdColumn;		//Item的id
	private int				shelfItemTypeColumn;	//书架中item的type
	private int				shelfItemOrderColumn;	//书架中item的order
	private int				shelfItemOrderInFolderColumn;
	private int				shelfItemClassColumn;	//书文件夹的文件夹名字

	/** 获取封面图片路径 */
	protected int			coverPathColumn;

	/** 获取文件类型 */
	protected int			typeColumn;

	protected int			coverUserDefColumn;
	protected int			pathColumn;
	/** bookid **/
	protected int			bookIdColumn;
	/** 最新章节 **/
	protected int			newChapCountColumn;
	protected int			authorColumn;
	protected int			readSummaryColumn;
	protected int			readPercentColumn;
	protected int			readPositionColumn;
	protected int			pageIndex;
	protected int			pageSize;

	public ShelfCursorAdapter(Context context, Cursor cursor)
	{
		this(cursor);
	}

	/**
	 * getColumnIndex gives -1 for any missing column; a failing read then makes getShelfItem
	 * return null.
	 */
	public ShelfCursorAdapter(Cursor cursor)
	{
		this.cursor = cursor;

		this.nameColumn = this.cursor.getColumnIndex("name");
		this.idColumn = this.cursor.getColumnIndex("_id");
		this.coverPathColumn = this.cursor.getColumnIndex("coverpath");
		this.typeColumn = this.cursor.getColumnIndex("type");
		this.coverUserDefColumn = this.cursor.getColumnIndex("coverusedef");
		this.pathColumn = this.cursor.getColumnIndex("path");
		this.bookIdColumn = this.cursor.getColumnIndex("bookid");
		this.newChapCountColumn = this.cursor.getColumnIndex("newchapcount");
		this.authorColumn = this.cursor.getColumnIndex("author");
		this.readSummaryColumn = this.cursor.getColumnIndex("readsummary");
		this.readPercentColumn = this.cursor.getColumnIndex("readpercent");
		this.readPositionColumn = this.cursor.getColumnIndex("readposition");
		this.classColumn = this.cursor.getColumnIndex("class");

		this.shelfItemIdColumn = this.cursor.getColumnIndex("shelfItemId");
		this.shelfItemTypeColumn = this.cursor.getColumnIndex("shelfItemType");
		this.shelfItemOrderColumn = this.cursor.getColumnIndex("shelfItemOrder");
		this.shelfItemOrderInFolderColumn = this.cursor.getColumnIndex("shelfItemOrderInFolder");
		this.shelfItemClassColumn = this.cursor.getColumnIndex("shelfItemClass");

	}

	public Cursor getCursor()
	{
		return cursor;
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

	/**
	 * Closes the previous cursor when it is a different, still-open one, so callers must not use
	 * it after the swap. Passing the same cursor again keeps it open.
	 */
	public void setCursor(Cursor cursor)
	{
		if (this.cursor != null)
		{
			if (this.cursor != cursor)
			{
				if (!this.cursor.isClosed())
				{
					this.cursor.close();
				}
			}
		}
		this.cursor = cursor;

	}

	/**
	 * Unlike getCursorCount, this assumes a cursor is set.
	 */
	public int getCount()
	{
		return this.cursor.getCount();
	}

	/**
	 * 获取书籍的阅读进度信息
	 * 
	 * @param path 书籍路径
	 * @return 进度信息
	 */
	public BookCoverInfo loadReadInfo(String path)
	{
		// Progress is current over total size, or 0 when the total is 0; 300 of 1200 bytes gives
		// 0.25.
		BookCoverInfo coverInfo = new BookCoverInfo(path.hashCode());
		// 查询下载信息
		DownloadInfo downloadInfo = DownloadManager.getInstance().getTask(path);
		if (downloadInfo == null)
		{
			return coverInfo;
		}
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

	/**
	 * 获取指定位置的书架项，越界时取最后一项
	 * 
	 * @param idx 位置
	 * @return 书架项，读取失败时为null
	 */
	public ShelfItemInfo getShelfItem(int idx)
	{
		ShelfItemInfo shelfItem = null;

		// Example: with 5 rows, index 9 becomes 4. With no rows the index becomes -1, the move
		// fails, and null is returned.
		if (idx >= this.cursor.getCount())
		{
			idx = this.cursor.getCount() - 1;
		}

		if (cursor.moveToPosition(idx))
		{
			try
			{
				// Fields map as: firstIndex from shelfItemId, lastIndex from shelfItemType, column
				// from shelfItemOrder, row from shelfItemOrderInFolder, and title from
				// shelfItemClass.
				int firstIdx = cursor.getInt(this.shelfItemIdColumn);
				int lastIdx = cursor.getInt(this.shelfItemTypeColumn);
				int column = cursor.getInt(this.shelfItemOrderColumn);
				int row = cursor.getInt(this.shelfItemOrderInFolderColumn);

				String title = cursor.getString(this.shelfItemClassColumn);
				// The object is built only after every read succeeds, so any failed read leaves
				// the result null.
				shelfItem = new ShelfItemInfo();
				shelfItem.firstIndex = firstIdx;
				shelfItem.lastIndex = lastIdx;
				shelfItem.column = column;
				shelfItem.row = row;
				shelfItem.title = title;

			}
			catch (Exception e)
			{

			}

		}
		return shelfItem;

	}

	public int getCursorCount()
	{
		// Returns 0 when no cursor is set.
		if (this.cursor != null)
		{
			return this.cursor.getCount();
		}
		return 0;
	}

}
