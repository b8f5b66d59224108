/*
 * Fetches the list of downloadable resources for one type. Each entry becomes a DownloadInfo that
 * is registered with DownloadManager and returned through ResultCallback. loadSource starts an
 * HTTP request whose listener calls parseSourceList. The callback gets 5 with the list on success,
 * and 0 with null when the request fails or parsing throws. cancel drops the pending request so it
 * can be started again.
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.http.HttpRequest;

public class SourceListLoader {

	public interface ResultCallback {
		void onResult(int resultCode, ArrayList<DownloadInfo> tasks);
	}

	public SourceListLoader(ResultCallback callback) {
		this.callback = callback;
	}

	private HttpRequest httpTask;

	public void cancel() {
		if (httpTask != null) {
			httpTask.cancel();
		}
		httpTask = null;
	}

	/**
	 * Type 0 is ignored without calling the callback.
	 */
	public void loadSource(int type) {
		if (type == 0) {
			return;
		}
		String url = URL.appendUserParams("http://source.example/u/p/api.php?Act=getSource&type=" + type);
		httpTask = new HttpRequest();
		httpTask.setListener(new SourceHttpListener(this));
		httpTask.getString(url);
	}

	ResultCallback callback;

	/**
	 * Type, ShowName, FileName and DownloadUrl are required. If one is missing, the JSON exception
	 * ends the loop and reports 0, yet the entries added before it stay registered with
	 * DownloadManager.
	 */
	void parseSourceList(String data) {
		DownloadInfo info;
		try {
			ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
			JSONObject jSONObject = new JSONObject(data);
			JSONArray arrayResult = jSONObject
					.getJSONArray("Result");
			int len = arrayResult == null ? 0 : arrayResult.length();
			for (int i = 0; i < len; i++) {
				JSONObject child = arrayResult.getJSONObject(i);
				int hidden = child.optInt("Hidden", 0);
				int type = child.getInt("Type");
				int ver = child.optInt("ver", 0);
				String showname = child.getString("ShowName");
				String filename = child.getString("FileName");
				String imgurl = child.optString("ImageUrl", "");
				String url = child.getString("DownloadUrl");
				String intro = child.optString("Introduce", "");
				String crc = child.optString("Crc", "");
				String lowver = child.optString("LowLimitVersion", "");
				String size = child.optString("Size", "");
				// Skips names that are not a bare file name. For example, "../x.ttf" yields
				// "x.ttf" from getName, which differs from the name, so the entry is skipped.
				if (!isPlainFileName(filename)) {
					continue;
				}
				// language-specific font files get a prefix
				switch (type) {
                case 8 :
                    filename = "ru_" + filename;
                    break;
                case 9 :
                    filename = "ko_" + filename;
                    break;
                case 10 :
                    filename = "th_" + filename;
                    break;
                }
				// The prefixed name is used for both the download path and the install path below.
				String path = FileDownloadConfig.getDownloadFilePath(filename);
				info = new DownloadInfo(type, path, 0, url, imgurl,
						filename, size, lowver, crc, intro, ver, showname, true,
						null);
				String installPath = "";
				// Installable types install to the font path, type 2 to the skin's zy.skin file,
				// and any other type has an empty install path.
				if (DownloadInfo.isInstallable(type)) {
					installPath = FileDownloadConfig.getFontPath(filename);
				} else if (type == 2) {
					installPath = FileDownloadConfig.getSkinPath(showname)
							+ File.separator + "zy.skin";
				}
				// The entry is marked with status 4 when either the downloaded file or the
				// installed copy exists.
				if (FILE.isExist(path) || FILE.isExist(installPath)) {
					info.downloadTask.status = 4;
				}
				info.isDone = true;
				DownloadManager.getInstance().addTask(info);
				list.add(info);
			}
			if (callback != null) {
				callback.onResult(5, list);
			}
		} catch (Exception e) {
			if (callback != null) {
				callback.onResult(0, null);
			}
		}
	}

	/**
	 * True only for a non-null name with no path part that is not "." or "..".
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.equals(new File(name).getName())
				&& !".".equals(name) && !"..".equals(name);
	}
}
