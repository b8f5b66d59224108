/*
 * Listener with three hooks for a send: start, a code-and-message result, and an error.
 */
package com.torbedor.iReader.account;

public interface ActionCallback {
	public void onSendStart();

	public void onSendResult(int code, final String msg);

	public void onSendError();
}
