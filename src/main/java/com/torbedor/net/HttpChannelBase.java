/*
 * Base that holds a status provider and a logger, each behind an abstract getter.
 */
package com.torbedor.net;

abstract class HttpChannelBase {
	protected ResponseCodeProvider statusProvider;
	public TraceListener logger;
	protected abstract ResponseCodeProvider getStatusProvider();
	protected abstract TraceListener getLogger();
}
