package com.torbedor.iReader.read.Font;

/**
 * Raised while reading a font file's headers; the error code tells why and the value carries the
 * offending field (for example the unsupported version).
 */
public class FontException extends Exception {
	private static final long serialVersionUID = 1L;

	public static final int ERR_UNKNOWN = 0;
	public static final int ERR_IO_EXCEPTION = 1;
	public static final int ERR_TTC_TAG_EXCEPTION = 2;
	public static final int ERR_VERSION_NOT_SUPPORT = 3;

	private final int errCode;
	/** The offending field, kept for the debugger and the message. */
	private final int value;

	public FontException() {
		this("font exception", ERR_UNKNOWN, 0);
	}

	public FontException(int errCode, int value) {
		this("font error " + errCode + ", value " + value, errCode, value);
	}

	public FontException(String message, int errCode, int value) {
		super(message);
		this.errCode = errCode;
		this.value = value;
	}

	public int getErrCode() {
		return errCode;
	}
}
