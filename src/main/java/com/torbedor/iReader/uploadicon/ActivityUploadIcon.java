/*
 * Lets the user choose an image, either through the system content picker or from an in-app grid
 * of device albums, and passes it to ActivityUploadIconEdit. onCreate reads the isUpload and
 * isAvatar extras, then loadAlbums either opens the picker or queries albums on a background
 * thread and posts MSG_ALBUMS_LOADED to onHandleMessage, which fills the grid.
 * UploadIconStatus.viewMode is shared state that the back key and left button read to choose
 * between finishing and going back to the album list. Camera and picker results (request codes 186
 * and 188) come back through onActivityResult, and a static listener on the edit screen finishes
 * this activity once editing ends.
 */
package com.torbedor.iReader.uploadicon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.TitleTextView;
import com.torbedor.read.R;

import permission.PermissionUtils;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import xe.AvatarPicker;

public class ActivityUploadIcon extends ActivityBase {

    /**
     * View mode set while the system picker is open, so the left button does not simply finish.
     */
    public static final int STATE_PICKING_SYSTEM = 2;

    /**
     * Column count of the photo grid; the album list uses two columns instead.
     */
    public static final int PHOTO_COLUMN_COUNT = 4;

    public static final int ALT_REQUEST_CODE = 666;
    public static final int ALT_REQUEST_CODE_2 = 777;


    public ImageGridAdapter folderAdapter;

    public AlbumListAdapter photoAdapter;

    public ArrayList<Album> albumList;
    public boolean isUpload;
    public boolean isAvatar;

    public GridView gridView;

    public TitleTextView path;

    public TitleTextView rightButton;
    public LinearLayout leftButton;

    /*无图片时显示的布局*/
    public LinearLayout noPhotoLayout;
    /*无图片时点击可拍照*/
    public TextView noPhotoText;

    public static final String[] PERMISSIONS_REQUIRED = {
        "android.permission.READ_EXTERNAL_STORAGE"};

    public static final int MSG_PHOTOS_LOADED = 10010;
    /**
     * Works out to 10086, so the two message codes never collide in onHandleMessage.
     */
    public static final int MSG_ALBUMS_LOADED = MSG_PHOTOS_LOADED + 76;

    /**
     * Static, so the most recently shown photo list outlives this instance.
     */
    public static ArrayList<Album> sAlbums;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.upload_icon_album);
        hideSoftInput(this);
        initViews();
        // isUpload defaults to true and isAvatar to false when the caller leaves the extras out.
        isUpload = getIntent().getBooleanExtra("isUpload", true);
        isAvatar = getIntent().getBooleanExtra("isAvatar", false);
        // The views must be found first, because the background load later posts a message that
        // writes to them.
        loadAlbums();
        setupListeners();
    }


    @Override
    public void onDestroy() {
        if (albumList != null) {
            albumList.clear();
            albumList = null;
        }
        // Resets the shared view mode so the next instance starts on the album list.
        UploadIconStatus.viewMode = 0;
        // The edit screen keeps a static listener that captures this activity; clearing it stops a
        // later edit result from calling finish on a destroyed instance.
        ActivityUploadIconEdit.setResultListener((ActivityUploadIconEdit.ResultListener) null);
        super.onDestroy();
    }



    private void setupListeners() {
        rightButton.setOnClickListener(v -> finish());

        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                case SCROLL_STATE_TOUCH_SCROLL:
                case SCROLL_STATE_FLING:
                    // Touch scrolling and flinging both set the shared flag, which is cleared only
                    // when the list goes idle.
                    AvatarUploadHelper.isScrolling = true;
                    break;
                case SCROLL_STATE_IDLE:
                    AvatarUploadHelper.isScrolling = false;
                    break;
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        leftButton.setOnClickListener(v -> {
            // Mode 0 is the album list, so back leaves the screen; in any other mode it re-sends
            // the albums message, which resets the mode to 0 and shows the album grid again.
            if (UploadIconStatus.viewMode == 0) {
                finish();
            } else {
                getHandler().sendEmptyMessage(MSG_ALBUMS_LOADED);
            }
        });

        // Runs when editing finishes: avatar callers get RESULT_OK with the edit data, while other
        // callers get result code 157 with no data.
        ActivityUploadIconEdit.setResultListener((resultCode, data) -> {
            if (isAvatar) {
                setResult(Activity.RESULT_OK,data);
            }else {
                setResult(157);
            }
            finish();
        });
    }

    private void initViews() {
        gridView = findViewById(R.id.upload_icon_gridview);
        path = findViewById(R.id.public_top_text_Id);
        rightButton = findViewById(R.id.public_top_btn_r);
        leftButton = findViewById(R.id.public_top_left);
        noPhotoLayout = findViewById(R.id.upload_icon_no_photo_ll);
        noPhotoText = findViewById(R.id.upload_icon_no_photo_tv);

        // A transparent selector keeps the grid from drawing a highlight over tapped cells.
        gridView.setVerticalFadingEdgeEnabled(false);
        gridView.setSelector(new ColorDrawable(0));
    }


    /**
     * Converts dp to pixels, adds 1 and truncates; at density 2.0, 6 dp gives 12 + 1 = 13 px, so
     * whole values also gain one pixel.
     */
    public static int dipToPx(int pixelsSize) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, pixelsSize, APP.getAppContext().getResources().getDisplayMetrics()) + 1.0f);
    }



    private void loadAlbums() {
        // Depending on the Util setting, the app either opens the system picker or loads albums
        // itself.
        if (Util.shouldUseSystemFileManager()) {
            openSystemPicker();
        } else {
            Runnable mRunnable = () -> {
                // Any earlier list is emptied before it is replaced by the new query result.
                if (albumList != null) {
                    albumList.clear();
                }
                albumList = AvatarPicker.queryAlbums(APP.getCurrActivity());
                // The query runs off the main thread, so the list is handed back through the
                // activity's handler rather than touching views here.
                Message msg = Message.obtain();
                msg.what = MSG_ALBUMS_LOADED;
                getHandler().sendMessage(msg);
            };
            APP.runInBackground(mRunnable);
        }
    }

    private void openSystemPicker() {
        // Marks picking mode before launching, so the back key routes through the albums message
        // rather than finishing directly.
        UploadIconStatus.viewMode = STATE_PICKING_SYSTEM;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(ActivityUploadIcon.this, intent, 188);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
        // Camera result: on success, the camera output URI is passed to the edit screen; a
        // cancelled capture is ignored and the user stays on this screen.
        case 186:
            if (resultCode != ActivityUploadIcon.RESULT_OK) {
                return;
            }
            Intent intent1 = new Intent(APP.getCurrActivity(), ActivityUploadIconEdit.class);
            intent1.putExtra("isUpload", isUpload);
            intent1.putExtra("Album", AvatarPicker.cameraUri());
            intent1.putExtra("isAvatar", isAvatar);
            safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(ActivityUploadIcon.this, intent1);
            break;
        
        // Both the system picker and the edit screen are launched with code 188, so results from
        // either arrive in this branch.
        case 188:
            if (data != null) {
                // The isClickRetry extra in a returned result reopens the picker instead of
                // continuing.
                boolean isClickRetry = data.getBooleanExtra("isClickRetry", false);
                if (isClickRetry) {
                    openSystemPicker();
                } else {
                    if (data.getData() != null) {
                        Uri sourceUri = data.getData();
                        try {
                            // 先把所选图片复制到本地再进入编辑页
                            Uri destinationUri = AvatarPicker.cropUri();
                            // If the source URI cannot be opened, the FileNotFoundException below
                            // ends the activity.
                            FILE.writeFile(getContentResolver().openInputStream(sourceUri), destinationUri.toString());
                            Intent intent = new Intent(ActivityUploadIcon.this, ActivityUploadIconEdit.class);
                            intent.putExtra("isAvatar", true);
                            // The edit screen always gets isAvatar set to true on this path,
                            // whatever extra this activity received.
                            intent.putExtra("Album", destinationUri);
                            safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(ActivityUploadIcon.this, intent, 188);
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            finish();
                        }
                    } else {
                        // A result with no image URI, or no data at all, closes the screen.
                        finish();
                    }
                }
            } else {
                finish();
            }
            break;
        }

    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
        case MSG_PHOTOS_LOADED:
            // msg.obj is expected to hold the photo list; a null or empty list shows an empty path
            // title.
            sAlbums = (ArrayList<Album>) msg.obj;
            path.setText(sAlbums != null && sAlbums.size() > 0 ? sAlbums.get(0).path : "");
            gridView.setNumColumns(PHOTO_COLUMN_COUNT);
            gridView.setVerticalSpacing(dipToPx(6));
            folderAdapter = new ImageGridAdapter(APP.getCurrActivity(), sAlbums, gridView, isUpload);
            folderAdapter.setAvatar(isAvatar);
            gridView.setAdapter(folderAdapter);
            folderAdapter.notifyDataSetChanged();
            // Closes the shared loading dialog once the photo grid has its adapter.
            UploadIconStatus.loadingDialog.dismiss();
            break;
        case MSG_ALBUMS_LOADED:
            UploadIconStatus.viewMode = 0;
            gridView.setVisibility(View.VISIBLE);
            noPhotoLayout.setVisibility(View.GONE);
            path.setText(APP.getString(R.string.upload_icon_album_title));
            // Album mode uses two columns with wider spacing than the four-column photo grid.
            gridView.setVerticalSpacing(dipToPx(40));
            gridView.setNumColumns(2);
            if (albumList != null && albumList.size() > 0) {
                // The album adapter is created once and reused, so returning from the photo grid
                // keeps the same adapter and list.
                if (photoAdapter == null) {
                    photoAdapter = new AlbumListAdapter(APP.getCurrActivity(), albumList, isUpload);
                    photoAdapter.setAvatar(isAvatar);
                }
                gridView.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();
                // Restores the scroll position stored in the helper's selected index.
                gridView.setSelection(AvatarUploadHelper.selectedIndex);
            } else {
                // With no albums, the grid is hidden and a tappable message is shown instead.
                gridView.setVisibility(View.GONE);
                noPhotoLayout.setVisibility(View.VISIBLE);
                Spanned html;
                html = Html.fromHtml(APP.getString(R.string.upload_icon_no_pic));
                SpannableStringBuilder spannableString = new SpannableStringBuilder(html);
                noPhotoText.setText(spannableString);
                noPhotoText.setOnClickListener(v -> {
                    // Without camera permission, the permission screen opens; with it, the camera
                    // starts with request code 186, which onActivityResult handles.
                    if (!PermissionUtils.hasPermissions((Context) APP.getCurrActivity(), new String[]{"android.permission.CAMERA"})) {
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(ActivityUploadIcon.this, new Intent(ActivityUploadIcon.this, ActivityUserCameraPermission.class));
                    } else {
                        safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(ActivityUploadIcon.this, AvatarPicker.cameraIntent(ActivityUploadIcon.this), 186);
                    }
                });
            }
            break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Back takes the same path as the left button, so the view-mode logic lives in one
            // place; the event is always reported as consumed.
            leftButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs a fixed trace line, then starts the activity; a null intent is dropped silently.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        activity.startActivity(intent);
    }

    /**
     * Logs a fixed trace line and forwards to startActivityForResult with the given request code,
     * returning early for a null intent.
     */
    public static void safedk_FragmentActivityBase_startActivityForResult_2b16c2789932294a42f0046f9d3e43a6(FragmentActivityBase fragmentActivityBase, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null)
            return;
        fragmentActivityBase.startActivityForResult(intent, requestCode);
    }
}
