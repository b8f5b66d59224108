/*
 * Lazily turns the shared Retrofit instance into the service interface a subclass names in
 * serviceClass, and caches the result in service. headers delegates to RequestSigner, passing on
 * the sign flag.
 */
package xd;

import java.util.Map;

import store.request.RequestHeaders;
import store.request.RequestSigner;

import retrofit2.Retrofit;

public abstract class ApiHolder<T> {

    public T service;

    /**
     * The proxy is built once; a later RetrofitClient.resetRetrofit does not replace it.
     */
    public T getService() {
        if (null == service) {
            Retrofit retrofit = RetrofitClient.getRetrofit();
            Class<T> clazz = serviceClass();
            service = retrofit.create(clazz);
        }
        return service;
    }

    public abstract Class<T> serviceClass();

    public RequestHeaders headers(boolean sign, Map<String, String> headers) {
        return RequestSigner.buildRequestHeader(sign, headers);
    }


}
