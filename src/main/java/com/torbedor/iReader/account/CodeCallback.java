package com.torbedor.iReader.account;

/**
 * onCountdown reports the seconds remaining before another code may be requested.
 */
public interface CodeCallback {

	public void onCountdown(int seconds);

	public void onResult(boolean success, int code, int cursor, int count);

}
