/*
 * Static helpers for choosing an avatar picture: they build camera capture intents, read
 * MediaStore into one Album per image bucket or into the image list of a single bucket, filter out
 * unwanted files, and produce small thumbnails. State is shared through static fields.
 * adjustThumbnailSize sets the size that decodeScaledBitmap scales to. loadThumbnailMap fills the
 * map that loadAlbumThumbnail and getThumbnailPath read, so it must run first for system
 * thumbnails to be found. UploadIconStatus writes selectedIndex on each click.
 */
package com.torbedor.iReader.uploadicon;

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

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class AvatarUploadHelper {

	public static final int REQUEST_CAMERA = 0xba;
	public static final int REQUEST_CROP = 0xbb;

	/**
	 * isValidImage matches these exactly against the bucket display name, so only a folder named
	 * precisely "cache" is skipped.
	 */
	private static String[] excludedFolders = { "cache" };
	/**
	 * isValidImage rejects images of 1 to 5119 bytes; a recorded size of 0 passes.
	 */
	private static int minFileSize = 5 * 1024;
	private static int thumbWidth = 160;
	private static int thumbHeight = 120;
	/**
	 * Maps a MediaStore image _ID, as text, to the file path of its system thumbnail; entries are
	 * only added or overwritten, never removed.
	 */
	private static HashMap<String, String> thumbnailMap = new HashMap<String, String>();
	public static String cameraImagePath = PATH.getCacheDir() + "user_carame.jpg";
	public static String currentPath;
	public static int selectedIndex;// 点击项在列表中的位置
	public static boolean isScrolling;// 相册图片列表正在滑动（触摸或惯性）
	public static boolean initialized;

	public static Uri getCameraUri() {
		// The path is parsed without a scheme, so getPath() on the result gives back
		// cameraImagePath, which is what decodeScaledBitmap reads.
		return Uri.parse(cameraImagePath);
	}

	public static Intent createCameraIntent(Context context) {
		File file = new File(cameraImagePath);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			// EXTRA_OUTPUT tells the camera app to write the full picture to that file; if
			// building the file URI throws, the intent is returned without an output location.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, file));
		} catch (Exception e) {
		}
		return intent;
	}

	public static Intent createCameraIntent(Context context, String fileName) {
		File file = new File(fileName);
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		try {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Util.getFileUrl(context, file));
		} catch (Exception e) {
		}
		return intent;
	}

	public static void saveToGallery(String path) {
		ContentValues values = new ContentValues();
		// Registering the path in the external images table lets later MediaStore queries, such as
		// loadAlbums, see the file.
		values.put(MediaStore.Images.Media.DATA, path);
		values.put(MediaStore.Images.Media.DESCRIPTION, "save image ---");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		APP.getCurrActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	public static ArrayList<Album> loadAlbums(Context context) {
		final String[] PROJ_MEDIA = new String[] { MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.Media.SIZE, };
		// Rows come newest first, so each bucket's entry is built from its newest image that
		// passes isValidImage.
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJ_MEDIA, null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
		ArrayList<Album> list = new ArrayList<Album>();
		if (cursor == null) {
			return list;
		}
		try {
			while (cursor.moveToNext()) {
				if (!isValidImage(cursor)) {
					continue;
				}
				String source = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media._ID));
				int key = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
				String name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
				String filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
				Album a = new Album(source, key, name, filePath, 0);

				// Merging relies on Album.equals; each later image of a known bucket only
				// increments that entry's type (its image count).
				if (!list.contains(a)) {
					list.add(a);
				} else {
					list.get(list.indexOf(a)).type++;
				}
			}
		} finally {
			Util.close(cursor);
		}
		return list;
	}

	public static void setCurrentPath(Activity context, String path) {
		currentPath = path;
		// The upload screen only gets the path recorded; an online page also gets its context menu
		// shown for that path.
		if (context instanceof ActivityUploadIcon) {
			return;
		} else if (context instanceof ActivityOnlineBase) {
			((ActivityOnlineBase) context).showContextMenu(path);
		}
	}

	public static ArrayList<Album> loadAlbumImages(int key, Context context) {
		ArrayList<Album> al = new ArrayList<Album>();
		ContentResolver contentResolver = context.getContentResolver();
		// Rows are limited to one bucket id and ordered by date added, newest first; each kept row
		// becomes one Album carrying its own file path, title and MIME type.
		String selection = "bucket_id = \"" + key + "\"";
		String[] projections = new String[] { MediaStore.Images.Media.DATA, MediaStore.Images.Media.TITLE, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, };

		Cursor c = contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projections, selection, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (c == null) {
			return al;
		}
		while (c.moveToNext()) {
			if (!isValidImage(c)) {
				continue;
			}
			String filePath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
			String title = c.getString(c.getColumnIndex(MediaStore.Images.Media.TITLE));
			int source = c.getInt(c.getColumnIndex(MediaStore.Images.Media._ID));
			String name = c.getString(c.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
			String mimeType = c.getString(c.getColumnIndex(MediaStore.Images.Media.MIME_TYPE));

			Album a = new Album("" + source, filePath, name, title, 1, 0, 0, mimeType);
			al.add(a);
		}
		c.close();
		return al;
	}

	public static void loadThumbnailMap(Context context) {
		Cursor c = null;
		try {
			ContentResolver resolver = context.getContentResolver();
			c = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA }, null, null, null);
			// Walks every thumbnail row once; a null or empty cursor leaves the map unchanged.
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
				int count = c.getCount();
				for (int i = 0; i < count; i++) {
					String imageId = c.getString(c.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID));
					String path = c.getString(c.getColumnIndex(MediaStore.Images.Thumbnails.DATA));
					thumbnailMap.put(imageId, path);
					c.moveToNext();
				}
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	public static Bitmap loadAlbumThumbnail(Album a, Context context) {
		// a.name holds the MediaStore _ID as text, the key this map uses; needCrop records
		// whether a system thumbnail was found.
		if (thumbnailMap != null && thumbnailMap.get(a.name) != null) {
			a.needCrop = true;
			return BitmapFactory.decodeFile(thumbnailMap.get(a.name));
		}
		a.needCrop = false;
		return decodeAlbumThumbnail(a);
	}

	public static String getThumbnailPath(Album a) {
		return thumbnailMap.get(a.name);
	}

	@SuppressLint("NewApi")
	public static Bitmap decodeScaledBitmap(Uri uri) {
		int width = thumbWidth;
		int height = thumbHeight;
		Bitmap b = BitmapFactory.decodeFile(uri.getPath());

		// ThumbnailUtils centre-crops and scales the decoded file to thumbWidth x thumbHeight, and
		// with OPTIONS_RECYCLE_INPUT it may free the source itself.
		Bitmap b2 = ThumbnailUtils.extractThumbnail(b, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		if (b != null) {
			// The source is recycled here only when the result is a different bitmap that is not
			// already freed, so the returned thumbnail is never recycled.
			if (b != b2 && !b.isRecycled()) {
				b.recycle();
				b = null;
			}
		}
		return b2;
	}

	public static boolean isValidImage(Cursor c) {
		int size = c.getInt(c.getColumnIndex(MediaStore.Images.Media.SIZE));
		String bktName = c.getString(c.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));

		String filePath = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
		if (TextUtils.isEmpty(filePath)) {
			return false;
		}

		// The size > 0 test lets rows whose size is recorded as 0 through.
		if (size < minFileSize && size > 0) {
			return false;
		}
		// 过滤应用工作目录下的文件
		if (filePath.startsWith(PATH.getWorkDir())) {
			return false;
		}
		// 过滤存储根目录下的隐藏文件
		if (filePath.startsWith(SDCARD.getStorageDir() + ".")) {
			return false;
		}
		for (int i = 0; i < excludedFolders.length; i++) {
			if (excludedFolders[i].equals(bktName)) {
				return false;
			}
		}
		return true;
	}

	public static Bitmap decodeAlbumThumbnail(Album a) {
		return decodeScaledBitmap(a.parseUri());
	}

	public static void adjustThumbnailSize() {
		// Tablets get 240 x 180. Phones with at least 1,024,000 display pixels get 200 x 150 (a
		// 1080 x 1920 screen has 2,073,600). Smaller screens, such as 720 x 1280 (921,600), keep
		// the current size, since nothing here resets it.
		boolean pad = APP.isTablet();
		int area = DeviceInfor.DisplayHeight() * DeviceInfor.DisplayWidth();
		if (pad) {
			thumbWidth = 120 * 2;
			thumbHeight = 90 * 2;
		} else {
			if (area >= 1000 * 1024) {
				thumbWidth = 100 * 2;
				thumbHeight = 75 * 2;
			}
		}
	}
}
