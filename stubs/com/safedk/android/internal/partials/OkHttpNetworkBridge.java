// Stand-in for SafeDK's OkHttpNetworkBridge (the SafeDK ad-monitoring SDK is not served): the calls that
// SafeDK wraps go straight through.
package com.safedk.android.internal.partials;

import okhttp3.ResponseBody;
import okio.BufferedSource;

public final class OkHttpNetworkBridge {
    private OkHttpNetworkBridge() {
    }

    public static BufferedSource retrofitExceptionCatchingRequestBody_source(ResponseBody body) {
        return body.source();
    }
}
