package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.tools.FILE;

import app.book.drm.ChapterDownloadManager;
import app.fee.OrderTask;
import app.fee.OrderTaskManager;
import download.CartoonHeadManager;
import download.HeadTask;

/**
 * Loads one cartoon chapter for the reader: its head file (the zyh page index) is read when it is
 * on disk, otherwise the chapter's order info is asked for first and the head is downloaded from
 * the URL it returns. CartoonHeadManager reports the result to the reading screen.
 */
public class CartoonLoader {

	/**
	 * What a head load works on: the book and chapter, the page to open, the chapter file, the
	 * request type and the head file. filePath is the head file, the key of the head task.
	 */
	public static class ChapterInfo {
		public String bookId;
		public int chapterId;
		public int pageIndex;
		public String savePath;
		public int bookType;
		public String headPath;
		public String filePath;

		public ChapterInfo(String bookId, int chapterId, int pageIndex, String savePath, int bookType, String headPath) {
			this.bookId = bookId;
			this.chapterId = chapterId;
			this.pageIndex = pageIndex;
			this.savePath = savePath;
			this.bookType = bookType;
			this.headPath = headPath;
			this.filePath = headPath;
		}
	}

	public static class LoadRequest extends ChapterInfo {
		public LoadRequest(String bookId, int chapterId, int pageIndex, String savePath, int bookType, String headPath) {
			super(bookId, chapterId, pageIndex, savePath, bookType, headPath);
		}
	}

	private HeadTask headTask;

	/**
	 * Chapter ids start at 1, the order lookup counts chapters from 0. A request replaces the one
	 * still running.
	 */
	public void load(String filePath, String headPath, String bookId, int chapterId, int pageIndex, int type) {
		cancel();
		LoadRequest request = new LoadRequest(bookId, chapterId, pageIndex, filePath, type, headPath);
		headTask = new HeadTask("reading", request);
		CartoonHeadManager.getInstance().addHead(headTask);
		if (FILE.isExist(headPath)) {
			CartoonHeadManager.getInstance().startHead(headPath);
			return;
		}
		// The order task finishes the head task through CartoonHeadManager.stopHead, with the
		// download URL on success; a paid chapter's it starts, which opens the fee window.
		String orderUrl = ChapterDownloadManager.getInstance().buildOrderInfoUrl(Integer.parseInt(bookId), chapterId - 1);
		OrderTaskManager.getInstance().addTask(orderUrl, headPath, OrderTask.TYPE_ORDER_URL);
	}

	public void cancel() {
		if (headTask == null) {
			return;
		}
		String headPath = headTask.getFilePath();
		headTask = null;
		OrderTaskManager.getInstance().removeTask(headPath);
		CartoonHeadManager.getInstance().removeHead(headPath);
	}
}
