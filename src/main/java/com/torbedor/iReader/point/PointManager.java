/*
 * Keeps one shared map from id to PointItem. reload fills it from the file cache, and updatePoints
 * fills it from a JSON message. Both go through parseResponse, which builds a new map, keeps a
 * cached item unless the incoming vid is higher, replaces the shared map, can write it back with
 * saveToCache, and notifies the listener. clearPoint resets one item and writes the map back.
 * getPoint, findInList and getTotalNum only report items whose flag is not -1.
 */
package com.torbedor.iReader.point;

import android.os.Looper;
import android.text.TextUtils;

import com.torbedor.iReader.Platform.msg.channel.TaskFileCache;
import com.torbedor.iReader.Slide.SlideConfig;

import util.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 
 * 小红点
 * PointManager
 *
 */
public class PointManager {

	private HashMap<String, PointItem> items;
	private PointCallback listener;

	private static PointManager instance;

	public static PointManager getInstance() {
		if (instance == null) {
			if (instance != null) {
				return instance;
			}
			synchronized (SlideConfig.class) {
				instance = new PointManager();
			}
		}
		return instance;
	}

	/**
	 * Parses the JSON stored under cache key 5 without saving it again; an empty cache, "ok", or a
	 * missing or empty details array returns null, and that null is assigned to items.
	 */
	public void reload() {
		String data = TaskFileCache.getInstance().readCache(String.valueOf(5));
		items = parseResponse(data, false);
	}

	public synchronized void setListener(PointCallback listener) {
		this.listener = listener;
	}

	/**
	 * Returns a new list holding the values, or null rather than an empty list when there are
	 * none, so callers must check for null.
	 */
	public synchronized ArrayList<PointItem> getItems() {
		if (items == null || items.isEmpty()) {
			return null;
		}

		Collection<PointItem> collection = items.values();   
		if (collection != null && collection.size() > 0) {      
			return new ArrayList<PointItem>(collection);
		}
		return null;
	}

	/**
	 * Only takes effect on the main thread; calls from any other thread leave items unchanged.
	 */
	public synchronized void updateItems(HashMap<String, PointItem> pointItems) {
		if (Looper.getMainLooper() == Looper.myLooper()) {
			items = pointItems;
		}
	}

	public void updatePoints(String message) {
		if (TextUtils.isEmpty(message)) {
			return;
		}
		parseResponse(message, true);
	}

    // 将items写入缓存
	public void saveToCache() {
		// Writes each item as an object with vid, num, flag and id under details, the same shape
		// parseResponse reads, so a later reload restores the map; on a JSONException the cache is
		// left unchanged.
		JSONObject jsonObject = new JSONObject();
		try {
			JSONArray jsonArray = new JSONArray();
			Set<Entry<String, PointItem>> set = items.entrySet();
			for (Iterator<?> iter = set.iterator(); iter.hasNext();) {
				@SuppressWarnings("unchecked")
				Entry<String, PointItem> entry = (Entry<String, PointItem>) iter.next();
				PointItem item = entry.getValue();	
				JSONObject json = new JSONObject();
				json.put("vid", item.vid);
				json.put("num", item.num);
				json.put("flag", item.flag);
				json.put("id", item.id);
				jsonArray.put(json);
			}
			jsonObject.put("details", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
			return;
		}

		TaskFileCache.getInstance().updateCacheData(String.valueOf(5), jsonObject.toString());  
	}

	/**
	 * 解析小红点
	 */
	private HashMap<String, PointItem> parseResponse(String response, boolean save) {

		if (StringUtils.isEmpty(response) || response.equalsIgnoreCase("ok")) {
			return null;
		}

		HashMap<String, PointItem> hashMap = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			JSONArray jsonArray = jsonObject.optJSONArray("details");
			if (jsonArray == null || jsonArray.length() == 0) {  
			return null;
			}

			hashMap = new HashMap<String, PointItem>();
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				JSONObject json = jsonArray.optJSONObject(i);
				String id = json.optString("id", ""); 
				int vid = json.optInt("vid", 0);

				PointItem cache = null;
				if (items != null) {
					cache = items.get(id);
				}

				// For example, a cached id with vid 3 and incoming vid 3 keeps the cached item
				// with its local num and flag, so a badge cleared by clearPoint stays cleared;
				// incoming vid 4 rebuilds it from the JSON.
				boolean shouldReplace = cache == null || cache.vid < vid;  // 缓存中没有或版本更新时重新创建
				PointItem pItem = cache;
				if (shouldReplace) {
					pItem = new PointItem();
					pItem.id = json.optString("id", "");    
					pItem.num = json.optInt("num", 0);   
					pItem.flag = json.optInt("flag", -1);  
					pItem.vid = json.optInt("vid", 0);   
				}
				// Ids missing from the response are dropped, since the new map holds only ids
				// listed here; a duplicate id keeps its last entry.
				hashMap.put(pItem.id, pItem);
			}

			items = hashMap;

			if (save) {
				saveToCache();
			}

			if (listener != null) {
				listener.onPointsChanged(hashMap);
			}

			return hashMap;
		} catch (JSONException e) {
			e.printStackTrace(); 
		} catch (Exception ex) {
			ex.printStackTrace(); 
		}
		return hashMap;
	}

	/**
	 * Returns true only when the id exists with a visible flag; it then sets num to 0 and flag to
	 * -1, saves, and notifies with the whole map. Any exception inside is swallowed and reported
	 * as false.
	 */
	public synchronized boolean clearPoint(String id) {

		if (StringUtils.isEmpty(id)) {
			return false;
		}

		try {
			if (items.containsKey(id)) {     
				PointItem pointItem = items.get(id);
				if (pointItem.flag == -1) {            //若不显示小红点
					return false;
				}

				pointItem.reset();  
				saveToCache();  //回写

				if (listener != null) {
					listener.onPointsChanged(items);
				}

				return true;
			}
		} catch (Exception e) {
		}

		return false;
	}

	public final PointItem getPoint(String id) {
		if (StringUtils.isEmpty(id)) {
			return null;
		}

		if (items != null && !items.isEmpty() && items.containsKey(id)) {
			PointItem pointItem = items.get(id);
			return !pointItem.hasFlag() ? null : pointItem;  
		}

		return null;
	}

	/**
	 * Sums num over visible items only; for example flags 0, 2 and -1 with nums 0, 2 and 5 give 2,
	 * because the hidden item's 5 is skipped.
	 */
	public final int getTotalNum() {
		if (items == null || items.isEmpty()) {
			return 0;
		}

		int sum = 0;
		Set<Entry<String, PointItem>> set = items.entrySet();
		for (Iterator<?> i = set.iterator(); i.hasNext();) {
			@SuppressWarnings("unchecked")
			Entry<String, PointItem> entry = (Entry<String, PointItem>) i.next();
			PointItem pointItem = entry.getValue();
			if (pointItem.flag != -1) {
				sum += pointItem.num;
			}
		}
		return sum;
	}

	/**
	 * Searches the given list, not items, and stops at the first matching id, so a hidden first
	 * match returns null even if a later entry has that id.
	 */
	public final PointItem findInList(ArrayList<PointItem> list, String id) {
		if (StringUtils.isEmpty(id)) {
			return null;
		}

		int count = list == null ? 0 : list.size();
		for (int i = 0; i < count; i++) {
			PointItem pointItem = list.get(i);
			if (pointItem.id.equals(id)) {
				if (!pointItem.hasFlag()) {
					return null;
				} else {
					return pointItem;
				}
			}
		}

		return null;
	}

}
