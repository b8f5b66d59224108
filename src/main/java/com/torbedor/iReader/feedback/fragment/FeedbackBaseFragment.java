/*
 * Shared base for feedback screens: a text box capped at 3000 characters, a horizontal strip of up
 * to six uploaded photos, and a send button. A gallery pick is scaled to screen size on a new
 * thread, saved under the feedback directory and handed to the presenter for upload. The result
 * comes back through the two-string submitFeedback or replyFeedback, is packed into a Message by
 * sendImageResult, and is applied to the photo strip in handleMessage. Subclasses create the
 * presenter in initPresenter, which onCreate calls. They send the text with its photo URLs in
 * submitFeedback(String, List).
 */
package com.torbedor.iReader.feedback.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.support.design.widget.TextInputEditText;
import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoAdapter;
import com.torbedor.iReader.feedback.adapter.FeedbackPhotoItemDecoration;
import com.torbedor.iReader.feedback.model.FeedbackPictureBean;
import com.torbedor.iReader.nativeBookStore.fragment.CommonFragmentBase;
import com.torbedor.read.R;

import java.util.List;

import com.torbedor.iReader.feedback.util.ImagePhotoUtil;
import feedback.presenter.FeedbackPresenter;

public abstract class FeedbackBaseFragment extends CommonFragmentBase {
    /**
     * Bundle keys shared by sendImageResult and handleMessage; both sides must use the same names.
     */
    public static final String KEY_IMAGE_URL            = "imageUrl";
    public static final String KEY_IMAGE_SAVE_PATH      = "imageSavePath";
    public static final String KEY_IS_SCALE_SAVE_SUCCESS= "isScaleSaveSuccess";
    public static final  int    MAX_CONTENT_LENGTH       = 3000;/** 反馈信息最大字数 */
    public static final  int    MAX_IMAGE_COUNT          = 6;/** 可上传的最大图片数量 */
    /**
     * This request code ties the gallery chooser started in initViews to onActivityResult.
     */
    public static final  int    REQUEST_CODE_PICK_IMAGE  = 101;
    public               FeedbackPhotoAdapter photoAdapter  = null;/** 上传的图片adapter */
    public               TextView             uploadLimitText = null;/** 上传个数的提示TextView*/
    public               RecyclerView         pictureList   = null;/** 上传的图片列表 */
    public               TextInputEditText    editText        = null;/**反馈内容输入框 */
    public               Button               sendButton      = null;/**发送按钮*/
    public               FeedbackPresenter    presenter       = null;

    /**
     * Implemented by subclasses to send the text plus the uploaded photo URLs. urls is null when
     * doSubmit runs without an adapter.
     */
    public abstract void submitFeedback(String content, List<String> urls);

    public abstract void initPresenter();

    /**
     * 更新已上传图片个数的提示
     */
    public void updateUploadLimitText(int count) {
        // Fills the feedback_upload_photo_count format with the current count and the cap, for
        // example 2 and 6.
        String tipText = String.format(APP.getString(R.string.feedback_upload_photo_count), count,
                                       MAX_IMAGE_COUNT);
        uploadLimitText.setText(tipText);
    }

    /**
     * 打开本地相册返回结果解析
     */
    @Override
    public void onActivityResult(int request_code, int result_code, @Nullable Intent data) {
        // Cancelled picks, other request codes and empty results are ignored, and no dialog is
        // shown.
        if (request_code == REQUEST_CODE_PICK_IMAGE && result_code == Activity.RESULT_OK && data != null) {
            Uri imageUri = data.getData();
            // 耗时操作，放在后台线程处理
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
            new Thread(() -> {
                // 获取手机屏幕宽高，做为压缩比例
                Point point = ImagePhotoUtil.getScreenSize(APP.getAppContext());
                // The file name is the current time in milliseconds, so each pick writes a new
                // file in the feedback directory.
                String imagePath = PATH.getFeedbackDir() + System.currentTimeMillis();
                boolean isSuccess = ImagePhotoUtil.saveScaledImage(APP.getAppContext(), imageUri, point.x, point.y, imagePath);
                if (isSuccess){
                    // Swaps the processing dialog for an upload-wait dialog; the presenter's
                    // callback then reaches handleMessage, which hides it.
                    APP.hideProgressDialog();//先取消之前的提示框
                    APP.showProgressDialog(
                            APP.getString(R.string.upload_icon_msg_wait));
                    presenter.uploadImage(imagePath);
                } else {
                    // A failed scale is still reported with its path, so handleMessage hides the
                    // dialog and shows the error toast.
                    sendImageResult(false,imagePath,null);
                }
            }).start();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, so it exists for uploads and for onDestroy, which
        // releases it.
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the adapter drops its context and listeners before the reference is cleared.
        if (photoAdapter != null) {
            photoAdapter.release();
            photoAdapter = null;
        }
        presenter.release();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initViews(View rootView) {
        // Without a context nothing is found or wired, and the view fields stay null.
        if (getContext() == null) {
            return;
        }
        pictureList = rootView.findViewById(R.id.feedback_picture_list_layout);
        pictureList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        pictureList.addItemDecoration(new FeedbackPhotoItemDecoration());
        photoAdapter = new FeedbackPhotoAdapter(getContext());
        photoAdapter.setListener(new FeedbackPhotoAdapter.PhotoActionListener(){

            @Override
            public void onDelete(View v) {
                // The delete icon's tag is the bean to remove. The count text is refreshed from
                // what remains, and removeItem puts the add button back if it had been dropped at
                // the cap.
                FeedbackPictureBean delBean = (FeedbackPictureBean) v.getTag();
                photoAdapter.removeItem(delBean);
                updateUploadLimitText(photoAdapter.countUploaded());
            }

            @Override
            public void onClick(View v) {
                FeedbackPictureBean bean = (FeedbackPictureBean) v.getTag();
                if (bean == null) {
                    return;
                }
                // Only the add-button entry opens the gallery; taps on existing thumbnails do
                // nothing here.
                if (bean.feedbackType == 0) {
                    Intent intentTo = new Intent(Intent.ACTION_PICK);
                    // Picks image/jpeg from external media through a chooser; the result arrives
                    // in onActivityResult under REQUEST_CODE_PICK_IMAGE.
                    intentTo.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/jpeg");
                    Intent wrapperIntent = Intent.createChooser(intentTo, null);
                    startActivityForResultLogged(FeedbackBaseFragment.this, wrapperIntent, REQUEST_CODE_PICK_IMAGE);
                }
            }

            // Logs the call, then starts the activity for a result on the given fragment; a null
            // intent is ignored.
            public void startActivityForResultLogged(Fragment fragment, Intent intent, int requestCode) {
                Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
                if (intent == null) {
                    return;
                }
                fragment.startActivityForResult(intent, requestCode);
            }
        });
        pictureList.setAdapter(photoAdapter);
        uploadLimitText = rootView.findViewById(R.id.feedback_upload_limit_count_text);
        editText = rootView.findViewById(R.id.feedback_edit_text);
        // While the text overflows its box, the parent is asked not to intercept, so drags scroll
        // the text rather than the outer scroll view; ACTION_UP allows interception again.
        // Returning false lets the EditText still handle the touch.
        editText.setOnTouchListener((v, event) -> {//解决在scrollview中使用edittext滑动冲突的问题
            if (v.getId() == R.id.feedback_edit_text) {
                if (isScrollable(editText)) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_UP:
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
            }
            // Setting on Touch Listener for handling the touch inside ScrollView
            return false;
        });
        sendButton = rootView.findViewById(R.id.feedback_send_btn);
        sendButton.setOnClickListener(v -> {
            // The trimmed text must be non-empty; whitespace alone gets the empty-content toast
            // and nothing is sent.
            String content = editText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                APP.showToast(R.string.feedback_null_content_tip);
                return;
            }
            APP.showProgressDialog(APP.getString(R.string.dealing_tip));
            submitFeedback(content, photoAdapter.getUploadedUrls());
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cuts longer text, pasted text included, to the first 3000 characters and moves
                // the cursor to the end. The setText call fires this watcher again, but at exactly
                // 3000 characters it does nothing.
                if (s.length() > MAX_CONTENT_LENGTH) {
                    editText.setText(s.subSequence(0, MAX_CONTENT_LENGTH));
                    editText.setSelection(MAX_CONTENT_LENGTH);
                }
            }
        });
    }

    /**
     * 提交文字，与发送按钮走同一路径：isReason 为 false 时 first 为反馈 id（本页已持有）、second 为内容；
     * 为 true 时 first 为反馈原因、second 为描述，两者合为一条内容
     */
    public void doSubmit(boolean isReason, String first, String second) {
        // For example, first "Crash" and second "On opening" give "Crash\nOn opening". With
        // isReason false, first is ignored and a null second is rejected by the check below.
        String content = isReason ? first + "\n" + second : second;
        if (content == null || TextUtils.isEmpty(content.trim())) {
            APP.showToast(R.string.feedback_null_content_tip);
            return;
        }
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
        // With a null adapter, which is the case before initViews or after onDestroy, null is sent
        // for the URLs.
        submitFeedback(content, photoAdapter == null ? null : photoAdapter.getUploadedUrls());
    }

    /**
     * 清空输入信息
     */
    public void clearInput() {
        editText.setText("");
        // Back to only the add button, and the count text to 0 of 6.
        photoAdapter.resetToAddOnly();
        updateUploadLimitText(0);
    }


    /**
     * This method is used to decide if a EditText is scrollable with in a ScrollView or not. returns true is if its scrollable else returns false.
     */
    private boolean isScrollable(EditText editText) {
        //checking the EditText contains scrolling or not
        int scrollY = editText.getScrollY();
        // Text layout height minus the inner height left after compound paddings. For example,
        // 500px of text in a 300px box with 20px top and bottom padding gives 500 - 260 = 240px of
        // scroll range.
        int scrollDifference = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        // A zero difference means nothing to scroll. When the text is shorter the difference is
        // negative, and with scrollY at 0 both tests below are false as well.
        if (scrollDifference == 0) {
            return false;
        }
        // With a range of 240, scrollY 0 passes the second test (0 < 239) and any positive scrollY
        // passes the first.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    @Override
    public void handleMessage(Message msg) {
        // Only messages carrying the marker written by sendImageResult are handled; the dialog is
        // hidden for success and failure alike.
        if (msg.arg1 == 11100001){
            APP.hideProgressDialog();
            Bundle bundle = msg.getData();
            boolean isScaleSaveSuccess =  bundle.getBoolean(KEY_IS_SCALE_SAVE_SUCCESS);
            String imagePath = bundle.getString(KEY_IMAGE_SAVE_PATH);
            String imageUrl = bundle.getString(KEY_IMAGE_URL);
            if (isScaleSaveSuccess){
                FeedbackPictureBean feedbackPictureBean = new FeedbackPictureBean();
                feedbackPictureBean.setImagePath(imagePath);
                feedbackPictureBean.setImageUrl(imageUrl);
                photoAdapter.addPicture(feedbackPictureBean);
                // Six photos plus the add button make seven entries, so the button is removed and
                // no seventh photo can be picked until one is deleted.
                if (photoAdapter.getItemCount() > MAX_IMAGE_COUNT) {
                    photoAdapter.removeAddItem();
                }
                // Scrolls to the new last entry: the add button, or the sixth photo at the cap.
                pictureList.smoothScrollToPosition(photoAdapter.getItemCount()-1);
                updateUploadLimitText(photoAdapter.countUploaded());
                APP.showToast(R.string.upload_icon_msg_succ);
            }else{
                APP.showToast(R.string.upload_icon_msg_error);
            }
        }
    }

    /**
     * 图片上传成功：presenter 以保存路径和服务端地址回调
     */
    public void submitFeedback(String imageSavePath, String imageUrl) {
        // Success path: both values are forwarded, so the thumbnail is drawn from the local file
        // and the URL is later submitted.
        sendImageResult(true, imageSavePath, imageUrl);
    }

    /**
     * 图片上传失败
     */
    public void replyFeedback(String imageSavePath, String imageUrl) {
        // The failure result keeps the paths, but handleMessage only shows the error toast.
        sendImageResult(false, imageSavePath, imageUrl);
    }

    public void showLoading() {
        APP.showProgressDialog(APP.getString(R.string.dealing_tip));
    }

    public void sendImageResult(boolean isScaleSaveSuccess,String imagePath,String imageUrl){
        // Message.obtain reuses a pooled message. The result travels in a Bundle through the
        // inherited handler, so this method itself never touches the adapter.
        Message msg = Message.obtain();
        msg.arg1 = 11100001;
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_SCALE_SAVE_SUCCESS,isScaleSaveSuccess);
        bundle.putString(KEY_IMAGE_SAVE_PATH,imagePath);
        bundle.putString(KEY_IMAGE_URL,imageUrl);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here and handled by goBack, so it does not reach the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
