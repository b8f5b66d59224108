/*
 * Handles taps on the picture strip. Tapping an entry whose bean has feedbackType 0 opens the
 * system image picker, and the delete action removes that entry and recounts the uploaded photos.
 */
package feedback.page;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.torbedor.iReader.feedback.model.FeedbackPictureBean;

import feedback.adapter.FeedbackPhotoAdapter;

class PicturePickListener implements FeedbackPhotoAdapter.PhotoActionListener {

    final BaseFeedbackFragment baseFeedbackFragment;

    PicturePickListener(BaseFeedbackFragment fragment) {
        this.baseFeedbackFragment = fragment;
    }

    @Override
    public void onPhotoClick(View view) {
        FeedbackPictureBean bean = (FeedbackPictureBean) view.getTag();
        // Entries with no bean in their tag, or with any other feedbackType, ignore the tap.
        if (bean != null && bean.feedbackType == 0) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
            Intent chooser = Intent.createChooser(intent, null);
            // 101 must equal BaseFeedbackFragment's REQUEST_PICK_IMAGE, or onActivityResult
            // ignores the chosen image.
            baseFeedbackFragment.startActivityForResult(chooser, 101);
        }
    }

    @Override
    public void onPhotoDelete(View view) {
        FeedbackPictureBean bean = (FeedbackPictureBean) view.getTag();
        baseFeedbackFragment.pictureAdapter.removePicture(bean);
        baseFeedbackFragment.updateUploadCount(baseFeedbackFragment.pictureAdapter.countUploadedPhotos());
    }
}
