package com.torbedor.iReader.account;

/**
 * onSendStart reports the send mode as the request goes out; onResult carries the outcome.
 */
public interface CodeCallback {

	public void onSendStart(int mode);

	public void onResult(boolean success, int code, int cursor, int count);

}
