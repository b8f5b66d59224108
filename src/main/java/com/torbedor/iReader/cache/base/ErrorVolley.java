package com.torbedor.iReader.cache.base;

/**
 * The error a request of the image loader ends with: the request failed, or what came back could
 * not be decoded.
 */
public class ErrorVolley extends Exception {

    public ErrorVolley(String message) {
        super(message);
    }

    public ErrorVolley(Throwable cause) {
        super(cause);
    }
}
