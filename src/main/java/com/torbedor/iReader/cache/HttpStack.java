package com.torbedor.iReader.cache;

import com.torbedor.iReader.cache.base.ErrorAuthFailure;
import com.torbedor.iReader.cache.base.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Performs one HTTP request. Failures surface as IOException, or as ErrorAuthFailure for
 * authentication problems.
 */
interface HttpStack {
    /**
     * 创建http请求
     * Performs an HTTP request with the given parameters.
     *
     * @param request the request to perform
     * @param additionalHeaders additional headers to be sent together with the request
     * @return the HTTP response
     */
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, ErrorAuthFailure;

}
