/*
 * Worker task that makes one HTTP request to url, optionally sending body and extra headers. It
 * reports the status code, any IOException, the response bytes and the response headers to
 * callback. value.story() runs first. Every outcome goes through postResult, which hands a lambda
 * to value.IReader.book().reading; that lambda then calls callback.IReader.IReader with appId.
 */
package app.events;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgc;
import com.google.android.gms.measurement.internal.zzin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

@WorkerThread
public final class HttpFetcher implements Runnable {
    public final URL url;
    public final String appId;
    public final zzgc callback;
    public final zzin value;
    private final byte[] body;
    private final Map<?, ?> headers;

    public HttpFetcher(zzin component, String str, URL url, byte[] body, Map map, zzgc callback, byte[] extra) {
        this.value = component;
        Preconditions.reading(str);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.url = url;
        this.callback = callback;
        this.appId = str;
        this.body = body;
        this.headers = map;
    }

    private final void postResult(int i, Exception exc, byte[] body, Map map) {
        this.value.IReader.book().reading(() -> {
            zzgc callback = this.callback;
            String str = this.appId;
            callback.IReader.IReader(str, i, exc, body, map);
        });
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.value.story();
        // Stays 0 when the request fails before a status code arrives, so the callback sees 0 for,
        // say, a refused connection.
        int i = 0;
        HttpURLConnection connection = null;
        Map<String, List<String>> headerFields = null;
        byte[] responseBody;
        try {
            BaseComponent component = this.value;
            URLConnection urlConnection = this.url.openConnection();
            // A URL whose scheme does not give an HttpURLConnection is reported as an IOException
            // with code 0 and no headers.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            // only a fully set up connection is kept for disconnecting
            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            httpConnection.setDefaultUseCaches(false);
            component.IReader.else__3();
            // Timeouts are in milliseconds: 60 s to connect and 61 s to read.
            httpConnection.setConnectTimeout(60000);
            component.IReader.else__3();
            httpConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx code and its headers reach the callback as they
            // are.
            httpConnection.setInstanceFollowRedirects(false);
            httpConnection.setDoInput(true);
            if (this.headers != null) {
                for (Map.Entry<?, ?> entry : this.headers.entrySet()) {
                    httpConnection.addRequestProperty(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                }
            }
            connection = httpConnection;
            if (this.body != null) {
                connection.setDoOutput(true);
                // Fixes the request length at exactly body.length and streams the bytes instead of
                // buffering them. It must be set before getOutputStream connects.
                connection.setFixedLengthStreamingMode(this.body.length);
                try (OutputStream outputStream = connection.getOutputStream()) {
                    outputStream.write(this.body);
                }
            }
            i = connection.getResponseCode();
            headerFields = connection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // HttpURLConnection throws an IOException here for error codes such as 404. Such
                // responses reach the callback with the code and headers already saved but no
                // body.
                inputStream = connection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = inputStream.read(buffer);
                    // read returns -1 at end of stream, which ends the loop.
                    if (count <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, count);
                }
                responseBody = byteArrayOutputStream.toByteArray();
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException e) {
            if (connection != null) {
                connection.disconnect();
            }
            postResult(i, e, null, headerFields);
            return;
        } catch (Throwable th2) {
            if (connection != null) {
                connection.disconnect();
            }
            postResult(i, null, null, headerFields);
            throw th2;
        }
        if (connection != null) {
            connection.disconnect();
        }
        // On success the exception is null, and an empty response gives an empty array rather than
        // null.
        postResult(i, null, responseBody, headerFields);
    }
}
