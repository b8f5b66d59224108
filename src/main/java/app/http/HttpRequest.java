package app.http;

import com.torbedor.net.OnHttpEventListener;
import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TraceListener;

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

    @Override
    protected TraceListener getLogger() {
        return new HttpLogAdapter(this);
    }

    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return new HttpDeviceInfo(this);
    }

}
