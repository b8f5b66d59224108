/*
 * Plain holder for an upload's file name, content type, timeout and retry count.
 */
package com.torbedor.net;

public class UploadInfo {
	public String fileName;
	public String contentType;
    public int timeoutMillis;
    public int retryCount;
}
