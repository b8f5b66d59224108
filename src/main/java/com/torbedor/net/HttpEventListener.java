/*
 * Callback that takes the request, an int result and an untyped payload.
 */
package com.torbedor.net;

public interface HttpEventListener {
	void onHttpEvent(HttpRequest request, int result, Object obj);
}
