package app.http;

import com.torbedor.net.DownloadConnectionBase;
import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TraceListener;

/**
 * Download connection that uses the same LOG output and device-type code as HttpRequest.
 */
public class FileDownloader extends DownloadConnectionBase {

    @Override
    protected TraceListener getLogger() {
        return new AltHttpLogAdapter(this);
    }

    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return new AltHttpDeviceInfo(this);
    }
}
