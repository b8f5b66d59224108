/*
 * Receives info and error log lines, each as a message plus detail.
 */
package com.torbedor.net;

public interface TraceListener {
	void info(String msg, String info);
	void error(String msg, String info);
}
