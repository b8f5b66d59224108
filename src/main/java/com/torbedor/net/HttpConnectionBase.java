/*
 * Runs a single GET (or POST when postData is set) through an Apache client, returning the body as
 * a string or saving it to a file. Instance fields carry one request's state from the public entry
 * method to the worker: each entry records the URL, listener and network code, calls initClient,
 * then reads on the caller's thread (fetchString) or starts a thread with StringFetchTask or
 * FileDownloadTask. release closes the client and drops the listener, so an instance handles one
 * request at a time, and cancel can stop one in progress.
 */
package com.torbedor.net;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public abstract class HttpConnectionBase extends HttpChannelBase {
    private static final String TAG = "httpconnection";

    private URL url;
    private String urlString;
    private byte[] postData;

    private String host;
    private int port;
    private String charset;
    boolean readFailed;

    private DefaultHttpClient httpClient;
    boolean cancelled;
    String tempFilePath;
    String filePath;

    HttpEventListener listener;
    private int netType;

    public HttpConnectionBase() {
        logger = getLogger();
        statusProvider = getStatusProvider();
        cancelled = false;
        postData = null;
    }
    
    public HttpConnectionBase(ResponseCodeProvider provider) {
        logger = getLogger();
        statusProvider = provider;
        cancelled = false;
        postData = null;
    }

    /**
     * An empty path reports event 0 and returns before any client is built; otherwise data goes
     * first to path + ".tmp", so /data/a.bin uses /data/a.bin.tmp, and the download runs on a new
     * thread.
     */
    public void downloadFile(final Context context, String url, String path, final HttpEventListener listener) {
        int code = statusProvider.getCode();
        this.netType = code;
        this.urlString = url;
        this.listener = listener;
        this.filePath = path;

        if (TextUtils.isEmpty(filePath)) {
            if (!cancelled && this.listener != null) {
                this.listener.onHttpEvent(null, 0,
                        "File Path is Null error!");
            }
            return;
        }

        tempFilePath = this.filePath + ".tmp";
        initClient();

        new Thread(new FileDownloadTask(this)).start();
    }

    /**
     * Blocks the caller until the whole body is read; event 5 carries the body, event 0 a fixed
     * error text. A non-200 status gives a null stream, readToString then fails and sets
     * readFailed, and the check below turns that into event 0.
     */
    public void fetchString(final Context context, String url, final HttpEventListener listener) {
        FileUtils.logInfo(logger, TAG, "geturl:" + url);
        this.netType = statusProvider.getCode();
        this.urlString = url;
        this.listener = listener;

        initClient();

        try {
            InputStream instream = openStream();
            String result = readToString(instream);
            if (instream == null || readFailed) {
                throw new Exception("stream 2 string error!");
            }

            if (!cancelled && this.listener != null) {
                this.listener.onHttpEvent(null, 5,
                        result);
            }

            if (instream != null) {
                instream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!cancelled && this.listener != null) {
                this.listener.onHttpEvent(null, 0,
                        "stream 2 string error!");
            }
        }
        // Reached after both outcomes, so the client is shut down and the listener cleared even on
        // failure.
        release();
    }

    public void fetchStringAsync(final Context context, String url,
            final HttpEventListener listener) {
        this.netType = statusProvider.getCode();
        this.urlString = url;
        this.listener = listener;

        initClient();
        new Thread(new StringFetchTask(this)).start();
    }

    /**
     * Shuts down the connection manager and nulls the client and listener, so a later request must
     * come through a public entry method for initClient to build a new client. A second call
     * throws inside and only prints the stack trace.
     */
    public void release() {
        try {
            httpClient.clearResponseInterceptors();
            httpClient.getConnectionManager().closeExpiredConnections();
            httpClient.getConnectionManager().shutdown();

            httpClient = null;
            listener = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        // Set before release so readers stop at their next chunk and suppress their events.
        cancelled = true;
        release();
    }

    /**
     * Stops at end of stream or at the first chunk read after cancel; an empty body returns null,
     * not an empty string. readFailed is reset here and set on any exception, including a null
     * stream, and callers check it afterwards.
     */
    String readToString(InputStream instream) {
        String result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        int len = 0;
        int count = 0;
        readFailed = false;

        try {
            while (true) {
                len = instream.read(buffer, 0, 512);
                if (len > 0 && !cancelled) {
                    baos.write(buffer, 0, len);
                    count += len;
                } else {
                    break;
                }
            }

            if (count > 0) {
                // charset is whatever the last openStream found in Content-Type, or the platform
                // default when none was found.
                result = charset != null ? new String(baos.toByteArray(), charset)
                        : new String(baos.toByteArray());
            }

            baos.close();
        } catch (Exception e) {
            e.printStackTrace();
            readFailed = true;
        }

        return result;
    }

    /**
     * Network codes 0, 2 and 4 route through one fixed proxy and 9 through another, at the URL's
     * port; parseUrl gives -1 when the URL names no port, which HttpHost treats as the scheme
     * default. Connect timeout is 15 s, read timeout 30 s.
     */
    private void initClient() {
        parseUrl(urlString);

        try {
            httpClient = new DefaultHttpClient();

            HttpHost proxy = null;
            HttpParams httpParams = httpClient.getParams();
            // carrier WAP gateways need an explicit proxy
            if (netType == 0 || netType == 2
                    || netType == 4) {
                proxy = new HttpHost("10.0.0.172", port);
            } else if (netType == 9) {
                proxy = new HttpHost("10.0.0.200", port);
            }

            if (proxy != null && !cancelled) {
                httpParams.setParameter(org.apache.http.conn.params.ConnRoutePNames.DEFAULT_PROXY,
                        proxy);
            }

            httpParams.setParameter("http.connection.timeout", Integer.valueOf(15 * 1000));
            httpParams.setParameter("http.socket.timeout", Integer.valueOf(30 * 1000));

            httpClient.setParams(httpParams);
        } catch (Exception e) {
            e.printStackTrace();
            if (!cancelled) {
                listener.onHttpEvent(null, 0,
                        "init httpClient error!!!");
            }
        }
    }

    final InputStream openStream() throws Exception {
        URI uri = new URI(urlString);
        HttpResponse response = null;

        if (postData == null) {
            HttpGet get = new HttpGet(uri);
            response = httpClient.execute(get);
        } else {
            HttpPost post = new HttpPost(uri);
            response = httpClient.execute(post);
        }

        // Only the first Content-Type header is examined; for "text/html; charset=utf-8" the text
        // after '=' gives utf-8.
        for (Header header : response.getAllHeaders()) {
            if (header.getName().equalsIgnoreCase("Content-Type")) {
                if (header.getValue().indexOf("charset") > 0) {
                    charset = header.getValue();
                    charset = charset.split("=")[1];
                }
                break;
            }
        }

        // Any status other than 200 returns null instead of throwing, leaving callers to detect
        // the failure.
        return response.getStatusLine().getStatusCode() == 200 ? response.getEntity().getContent()
                : null;
    }

    /**
     * On a malformed URL, url is null and host and port keep their previous values.
     */
    private void parseUrl(String urlString) {
        url = null;
        try {
            url = new URL(urlString);
            host = url.getHost();
            port = url.getPort();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
