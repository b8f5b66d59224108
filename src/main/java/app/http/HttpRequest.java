package app.http;

import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TraceListener;

/**
 * Binds the HTTP request to the app logger and the device-type status provider.
 */
public class HttpRequest extends com.torbedor.net.HttpRequest {

    @Override
    protected TraceListener getLogger() {
        return new HttpLogAdapter(this);
    }

    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return new HttpDeviceInfo(this);
    }

}
