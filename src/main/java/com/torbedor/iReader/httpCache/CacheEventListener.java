/*
 * Receives HTTP events for an HttpCacheHandler and forwards every event to the handler's listener
 * with the cache flag false. For event 5 with caching enabled, it first saves the body when its
 * JSON code is 0.
 */
package com.torbedor.iReader.httpCache;

import com.torbedor.net.OnHttpsEventListener;

import org.json.JSONObject;

class CacheEventListener implements OnHttpsEventListener {

	final HttpCacheHandler owner;

	CacheEventListener(HttpCacheHandler handler) {
		super();
		this.owner = handler;
	}

	@Override
	public void onHttpEvent(int event, Object bundle) {
		if(event == 5){
			if(owner.cacheEnabled){
				//如果成功的话就开启缓存
				try {
					String receive = ((String) bundle);
					JSONObject jsonObject = new JSONObject(receive);
					// optInt returns 0 when "code" is absent, so a JSON body without that field is
					// saved too.
					int code = jsonObject.optInt("code");
					if (0 == code) {
						owner.saveToCache(receive);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if(owner.listener != null)
				owner.listener.onHttpEvent(false, event, bundle);
		}
		else{
			if(owner.listener != null)
				owner.listener.onHttpEvent(false, event, bundle);
		}

	}

}
