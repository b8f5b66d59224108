/*
 * Listener for an operation's start, its success flag with code, or an error.
 */
package com.torbedor.iReader.account;

public interface ResultCallback {
	public void onStart();

	public void onResult(boolean success, int code);

	public void onError();
}
