/*
 * Listener for a bind flow's start, its cancellation, and completion with success and code.
 */
package com.torbedor.iReader.account;

public interface BindCallback {

	public void onBundStart();

	public void onBundCancel();

	public void onBundComplete(boolean success, int code);

}
