/*
 * Deletes a book's downloaded chapter files on a background thread. For each id in order until
 * cancelled, it deletes the chapter file, drops its cache entry and download-edit selection,
 * reports progress and notifies the listener. Afterwards it saves the cache once, drops the
 * listener and posts the processed ids with message 202.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ui.CartoonSelectionManager;
import com.torbedor.iReader.tools.FILE;

import download.LocalTextCache;
import download.PageLoaderManager;

import java.io.File;
import java.util.ArrayList;

public class CartoonDeleteThread extends Thread {
	private String bookPath;
	private ArrayList<Integer> chaptersIds;
	private boolean cancel;
	private DeleteListener listener;

	public CartoonDeleteThread(String bookPath, ArrayList<Integer> chaptersIds) {
		super("CartoonThreadDelete");
		this.bookPath = bookPath;
		this.chaptersIds = chaptersIds;
		cancel = false;
	}

	public void cancel() {
		cancel = true;
	}

	@Override
	public void run() {
		// A null list is treated as empty, which still saves the cache and posts an empty list.
		int count = chaptersIds == null ? 0 : chaptersIds.size();
		ArrayList<Integer> deletedChapters = new ArrayList<Integer>();
		// cancel is checked only before each chapter, so a chapter already in progress finishes
		// and deletedChapters lists just the processed ones.
		for (int i = 0; i < count && !cancel; i++) {
			int chapter = chaptersIds.get(i);
			String path = PATH.getEpubPath(bookPath, String.valueOf(chapter));
			FILE.deleteFileSafe(new File(path));
			LocalTextCache.getInstance().removeEntry(bookPath, chapter);
			CartoonSelectionManager.removeSelection("Cartoon_Download_Edit", Integer.valueOf(chapter));
			PageLoaderManager.getInstance().reportProgress(bookPath, chapter);
			deletedChapters.add(chapter);
			if (listener != null) {
				listener.onChapterDeleted(chapter);
			}
		}
		LocalTextCache.getInstance().save(bookPath);
		// Cleared after the run, so the listener must be set before the thread starts to hear
		// every deletion.
		listener = null;
		APP.sendObjectMessage(202, deletedChapters);
	}

	public void setListener(DeleteListener listener) {
		this.listener = listener;
	}

	public interface DeleteListener {
		void onChapterDeleted(int chapter);
	}
}
