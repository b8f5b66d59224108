/*
 * Decodes a bitmap from a resource id or a file path at reduced size and passes it to
 * ResponseListener.blur with the given radius and a scale of 1.0; a radius below 1, or a decode
 * that yields null, returns null.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.Nullable;

import app.reader.dialog.BitmapLoader;
import blur.ResponseListener;

public class ImageBlur {

	public static BitmapFactory.Options op;
	
	static {
        op = new BitmapFactory.Options();
        // Each side is decoded at 1/16 of its size, so a 1600x1200 image loads as 100x75 and the
        // blur works on few pixels.
        op.inSampleSize = 16;
    }
	
	@Nullable
	public static Bitmap doBlurJniBitMap(Context context, int resId, int radius) {
		if (radius <1) {
			return null;
		}
		Bitmap bitmap = BitmapLoader.getInstance().decodeResource(context, resId, op);
		if (bitmap != null) {
			return ResponseListener.blur(bitmap, 1.0f, radius);			
		}else {
			return null;
		}
	}
	
	@Nullable
	public static Bitmap doBlurJniBitMapPath(Context context, String resPath, int radius) {
		if (radius <1) {
			return null;
		}
		// Only the path variant caps the radius at 25; the resource variant passes any radius of 1
		// or more unchanged.
		if (radius > 25) {
			radius = 25;
		} 
		Bitmap bitmap = BitmapLoader.getInstance().decodeFileStream(resPath, op);
		if (bitmap != null) {
			return ResponseListener.blur(bitmap, 1.0f, radius);			
		}else {
			return null;
		}
	}
}
