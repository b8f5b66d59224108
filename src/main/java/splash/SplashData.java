/*
 * Parses a splash-screen JSON record, decides whether it is expired, and keeps its image as a file
 * named by the MD5 of its URL in the skins directory. parse fills the fields and then calls
 * checkCache. checkCache either deletes the files of an expired or URL-less record, or, when no
 * final file exists yet, registers the record in SplashDownloads and starts loadImage. loadImage
 * downloads to a .tmp file. Its listener stores the expected size in SPHelperTemp under md5Key,
 * renames the temp file only when its size matches, and retries failed downloads.
 */
package splash;

import com.torbedor.net.HttpChannel;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.net.OnHttpEventListener;

import app.http.HttpFileInfo;

import java.io.Serializable;

import loader.FileLoader;

import org.json.JSONObject;

import util.StringUtil;
import timeutil.TimeUtil;

public class SplashData implements Serializable {
	public static final long serialVersionUID = -7735804057137253410L;
	public String filePath;
	public String splashUrl;
	public String tempPath;
	public String md5Key;
	public String action;
	public String actionData;
	public boolean expired;
	public FileLoader loader;
	public long startTime;
	public long endTime;
	public long showTime;
	public int retryCount;
	/**
	 * Failures are retried while retryCount is below this, so a first attempt plus three retries
	 * run before the SplashDownloads entry is dropped.
	 */
	public static final int MAX_RETRY = 3;
	public int status;

	/**
	 * Static helpers let the anonymous download listener reach this instance; incrementRetryCount
	 * returns the count from before the increment.
	 */
	public static String getTempPath(SplashData data) {
		return data.tempPath;
	}

	public static void loadImage(SplashData rs) {
		rs.loadImage();
	}

	public static int incrementRetryCount(SplashData rs) {
		return rs.retryCount++;
	}

	public static int getRetryCount(SplashData rs) {
		return rs.retryCount;
	}

	/**
	 * The temp path is derived here, so loadImage and its listener rely on parse having run
	 * checkCache first; the SplashDownloads check keeps one download per file path.
	 */
	private void checkCache() {
		tempPath = filePath + ".tmp";

		if (expired || StringUtil.isNullString(splashUrl)) {
			FILE.delete(filePath);
			FILE.delete(tempPath);
			SPHelperTemp.getInstance().setInt(md5Key, 0);
			return;
		}

		if (SplashDownloads.contains(filePath))
			return;
		if (FILE.isExist(filePath))
			return;

		SplashDownloads.put(filePath, this);
		loadImage();
	}

	public boolean parse(String bookInfo) {
		// expired starts true, so a record whose JSON fails to parse is treated as expired by
		// checkCache.
		expired = true;
		if (StringUtil.isNullString(bookInfo))
			return false;
		try {
			JSONObject json = new JSONObject(bookInfo);
			splashUrl = json.optString("splashurl", "");
			startTime = json.optLong("starttime", 0);
			endTime = json.optLong("endtime", 0);
			showTime = json.optLong("showtime", 0);
			String ac = json.optString("action", "");
			String acd = json.optString("data", "");
			long time = TimeUtil.now();
			// Example: now 1000, start 500, end 900 gives expired; a zero start or end time is
			// expired as well.
			expired = time > endTime || startTime == 0 || endTime == 0;
			if (!StringUtil.isNullString(ac) && !StringUtil.isNullString(acd)) {
				action = ac;
				actionData = acd;
				LOG.I("LOG", "Splash Data Action:" + action + "ActionData:" + actionData);
			}
			md5Key = MD5.getMD5(splashUrl);
			filePath = PATH.getSkinsDir() + md5Key;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// success ignores expiry, so an expired record can still return true after checkCache
		// removed its files.
		boolean success = startTime > 0 && endTime > 0 && !StringUtil.isNullString(splashUrl);
		checkCache();
		return success;
	}

	private void loadImage() {
		if (loader != null) {
			loader.cancel();
			loader = null;
		}

		// A stored size of 0 means the expected length is unknown, so any leftover temp file is
		// discarded before downloading again.
		if (SPHelperTemp.getInstance().getInt(md5Key, 0) == 0) {
			FILE.delete(tempPath);
		}

		if (FILE.isExist(filePath))
			return;
		loader = new FileLoader();
		loader.setListener(new OnHttpEventListener() {

			@Override
			public void onHttpEvent(HttpChannel linker, int ret, Object msg) {
				if (ret == 7) {
					// 下载结束：大小与记录一致才改名为正式文件
					if (FILE.isExist(getTempPath(SplashData.this))) {
						// Example: stored size 51200 and a 51200-byte temp file lead to the
						// rename; any other length deletes the temp file and clears the size so
						// the next attempt starts over.
						if ((int) FILE.getSize(getTempPath(SplashData.this)) != SPHelperTemp.getInstance().getInt(md5Key, 0)) {
							FILE.delete(getTempPath(SplashData.this));
							SPHelperTemp.getInstance().setInt(md5Key, 0);
						} else {
							FILE.rename(getTempPath(SplashData.this), filePath);
						}
					}
					SplashDownloads.remove(filePath);
				} else if (ret == 0) {
					// 出错时重试
					if (getRetryCount(SplashData.this) < MAX_RETRY) {
						incrementRetryCount(SplashData.this);
						loadImage(SplashData.this);
					} else {
						SplashDownloads.remove(filePath);
					}
				} else if (ret == 4) {
					// 记录文件总大小
					if (SPHelperTemp.getInstance().getInt(md5Key, 0) == 0) {
						HttpFileInfo store = (HttpFileInfo) msg;
						SPHelperTemp.getInstance().setInt(md5Key, store.size);
					}
				}
			}
		});
		loader.download(splashUrl, tempPath);
	}
}
