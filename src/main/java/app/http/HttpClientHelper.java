/*
 * Holds one process-wide OkHttp client together with the logging and monitoring helpers around it.
 * createClient builds the client once from base timeouts, a connection pool, the supplied DNS and
 * event listener, and optionally an SSL setup from buildSslParams; later calls return that same
 * instance. Request and response logs, event reports and network-status lines all go to the static
 * NetLogListener. The request id comes from a NetEvent stored as the request tag. The SSL helpers
 * turn keystores and certificate streams into key and trust managers for an SSLContext.
 */
package app.http;

import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.Proxy;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.Dns;
import okhttp3.EventListener;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RequestLine;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONObject;

/**
 * HTTP网络
 */
public final class HttpClientHelper {

    public final static String HTTP_TYPE = "http";
    public final static String MONITOR_TYPE = "http_monitor";
    public final static String NET_STATUS_TYPE = "http_net_status";
    public final static String SECONDARY_DOMAIN = "books-alt.example";
    public final static String PRIMARY_DOMAIN = "books-main.example";
    public final static Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Built lazily by createClient and read by cancelCallsByTag; it stays null until createClient
     * runs.
     */
    public static OkHttpClient client;
    /**
     * Sink for every log line and report; while it is null, log and reportEvent do nothing.
     */
    public static NetLogListener listener;

    /**
     * Only HEADERS changes output in this class: request lines with their headers, and response
     * headers, are logged only at that level.
     */
    public static volatile LogLevel level = LogLevel.HEADERS;
    public static boolean defaultSsl = true;

    public static void setListener(NetLogListener listener1) {
        listener = listener1;
    }

    /**
     * Writes the shared static level, so the change applies to every caller and not just this
     * instance.
     */
    public void setLevel(LogLevel level1) {
        if (level1 == null) throw new NullPointerException("level == null. Use Level.NONE instead.");
        this.level = level1;
    }

    public static NetLogListener getListener() {
        return listener;
    }

    public static void setDefaultSsl(boolean defaultSsl) {
        HttpClientHelper.defaultSsl = defaultSsl;
    }


    /**
     * Only the first call builds the client and keeps its dns and listener; arguments to later
     * calls are ignored. Example: a second call with a different Dns still returns the first
     * client.
     */
    public static OkHttpClient createClient(final NetEvent requestEvent, Dns dns, EventListener listener) {

        if (client == null) {
            OkHttpClient.Builder builder = createBaseClient().newBuilder()
                    .retryOnConnectionFailure(true)
                    .connectionPool(new ConnectionPool(MAX_IDLE_CONNECTIONS, KEEP_ALIVE_DURATION, TimeUnit.MINUTES))
                    .eventListener(listener)
                    .dns(dns);
            // With defaultSsl off, buildSslParams gets no certificates and so yields
            // trustAllManager, and hostnames go through acceptAllHostnames. If building the SSL
            // parameters throws, the client is built without them.
            if (defaultSsl) {
                client = builder.build();
            } else {
                try {
                    SslParams sslParams = buildSslParams(null, null, null, null);
                    builder = builder.hostnameVerifier(acceptAllHostnames)
                            .sslSocketFactory(sslParams.socketFactory, sslParams.trustManager);
                    client = builder.build();
                } catch (Exception e) {
                    client = builder.build();
                    e.printStackTrace();
                }
            }
        }
        return client;
    }

    public static class SslParams {
        public SSLSocketFactory socketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * Timeouts are 30 s for connect and 60 s for read and write; createClient derives its builder
     * from this client.
     */
    public static OkHttpClient createBaseClient() {
        return new OkHttpClient().newBuilder()
                .connectTimeout(30L, TimeUnit.SECONDS)
                .readTimeout(60L, TimeUnit.SECONDS)
                .writeTimeout(60L, TimeUnit.SECONDS)
                .build();
    }

    public static void cancelCallsByTag(Object tag) {
        cancelCalls(client, tag);
    }

    /**
     * Cancels both waiting and in-flight calls whose request tag equals tag. tag must be non-null
     * because equals is called on it, and cancelCallsByTag needs createClient to have run first.
     */
    public static void cancelCalls(OkHttpClient client, Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag()))
                call.cancel();
        }
    }

    private static final int MAX_IDLE_CONNECTIONS = 15;
    private static final long KEEP_ALIVE_DURATION = 1;

    /**
     * Sets the listener only if none is set yet, unlike setListener, which always replaces it.
     */
    public static void initListener(NetLogListener platform) {
        if (listener == null) {
            listener = platform;
        }
    }

    public static void logRequest(Request request) {
        long requestId = 0;
        try {
            // The request tag must be a NetEvent; any other tag throws here, and the catch logs
            // the error with request id 0.
            requestId = ((NetEvent) request.tag()).requestId;
            //请求行 + Headers
            boolean logHeaders = level == LogLevel.HEADERS;
            if (logHeaders) {
                // Formats the request line as for a direct HTTP connection, then logs each header
                // as "name: value".
                log(requestId, false, RequestLine.get(request, Proxy.Type.HTTP));
                Headers headers = request.headers();
                for (int i = 0, count = headers.size(); i < count; ++i) {
                    log(requestId, false, headers.name(i) + ": " + headers.value(i));
                }
            }
        } catch (Exception e) {
            String message = "--> END " + request.method() + " logRequest error: " + e;
            log(requestId, false, message);
        }
    }

    public static Response logResponse(Response response) {
        long requestId = 0;
        try {
            requestId = ((NetEvent) response.request().tag()).requestId;
            boolean logHeaders = level == LogLevel.HEADERS;
            //响应行 + Headers
            log(requestId, false, "<-- " + response.code() + " " + response.message());
            if (logHeaders) {
                Headers headers = response.headers();
                for (int i = 0, count = headers.size(); i < count; ++i) {
                    log(requestId, false, headers.name(i) + ": " + headers.value(i));
                }
                log(requestId, false, "<-- END HTTP");
            }
        } catch (Exception e) {
            String message = "<-- END HTTP logResponse error: " + e;
            log(requestId, false, message);
        }
        // Returns the response unchanged, so the call can wrap a response expression.
        return response;
    }

    /**
     * 判断Body是否为可读的文本类型
     */
    public static boolean isReadableBody(MediaType contentType) {
        // Example: "application/json; charset=utf-8" matches on its json subtype, "text/plain" on
        // its type, and "image/png" does not match; null is not readable.
        if (contentType == null) {
            return false;
        }
        String type = contentType.type();
        if (type != null && type.equals("text")) {
            return true;
        }
        String subtype = contentType.subtype();
        if (subtype != null) {
            subtype = subtype.toLowerCase();
            if (subtype.contains("x-www-form-urlencoded") ||
                    subtype.contains("json") ||
                    subtype.contains("xml") ||
                    subtype.contains("html")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Defers each check to OkHttp's standard hostname verifier, so a host must still match its
     * certificate.
     */
    public static HostnameVerifier acceptAllHostnames = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            return OkHostnameVerifier.INSTANCE.verify(hostname, session);
        }
    };

    /**
     * Each method fetches the platform's default X509 trust manager and delegates to it. If none
     * can be obtained, checks fail with CertificateException and no issuers are reported.
     */
    public static X509TrustManager trustAllManager = new X509TrustManager() {
        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            X509TrustManager platform = platformTrustManager();
            if (platform == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            platform.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
            X509TrustManager platform = platformTrustManager();
            if (platform == null) {
                throw new CertificateException("No X509TrustManager available");
            }
            platform.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            X509TrustManager platform = platformTrustManager();
            return platform != null ? platform.getAcceptedIssuers() : new X509Certificate[0];
        }
    };

    /**
     * Builds a fresh default TrustManagerFactory on every call, initialised with the system
     * keystore (null); a security error yields null.
     */
    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return findX509TrustManager(factory.getTrustManagers());
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    /**
     * Trust manager precedence: the one passed in, else the first X509 manager built from
     * certificates, else trustAllManager. Key managers come from the BKS stream only when both the
     * stream and the password are given.
     */
    public static SslParams buildSslParams(X509TrustManager trustManager, InputStream bksFile, String password, InputStream[] certificates) throws Exception {
        SslParams sslParams = new SslParams();
        KeyManager[] keyManagers = createKeyManagers(bksFile, password);
        TrustManager[] trustManagers = createTrustManagers(certificates);
        if (trustManager == null) {
            if (trustManagers != null) {
                trustManager = findX509TrustManager(trustManagers);
            } else {
                trustManager = trustAllManager;
            }
        }
        // A null SecureRandom makes the SSLContext use its default random source.
        SSLContext sslContext = SSLContext.getInstance("TLS");
        sslContext.init(keyManagers, new TrustManager[]{trustManager}, null);
        sslParams.socketFactory = sslContext.getSocketFactory();
        sslParams.trustManager = trustManager;
        return sslParams;
    }

    public static KeyManager[] createKeyManagers(InputStream bksFile, String password) throws Exception {
        // Uses a BKS keystore; the same password unlocks the store and its keys.
        if (bksFile == null || password == null) return null;
        KeyStore clientKeyStore = KeyStore.getInstance("BKS");
        clientKeyStore.load(bksFile, password.toCharArray());
        KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagerFactory.init(clientKeyStore, password.toCharArray());
        return keyManagerFactory.getKeyManagers();
    }

    public static TrustManager[] createTrustManagers(InputStream... certificates) throws Exception {
        // Null or empty input returns null, which buildSslParams treats as no certificates.
        if (certificates == null || certificates.length <= 0) return null;
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        // load(null) creates an empty keystore; entries cannot be added before it is loaded.
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            // Aliases follow argument order: 0, 1, 2 and so on. Each stream is closed after its
            // certificate is parsed, and close errors are ignored.
            String certificateAlias = Integer.toString(index++);
            keyStore.setCertificateEntry(certificateAlias, certificateFactory.generateCertificate(certificate));
            try {
                if (certificate != null)
                    certificate.close();
            } catch (IOException e) {
            }
        }
        //使用预先定义的TrustManager验证keystore的证书
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    /**
     * Returns the first X509TrustManager in array order, or null if there is none.
     */
    public static X509TrustManager findX509TrustManager(TrustManager[] trustManagers) {
        for (TrustManager trustManager : trustManagers) {
            if (trustManager instanceof X509TrustManager)
                return (X509TrustManager) trustManager;
        }
        return null;
    }

    public static boolean isTrustedHost(String host) {
        // Matches the domain itself or any subdomain, and the required leading dot rejects names
        // that merely end in the domain text. Example: "api.books-main.example" passes,
        // "xbooks-main.example" fails, and null or empty fails.
        return !HttpUtils.isEmpty(host) && (host.equals(PRIMARY_DOMAIN) || host.endsWith("." + PRIMARY_DOMAIN)
                || host.equals(SECONDARY_DOMAIN) || host.endsWith("." + SECONDARY_DOMAIN));
    }

    public static void log(long requestId, boolean urgent, String message) {
        if (listener != null) {
            // Example: id 42 with "<-- 200 OK" becomes "42><-- 200 OK".
            message = requestId + ">" + message;
            if (urgent) {
                listener.onUrgentLog(HTTP_TYPE, message);
            } else {
                listener.onLog(HTTP_TYPE, message);
            }
        }
    }

    /**
     * Arguments are positional for each event type and must come in that order and count.
     */
    public static void reportEvent(int eventType, Object... q) {
        if (listener == null) return;
        JSONObject json = new JSONObject();
        try {
            // If the argument list is too short, the exception skips the remaining puts, including
            // type. The JSON is still sent, with only the fields set before the failure.
            switch (eventType) {
                case NetEvent.FLAG_CONNECT:
                    json.put("host", q[0]);
                    json.put("ip", q[1]);
                    json.put("fixed", q[2]);
                    break;
                // Type 2 is dropped without sending anything.
                case 2:
                    return;
                case 3:
                    json.put("ip", q[0]);
                    json.put("api", q[1]);
                    json.put("host", q[2]);
                    break;
                case 4:
                    json.put("code", q[0]);
                    json.put("api", q[1]);
                    json.put("ip", q[2]);
                    json.put("host", q[3]);
                    break;
                case 5:
                    json.put("host", q[0]);
                    break;
                case 6:
                    json.put("host", q[0]);
                    break;
                // Type 999 expects five arguments; a Throwable in the fifth adds its stack trace
                // through appendErrorDetail.
                case 999:
                    json.put("ip", q[0]);
                    json.put("more", q[1]);
                    json.put("host", q[2]);
                    json.put("api", q[3]);
                    try {
                        if (q[4] instanceof Throwable) {
                            appendErrorDetail((Throwable) q[4], json);
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    break;
            }
            // A type that no case matches still sends a JSON holding only the type.
            json.put("type", eventType);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        // Monitor events always go through the urgent channel.
        listener.onUrgentLog(MONITOR_TYPE, json.toString());
    }

    /**
     * Sends one tab-separated line with the tag (or the name), clamped DNS, connect, SSL and
     * response times, total cost, status code, error code and message. Any failure, including a
     * null listener, is swallowed.
     */
    public static void reportNetStatus(NetEvent requestEvent) {
        try {
            StringBuffer buffer = new StringBuffer();
            // requestTag defaults to UNKNOWN, so name is used only when the tag has been set to
            // null or empty.
            if (!TextUtils.isEmpty(requestEvent.requestTag))
                buffer.append(requestEvent.requestTag + "\t");
            else if (!TextUtils.isEmpty(requestEvent.name)) {
                buffer.append(requestEvent.name + "\t");
            }

            buffer.append(clampMs(requestEvent.dnsMs) + "\t")
                    .append(clampMs(requestEvent.connectMs) + "\t")
                    .append(clampMs(requestEvent.sslMs) + "\t")
                    .append(clampMs(requestEvent.responseMs) + "\t")
                    .append(requestEvent.totalCostMs + "\t")
                    .append(requestEvent.statusCode + "\t")
                    .append(requestEvent.errorCode + "\t")
                    .append(requestEvent.errorMessage);
            JSONObject json = new JSONObject();
            json.put("data", buffer.toString());
            json.put("scheme", requestEvent.scheme);
            json.put("host", requestEvent.host);
            listener.onLog(NET_STATUS_TYPE, json.toString());
        } catch (Throwable ignored) {
        }
    }

    /**
     * Collects the stack traces of the throwable and of each cause into one string, and also
     * prints them to standard error.
     */
    public static void appendErrorDetail(Throwable throwable, JSONObject json) {
        if (throwable == null) return;
        PrintWriter printWriter = null;
        try {
            StringWriter stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            throwable.printStackTrace(printWriter);
            throwable.printStackTrace();
            Throwable cause = throwable.getCause();
            while (cause != null) {
                cause.printStackTrace(printWriter);
                cause.printStackTrace();
                cause = cause.getCause();
            }
            printWriter.close();
            String result = stringWriter.toString();
            String more = "";
            // Certificate date errors are detected before truncation and appended after it, so
            // they survive the 2000-character cut. Example: a 3000-character trace containing
            // CertificateExpiredException is cut to 2000 characters and then has that name
            // appended.
            if (result.contains("CertificateNotYetValidException")) {
                more += "CertificateNotYetValidException";
            }
            if (result.contains("CertificateExpiredException")) {
                more += "CertificateExpiredException";
            }
            if (result.length() >= 2000) {
                result = result.substring(0, 2000);
            }
            if (!TextUtils.isEmpty(more)) {
                result += more;
            }
            json.put("error_detail", result);
            json.put("error_name", throwable.getClass());
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } finally {
                HttpUtils.closeQuietly(printWriter);
            }
        } finally {
            HttpUtils.closeQuietly(printWriter);
        }
    }

    /**
     * Keeps values from 0 to 60000 ms; anything negative or over a minute becomes 0. Example:
     * 60000 stays, while 60001 and -5 become 0.
     */
    public static long clampMs(long t) {
        return t > 1000 * 60 || t < 0 ? 0 : t;
    }

    public enum LogLevel {
        NONE,
        BASIC,
        /**
         * Logs request and response lines and their respective headers.
         */
        HEADERS
    }
}
