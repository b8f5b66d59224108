/*
 * Listener for login start and its result: token plus two account flags.
 */
package com.torbedor.iReader.account;

public interface LoginCallback {
	public void onLoginStart();

	public void onLoginResult(boolean success, int code, String token,
			boolean merged, boolean spAccount);
}
