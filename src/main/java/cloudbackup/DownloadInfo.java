/*
 * Holds the state of one download (paths, URL, sizes, progress and status code), plus static
 * helpers that turn byte counts into a percent or ratio.
 */
package cloudbackup;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.NumberFormatUtil;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;

public class DownloadInfo implements Serializable
{
	private static final long serialVersionUID = -7571718977005301947L;

	private static final DecimalFormat sizeFormat = NumberFormatUtil.newDecimalFormat("0.0");

	public boolean isResumable;
	public String filePath = ""; // 文件的真实路径
	public String tempFilePath; // if isCompleted is false, the tempFilePath is the filePath
	public String url;
	public boolean isCompleted; // true表示下载完会rename，需要用tempFilePath
	public long totalSize;
	public double progressValue = 0;
	public long lastSize = 0;
	public long downloadedSize = 0;
	public int status;

	/**
	 * @param isResumable 是否增加 Range: bytes [lastSize]-
	 * @param isCompleted 下载完是否要rename
	 */

	public DownloadInfo(String filePath, String url, int length,
			boolean isResumable, boolean isCompleted)
	{
		this.isResumable = isResumable;
		this.isCompleted = isCompleted;
		this.url = url;
		// The stored URL always carries the user parameters appended by URL.appendUserParams.
		this.url = URL.appendUserParams(this.url);
		this.filePath = filePath;
		this.totalSize = length;
		this.status = AbstractDownloadTask.STATE_IDLE;
		// With isCompleted the data goes to filePath plus ".tmp" and is renamed on completion;
		// otherwise it is written straight to filePath.
		this.tempFilePath = isCompleted ? getTempPath(this.filePath) : this.filePath;

		// Resumable downloads take the size of an existing temp file as their starting point;
		// others delete it and start at zero.
		if (isResumable)
		{
			downloadedSize = (int) FILE.getSize(this.tempFilePath);
			lastSize = downloadedSize;
			progressValue = calcPercent(this.totalSize, this.downloadedSize);
		} else
		{
			downloadedSize = 0;
			progressValue = 0;
			lastSize = 0;
			FILE.delete(this.tempFilePath);
		}
	}
	
	public void reset()
	{
		progressValue = 0;
		lastSize = 0;
		downloadedSize = 0;
		this.status = AbstractDownloadTask.STATE_IDLE;
		// Clears every counter, including totalSize, and deletes both the final and the temp file.
		totalSize = 0;
		try
		{
			File f1 = new File(filePath);
			File f2 = new File(tempFilePath);
			f1.delete();
			f2.delete();
		} catch (Exception e)
		{

		}
	}

	public double getProgress()
	{
		if (status == AbstractDownloadTask.STATE_DONE)
		{
			return 1d;
		} else
		{
			return calcRatio(this.totalSize, lastSize);
		}
	}

	/**
	 * 获取下载的百分比
	 */
	public static final double calcPercent(DownloadInfo info, long total, long now)
	{
		// Capped at 0.99 so a percent never reads 100, e.g. 1500 of 2000 gives 75.0 and 2000 of
		// 2000 gives 99.0. A total of 0 gives 0, and a formatting failure returns 0.
		double percent = total == 0 ? 0 : (double) now / total;
		percent = percent >= 0.99 ? 0.99 : percent;
		percent = percent * 100;
		try
		{
			return Double.parseDouble(sizeFormat.format(percent));
		} catch (Exception e)
		{
			e.printStackTrace();
			return 0d;
		}
	}

	public static final double calcPercent(long total, long now)
	{
		return calcPercent(null, total, now);
	}
	
	/**
	 * 已完成比率
	 */
	public static final double calcRatio(long total, long now)
	{
		// Capped at 1, e.g. 3000 of 2000 gives 1.0; a total of 0 gives 0.
		double percent = total == 0 ? 0 : (double) now / total;
		percent = percent >= 1 ? 1 : percent;

		return percent;
	}

	public static final String getTempPath(String path)
	{
		return path + ".tmp";
	}
}
