/*
 * Applies a bitmap fetched for a customer-service image only if the ImageView's keyed tag still
 * holds the requested URL, so a recycled view now bound to another message keeps its own image.
 * Errors leave the default cover in place.
 */
package feedback.adapter;

import android.widget.ImageView;

import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.base.ErrorVolley;

import app.resources.ResourceIds;
import util.BitmapUtil;

/**
 * 客服回复的图片加载监听
 */
class ReplyPhotoListener implements ImageListener {
    final FeedbackReplyAdapter adapter;
    final ImageView imageView;

    ReplyPhotoListener(FeedbackReplyAdapter feedbackReplyAdapter, ImageView imageView) {
        this.adapter = feedbackReplyAdapter;
        this.imageView = imageView;
    }

    @Override
    public void onErrorResponse(ErrorVolley error) {
        //不设置图片
    }

    @Override
    public void onResponse(ImageContainer response, boolean isImmediate) {
        String urlKey = (String) imageView.getTag(ResourceIds.viewIds.store_volley_image_tag);
        // Skips bitmaps that BitmapUtil reports as recycled; urlKey is set by the bind before the
        // load starts.
        if (!BitmapUtil.isBitmapRecycled(response.b) && urlKey.equals(response.getRequestUrl())) {
            imageView.setImageBitmap(response.b);
        }
    }
}
