package com.torbedor.iReader.cache.base;

/**
 * One job of a RequestQueue: performRequest runs on a worker thread, deliverResponse and
 * deliverError on the main thread. A canceled request delivers nothing.
 */
public abstract class Request<T> {

    private final String mUrl;
    private final Response.Listener<T> mListener;
    private final Response.ErrorListener mErrorListener;
    private volatile boolean mCanceled;

    protected Request(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        mUrl = url;
        mListener = listener;
        mErrorListener = errorListener;
    }

    public String getUrl() {
        return mUrl;
    }

    public void cancel() {
        mCanceled = true;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    /**
     * Does the work of the request; throws when it fails.
     */
    protected abstract T performRequest() throws ErrorVolley;

    public void deliverResponse(T response) {
        if (!mCanceled && mListener != null) {
            mListener.onResponse(response);
        }
    }

    public void deliverError(ErrorVolley error) {
        if (!mCanceled && mErrorListener != null) {
            mErrorListener.onErrorResponse(error);
        }
    }
}
