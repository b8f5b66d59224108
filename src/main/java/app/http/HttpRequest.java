package app.http;

import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TraceListener;

import java.util.Map;

/**
 * Binds the HTTP request to the app logger and the device-type status provider.
 */
public class HttpRequest extends com.torbedor.net.HttpChannel {

    public HttpRequest() {
        super();
    }

    public HttpRequest(OnHttpEventListener listener) {
        super(listener);
    }

    /**
     * Sends every non-null header pair with the next request.
     */
    public void setHeaders(Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null) {
                setRequestHeader(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    protected TraceListener getLogger() {
        return new HttpLogAdapter(this);
    }

    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return new HttpDeviceInfo(this);
    }

}
