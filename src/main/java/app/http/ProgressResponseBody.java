/*
 * Wraps a ResponseBody so that each read from its source reports progress to an
 * OnHttpEventListener, tagged with the HttpTask. Length and type come straight from the wrapped
 * body. The buffered source is created once and cached, so all readers share one read position.
 */
package app.http;

import com.safedk.android.internal.partials.OkHttpNetworkBridge;
import com.torbedor.net.OnHttpEventListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public final OnHttpEventListener listener;
    public BufferedSource bufferedSource;
    public HttpTask reportType;

    public ProgressResponseBody(ResponseBody responseBody, OnHttpEventListener listener, HttpTask reportType) {
        this.responseBody = responseBody;
        this.listener = listener;
        this.reportType = reportType;
    }

    public static OnHttpEventListener getListener(ProgressResponseBody body) {
        return body.listener;
    }

    public static HttpTask getReportType(ProgressResponseBody body) {
        return body.reportType;
    }

    public static ResponseBody getResponseBody(ProgressResponseBody body) {
        return body.responseBody;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            // Built on first use over the wrapped body's stream; later calls return the same
            // buffered source.
            bufferedSource = Okio.buffer(wrapSource(OkHttpNetworkBridge.retrofitExceptionCatchingRequestBody_source(responseBody)));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                // Reports after every chunk with event code 4. bytesRead is this chunk's size, not
                // a running total, and is -1 at end of stream. contentLength is narrowed to int
                // and is -1 when the length is unknown.
                long read = super.read(sink, byteCount);
                if (null != getListener(ProgressResponseBody.this)) {
                    ProgressInfo iData = new ProgressInfo();
                    iData.contentLength = (int) getResponseBody(ProgressResponseBody.this).contentLength();
                    iData.bytesRead = (int) read;
                    getListener(ProgressResponseBody.this).onHttpEvent(getReportType(ProgressResponseBody.this), 4, iData);
                }
                return read;
            }
        };
    }
}
