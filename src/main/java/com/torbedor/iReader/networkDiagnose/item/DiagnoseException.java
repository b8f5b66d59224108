/*
 * An exception for network diagnosis that can carry a long time value alongside the usual message
 * and cause.
 */
package com.torbedor.iReader.networkDiagnose.item;

/**
 * 网络诊断类异常 
 *
 */
public class DiagnoseException extends Exception {

	public static final long serialVersionUID = -7636924782639493042L;

	/**
	 * Set only by the constructors that take a time; with the other constructors it stays 0, and
	 * getTime returns that 0.
	 */
	public long mTime;
	
	public long getTime() {
		return mTime;
	}

	public DiagnoseException() {
		super();
	}

	public DiagnoseException(long mTime) {
		super();
		this.mTime = mTime;
	}

	public DiagnoseException(String detailMessage) {
		super(detailMessage);
	}

	public DiagnoseException(String detailMessage,long mTime) {
		super(detailMessage);
		this.mTime = mTime;
	}

	public DiagnoseException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DiagnoseException(String detailMessage, Throwable throwable, long mTime) {
		super(detailMessage, throwable);
		this.mTime = mTime;
	}

	public DiagnoseException(Throwable throwable) {
		super(throwable);
	}

	public DiagnoseException(Throwable throwable, long mTime) {
		super(throwable);
		this.mTime = mTime;
	}

	
}
