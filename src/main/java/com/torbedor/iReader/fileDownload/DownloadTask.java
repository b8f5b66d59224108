/*
 * Wraps a DownloadInfo as a download job whose base-class lifecycle hooks notify DownloadManager,
 * using the task's file path. Jobs compare by priority and then by a sequence number drawn from a
 * shared counter at construction. Every task here reports NORMAL, so the earlier-built task sorts
 * first. dispatch chooses whether to pause, start or restart the job from its stored status.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import cloudbackup.AbstractDownloadTask;

public class DownloadTask extends AbstractDownloadTask implements
		Comparable<Object> {

	/**
	 * Ordinal order is LOW, NORMAL, HIGH, IMMEDIATE. In compareByPriority a higher ordinal sorts
	 * earlier.
	 */
	private enum Priority {
		LOW, NORMAL, HIGH, IMMEDIATE
	}

	public final DownloadInfo info;

	private final int mSequence;

	@Override
	public int compareTo(Object another) {
		// Any argument that is not a DownloadTask throws ClassCastException.
		return compareByPriority((DownloadTask) another);
	}

	public DownloadTask(DownloadInfo info) {
		super();
		this.info = info;
		// Binds the base task to the same inner download state that the info holds.
		setInfo(info.downloadTask);
		mSequence = nextSequence();
	}

	@Override
	protected void onReset() {
		super.onReset();
		DownloadManager.getInstance().startTaskAction(info.downloadTask.filePath);
	}

	@Override
	public void start() {
		// User parameters are appended before the base start runs, so the request uses the
		// extended URL.
		info.downloadTask.url = URL.appendUserParams(info.downloadTask.url);
		super.start();
		DownloadManager.getInstance().finishTask(info.downloadTask.filePath);
	}

	@Override
	public void onPause() {
		super.onPause();
		DownloadManager.getInstance().finishTask(info.downloadTask.filePath);
	}

	@Override
	public void onRelease() {
		super.onRelease();
	}

	@Override
	protected void onError() {
		super.onError();
		DownloadManager.getInstance().stopTaskAction(info.downloadTask.filePath);
	}

	@Override
	protected void onFinish() {
		super.onFinish();
		DownloadManager.getInstance().finishTask(info.downloadTask.filePath);
	}

	/**
	 * Status 1 pauses, status 4 restarts only when the file is gone, and any other status starts
	 * the job.
	 */
	protected void dispatch() {
		switch (info.downloadTask.status) {
		case 1:
			onPause();
			break;
		case 4:
			// finished but the file is gone: download again
			if (!FILE.isExist(info.downloadTask.filePath)) {
				info.downloadTask.reset();
				start();
			}
			break;
		default:
			start();
			break;
		}
	}

	@Override
	protected void onQueue() {
		DownloadManager.getInstance().updateTaskRecord(info.downloadTask.filePath);
	}

	protected int nextSequence() {
		return FileDownloadConfig.sequence.incrementAndGet();
	}

	/*
	 * 优先级统一定义为普通
	 */
	protected Priority priority() {
		return Priority.NORMAL;
	}

	/**
	 * When priorities match, the sequence difference is returned. For example, sequences 5 and 7
	 * give -2, so the older task comes first. For HIGH against NORMAL it returns 1 - 2 = -1, so
	 * HIGH comes first.
	 */
	public int compareByPriority(DownloadTask another) {

		Priority p1 = priority();
		Priority p2 = another.priority();
		if (p1 == p2) {
			return mSequence - another.mSequence;
		}
		return p2.ordinal() - p1.ordinal();
	}

}
