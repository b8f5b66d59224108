/*
 * Static helpers and shared state for choosing an image from the device gallery or the camera.
 * queryAlbums lists image folders and queryImages lists one folder's images, both through
 * MediaStore and both filtered by isValidImage. loadThumbnails fills a map of system thumbnails
 * that loadThumbnailBitmap prefers, and otherwise the full file is decoded and scaled to
 * thumbWidth by thumbHeight. Camera and crop files sit at fixed paths in the cache directory.
 * Thumbnails made before initSizes runs use the 160 by 120 defaults.
 */
package xe;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.online.ui.ActivityOnlineBase;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.uploadicon.ActivityUploadIcon;
import com.torbedor.iReader.uploadicon.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AvatarPicker {
    public static boolean                      useCache;
    /**
     * In bytes: 5 * 1024 = 5120. isValidImage rejects a reported size from 1 to 5119, while a size
     * of 0 passes.
     */
    public static int                          minImageSize  = 5 * 1024;                                         // 图片最小的size
    /**
     * Matched exactly and case-sensitively against the bucket display name, not against the path.
     */
    public static String[]                     excludedFolders          = {"cache"};                // 不扫描的目录
    public static String                       selectedPath;
    /**
     * Keyed by the IMAGE_ID of thumbnail rows but looked up with Album.name, so an album finds a
     * thumbnail only when its name equals such an id. The map is never cleared, so repeated
     * loadThumbnails calls add entries or overwrite them.
     */
    public static HashMap<String, String>      thumbnailPaths = new HashMap<>();
    /**
     * Both paths are built once, when the class loads, from PATH.getCacheDir() as it is at that
     * moment.
     */
    public static String                       cameraFilePath = PATH.getCacheDir() + "user_carame.jpg";
    public static String                       cropFilePath   = PATH.getCacheDir() + "user_image.jpg";
    /**
     * Used by createThumbnail; initSizes raises them for tablets and large phones.
     */
    public static int                          thumbWidth    = 160;
    public static int                          thumbHeight   = 120;
    /**
     * Written by AlbumClickListener with the tapped album's folderId.
     */
    public static int                          selectedBucketId;

    public final static int                    REQUEST_PICK  = 188;
    public final static int                     REQUEST_CROP  = 186;
    public final static int                     REQUEST_CAPTURE = 187;

    public static Uri cameraUri() {
        return Uri.parse(cameraFilePath);
    }

    /**
     * Fills thumbnailPaths from the MediaStore thumbnail table, one entry per row; a later row
     * with the same IMAGE_ID replaces an earlier one. The cursor is closed in finally, but a query
     * exception still reaches the caller.
     */
    public static void loadThumbnails(Context context) {
        Cursor thumbnailCursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            String[] projection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID,
                                   MediaStore.Images.Thumbnails.DATA};
            thumbnailCursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);

            if (thumbnailCursor != null && thumbnailCursor.getCount() > 0) {
                thumbnailCursor.moveToFirst();
                int thumbnailCounts = thumbnailCursor.getCount();
                for (int i = 0; i < thumbnailCounts; i++) {
                    String imageId = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
                    String thumpath = thumbnailCursor.getString(thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
                    thumbnailPaths.put(imageId, thumpath);
                    thumbnailCursor.moveToNext();
                }
            }
        } finally {
            if (thumbnailCursor != null) {
                thumbnailCursor.close();
            }
        }
    }

    public static Uri cropUri() {
        return Uri.parse(cropFilePath);
    }

    /**
     * If Util.getFileUrl throws, the intent is returned without EXTRA_OUTPUT, so the camera app is
     * not told where to write the photo.
     */
    public static Intent captureIntent(Context context, String filePath) {
        File outputImage = new File(filePath);
        Intent intent;
        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, outputImage));
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Behaves like captureIntent called with cameraFilePath.
     */
    public static Intent cameraIntent(Context context) {
        File outputImage = new File(cameraFilePath);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, outputImage));
        } catch (Exception e) {
        }
        return intent;
    }

    /**
     * Registers an existing file with MediaStore through the current activity's resolver. The MIME
     * type is always image/jpeg, whatever the file holds.
     */
    public static void saveToGallery(String path) {
        // 保存图库
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DESCRIPTION, "save image ---");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        APP.getCurrActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Returns null until loadThumbnails has stored an entry under this album's name.
     */
    public static String thumbnailPath(Album f) {
        return thumbnailPaths.get(f.name);
    }

    /**
     * 查询所有含有图片的文件夹
     */
    public static ArrayList<Album> queryAlbums(Context context) {
        // Only BUCKET_ID, BUCKET_DISPLAY_NAME, DATA and SIZE are read, and SIZE with DATA is what
        // isValidImage needs. Rows come newest first by DATE_TAKEN.
        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                               MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.SIZE};
        ArrayList<Album> itemList = new ArrayList<Album>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                                                               MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                               projection,
                                                               null, null,
                                                               MediaStore.Images.Media.DATE_TAKEN + " DESC");
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    if (isValidImage(cursor)) {
                        String id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                        int bucketId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));
                        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                        Album f = new Album(id, bucketId, bucketName, filePath, 0);
                        // Deduplication relies on Album.equals and scans the list on each row.
                        // When an equal entry already exists, its type field is incremented
                        // instead, so the entry kept is the first one met in date order.
                        if (!itemList.contains(f)) {
                            itemList.add(f);
                        } else {
                            itemList.get(itemList.indexOf(f)).type++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any failure is logged and the albums gathered so far are returned.
            e.printStackTrace();
        } finally {
            Util.close(cursor);
        }
        return itemList;
    }

    /**
     * Tablets get 240x180. Phones whose height times width is at least 1,024,000 get 200x150; e.g.
     * 1080x1920 = 2,073,600 qualifies. A 720x1280 phone (921,600) and any other device type keep
     * the current values.
     */
    public static void initSizes() {
        DeviceInfor.DeviceType type = DeviceInfor.deviceType;
        int pixels = DeviceInfor.DisplayHeight() * DeviceInfor.DisplayWidth();
        if (type == DeviceInfor.DeviceType.PAD) {
            thumbWidth = 240;
            thumbHeight = 180;
        } else if (type == DeviceInfor.DeviceType.PHONE && pixels >= 1024000) {
            thumbWidth = 200;
            thumbHeight = 150;
        }
    }

    /**
     * Stores the chosen path. Only an ActivityOnlineBase host gets a context menu for it; an
     * ActivityUploadIcon host or any other activity gets nothing further.
     */
    public static void setPendingPath(Activity act, String path) {
        selectedPath = path;
        if (act instanceof ActivityUploadIcon) {

        } else if (act instanceof ActivityOnlineBase) {
            ((ActivityOnlineBase) act).showContextMenu(path);
        }
    }

    /**
     * 查询某一个文件夹下面的所有图片
     */
    public static ArrayList<Album> queryImages(int bucketId, Context context) {
        // Lists the valid images of one bucket, newest added first. A null cursor gives an empty
        // list; otherwise the cursor is closed after the loop.
        ArrayList<Album> list = new ArrayList<Album>();
        ContentResolver resolver = context.getContentResolver();
        String selection = MediaStore.Images.ImageColumns.BUCKET_ID + " = \"" + bucketId + "\"";
        String[] projection = new String[] {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.TITLE, MediaStore.Images.Media._ID,
                                            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.SIZE, MediaStore.Images.Media.MIME_TYPE};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            if (isValidImage(cursor)) {
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.TITLE));
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
                String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                String mimeType = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.MIME_TYPE));
                list.add(new Album(id + "", path, bucketName, title, 1, 0, 0, mimeType));
            }
        }
        cursor.close();
        return list;
    }

    /**
     * 图片加载：优先加载缩略图，如果不存在，则加载大图
     */
    public static Bitmap loadThumbnailBitmap(Album f, Context context) {
        // Prefers the system thumbnail and records in needCrop which source was used.
        // Otherwise it decodes the full file and scales it down.
        if (thumbnailPaths != null && thumbnailPaths.get(f.name) != null) {
            f.needCrop = true;
            return BitmapFactory.decodeFile(thumbnailPaths.get(f.name));
        } else {
            f.needCrop = false;
            return loadBitmap(f);
        }
    }

    @SuppressLint("NewApi")
    public static Bitmap createThumbnail(Uri uri) {
        // Decodes the whole file at full size, then ThumbnailUtils center-crops and scales it to
        // thumbWidth x thumbHeight. OPTIONS_RECYCLE_INPUT frees the full bitmap. A file that can't
        // be decoded gives null.
        Bitmap bitmap = BitmapFactory.decodeFile(uri.getPath());
        Bitmap thumbImage;
        thumbImage = ThumbnailUtils.extractThumbnail(bitmap, thumbWidth, thumbHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return thumbImage;
    }

    /**
     * 判断是否是有效图片，过滤图标和不必要的文件夹
     */
    public static boolean isValidImage(Cursor cursor) {
        // The cursor must include SIZE, BUCKET_DISPLAY_NAME and DATA, as both queries here do.
        // Rejected: an empty path, a size of 1 to 5119 bytes (e.g. a 3000-byte icon), paths under
        // the app work directory, paths starting with the storage directory followed by a dot, and
        // buckets named in excludedFolders.
        int size = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.ImageColumns.SIZE));
        String bucketName = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
        String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        if (size < minImageSize && size > 0) {
            return false;
        }
        if (filePath.startsWith(PATH.getWorkDir())) {
            return false;
        }
        if (filePath.startsWith(SDCARD.getStorageDir() + ".")) {
            return false;
        }
        for (int i = 0; i < excludedFolders.length; i++) {
            if (excludedFolders[i].equals(bucketName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * createThumbnail decodes whatever getPath returns for the Uri from Album.parseUri.
     */
    public static Bitmap loadBitmap(Album entity) {
        return createThumbnail(entity.parseUri());
    }
}
