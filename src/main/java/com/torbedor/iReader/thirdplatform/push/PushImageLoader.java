/*
 * Gets local copies of a set of push image urls, then calls one callback with a url-to-file-path
 * map.
 */
package com.torbedor.iReader.thirdplatform.push;

import android.content.Context;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import app.http.FileDownloader;

/**
 * 消息推送的图片下载工具
 */
public class PushImageLoader {
	
	/**
	 * Each url maps to the cache dir plus the MD5 of the url. An existing file is recorded at
	 * once; otherwise a FileDownloader writes to that path and ImageDownloadCallback records it.
	 * The map key is always the raw url, even though the request adds user params. The callback
	 * fires when the map holds every url. If all files are cached, that happens on the caller's
	 * thread before this returns. A download that never reports leaves it unfired. An empty or
	 * null set calls back with null immediately.
	 */
	public static void downloadImages(Context context, final ImagesCallback imgCb, HashSet<String> urls) {
		if (urls == null || urls.isEmpty()) {
			if (imgCb != null) {
				imgCb.onImagesLoaded(null);
			}
			return ;
		}
		final Map<String, String> result = new HashMap<String, String>();
		final int count = urls.size();
	    Iterator it = urls.iterator();
	    while(it.hasNext()) {
	    	String key = (String)it.next();
			String filePath = PATH.getCacheDir() + MD5.getMD5(key);
			if (FILE.isExist(filePath)) {//已经下载过，无需再次下载
				synchronized (PushImageLoader.class) {
					result.put(key, filePath);
					if (result.size() == count && imgCb != null) {
						imgCb.onImagesLoaded(result);
					}
				}
			} else {								
				FileDownloader downloader = new FileDownloader();
				downloader.setListener(new ImageDownloadCallback(result, key, count, imgCb));
				downloader.downloadToFile(URL.appendUserParams(key), filePath);
			}
	    	
		}
	}
	
	public interface ImagesCallback {
		/**
		 * 所有下载请求结束，回调时校验map大小，防止为null或者有些图片未下载
		 */
		public void onImagesLoaded(Map<String, String> result);
	}	
	
}
