/*
 * Base for the request services: on first use getService builds the Retrofit interface from
 * getServiceClass through ApiClientProvider, then reuses it.
 */
package store.request;

import app.network.ApiClientProvider;

/**
 * 通用服务持有者
 *
 * @param <T> 服务接口类型
 */
public abstract class ServiceHolder<T> {
    private T service;

    public T getService() {
        if (service == null) {
            service = ApiClientProvider.getClient().create(getServiceClass());
        }
        return service;
    }

    /**
     * 获取服务接口类
     */
    public abstract Class<T> getServiceClass();
}
