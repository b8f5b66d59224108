/*
 * Passes the signing flag and parameter map straight to HostSession.buildHeader and returns its
 * result.
 */
package nb;

import java.util.Map;

import app.host.HostSession;

public class RequestHeaders
{
    public static RequestHeaderParam buildHeader(boolean needSign, Map<String, String> params)
    {
        return HostSession.buildHeader(needSign, params);
    }
}
