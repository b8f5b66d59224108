/*
 * Turns an image load result into a push notification. A failed load shows the notification
 * without a picture right away, while a loaded bitmap is posted through APP.postRunnable and shown
 * with the picture. The service, message and parameter map given to the constructor are passed
 * unchanged to whichever FcmMessagingService method runs.
 */
package fcm;

import push.PushMessage;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fcm.FcmMessagingService;

import java.util.HashMap;

public class NotificationImageListener implements ImageListener {


    public final FcmMessagingService service;
    public final PushMessage reader;
    public final HashMap params;

    public NotificationImageListener(FcmMessagingService service,PushMessage storyReader, HashMap params){
        this.service = service;
        this.reader = storyReader;
        this.params = params;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        FcmMessagingService.showNotification(service, reader, params);
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        // A response with a null bitmap shows nothing here; only the error callback falls back to
        // the plain notification.
        if (response != null && response.getBitmap() != null) {
            APP.postRunnable(() -> {
                FcmMessagingService.showNotificationWithImage(service, reader, params, response.getBitmap());
            });

        }
    }
}
