/*
 * An HttpRequest that keeps the ResponseCodeProvider it passes to the superclass and returns it as
 * the status provider. Each getLogger call supplies a new LoggingListener bound to this request.
 */
package cn;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TraceListener;

public class LoggingRequest extends HttpRequest {

    private ResponseCodeProvider request;


    public LoggingRequest(ResponseCodeProvider provider) {
        super(provider);
        request = provider;
    }


    @Override
    protected TraceListener getLogger() {
        return new LoggingListener(this);
    }


    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return request;
    }
}
