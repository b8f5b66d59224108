/*
 * OkHttp event listener that turns failed calls, connections, requests and responses, plus
 * non-successful response headers, into EventReporter events. It can also collect redirects per
 * call and report them later. Every error report goes through one reportError helper that fills
 * the u, p, c and msg fields, and event names take an optional prefix from eventPrefix. Redirect
 * records stay in redirectRecords under the call's toString() until reportRedirects or
 * clearRedirects removes them. The other overridden callbacks only call into the EventListener
 * base.
 */
package network;

import android.util.Log;

import text.StringUtils;

import util.Intrinsics;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stats.EventReporter;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NetworkEventListener extends EventListener {
    /**
     * Blank means the plain names "network_error" and "network_redirect"; a value such as "cdn"
     * gives "cdn_network_error" and "cdn_network_redirect".
     */
    @NotNull
    public String eventPrefix = "";

    /**
     * When false, redirects seen in responseHeadersEnd are neither recorded nor reported.
     */
    public boolean trackRedirects;

    /**
     * One map per redirect with the same u, p, c and msg keys as error reports; entries leave only
     * through reportRedirects or clearRedirects.
     */
    @NotNull
    public final HashMap<String, ArrayList<Map<String, String>>> redirectRecords = new HashMap<>();

    @Override
    public void callEnd(@Nullable Call call) {
        super.callEnd(call);
    }

    /**
     * Reports with code -1 and the stack trace as details; URL and header names come from the
     * call's request when present. The extra value is the exception's class name, or "none" when e
     * is null.
     */
    @Override
    public void callFailed(@Nullable Call call, @Nullable IOException e) {
        StringBuilder builder = new StringBuilder();
        builder.append("callFailed:").append(Log.getStackTraceString(e));
        reportError(getErrorEvent(),
                call != null && call.request() != null && call.request().url() != null
                        ? call.request().url().toString() : null,
                call != null && call.request() != null && call.request().headers() != null
                        ? call.request().headers().names().toString()
                        : null, String.valueOf(-1), builder.toString(),
                (e == null
                        ? null
                        : e.getClass() == null
                        ? null
                        : e.getClass().getName()) == null
                        ?
                        e == null
                                ? "none"
                                :
                                e.getMessage() == null ? "none" : e.getMessage()
                        : e == null
                                ? null
                                : e.getClass() == null ? null : e.getClass().getName()
        );
    }

    @Override
    public void callStart(@Nullable Call call) {
        super.callStart(call);
    }

    @Override
    public void connectEnd(@Nullable Call call, @Nullable InetSocketAddress inetSocketAddress,
                           @Nullable Proxy proxy, @Nullable Protocol protocol) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol);
    }

    /**
     * Same report as callFailed, with the proxy, protocol and socket address appended to the
     * details after the stack trace.
     */
    @Override
    public void connectFailed(@Nullable Call call, @Nullable InetSocketAddress inetSocketAddress,
                              @Nullable Proxy proxy, @Nullable Protocol protocol, @Nullable IOException e) {
        StringBuilder builder = new StringBuilder();
        builder.append("connectFailed:")
                .append(Log.getStackTraceString(e))
                .append(Intrinsics.stringPlus("proxy:", proxy))
                .append(Intrinsics.stringPlus("protocol:", protocol))
                .append(Intrinsics.stringPlus("inetSocketAddress:", inetSocketAddress));
        reportError(getErrorEvent(),
                call != null && call.request() != null && call.request().url() != null
                        ? call.request().url().toString() : null,
                call != null && call.request() != null && call.request().headers() != null
                        ? call.request().headers().names().toString()
                        : null, String.valueOf(-1), builder.toString(),
                (e == null
                        ? null
                        : e.getClass() == null
                        ? null
                        : e.getClass().getName()) == null
                        ?
                        e == null
                                ? "none"
                                :
                                e.getMessage() == null ? "none" : e.getMessage()
                        : e == null
                                ? null
                                : e.getClass() == null ? null : e.getClass().getName()
        );
    }

    @Override
    public void connectStart(@Nullable Call call, @Nullable InetSocketAddress inetSocketAddress,
                             @Nullable Proxy proxy) {
        super.connectStart(call, inetSocketAddress, proxy);
    }

    @Override
    public void connectionAcquired(@Nullable Call call, @Nullable Connection connection) {
        super.connectionAcquired(call, connection);
    }

    @Override
    public void connectionReleased(@Nullable Call call, @Nullable Connection connection) {
        super.connectionReleased(call, connection);
    }

    @Override
    public void dnsEnd(@Nullable Call call, @Nullable String s, @Nullable List<? extends InetAddress> list) {
        super.dnsEnd(call, s, (List) list);
    }

    @Override
    public void dnsStart(@Nullable Call call, @Nullable String s) {
        super.dnsStart(call, s);
    }

    @NotNull
    public final String getEventPrefix() {
        return eventPrefix;
    }

    @Override
    public void requestBodyEnd(@Nullable Call call, long l) {
        super.requestBodyEnd(call, l);
    }

    @Override
    public void requestBodyStart(@Nullable Call call) {
        super.requestBodyStart(call);
    }

    /**
     * Reports after the base callback, with code -1 and the exception's class name as the extra
     * value; call and ioe must not be null.
     */
    @Override
    public void requestFailed(@NotNull Call call, @NotNull IOException ioe) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(ioe, "ioe");
        super.requestFailed(call, ioe);
        StringBuilder builder = new StringBuilder();
        builder.append("requestFailed:")
                .append(Log.getStackTraceString(ioe));
        reportError(getErrorEvent(),
                call.request() == null || call.request().url() == null
                        ? null : call.request().url().toString(),
                call.request() == null || call.request().headers() == null
                        ? null : call.request().headers().names().toString(),
                String.valueOf(-1), builder.toString(),
                (ioe.getClass() == null ? null : ioe.getClass().getName())
                        == null ? (ioe.getMessage() == null ? "none" : ioe.getMessage())
                        : ioe.getClass() == null ? null : ioe.getClass().getName());
    }

    @Override
    public void requestHeadersEnd(@Nullable Call call, @Nullable Request request) {
        super.requestHeadersEnd(call, request);
    }

    @Override
    public void requestHeadersStart(@Nullable Call call) {
        super.requestHeadersStart(call);
    }

    @Override
    public void responseBodyEnd(@Nullable Call call, long l) {
        super.responseBodyEnd(call, l);
    }

    @Override
    public void responseBodyStart(@Nullable Call call) {
        super.requestBodyStart(call);
    }

    /**
     * Same as requestFailed except that the details start with "responseFailed:".
     */
    @Override
    public void responseFailed(@NotNull Call call, @NotNull IOException ioe) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(ioe, "ioe");
        super.responseFailed(call, ioe);
        StringBuilder builder = new StringBuilder();
        builder.append("responseFailed:")
                .append(Log.getStackTraceString(ioe));
        reportError(getErrorEvent(),
                call.request() == null || call.request().url() == null ?
                        null : call.request().url().toString(),
                call.request() == null || call.request().headers() == null ?
                        null : call.request().headers().names().toString(),
                String.valueOf(-1), builder.toString(),
                (ioe.getClass() == null ? null : ioe.getClass().getName())
                        == null ? (ioe.getMessage() == null ? "none"
                        : ioe.getMessage()) :
                        ioe.getClass() == null ?
                                null : ioe.getClass().getName());
    }

    @Override
    public void responseHeadersEnd(@Nullable Call call, @Nullable Response response) {
        super.responseHeadersEnd(call, response);
        // Successful responses are ignored. Of the rest, non-redirects are reported as errors
        // right away, and redirects are only recorded, and only when tracking is on.
        if (response == null || !response.isSuccessful()) {
            if (response == null || !response.isRedirect()) {
                // c is the status code, or -2 when there is no response, and the details hold the
                // response headers; the status code is also passed as the extra value.
                reportError(getErrorEvent(),
                        call == null || call.request() == null || call.request().url() == null
                                ? null : call.request().url().toString(),
                        call == null || call.request() == null || call.request().headers() == null
                                ? null : call.request().headers().names().toString(),
                        String.valueOf(response == null ? -2 : response.code()),
                        Intrinsics.stringPlus("responseHeadersEnd: ",
                                response == null ?
                                        null
                                        : response.headers()),
                        String.valueOf(response == null ? null : response.code())
                );
            } else {
                // The response is non-null here, since a null response takes the error branch
                // above.
                if (trackRedirects && call != null) {
                    ArrayList<Map<String, String>> data = redirectRecords.get(call.toString());
                    // An existing list is appended to and a missing or empty one is replaced, so
                    // each redirect of a call adds one record; two hops leave two entries.
                    if (data == null || data.isEmpty()) {
                        data = new ArrayList<>();
                    }
                    Map<String, String> item = new HashMap<>();
                    item.put("u", call == null || call.request() == null
                            || call.request().url() == null
                            ? "none" : call.request().url().toString());
                    item.put("p", call == null || call.request() == null
                            || call.request().headers() == null
                            ? "none" : call.request().headers().names().toString());
                    item.put("c", String.valueOf(response.code()));
                    String msg = response == null ? null : response.headers().toString();
                    item.put("msg", msg == null ? "none" : msg);
                    data.add(item);
                    // Stored under the same key again so that a newly created list is kept.
                    redirectRecords.put(call.toString(), data);
                }
            }
        }
    }

    @Override
    public void responseHeadersStart(@Nullable Call call) {
        super.responseHeadersStart(call);
    }

    @Override
    public void secureConnectEnd(@Nullable Call call, @Nullable Handshake handshake) {
        super.secureConnectEnd(call, handshake);
    }

    @Override
    public void secureConnectStart(@Nullable Call call) {
        super.secureConnectStart(call);
    }

    public final boolean isTrackRedirects() {
        return trackRedirects;
    }

    /**
     * Emits one event per recorded redirect, with its map as data and its code as the extra value.
     * It then drops the call's records whether or not any existed; a null call does nothing.
     */
    public final void reportRedirects(@Nullable Call call) {
        if (call != null) {
            ArrayList<Map<String, String>> data = redirectRecords.get(call.toString());
            if (!(data == null || data.isEmpty())) {
                for (Map<String, String> item : data) {
                    String prefix = getEventPrefix();
                    EventReporter.reportWithExtra("network",
                            prefix == null || StringUtils.isBlank(prefix) ? "network_redirect"
                                    : Intrinsics.stringPlus(getEventPrefix(), "_network_redirect"),
                            item, item.get("c"));
                }
            }
            clearRedirects(call);
        }
    }

    public final void setTrackRedirects(boolean enabled) {
        trackRedirects = enabled;
    }

    /**
     * Used for every error report, with the same prefix rule as the redirect event name in
     * reportRedirects.
     */
    private final String getErrorEvent() {
        return getEventPrefix() == null || StringUtils.isBlank(getEventPrefix()) ? "network_error" :
                Intrinsics.stringPlus(getEventPrefix(), "_network_error");
    }

    public final void setEventPrefix(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        eventPrefix = str;
    }

    /**
     * Fields are u = URL, p = request header names, c = code, msg = details. Any null value is sent as
     * "none".
     */
    private final void reportError(String from, String str, String str2,
                              String str3, String str4, String str5) {
        Map<String, String> urlType = new HashMap<>();
        urlType.put("u", str == null ? "none" : str);
        urlType.put("p", str2 == null ? "none" : str2);
        urlType.put("c", (str3 == null) ? "none" : str3);
        urlType.put("msg", str4 == null ? "none" : str4);
        // A null event name falls back to "network_error"; str5 is passed on as the extra value as
        // given.
        EventReporter.reportWithExtra("network",
                from == null ? "network_error" : from, urlType, str5);
    }

    /**
     * Drops a call's redirect records without reporting them.
     */
    public final void clearRedirects(@Nullable Call call) {
        if (call != null) {
            redirectRecords.remove(call.toString());
        }
    }
}
