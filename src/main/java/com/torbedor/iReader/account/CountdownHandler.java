package com.torbedor.iReader.account;

/**
 * Handle for a started task: records its start and checks that no later start replaced it.
 */
public interface CountdownHandler {

	public void recordStartTime();

	public boolean isStartTimeUnchanged();

}
