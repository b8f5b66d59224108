/*
 * Pairs a status code with body text; MultipartPostTask fills it when the status is 400 or above.
 */
package com.torbedor.net;

public class HttpResult {
	public int statusCode;
	public String body;
}
