/*
 * Declares a timeout, a retry count and a retry step that may throw the ErrorVolley it is given.
 */
package com.torbedor.iReader.cache.base;

public abstract interface RetryPolicy
{
	int getTimeout();

	int getRetryCount();

	public abstract void retry(ErrorVolley error) throws ErrorVolley;
}
