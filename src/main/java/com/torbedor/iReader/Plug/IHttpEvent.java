package com.torbedor.iReader.Plug;

/**
 * Result of an HTTP request a plugin asks the host for through IPlatform.startHttpGet/startHttpPost.
 */
public interface IHttpEvent {
	public void onHttpEventError(int code, String msg);

	public void onHttpEventSuccess(Object data);
}
