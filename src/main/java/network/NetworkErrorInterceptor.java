/*
 * OkHttp interceptor that passes each request on unchanged and reports failures to EventReporter
 * and to the log. Before the call it records the URL under "u" and the request header names under
 * "p". A thrown IOException adds a code and the stack trace and is rethrown. An unsuccessful
 * response adds its headers and the request body length.
 */
package network;

import android.util.Log;

import text.StringUtils;

import com.torbedor.iReader.tools.LOG;

import util.Intrinsics;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import stats.EventReporter;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

/**
 * Reports transport failures and unsuccessful responses together with the request URL and header names.
 * The response itself is always returned unchanged.
 */
public final class NetworkErrorInterceptor implements Interceptor {

    /**
     * Sends the map as event s with source from, then writes it to the log under the "http" tag.
     */
    private final void reportError(String from, String s, Map<String, String> map) {
        EventReporter.report(from, s, map);
        LOG.E("http", Intrinsics.stringPlus("network_error : map: ", map));
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        String event;
        String requestBodyParams;
        // Both failure paths share this map, so u and p appear in every report.
        Map<String, String> data = new HashMap<>();
        String url = request.url().toString();
        Intrinsics.checkNotNullExpressionValue(url, "request.url().toString()");
        data.put("u", url);
        // Only header names are recorded, not their values.
        String h = request.headers().names().toString();
        Intrinsics.checkNotNullExpressionValue(h, "request.headers().names().toString()");
        data.put("p", h);
        Response response = null;
        try {
            response = chain.proceed(request);
        } catch (IOException io) {
            event = "network_error";
            data.put("c", "-1");
            String stackTraceString = Log.getStackTraceString(io);
            Intrinsics.checkNotNullExpressionValue(stackTraceString, "getStackTraceString(io)");
            data.put("msg", stackTraceString);
            reportError("network", event, data);
            throw io;
        }

        // Unsuccessful responses are reported with the response headers and the request body length under
        // "pb". No "c" code is set on this path.
        if (response == null || !response.isSuccessful()) {
            event = "network_error";
            String h1 = response.headers().toString();
            Intrinsics.checkNotNullExpressionValue(h1, "response.headers().toString()");
            data.put("msg", h1);
            Intrinsics.checkNotNullExpressionValue(request, "request");
            requestBodyParams = getPostBody(request);
            // Only the body's character count is reported, not its text.
            data.put("pb", "length=" + requestBodyParams.length());
            reportError("network", event, data);
        }

        return response;
    }

    /**
     * Copies the request body into an okio Buffer and reads it back as UTF-8. A request without a
     * body leaves the buffer empty, and any exception while writing becomes an error string
     * instead of propagating.
     */
    private final String getPostBody(Request request) {
        String params;
        try {
            Buffer item = new Buffer();
            RequestBody body = request.newBuilder().build().body();
            if (body != null) {
                body.writeTo(item);
            }
            params = item.readUtf8();
        } catch (Exception io) {
            params = "getPostBodyParam Error:" + io.getMessage();
        }

        if (params == null) {
            params = "none";
        }
        return params;
    }

    // Returns a marker for endpoints whose body is not checked, otherwise null.
    private final String getBodySkipReason(String url) {
        if (url != null && StringUtils.startsWith(url, "http://abs.bookhost.example/r/enc_dl", false, 2, null)) {
            return "down not check body";
        }
        if (url != null && StringUtils.startsWith(url, "https://abs.bookhost.example/r/enc_dl", false, 2, null)) {
            return "down not check body";
        }
        if (url != null && StringUtils.startsWith(url, "https://log.readhost.example/log/report", false, 2, null)) {
            return "down not check body";
        }
        if (url != null && StringUtils.startsWith(url, "https://abs.readhost.example/store/u/p/order.php", false, 2, null)) {
            return "down not check body";
        }
        if (url != null && StringUtils.startsWith(url,
                "https://abs.readhost.example/store/u/p/api.php?Act=getChapterListVersion&dt=xml", false, 2, null)) {
            return "down not check body";
        }
        if (url != null && StringUtils.startsWith(url,
                "https://icloud.readhost.example/cloud/storage2/downloadData", false, 2, null)) {
            return "down not check body";
        }
        return null;
    }
}
