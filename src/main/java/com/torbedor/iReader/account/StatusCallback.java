/*
 * Listener for an operation's start and its result as a success flag with a code.
 */
package com.torbedor.iReader.account;

public interface StatusCallback {

	public void onStart();

	public void onResult(boolean success, int code);
}
