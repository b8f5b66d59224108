package com.torbedor.iReader.account;

/**
 * Handle for a running countdown that can be stopped or checked.
 */
public interface CountdownHandler {

	public void stop();

	public boolean isRunning();

}
