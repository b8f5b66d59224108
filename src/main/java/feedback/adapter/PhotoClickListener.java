/*
 * Forwards clicks from the photo list to the adapter's PhotoActionListener: the delete icon goes
 * to onPhotoDelete and any other view to onPhotoClick.
 */
package feedback.adapter;

import android.view.View;

import app.resources.ResourceIds;

/**
 * 用户点击图片项回调
 */
class PhotoClickListener implements View.OnClickListener {
    final FeedbackPhotoAdapter adapter;

    PhotoClickListener(FeedbackPhotoAdapter feedbackPhotoAdapter) {
        this.adapter = feedbackPhotoAdapter;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so clicks made before setActionListener or after
        // release are dropped.
        if (adapter.actionListener != null) {
            if (view.getId() == ResourceIds.viewIds.feedback_photo_delete_iv) {
                adapter.actionListener.onPhotoDelete(view);
            } else {
                adapter.actionListener.onPhotoClick(view);
            }
        }

    }
}
