/*
 * Manages the store navigation menu through one shared instance: it requests the menu over HTTP,
 * reads it back from an encoded cache file, and falls back to a bundled asset when that file
 * yields nothing. Responses reach NavResponseHandler, which updates the package-private fields
 * requestIdle, dirty and timestamp and then calls publishNav. publishNav refreshes the default
 * prefetch URLs and then tells each listener. A second map of nav lists, read from another encoded
 * file, is built lazily on the first getNavList call.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.account.BaseAccountTask;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.net.HttpChannel;

import app.booklist.model.BookCategory;
import app.booklist.model.HomeEntry;
import app.booklist.model.NamedLink;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NavConfigMgr {
	
	private static final String NAV_CONFIG_FILE = "store_nav.cfg";
	private static NavConfigMgr instance;
	private HttpChannel requester;
	private Map<String, List<NamedLink>> navCache;
	/**
	 * False while a request is in flight so fetchNavConfig will not start a second one; the
	 * response handler sets it back.
	 */
	boolean requestIdle = true;
	/**
	 * Starts true so the first fetch runs; markDirty sets it again to force a request, and the
	 * handler clears it once it accepts a response.
	 */
	boolean dirty = true;
	/**
	 * Timestamp of the stored menu, or -1 when it could not be read; the handler compares the
	 * server's value with it to skip unchanged menus.
	 */
	long timestamp;
	private List<NavListener> listeners = new ArrayList<NavConfigMgr.NavListener>();

	private NavConfigMgr() {
	}

	public static NavConfigMgr getInstance() {
		if (null == instance) {
			instance = new NavConfigMgr();
		}
		
		return instance;
	}

	public void fetchNavConfig() {
		if (!dirty)
			return;
		
		if (!requestIdle)
			return;

		if (null == requester) {
			requester = new HttpChannel();
			requester.setListener(new NavResponseHandler(this));
		}

		// Cleared before sending so that calls made while this request is pending return early.
		requestIdle = false;
		String requestUrl = URL.addCommonParams("https://abs.bookstore.example/zyhw/u/p/api.php?Act=menuconf&scheme_id=" + BaseAccountTask.getCachedValue());
		requester.getString(requestUrl);
	}
	
	public void markDirty() {
		this.dirty = true;
	}
	
	public void notifyRefresh() {
		for (NavListener listener : listeners) {
			listener.onNavChanged();
		}
	}
	
	public void addListener(NavListener listener) {
		listeners.add(listener);
	}
	
	public void removeListener(NavListener listener) {
		listeners.remove(listener);
	}

	void publishNav(List<NamedLink> navs) {
		updateSchemeUrls(navs);
		
		for (NavListener listener : listeners) {
			listener.onNavLoaded(navs);
		}
	}

	private void updateSchemeUrls(List<NamedLink> navs) {
		if (null == navs || navs.size() <= 0) 
			return;
		
        String[] urls = new String[navs.size()];
        
        for (int i = 0; i < navs.size(); i++) {
        	urls[i] = URL.toAbsUrl(navs.get(i).getUrl());
        }
        
        // The absolute URL of each nav, in list order, replaces the global default prefetch list.
        URL.DEFAULT_PREFETCH_URLS = urls;
	}
	
	public void loadTimestamp() {
		try {
			byte[] data = FILE.readToByte(PATH.getStoreNavDataPath());
			
			if (null == data) {
				timestamp = -1;
			}

			String json = new String(ByteCodec.decode(data), "UTF-8");
			JSONObject object = new JSONObject(json);
			timestamp = object.optJSONObject("body").optLong("timestamp");
		} catch (Exception e) {
			e.printStackTrace();
			timestamp = -1;
		}
	}

	public List<NamedLink> loadNavList() {
		List<NamedLink> navs = null;
		try {
			byte[] data = FILE.readToByte(PATH.getStoreNavDataPath());
			
			if (null != data) {
				String json = new String(ByteCodec.decode(data), "UTF-8");
				navs = parseNavList(json);
			}

			// An unreadable or empty cache falls back to the bundled asset, which is parsed as raw
			// UTF-8 without ByteCodec.decode.
			if (null == navs || navs.size() == 0) {
				data = FILE.readToByte(APP.getAppContext().getAssets().open(NAV_CONFIG_FILE));
				if (null == data)
					return null;
				
				String json = new String(data, "UTF-8");
				navs = parseNavList(json);
			}
			
			updateSchemeUrls(navs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return navs;
	}
	
	List<NamedLink> parseNavList(String json) {
		List<NamedLink> navs = null;
		try {
			JSONObject object = new JSONObject(json);
			JSONArray array = object.optJSONObject("body").optJSONArray("records");

			// A body with no records yields null rather than an empty list, and entries for which
			// fromJson returns null are skipped.
			if (null == array || array.length() == 0) {
				return null;
			}

			navs = new ArrayList<NamedLink>();

			for (int i = 0; i < array.length(); i++) {
				NamedLink nav = BookCategory.fromJson(array.getJSONObject(i));
				if (null != nav)
					navs.add(nav);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return navs;
	}
	
	public List<NamedLink> getNavList(String key) {
		// On first use the map is loaded from disk and the stored list is returned as is, without
		// the enabling pass below.
		if (null == navCache) {
			loadNavMap();
			return null != navCache ? navCache.get(key) : null;	
		}
			
		List<NamedLink> list = navCache.get(key);
		
		if (list == null || list.size() == 0) {
			return null;
		}
		
		for (NamedLink nav : list) {
			nav.setEnabled(true);
		}		
		return list;
	}
	
	private void loadNavMap() {
		try {
			byte[] data = FILE.readToByte(PATH.getWebSecondDataPath());
			
			if (null == data) {
				return;
			}
			
			String json = new String(ByteCodec.decode(data), "UTF-8");
			JSONObject object = new JSONObject(json);
			
			if (null != navCache) {
				navCache.clear();
			}
			
			navCache = new HashMap<String, List<NamedLink>>();				
			Iterator<String> keys = object.keys(); 
			
			while (keys.hasNext()) {
				String key = keys.next();
				JSONArray array = object.optJSONArray(key);
				
				if (null == array || array.length() == 0) {
					// Keys with a missing or empty array map to null, so getNavList returns null
					// for them just as it does for unknown keys.
					navCache.put(key, null);
					continue;
				}
				List<NamedLink> navs = new ArrayList<NamedLink>();
				
				for (int i = 0; i < array.length(); i++) {
					NamedLink nav = HomeEntry.fromJson(array.getJSONObject(i));
					if (null != nav)
						navs.add(nav);
				}
				
				navCache.put(key, navs);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void clear() {
		if (null != navCache) {
			navCache.clear();
			navCache = null;
		}
		
		if (null != listeners) {
			listeners.clear();
			listeners = null;
		}
		
		requester = null;
	}
	
	public static void resetInstance() {
		if (null != instance) {
			instance.clear();
			instance = null;
		}
	}
	
	public interface NavListener {
		void onNavLoaded(List<NamedLink> navs);
		void onNavChanged();
	}
}
