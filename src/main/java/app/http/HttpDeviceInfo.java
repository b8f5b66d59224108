/*
 * Supplies the device type from Device as the status code that an HttpRequest gets through
 * getStatusProvider.
 */
package app.http;

import com.torbedor.iReader.app.Device;
import com.torbedor.net.ResponseCodeProvider;

class HttpDeviceInfo implements ResponseCodeProvider {
    final HttpRequest channel;

    HttpDeviceInfo(HttpRequest channel) {
        this.channel = channel;
    }

    @Override
    public int getCode() {
        return Device.getDeviceType();
    }
}
