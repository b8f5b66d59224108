package com.torbedor.iReader.cache.base;

/**
 * The callbacks through which a request hands back its result or its error, on the main thread.
 */
public class Response {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(ErrorVolley error);
    }
}
