/*
 * Handles the menu response: it takes event 5 carrying a JSON string with code 0 and skips it when
 * the timestamp is unchanged and no refresh was forced. Otherwise it saves the encoded JSON in the
 * background and publishes the parsed list.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.tools.ByteCodec;
import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

import org.json.JSONArray;
import org.json.JSONObject;

class NavResponseHandler implements OnHttpEventListener {
	
	final NavConfigMgr owner;
	
	NavResponseHandler(NavConfigMgr owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onHttpEvent(HttpChannel request, int event, Object obj) {
		// Any other event is ignored, and event 0 also frees the request slot.
		if (event != 5) {
			if (event == 0) {
				owner.requestIdle = true;
			}
			
			return;
		}
		
		if (obj == null) {
			owner.requestIdle = true;
			return;
		}
		
		try {
			String json = (String) obj;
			JSONObject object = new JSONObject(json);

			if (object.optInt("code") != 0)
				return;
			
			long newTimestamp = object.optJSONObject("body").optLong("timestamp", -1);
			
			// For example, a stored 100, a received 100 and dirty false mean no work, but when
			// dirty is true even an unchanged timestamp is processed.
			if ((newTimestamp == -1 || newTimestamp == owner.timestamp) && !owner.dirty)
				return;
			
			owner.dirty = false;
			
			JSONArray array = object.optJSONObject("body").optJSONArray("records");
			
			if (null == array || array.length() == 0)
				return;
						
			owner.timestamp = newTimestamp;

			byte[] encodeData = ByteCodec.encode(json.getBytes("UTF-8"));

			new Thread(new NavFileWriter(this, encodeData)).start();

			owner.publishNav(owner.parseNavList(json));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			owner.requestIdle = true;
		}
	}
}
