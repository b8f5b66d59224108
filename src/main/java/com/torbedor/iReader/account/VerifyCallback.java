/*
 * Listener for a verification's start and its result as a success flag with a code.
 */
package com.torbedor.iReader.account;

public interface VerifyCallback {
	public void onStart();

	public void onResult(boolean success, int code);
}
