package network;

import org.jetbrains.annotations.NotNull;

import store.request.ServiceHolder;

/**
 * A repository over one Retrofit API interface: getApi() is the shared ServiceHolder service,
 * built from the interface that getApiClass() names.
 */
public abstract class ApiRepository<T> extends ServiceHolder<T> {

    @NotNull
    public abstract Class<T> getApiClass();

    @Override
    public Class<T> getServiceClass() {
        return getApiClass();
    }

    @NotNull
    public T getApi() {
        return getService();
    }
}
