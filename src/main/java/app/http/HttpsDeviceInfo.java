/*
 * Supplies the device type from Device as the status code that HttpRequest2 gets through
 * getStatusProvider.
 */
package app.http;

import com.torbedor.iReader.app.Device;
import com.torbedor.net.ResponseCodeProvider;

class HttpsDeviceInfo implements ResponseCodeProvider {
    final HttpRequest2 channel;

    HttpsDeviceInfo(HttpRequest2 channel) {
        this.channel = channel;
    }

    @Override
    public int getCode() {
        return Device.getDeviceType();
    }
}
