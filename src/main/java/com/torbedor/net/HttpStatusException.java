package com.torbedor.net;

import java.io.IOException;

/**
 * IOException that can carry an HTTP status code.
 */
class HttpStatusException extends IOException {
    /**
     * Stays -1 when a constructor without a code is used.
     */
    private int statusCode = -1;

    public HttpStatusException() {
        super();
    }
    public HttpStatusException(int code) {
        super();
        this.statusCode = code;
    }
    /**
     * Constructs a new {@code IOException} with the current stack trace and the
     * specified detail message.
     *
     * @param detailMessage
     *            the detail message for this exception.
     */
    public HttpStatusException(String detailMessage) {
        super(detailMessage);
    }
    public HttpStatusException(String detailMessage, int code) {
        super(detailMessage);
        this.statusCode = code;
    }
    public int getStatusCode(){
        return statusCode;
    }
}
