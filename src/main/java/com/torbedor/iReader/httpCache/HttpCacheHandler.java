/*
 * Loads a URL through HttpRequest2 and, when caching is on, first answers from a shared in-memory
 * map or the encrypted DiskCache. load reports any cached copy to the listener as event 5, then
 * always starts the network request. CacheEventListener later calls saveToCache for a successful
 * response, which stores it under the key from the most recent load.
 */
package com.torbedor.iReader.httpCache;

import android.text.TextUtils;

import app.http.HttpRequest2;

import java.util.HashMap;
import java.util.Map;

public class HttpCacheHandler {

	/**
	 * Static, so every handler shares and reads it, though only handlers created with memory
	 * enabled write to it.
	 */
	public static HashMap<String, String> memoryCache = new HashMap<String, String>();

	private HttpRequest2 httpClient;
	boolean cacheEnabled;
	private boolean memoryEnabled = false;
	private String currentUrl;
	private String currentKey;
	OnHttpsEventCacheListener listener;

	private HttpCacheHandler(boolean cacheEnabled, OnHttpsEventCacheListener listener) {
		this.httpClient = new HttpRequest2(new CacheEventListener(this));
		this.cacheEnabled = cacheEnabled;
		this.listener = listener;
	}

	public static HttpCacheHandler create(boolean cacheEnabled, OnHttpsEventCacheListener listener) {
		return new HttpCacheHandler(cacheEnabled, listener);
	}

	public static HttpCacheHandler createWithMemory(boolean cacheEnabled, boolean memoryCache, OnHttpsEventCacheListener listener) {
		HttpCacheHandler handler = new HttpCacheHandler(cacheEnabled, listener);
		handler.memoryEnabled = true;
		return handler;
	}

	public static void initDiskCache(){
		DiskCache.getInstance();
	}

	public void load(String url, String key, Map<String, String> headers){
		currentUrl = url;
		currentKey = key;
		if(cacheEnabled){
			//先查询内存里有没有：
			String cache = memoryCache.get(key);
			// The first flag is false for a memory hit and true for a disk hit, so a listener may
			// get a cached event 5 followed by the network one.
			if(!TextUtils.isEmpty(cache)){
				if(listener != null)
					listener.onHttpEvent(false, 5, cache);
			}else{
				try{
					//内存里没有就查本地：
					final byte[] bytes = DiskCache.getInstance().get(currentKey);
					if(bytes != null){
						String cacheStr = new String(bytes, "UTF-8");
						if(listener != null){
							listener.onHttpEvent(true, 5, cacheStr);
						}
					}
				}catch (Exception e){}
			}
		}
		//最后才发起网络请求：
		httpClient.getAsync(currentUrl, headers);
	}

	public HttpRequest2 getHttpClient(){
		return httpClient;
	}

	final void saveToCache(final String cache){
		if(TextUtils.isEmpty(cache))
			return;
		try{
			if(memoryEnabled)
				memoryCache.put(currentKey, cache);
			DiskCache.getInstance().put(currentKey, cache.getBytes("UTF-8"));
			DiskCache.getInstance().flush();
		}catch (Exception e){
			if (!"cache is closed".equals(e.getMessage())) {
				e.printStackTrace();
			}
		}
	}

	public static void closeCache(){
		if(DiskCache.getInstance() != null)
			DiskCache.getInstance().close();
	}
}
