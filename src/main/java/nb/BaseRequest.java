/*
 * Subclasses give the base URL and the service interface type, and getData builds a Retrofit proxy
 * from them on first call and caches it, with needsSign and getTag defaulting to no signing and an
 * empty tag.
 */
package nb;

import java.util.Map;

import td.ApiClient;

public abstract class BaseRequest<T>
{
    public T cache;

    public abstract String getUrl();

    public boolean needsSign()
    {
        return false;
    }

    public String getTag()
    {
        return "";
    }

    public RequestHeaderParam buildHeader(boolean needSign, Map<String, String> params)
    {
        return RequestHeaders.buildHeader(needSign, params);
    }

    public abstract Class<T> getType();

    public T getData()
    {
        if(cache == null)
        {
            cache = ApiClient.createRetrofit(getUrl(), needsSign(), getTag()).create(getType());
        }
        return cache;
    }
}
