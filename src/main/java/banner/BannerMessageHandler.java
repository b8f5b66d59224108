/*
 * Callback contract through which banner code receives Android Message objects.
 */
package banner;

import android.os.Message;

public interface BannerMessageHandler {
    void handleMessage(Message msg);
}
