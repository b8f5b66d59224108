/*
 * Listener told when authorization starts, then given success, code, token and auth code.
 */
package com.torbedor.iReader.account;

public interface AuthCallback {

	public void onStart();

	public void onResult(boolean success, int code, AuthToken token, String authCode);

}
