/*
 * Feeds download events back into one AbstractDownloadTask, updating its DownloadInfo and calling
 * its hooks.
 */
package cloudbackup;

import com.torbedor.iReader.tools.FILE;

import java.io.File;

class DownloadTaskListener implements DownloadListener
{

	final AbstractDownloadTask task;

	DownloadTaskListener(AbstractDownloadTask task)
	{
		this.task = task;
	}

	@Override
	public void onError()
	{
		task.onPause();
	}

	@Override
	public void onComplete(File file)
	{
		// A finished request without its temp file is treated as paused instead of done.
		if (!FILE.isExist(task.info.tempFilePath))
		{
			task.onPause();
			return;
		}

		if (!task.info.tempFilePath.equals(task.info.filePath))
		{
			FILE.rename(task.info.tempFilePath,
					task.info.filePath);
		}
		DownloadInfo.calcPercent(task.info,
				task.info.totalSize, task.info.totalSize);
		task.complete();
	}

	@Override
	public void onProgress(long now, long total)
	{
		// Only while lastSize is still 0 does a report take the server's total size and fire
		// onResume; after that, totalSize is left unchanged.
		if (task.info.lastSize == 0)
		{
			task.info.totalSize = total;
			task.onResume();
		}
		task.info.lastSize = task.info.downloadedSize = now;
		task.info.progressValue = DownloadInfo.calcPercent(task.info,
				task.info.totalSize, task.info.downloadedSize);
		task.onStart();
		task.onProgress();
	}

}
