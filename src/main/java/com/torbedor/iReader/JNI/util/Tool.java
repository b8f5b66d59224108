/*
 * Decodes bitmaps from a file path, a byte array or a stream, at full size or downsampled by
 * inSampleSize, and writes a bitmap to a file. Each decoder catches OutOfMemoryError and returns
 * null, which is also what BitmapFactory gives for data it cannot decode. saveBitmap picks PNG or
 * JPEG from the bitmap's alpha and returns a boolean.
 */
package com.torbedor.iReader.JNI.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Tool {
	public static Bitmap createBitmap(String pathName) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeFile(pathName);
		} catch (OutOfMemoryError e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap createSimpleBitmap(String pathName, int size) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// inSampleSize divides each dimension: 4 turns a 2000x1600 image into 500x400, a
			// sixteenth of the pixels; values below 1 count as 1.
			options.inSampleSize = size;
			bitmap = BitmapFactory.decodeFile(pathName, options);
		} catch (OutOfMemoryError e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap createBitmap(byte[] bytes) {
		Bitmap bitmap = null;
		try {
			// A null array throws NullPointerException here, since only OutOfMemoryError is
			// caught.
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (OutOfMemoryError e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap createSimpleBitmap(byte[] bytes, int size) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = size;
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
		} catch (OutOfMemoryError e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap createBitmap(InputStream is) {
		Bitmap bitmap = null;
		try {
			bitmap = BitmapFactory.decodeStream(is);
		} catch (OutOfMemoryError e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public static Bitmap createSimpleBitmap(InputStream is, int size) {
		Bitmap bitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = size;
			// Reads the stream from its current position; the caller still owns the stream and
			// must close it.
			bitmap = BitmapFactory.decodeStream(is, null, options);
		} catch (OutOfMemoryError e) {
			bitmap = null;
			e.printStackTrace();
		}
		return bitmap;
	}

	public static boolean saveBitmap(Bitmap bitmap, final int destWidth, final int destHeight, String path) {
		FileOutputStream out = null;
		boolean result = false;
		try {
			out = new FileOutputStream(path);
			// Bitmaps with alpha go to PNG to keep transparency; others go to JPEG, which has no
			// alpha channel.
			if (bitmap.hasAlpha()) {
				result = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			} else {
				result = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			}
			if (result) {
				return true;
			} else {
				return false;
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached after a FileNotFoundException; the stream is closed in finally on every path.
		return false;
	}
}
