/*
 * Shared base for the feedback pages: it binds a text box, a send button and a horizontal strip of
 * up to six pictures, and runs the pick, scale and upload cycle for each picture. A picked image
 * is scaled and saved on a worker thread, then handed to the presenter for upload. The subclasses'
 * submitFeedback and replyFeedback callbacks report the outcome through sendImageResult, which
 * posts it to handler so that handleMessage can update the strip, the counter and the toasts.
 * Subclasses create the presenter in createPresenter and decide in submit where the text and
 * picture URLs go.
 */
package feedback.page;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.iReader.feedback.util.ImagePhotoUtil;
import com.torbedor.read.R;

import app.bookstore.category.BaseStoreFragment;
import feedback.adapter.FeedbackPhotoAdapter;
import feedback.adapter.PhotoSpacingDecoration;
import feedback.presenter.FeedbackPresenter;

import java.util.List;

public abstract class BaseFeedbackFragment extends BaseStoreFragment{
    private static final int MAX_PICTURE_COUNT = 6;
    /**
     * PicturePickListener starts the picker with the literal 101, so this constant and that
     * literal must stay equal for onActivityResult to react.
     */
    private static final int REQUEST_PICK_IMAGE = 101;
    private static final int DELAY_MS = 3000;
    private static final String KEY_SCALE_SAVE_SUCCESS = "isScaleSaveSuccess";
    private static final String KEY_IMAGE_SAVE_PATH = "imageSavePath";
    private static final String KEY_IMAGE_URL = "imageUrl";
    protected RecyclerView pictureList;
    protected TextView uploadCountText;
    protected TextInputEditText contentEdit;
    protected Button sendButton;
    protected FeedbackPresenter presenter;
    protected FeedbackPhotoAdapter pictureAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs right after the superclass setup, so presenter exists before any subclass onCreate
        // body or view code uses it.
        createPresenter();
    }

    abstract public void createPresenter();

    protected void initViews(View rootView){
        // Without a context nothing is bound, and the view fields stay null.
        if (getContext() == null) return;
        pictureList = rootView.findViewById(R.id.feedback_picture_list_layout);
        pictureList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        pictureList.addItemDecoration(new PhotoSpacingDecoration());
        pictureAdapter = new FeedbackPhotoAdapter(getContext());
        pictureAdapter.setActionListener(new PicturePickListener(this));
        pictureList.setAdapter(pictureAdapter);
        uploadCountText = rootView.findViewById(R.id.feedback_upload_limit_count_text);
        contentEdit = rootView.findViewById(R.id.feedback_edit_text);
        sendButton = rootView.findViewById(R.id.feedback_send_btn);
        sendButton.setOnClickListener(new SendClickListener(this));
        contentEdit.addTextChangedListener(new ContentTextWatcher(this));
    }

    protected void resetInput() {
        contentEdit.setText("");
        pictureAdapter.clearPictures();
        updateUploadCount(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImageUri = data.getData();
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
            // Scaling and saving run off the UI thread. The progress dialog shown here gets a new
            // message in scaleAndUpload and is hidden in handleMessage or in a page's failure
            // callback.
            new Thread(() -> scaleAndUpload(selectedImageUri)).start();
        }
    }

    private void scaleAndUpload(Uri selectedImageUri) {
        Point screenSize = ImagePhotoUtil.getScreenSize(APP.getAppContext());
        // The file name is the current time in milliseconds, inside the feedback directory that
        // the subclasses empty after a successful post.
        final String imageSavePath = PATH.getFeedbackDir() + System.currentTimeMillis();
        boolean isSuccess = ImagePhotoUtil.saveScaledImage(APP.getAppContext(), selectedImageUri,
                screenSize.x, screenSize.y, imageSavePath);
        if (!isSuccess) {
            // A failed scale or save skips the upload and goes straight to handleMessage, which
            // shows the error toast.
            sendImageResult(false, imageSavePath, null);
        } else {
            APP.hideProgressDialog();
            APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));
            presenter.uploadImage(imageSavePath);
        }
    }

    protected void sendImageResult(boolean isSaveSuccess, String imageSavePath, String imageUrl) {
        Message msg = Message.obtain();
        // Marker that handleMessage checks; it ignores messages with any other arg1 value.
        msg.arg1 = 11100001;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_SCALE_SAVE_SUCCESS, isSaveSuccess);
        bundle.putString(KEY_IMAGE_SAVE_PATH, imageSavePath);
        bundle.putString(KEY_IMAGE_URL, imageUrl);
        msg.setData(bundle);
        // Results from the worker thread or from presenter callbacks are not applied here; they
        // travel through handler to handleMessage.
        handler.sendMessage(msg);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.arg1 == 11100001) {
            APP.hideProgressDialog();
            Bundle bundle = msg.getData();
            boolean isScaleSaveSuccess = bundle.getBoolean(KEY_SCALE_SAVE_SUCCESS);
            String imageSavePath = bundle.getString(KEY_IMAGE_SAVE_PATH);
            String imageUrl = bundle.getString(KEY_IMAGE_URL);
            // This is the flag given to sendImageResult: true adds the picture, and false only
            // shows the error toast, whatever imageUrl holds.
            if (isScaleSaveSuccess) {
                FeedbackPictureBean bean = new FeedbackPictureBean();
                bean.setImagePath(imageSavePath);
                bean.setImageUrl(imageUrl);
                pictureAdapter.addPicture(bean);
                // With MAX_PICTURE_COUNT at 6, a count of 7 after this add calls
                // removeAddPlaceholder, while 6 or fewer leaves the strip unchanged.
                if (pictureAdapter.getItemCount() > MAX_PICTURE_COUNT) {
                    pictureAdapter.removeAddPlaceholder();
                }
                pictureList.smoothScrollToPosition(pictureAdapter.getItemCount() - 1);
                updateUploadCount(pictureAdapter.countUploadedPhotos());
                APP.showToast(R.string.upload_icon_msg_succ);
            } else {
                APP.showToast(R.string.upload_icon_msg_error);
            }
        }
    }

    protected void updateUploadCount(int count) {
        // Fills the format resource with the count and the fixed limit, for example 2 and 6.
        String uploadCount = String.format(APP.getString(R.string.feedback_upload_photo_count), count, MAX_PICTURE_COUNT);
        uploadCountText.setText(uploadCount);
    }

    @Override
    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // The back key is consumed here so the page always leaves through goBack; other keys go to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.handleKeyEvent(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pictureAdapter != null) {
            // pictureAdapter is released only if initViews created it. presenter is released
            // without a check, which relies on createPresenter having run in onCreate.
            pictureAdapter.release();
            pictureAdapter = null;
        }
        presenter.release();
    }

    public abstract void submit(String content, List<String> pictures);
}
