/*
 * Scales a picked photo down toward a requested size, turns it upright from its EXIF orientation
 * and writes it to a file, with a separate screen-size helper. saveScaledImage first resolves the
 * Uri to a file path where it can (file scheme, document providers, or a _data column query), and
 * otherwise reads the content stream. It decodes bounds only, picks a sample size, decodes again,
 * rotates, then saves through BitmapUtil and recycles the bitmap. Failures are logged or printed
 * and end in false or null rather than being thrown.
 */
package com.torbedor.iReader.feedback.util;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;

import util.BitmapUtil;

import java.io.InputStream;
import java.lang.reflect.Method;

public class ImagePhotoUtil {

	private final static int COMPRESS_QUALITY = 90; // 压缩质量

	/**
	 * 按目标尺寸缩放原始图片，并保存到指定路径
	 * 
	 * @param context
	 * @param srcUri
	 * @param reqWidth
	 * @param reqHeight
	 * @param photoSavePath
	 * @return 是否保存成功
	 */
	public static boolean saveScaledImage(Context context, Uri srcUri,
			int reqWidth, int reqHeight, String photoSavePath) {
		Bitmap bmp = null;
		String imagePathUri = null;
		InputStream inputStream = null;
		// A scheme containing "file" gives the path directly; any other scheme goes through
		// getPathFromUri, and a failure there leaves the path null so the stream branch below is
		// used.
		if (srcUri != null && srcUri.getScheme() != null) {// 根据scheme解析出具体的文件路径
			if (srcUri.getScheme().contains("file")) {
				imagePathUri = srcUri.getPath();
			} else {
				try {
					imagePathUri = getPathFromUri(context, srcUri);
				} catch (Throwable ex) {
					LOG.E("ImagePhotoUtil", ex.getMessage());
				}
			}
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// This first pass only fills outWidth and outHeight, without allocating pixels, so the
		// sample size can be chosen before the real decode.
		opts.inJustDecodeBounds = true;
		if (imagePathUri != null) {
			BitmapFactory.decodeFile(imagePathUri, opts);
		} else if (srcUri != null) {
			try {
				inputStream = context.getContentResolver().openInputStream(
						srcUri);
				BitmapFactory.decodeStream(inputStream, null, opts);
				if (inputStream != null) {
					// The stream is consumed by the bounds pass and cannot be rewound, so it is
					// closed here and a fresh one is opened for the real decode.
					inputStream.close();
				}
			} catch (Throwable e) {
				LOG.E("ImagePhotoUtil", e.getMessage());
				// Failing to open the stream ends the method at once; a null bmp would only lead
				// to false anyway.
				return false;
			}
		}
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
		if (imagePathUri != null) {
			try {
				bmp = BitmapFactory.decodeFile(imagePathUri, opts);
			} catch (Throwable zOutOfMemoryError) {
				zOutOfMemoryError.printStackTrace();
			}
		} else if (srcUri != null) {
			try {
				inputStream = context.getContentResolver().openInputStream(
						srcUri);
				bmp = BitmapFactory.decodeStream(inputStream, null, opts);
			} catch (Throwable zOutOfMemoryError) {
				zOutOfMemoryError.printStackTrace();
			} finally {
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (Throwable exception) {
						exception.printStackTrace();
					}
				}
			}
		}
		Matrix scaleMatrix = null;
		try {
			// EXIF is read only from a file path, so content-stream images are never rotated. A
			// normal orientation yields an identity matrix.
			scaleMatrix = getExifRotationMatrix(imagePathUri);
			if (bmp != null && scaleMatrix != null) {
				Bitmap tempBmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
						bmp.getHeight(), scaleMatrix, true);
				// createBitmap can return the same instance for an identity matrix, so the source
				// is recycled only when a new bitmap was produced.
				if (tempBmp != bmp) {
					bmp.recycle();
					bmp = tempBmp;
				}
			}
		} catch (Throwable exception) {
			exception.printStackTrace();
		}
		if (bmp != null && !bmp.isRecycled()) {
			String filePath = null;
			filePath = BitmapUtil.saveBitmapToFile(bmp, photoSavePath,
					COMPRESS_QUALITY);
			// The bitmap is released here whether saving succeeded or not; success means
			// BitmapUtil returned a non-empty path.
			if(!bmp.isRecycled()){
				bmp.recycle();
			}
			return !TextUtils.isEmpty(filePath);
		}
		return false;
	}

	/**
	 * Takes the larger of the height and width ratios, rounded up and at least 1. Example:
	 * 3000x2000 into 1000x1000 gives ratios 2 and 3, so 3. An odd result is replaced by the
	 * largest power of two below it, 3 becoming 2, and 1 staying 1. An even result such as 4 is
	 * returned unchanged.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		float hRatio = (float) height / (float) reqHeight;
		float wRatio = (float) width / (float) reqWidth;
		float ratio = Math.max(hRatio, wRatio);
		ratio = (int) Math.ceil(ratio < 1 ? 1 : ratio);
		if (ratio % 2 != 0) { // 只能是2的次幂
			float maxRatio = ratio;
			ratio = 1;
			while (ratio * 2 < maxRatio) {
				ratio = ratio * 2;
			}
		}
		return (int) ratio;
	}

	/**
	 * Returns null when there is no path or the EXIF read fails. Only the 90, 180 and 270 codes
	 * add a rotation, so mirrored and other orientations get an identity matrix.
	 */
	private static Matrix getExifRotationMatrix(String path) {
		Matrix matrix = null;
		if (path != null) {
			try {
				ExifInterface exif = new ExifInterface(path);
				int orientation = exif.getAttributeInt(
						ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				matrix = new Matrix();
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					matrix.postRotate(90);
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					matrix.postRotate(180);
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					matrix.postRotate(270);
					break;
				}
			} catch (Throwable e) {
				// 读取不到方向信息时不旋转
			}
		}
		return matrix;
	}

	private static String getPathFromUri(Context context, Uri uri) {
		/*
		 * 第一步确认uri格式 第二步不同格式处理方式
		 */
		final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
		String filePath = null;
		try {
			if (isKitKat && DocumentsContract.isDocumentUri(context, uri)) {
				if (isExternalStorageDocument(uri)) {
					final String docId = DocumentsContract.getDocumentId(uri);
					// An id such as "primary:DCIM/a.jpg" maps to the external storage directory
					// plus "/DCIM/a.jpg". Other volumes leave the path null.
					final String[] split = docId.split(":");
					final String type = split[0];
					if ("primary".equalsIgnoreCase(type)) {
						filePath = Environment.getExternalStorageDirectory()
								+ "/" + split[1];
					}
				} else if (isDownloadsDocument(uri)) {
					// The document id is parsed as a number and appended to the public downloads
					// URI. A non-numeric id throws, and the outer catch turns that into null.
					final String id = DocumentsContract.getDocumentId(uri);
					final Uri contentUri = ContentUris.withAppendedId(
							Uri.parse("content://downloads/public_downloads"),
							Long.valueOf(id));
					filePath = getDataColumn(context, contentUri, null, null);
				} else if (isMediaDocument(uri)) {
					final String docId = DocumentsContract.getDocumentId(uri);
					final String[] split = docId.split(":");
					final String type = split[0];

					Uri contentUri = null;
					String selection = "_id=?";
					// An id such as "image:42" selects the images table and queries the row with
					// _id 42.
					String[] selectionArgs = { split[1] };
					switch (type) {
					case "image": {
						contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
						break;
					}
					case "video": {
						contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
						break;
					}
					case "audio": {
						contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
						break;
					}
					}
					filePath = getDataColumn(context, contentUri, selection,
							selectionArgs);
				}
			} else if ("content".equalsIgnoreCase(uri.getScheme())) {
				filePath = getDataColumn(context, uri, null, null);
			} else if ("file".equalsIgnoreCase(uri.getScheme())) {
				filePath = uri.getPath();
			}
		} catch (Exception e) {
			LOG.E("ImagePhotoUtil", e.getMessage());
		}
		return filePath;
	}

	private static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		Cursor cursor = null;
		final String column = MediaStore.Images.Media.DATA;
		final String[] projection = { column };
		String filePath = null;
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor != null && cursor.moveToFirst()) {
				final int column_index = cursor.getColumnIndexOrThrow(column);
				filePath = cursor.getString(column_index);
				if (filePath.startsWith("content://")
						|| (!filePath.startsWith("/") && !filePath
								.startsWith("file://"))) {
					filePath = null;
				}
			}
		} catch (Exception e) {
			// 查询失败时返回 null
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return filePath;
	}

	/**
	 * 获取设备分辨率
	 * **/
	public static Point getScreenSize(Context context) {
		// API 17 and up reports the real display size without subtracting system decorations.
		// Older versions try the reflective raw width and height, then fall back to getWidth and
		// getHeight. A missing window manager or any other error falls back to the DeviceInfor
		// values.
		Point screenSize = new Point();
		try {
			WindowManager windowManager = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			if (windowManager == null) {
				screenSize.set(DeviceInfor.DisplayWidth(),
						DeviceInfor.DisplayHeight());
				return screenSize;
			}
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				windowManager.getDefaultDisplay().getRealSize(screenSize);
			} else {
				try {
					Method mGetRawW = Display.class.getMethod("getRawWidth");
					Method mGetRawH = Display.class.getMethod("getRawHeight");
					screenSize.set(
							(Integer) mGetRawW.invoke(windowManager
									.getDefaultDisplay()),
							(Integer) mGetRawH.invoke(windowManager
									.getDefaultDisplay()));
				} catch (Exception e) {
					screenSize.set(windowManager.getDefaultDisplay().getWidth(),
							windowManager.getDefaultDisplay().getHeight());
				}
			}
		} catch (Exception e) {
			screenSize.set(DeviceInfor.DisplayWidth(),
					DeviceInfor.DisplayHeight());
		}
		return screenSize;
	}

	/**
	 * These authority checks decide which document-id format getPathFromUri parses.
	 */
	private static boolean isExternalStorageDocument(Uri uri) {
		return "com.android.externalstorage.documents".equals(uri.getAuthority());
	}

	private static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri.getAuthority());
	}

	private static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}
}
