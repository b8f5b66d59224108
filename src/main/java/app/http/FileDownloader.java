package app.http;

import com.torbedor.net.HttpRequest;
import com.torbedor.net.ResponseCodeProvider;
import com.torbedor.net.TraceListener;

/**
 * Download connection that uses the same LOG output and device-type code as HttpRequest.
 */
public class FileDownloader extends HttpRequest {

    /**
     * Downloads the url into the file at path, replacing what was there (as HttpChannel.download).
     */
    public void download(String url, String path) {
        downloadToFile(url, path);
    }

    @Override
    protected TraceListener getLogger() {
        return new AltHttpLogAdapter(this);
    }

    @Override
    protected ResponseCodeProvider getStatusProvider() {
        return new AltHttpDeviceInfo(this);
    }
}
