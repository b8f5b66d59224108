/*
 * Opens ActivityZoomImage for a clicked feedback image and passes it the photo URL from the view's
 * plain tag, the local path derived from that URL, and the view's screen position and measured
 * size.
 */
package feedback.adapter;

import android.content.Intent;
import android.view.View;

import com.torbedor.iReader.feedback.ActivityZoomImage;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.Util;

/**
 * 用户点击图片
 */
class ImageClickListener implements View.OnClickListener {
    final FeedbackReplyAdapter adapter;

    ImageClickListener(FeedbackReplyAdapter feedbackReplyAdapter) {
        this.adapter = feedbackReplyAdapter;
    }

    @Override
    public void onClick(View v) {
        // Expects the plain tag to be the String URL that FeedbackReplyAdapter.bindItemViewHolder
        // sets.
        String urlKey = (String) v.getTag();
        String imagePath = FileDownloadConfig.getDownloadFullIconPathHashCode(urlKey);
        Intent intent = new Intent(adapter.getActivity2(), ActivityZoomImage.class);
        int[] local = new int[2];
        v.getLocationOnScreen(local);
        intent.putExtra("image_url", urlKey);
        intent.putExtra("image_path", imagePath);
        intent.putExtra("view_image_x", local[0]);
        intent.putExtra("view_image_y", local[1]);
        intent.putExtra("view_width", v.getMeasuredWidth());
        intent.putExtra("view_height", v.getMeasuredHeight());
        adapter.getActivity2().startActivity(intent);
        // Passes 0 and 0 as the transition animations right after starting the activity.
        Util.overridePendingTransition(adapter.getActivity2(),0,0);
    }
}
