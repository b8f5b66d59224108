/*
 * Supplies a single int code through getCode.
 */
package com.torbedor.net;

public interface ResponseCodeProvider {
	int getCode();
}
