/*
 * Listener that receives an HTTP event code, a payload object and a save flag.
 */
package com.torbedor.iReader.httpCache;

public interface OnHttpsEventCacheListener {
	void onHttpEvent(boolean save, int event, Object obj);
}
