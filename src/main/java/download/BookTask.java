/*
 * Wraps a BaseInfo as a DownloadTask so that each lifecycle step of the base task is passed to the
 * DownloadManager singleton, keyed by the item's download path; the manager then saves the task or
 * notifies its listener. Tasks sort by priority and then by a creation sequence drawn from a
 * shared counter.
 */
package download;

import base.DownloadTask;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;

public class BookTask extends DownloadTask implements Comparable<BookTask>{
	
	public static final long serialVersionUID = 4452209974714761587L;
	public  enum Priority {
		LOW,NORMAL,HIGH,IMMEDIATE;
	}

	public final BaseInfo info;
	/**
	 * Initialised from nextSequence when the object is built, so each task takes the next value of
	 * the shared FileDownloadConfig counter.
	 */
	private final int mSequence = nextSequence();
	public BookTask(BaseInfo baseInfo){
		info=baseInfo;
		init(baseInfo.download);
	}
	
	@Override
	public void cancel() {
		super.cancel(); 
	}
	
	@Override
	public void resume() {
		// Adds the standard URL parameters to the stored url before the base resume runs.
		downloadInfo.url=URL.appendURLParam(downloadInfo.url);
		super.resume();
		DownloadManager.getInstance().downloadBook(info.download.path);
	}
	
	@Override
	public void finish() {
		super.finish();
		DownloadManager.getInstance().downloadBook(info.download.path);
	}
	
	public BookTask.Priority getPriority() {
		return BookTask.Priority.NORMAL;
	}
	
	@Override
	public void start() {
		super.start();
		DownloadManager.getInstance().startBook(info.download.path);
	}

	@Override
	public void pause() {
		super.pause();
		DownloadManager.getInstance().pauseBook(info.download.path);
	}

	@Override
	public void abort() {
		super.abort();
		DownloadManager.getInstance().downloadBook(info.download.path);
	}
	
	/**
	 * Progress calls are routed to cancelBook, which only saves the task through the BookStore.
	 */
	@Override
	public void onProgress() {
		DownloadManager.getInstance().cancelBook(info.download.path);
	}

	/**
	 * Status 4 with its file gone resets the download and resumes it, while status 4 with the file
	 * present does nothing. Status 1 aborts, and any other status resumes.
	 */
	public void checkAndRestart() {
		switch (downloadInfo.status) {
		case 4:
			// start over when the downloaded file is gone
			if(!FILE.isExist(downloadInfo.path)){
				downloadInfo.reset();
				resume();
			}
			break;
		case 1:
			abort();
			break;
		default:
			resume();
			break;
	}
	}
	
	public  int nextSequence() {
		return FileDownloadConfig.sequence.incrementAndGet();
	}

	/**
	 * Higher Priority ordinals sort first (right minus left), and equal priorities fall back to
	 * sequence, earliest first. For example, two NORMAL tasks with sequences 5 and 7 give 5 - 7 =
	 * -2, so 5 comes first. getPriority here always returns NORMAL, so the order is by sequence
	 * alone.
	 */
	@Override
	public int compareTo(BookTask o) {
		BookTask.Priority left = this.getPriority();
		BookTask.Priority right = o.getPriority();
		return left == right ?
				this.mSequence - o.mSequence :
					right.ordinal() - left.ordinal();
	}
}
