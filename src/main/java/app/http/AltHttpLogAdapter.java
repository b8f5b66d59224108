/*
 * Routes a FileDownloader request's trace messages to the app LOG. Info messages go to LOG.I and
 * errors to LOG.E, and getLogger makes a new adapter on each call.
 */
package app.http;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.TraceListener;

class AltHttpLogAdapter implements TraceListener {
    final FileDownloader channel;

    AltHttpLogAdapter(FileDownloader channel) {
        this.channel = channel;
    }

    @Override
    public void info(String tag, String message) {
        LOG.I(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        LOG.E(tag, message);
    }
}
