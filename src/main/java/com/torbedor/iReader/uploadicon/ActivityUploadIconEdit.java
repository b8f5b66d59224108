/*
 * Shows one photo inside a viewfinder frame, crops the framed part to a JPEG at a shared cache
 * path, and then either uploads it or closes with the crop done. The image comes from an intent
 * extra in onCreate or from the camera in onActivityResult. Both paths go through decodeAlbum:
 * readExif, then prepareSampleSize, then a sampled decode and a rotation. Both button bars share
 * one click listener, where item 0 retakes or closes and item 1 crops. Upload results come back as
 * handler messages to onHandleMessage, which finishes the screen. The static resultCode,
 * sampleSize, mIconPath and resultListener are shared by every instance of the screen.
 */
package com.torbedor.iReader.uploadicon;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.View.box.AliquotLinearLayout_EX;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.app.ui.FragmentActivityBase;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.catchGift.ActivityUserCameraPermission;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import permission.PermissionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import ka.BaseOperation;

import org.json.JSONObject;

import app.account.AccountInfoFetcher;

import com.torbedor.iReader.ui.extension.view.listener.ViewDataListener;

import dialog.AliquotData;

import avatar.IconEditConfig;
import xe.AvatarPicker;

import util.StringUtil;
import util.BitmapUtil;

public class ActivityUploadIconEdit extends ActivityBase {

    /**
     * These message codes are sent by the upload callback through getHandler() and handled in
     * onHandleMessage.
     */
    public static final int   MSG_UPLOAD_SUCCESS                = 10086;
    public static final int   MSG_UPLOAD_ERROR                  = 10010;
    /**
     * The crop is scaled to this size when isUpload is true, whatever its aspect ratio.
     */
    public static final int   AVATAR_WIDTH                      = 300;
    public static final int   AVATAR_HEIGHT                     = 300;

    public static final int   RESULT_EDIT                       = 156;
    public static final int   RESULT_EDIT_DONE                  = 157;

    /**
     * While this is true, finish() reports resultCode. Upload success sets RESULT_OK with its own
     * intent and clears this first, so finish() does not overwrite that result.
     */
    public boolean            shouldSetResult                   = true;

    /**
     * This field is static, so its value outlives one instance. It becomes RESULT_EDIT_DONE once a
     * crop is saved.
     */
    public static int         resultCode                        = RESULT_CANCELED;
    /**
     * This is the byte limit for the saved JPEG. saveBitmap keeps lowering quality until the file
     * fits.
     */
    public static int         maxFileSize                       = 100 * 1000;

    /**
     * The listener receives code 5 after a crop without upload (null data) or after upload success
     * (with avatarUrl and avatarIconPath).
     */
    public static ResultListener resultListener = null;

    public class UploadState {
        public boolean isDone = false;
        public int     status = 1;
    }
    public UploadIconImageView   photoView;
    public boolean         isUpload;
    public boolean         isChatStory;
    public boolean         isAvatar                            = false;
    public Bitmap          albumBitmap;
    public Bitmap          croppedBitmap;
    public float           startX, startY;
    /**
     * The crop, the upload, saveAvatarCache and the result intent all use this one file.
     */
    public static String   mIconPath                           = PATH.getCacheDir() + "icon_cache.jpg";
    /**
     * prepareSampleSize writes this value and decodeAlbum reads it, so it has to be prepared right
     * before each decode.
     */
    public static int      sampleSize                          = 1;
    public AlbumBorderView viewfinder;
    public AliquotLinearLayout_EX enterBar;
    public AliquotLinearLayout_EX exitBar;
    public BaseOperation    uploadTask;
    /**
     * This is the viewfinder rectangle captured in onCreate. computeInitialScale reads it.
     */
    public Rect            cropRect;

    /**
     * Both bars use this listener, and it branches on the tapped item's id.
     */
    public ViewDataListener clickListener = new ViewDataListener() {

        @Override
        public void onViewDataChanged(View v, AliquotData index) {
            switch (index.id) {
                case 0:
                    // With sourceType 2 the screen closes with RESULT_OK and isClickRetry, and
                    // the opener retakes.
                    if (IconEditConfig.sourceType == 2) {
                        Intent intent = new Intent();
                        intent.putExtra("isClickRetry", true);
                        setResult(RESULT_OK, intent);
                        recycleBitmaps();
                        ActivityUploadIconEdit.super.finish();
                        return;
                    }
                    // 不需要启动相机，直接关闭即可
                    if (IconEditConfig.sourceType == 1) {
                        finish();
                        return;
                    }
                    // The camera result comes back with request code 186 to onActivityResult.
                    // Without the permission, the permission screen opens and nothing is captured
                    // here.
                    if (PermissionUtils.hasPermissions((Context) APP.getCurrActivity(), new String[]{Manifest.permission.CAMERA})) {
                        Intent intent = AvatarPicker.cameraIntent(ActivityUploadIconEdit.this);
                        startActivityForResultSafely(ActivityUploadIconEdit.this, intent, 186);
                    }else {
                        Intent intent = new Intent(ActivityUploadIconEdit.this, ActivityUserCameraPermission.class);
                        startActivitySafely(ActivityUploadIconEdit.this, intent);
                    }
                    break;
                case 1:
                    // When the filter returns true, the tap is dropped before any crop, save or
                    // upload.
                    if (Util.doubleClickFilter(0)) {
                        return;
                    }

                    // The viewfinder rect is used as pixel coordinates inside the visible-area
                    // bitmap, so it is checked and clamped against that bitmap below.
                    Rect rect = viewfinder.getRect();
                    Bitmap bitmap = photoView.getVisibleRectangleBitmap();
                    if (bitmap==null){
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        break;
                    }
                    if (rect.top < 0 || rect.left < 0 || rect.width() < 0 || rect.height() < 0){
                        APP.showToast(APP.getString(R.string.upload_icon_edit_error));
                        break;
                    }
                    // The crop is clamped so it never runs past the bitmap edge. For example, with
                    // a bitmap 500 wide and a rect at left 300 of width 300, width = min(300, 500)
                    // = 300; since 300 + 300 > 500, clipWidth = 500 − 300 = 200.
                    int width = Math.min(rect.width(), bitmap.getWidth());
                    int height = Math.min(rect.height(), bitmap.getHeight());

                    int clipWidth = rect.left + width > bitmap.getWidth() ? bitmap.getWidth() - rect.left : width;
                    int clipHeight = rect.top + height > bitmap.getHeight() ? bitmap.getHeight() - rect.top : height;
                    bitmap = Bitmap.createBitmap(bitmap, rect.left, rect.top, clipWidth, clipHeight, null, true);
                    if (isUpload) {
                        croppedBitmap = Bitmap.createScaledBitmap(bitmap,ActivityUploadIconEdit.AVATAR_WIDTH, ActivityUploadIconEdit.AVATAR_HEIGHT, true);
                    } else {
                        croppedBitmap = bitmap;
                    }
                    // The first save uses quality 100, and saveBitmap steps it down if the file is
                    // too large.
                    saveBitmap(croppedBitmap, mIconPath, 100);

                    // This is set before either branch so that finish() reports the finished edit.
                    resultCode = RESULT_EDIT_DONE;
                    if (isUpload) {
                        uploadIcon();
                    } else {
                        // Without upload, the screen finishes before the listener is told, and the
                        // listener gets null data.
                        finish();
                        if (resultListener != null) {
                            resultListener.onResult(5, null);
                        }
                    }
                    break;
            }
        }
    };

    // 空 Intent 时不启动页面
    private static void startActivitySafely(Activity activity, Intent intent) {
        // The log line is written even when the intent is null and nothing starts.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    private static void startActivityForResultSafely(FragmentActivityBase activity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/torbedor/iReader/app/ui/FragmentActivityBase;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) {
            return;
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Centres the starting position on the viewfinder and picks a fit scale. Outside chat-story
     * mode, an image that is wide or square fits by height and a tall one fits by width, so the
     * short side fills the frame. In chat-story mode this is reversed. For example, a 1000×500
     * image with a 300×300 frame gives scale 300 / 500 = 0.6, which makes it 600×300.
     */
    private float computeInitialScale() {
        startX = cropRect.exactCenterX();
        startY = cropRect.exactCenterY();

        float cropHeight = (float)cropRect.height();
        float cropWidth = (float)cropRect.width();
        float bitmapWidth = photoView.getDrawable().getIntrinsicWidth();
        float bitmapHeight = photoView.getDrawable().getIntrinsicHeight();
        float scale;
        if (isChatStory && bitmapWidth < bitmapHeight || !isChatStory && bitmapWidth >= bitmapHeight) {
            scale = cropHeight / bitmapHeight;
        } else {
            scale = cropWidth / bitmapWidth;
        }

        return scale;
    }

    /**
     * The cropped bitmap is kept when isAvatar is true, because saveAvatarCache puts that same
     * object in the memory cache. The isRecycled checks let this run again from finish, onDestroy,
     * the back key and retake.
     */
    private void recycleBitmaps() {
        if(!isAvatar) {
            if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                croppedBitmap.recycle();
            }
        }

        if (albumBitmap != null && !albumBitmap.isRecycled()) {
            albumBitmap.recycle();
        }
    }

    @Override
    public void finish() {
        if(shouldSetResult) {
            setResult(resultCode);
        }
        recycleBitmaps();
        super.finish();
    }

    /**
     * Callback tag 0 becomes MSG_UPLOAD_ERROR and tag 5 becomes MSG_UPLOAD_SUCCESS. A response
     * whose code is not 0, or that fails to parse, still counts as success, with a null avatar
     * URL.
     */
    public void uploadIcon() {
        APP.showProgressDialog(APP.getString(R.string.upload_icon_msg_wait));

        uploadTask = new BaseOperation();
        uploadTask.setCallback((tag, obj2) -> {
            switch (tag) {
                case 0:
                    getHandler().sendEmptyMessage(MSG_UPLOAD_ERROR);
                    break;
                case 5:
                    String avatarUrl = null;
                    try {
                        String response = (String) obj2;
                        JSONObject obj = new JSONObject(response);
                        int status = obj.optInt("code");
                        if (status == 0) {
                            JSONObject body = obj.optJSONObject("body");
                            // A missing body throws inside the try, which leaves avatarUrl null.
                            avatarUrl = body.optString("avatar");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Message msg = Message.obtain();
                    msg.what = MSG_UPLOAD_SUCCESS;
                    msg.obj = avatarUrl;
                    getHandler().sendMessage(msg);
                    break;
                default:
                    break;
            }
        });
        // An empty upload URL falls back to URL.UPLOAD_PHOTO, and that value is written back into the shared
        // static field.
        if (StringUtil.isNullString(AvatarUploadHelper.currentPath)) {
            AvatarUploadHelper.currentPath = URL.UPLOAD_PHOTO;
        }
        uploadTask.init(mIconPath, AvatarUploadHelper.currentPath, "upfile", true);
        uploadTask.execute();
        // The first progress-dialog listener cancels the running upload.
        setDialogListener(dialog -> uploadTask.cancel(), null);
    }

    /**
     * Runs after the result intent is built and resultListener is called, so they see mIconPath
     * before it is deleted here. The file key comes from the avatar URL held by Account at this
     * point, which may be the newly saved one.
     */
    public void saveAvatarCache() {
        if(isAvatar) {
            // 需要缓存taskcode为00的图片
            String taskCode = "00";

            String key = PATH.getCacheHashPath(Account.getInstance().getUserAvatar());

            // 先删除可能的压缩图缓存
            FILE.delete(key);

            // 复制icon_cache.jpg到正式路径
            FILE.copy(mIconPath, key);

            // 删除原有的缓存图
            FILE.delete(mIconPath);
            if (!BitmapUtil.isRecycled(
                    croppedBitmap)) {
                // The memory-cache entry uses the file key with task code 00 appended. The bitmap
                // is not recycled later because isAvatar is set.
                VolleyLoader.getInstance().addCache(
                        key + taskCode, croppedBitmap);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera result is decoded without checking resultCode.
        if (requestCode == 186) {
            String mPhotoFile = AvatarPicker.cameraUri().toString();
            String extension = FILE.getExt(mPhotoFile);
            String name = FILE.getNameNoPostfix(mPhotoFile);
            albumBitmap = decodeAlbum(new Album(mPhotoFile, extension, name));
            photoView.setImageBitmap(albumBitmap);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.upload_icon_lcd);

        photoView = (UploadIconImageView) findViewById(R.id.iv_photo);

        Intent intent = getIntent();
        if (intent != null) {
            // isUpload defaults to true only when extras exist. An intent without extras leaves it
            // false.
            if (intent.getExtras() != null) {
                isUpload = intent.getExtras().getBoolean("isUpload", true);
            }
            isChatStory = intent.getBooleanExtra("isChatStory", false);
            isAvatar = intent.getBooleanExtra("isAvatar",false);
            if (intent.getExtras() != null) {
                // The photo extra may be a bare Uri, read through its path, or an Album. An Album
                // is decoded only if parseUri() is not null.
                Object albumObj = intent.getParcelableExtra(Album.EXTRA_ALBUM);
                if (albumObj instanceof Uri) {
                    String extension = FILE.getExt(((Uri) albumObj).getPath());
                    String name = FILE.getNameNoPostfix(((Uri) albumObj).getPath());
                    albumBitmap = decodeAlbum(new Album(((Uri) albumObj).getPath(), extension, name));
                    photoView.setImageBitmap(albumBitmap);
                } else if (albumObj instanceof Album) {
                    Album ablum = (Album) albumObj;
                    if (ablum.parseUri() != null) {
                        albumBitmap = decodeAlbum((Album) albumObj);
                        photoView.setImageBitmap(albumBitmap);
                    }
                }
            }
        }

        viewfinder = (AlbumBorderView) findViewById(R.id.viewfinder_view);
        viewfinder.setIsConstrain(isUpload);
        enterBar = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_enter);
        enterBar.setItems(IMenu.initIconEditEnter(), 0, false);
        enterBar.setListener_Module(clickListener);
        exitBar = (AliquotLinearLayout_EX) findViewById(R.id.upload_icon_aliquot_exit);
        exitBar.setItems(IMenu.initIconEditReelect(), 0, false);
        exitBar.setListener_Module(clickListener);
        // When no image was decoded, the initial scale, frame and start position are skipped.
        if(photoView.getDrawable() != null){
            cropRect = viewfinder.getRect();
            photoView.setInitalScale(computeInitialScale());
            photoView.setBorderRect(viewfinder.getRect());
            photoView.setStartingPosition(startX, startY);
        }

        super.onCreate(savedInstanceState);

        if(IconEditConfig.callback != null) {
            IconEditConfig.callback.onOpen();
        }
    }

    @Override
    public void onDestroy() {
        recycleBitmaps();
        super.onDestroy();
    }

    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPLOAD_SUCCESS:
                //reload Userinfo
                new AccountInfoFetcher().fetchInfo();

                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_succ));
                // The account is updated only for avatar edits that return a non-empty URL.
                String avatarUrl = msg.obj==null?null:(String)msg.obj;
                if (isAvatar && !TextUtils.isEmpty(avatarUrl)) {
                    Account.getInstance().setUserAvatar(avatarUrl);
                    Account.getInstance().save();
                }

                Intent intent = new Intent();
                intent.putExtra("avatarUrl", avatarUrl);
                intent.putExtra("avatarIconPath",mIconPath);
                if (resultListener != null) {
                    resultListener.onResult(5, intent);
                }

                saveAvatarCache();

                // The result intent is set only if the screen is not already closing.
                if(!isFinishing()) {
                    setResult(RESULT_OK, intent);
                    shouldSetResult = false;
                    finish();
                }
                break;
            case MSG_UPLOAD_ERROR:
                APP.hideProgressDialog();
                APP.showToast(APP.getString(R.string.upload_icon_msg_error));
                // On error, the cached crop is deleted and the screen stays open for another try.
                FILE.delete(mIconPath);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through finish(), so the current resultCode is still reported.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            recycleBitmaps();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        setGuestureEnable(false);

        super.onStart();
    }


    /**
     * Returns null when the estimated size exceeds free memory or decoding runs out of memory.
     * Otherwise it returns the sampled bitmap turned by its EXIF rotation.
     */
    private Bitmap decodeAlbum(Album album) {
        File f = new File(album.filePath);
        album = readExif(album);
        boolean isSizeOk = prepareSampleSize(album, this);
        if (!isSizeOk) {
            APP.showToast(APP.getString(R.string.upload_icon_edit_error));
            return null;
        }

        Bitmap bitmap = null;
        BitmapFactory.Options options = null;
        options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = sampleSize;
        try {
            bitmap = BitmapFactory.decodeFile(f
                    .getPath(), options);
            if (album.rotation != 0) {
                bitmap = rotateBitmap(bitmap, album.rotation);
            }
        } catch (OutOfMemoryError E) {
            E.printStackTrace();
            bitmap = null;
        }
        return bitmap;
    }
    /**
     * 设置返回监听器
     */
    public static void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public interface ResultListener {
        void onResult(int resultCode, Intent data);
    }

    /**
     * 把bitmap保存为文件，如果文件大小超过设定大小，则减低压缩率，重新压缩
     */
    public void saveBitmap(Bitmap bitmap, String file, int quality) {
        final File f = new File(file);
        FileOutputStream fOut;
        try {
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);

            fOut.flush();
            fOut.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (f.length() > maxFileSize) {
            quality -= 20;
            saveBitmap(bitmap, file, quality);
        }
    }

    /**
     * read Exif
     */
    private Album readExif(Album album) {
        // Orientations other than the three rotations, a missing tag (−1), or an IOException all
        // leave the rotation at 0. A failed read also leaves the width and height at 0.
        int orientation = -1;
        int rotation = 0;
        int width = 0;
        int length = 0;
        try {
            ExifInterface mExifReader = new ExifInterface(album.filePath);
            orientation = mExifReader.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, -1);
            width = mExifReader.getAttributeInt(ExifInterface.TAG_IMAGE_WIDTH, 0);
            length = mExifReader.getAttributeInt(ExifInterface.TAG_IMAGE_LENGTH, 0);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        album.rotation = rotation;
        album.width = width;
        album.height = length;
        return album;
    }

    /**
     * 旋转照片bitmap
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotation) {
        Matrix matrix = new Matrix();
        matrix.setRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    /**
     * 准备sampleSize。警惕OutofMemory
     */
    private boolean prepareSampleSize(Album album, Context context) {
        int memorySize = getAvailableMemory(context);
        // This estimates decoded size in whole megabytes at 4 bytes per pixel. For example,
        // 4000×3000 gives 48,000,000 bytes, which is 45 MB after integer division.
        int imageSize = album.width * album.height * 4 / 1024 / 1024;
        if (imageSize > memorySize) {
            return false;
        }
        if (isChatStory) {
            if (album.width * 1.0F / album.height < 9F / 16F) {
                // A chat-story image narrower than 9:16 is sampled so its width nears 70% of the
                // display width. On a 1080-wide display that target is 756, so a 3024-wide image
                // gets round(4.0) = 4.
                sampleSize = Math.round(album.width / (DeviceInfor.DisplayWidth(APP.getAppContext()) * 0.7F));
            } else {
                sampleSize = Math.round(album.height / (DeviceInfor.DisplayWidth(APP.getAppContext()) * 0.7F * 16F / 9F));
            }
        } else {
            // Integer division happens before rounding, so 45 MB gives 45 / 6 = 7. Images under 6
            // MB give 0, which BitmapFactory treats as 1.
            sampleSize = Math.round(imageSize / 6);
        }
        return true;
    }
    /**
     * Returns the system's available memory in whole megabytes, for comparison with the image
     * estimate.
     */
    public static int getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return (int) (mi.availMem / 1024 / 1024);
    }
}
