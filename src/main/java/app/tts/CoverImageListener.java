/*
 * Receives the cover bitmap loaded in the background and, when it is still usable and the
 * manager's notification layout exists, puts it into the cover image of that layout and posts the
 * notification again through the manager. Load errors are ignored, so the notification keeps its
 * current image.
 */
package app.tts;

import android.widget.RemoteViews;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.read.R;
import util.BitmapUtil;

/**
 * 封面图片加载回调
 */
class CoverImageListener implements ImageListener {

    final TtsManager manager;

    CoverImageListener(TtsManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {}

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        if (!BitmapUtil.isBitmapRecycled(response.bitmap) && manager.notificationViews != null) {
            RemoteViews views = manager.notificationViews;
            views.setImageViewBitmap(R.id.img_notification_cover, response.bitmap);
            manager.updateNotification();
        }
    }
}
