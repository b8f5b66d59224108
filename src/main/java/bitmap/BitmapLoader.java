/*
 * Decodes images from a file path, a byte array or an input stream into Bitmaps, optionally fitted
 * into a requested box. With a nonzero box, each decode reads only the bounds first and calls
 * targetSize twice to get the largest size that fits the box at the image's aspect ratio. It then
 * picks a power-of-two sample size, decodes, and scales down to that exact size. The stream
 * overload reads everything into memory and hands off to the byte-array overload, and
 * out-of-memory errors become null.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.torbedor.iReader.cache.VUtil;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    /**
     * Returns the largest power of two not above the smaller of the width and height shrink
     * ratios, and at least 1. Example: 4000x2000 decoded for 800x400 gives ratio 5, so the loop
     * stops at 4 and decodes 1000x500.
     */
    private int calculateInSampleSize(int outWidth, int outHeight, int reqWidth, int reqHeight) {
        double ratio = Math.min((double) outWidth / reqWidth, (double) outHeight / reqHeight);
        float inSampleSize = 1;
        while (inSampleSize * 2 <= ratio) {
            inSampleSize *= 2;
        }
        return (int) inSampleSize;
    }

    public Bitmap decode(String filePath, Bitmap.Config config, int reqWidth, int reqHeight) {
        Bitmap bmp = null;
        // A null, empty or missing path gives null, and a zero reqWidth or reqHeight decodes the
        // whole image at full size. The config argument is applied only in that full-size branch.
        if (filePath == null || filePath.equals("") || !new File(filePath).exists())
        	return null;
    	
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            if (reqWidth == 0 || reqHeight == 0) {
                options.inPreferredConfig = config;
                bmp = BitmapFactory.decodeFile(filePath, options);
            } else {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(filePath, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                // Both calls fit the image into the box, and the second swaps the axes to yield
                // the height. Example: 4000x2000 into 800x600 gives 800x400.
                int reqWidth1 = targetSize(reqWidth, reqHeight, outWidth, outHeight);
                int reqHeight1 = targetSize(reqHeight, reqWidth, outHeight, outWidth);
                options.inJustDecodeBounds = false;
                options.inSampleSize = calculateInSampleSize(outWidth, outHeight, reqWidth1, reqHeight1);
                bmp = BitmapFactory.decodeFile(filePath, options);
                // targetSize can truncate to 0 for very small images, and then the caller's
                // requested size is kept as the scaling target.
                if (reqWidth1 != 0)
                	reqWidth = reqWidth1;
                if (reqHeight1 != 0)
                	reqHeight = reqHeight1;
                // Sampling only reaches a power of two, so a bitmap still larger than the target
                // is scaled exactly to it and the intermediate bitmap is recycled.
                if (bmp != null && (bmp.getWidth() > reqWidth || bmp.getHeight() > reqHeight)) {
                    Bitmap oldBmp = bmp;
                    bmp = Bitmap.createScaledBitmap(oldBmp, reqWidth, reqHeight, true);
                    oldBmp.recycle();
                }
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
        return bmp;
    }

    /**
     * Follows the same flow as the path overload, without the path checks.
     */
    public Bitmap decode(byte[] data, Bitmap.Config config, int reqWidth, int reqHeight) {
        Bitmap bmp = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            if (reqWidth == 0 || reqHeight == 0) {
                options.inPreferredConfig = config;
                return  BitmapFactory.decodeByteArray(data, 0, data.length, options);
            } else {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                int reqWidth1 = targetSize(reqWidth, reqHeight, outWidth, outHeight);
                int reqHeight1 = targetSize(reqHeight, reqWidth, outHeight, outWidth);
                options.inJustDecodeBounds = false;
                options.inSampleSize = calculateInSampleSize(outWidth, outHeight, reqWidth1, reqHeight1);
                bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                if (reqWidth1 != 0)
                	reqWidth = reqWidth1;
                if (reqHeight1 != 0)
                	reqHeight = reqHeight1;
                if (bmp != null && (bmp.getWidth() > reqWidth || bmp.getHeight() > reqHeight)) {
                    Bitmap oldBmp = bmp;
                    bmp = Bitmap.createScaledBitmap(oldBmp, reqWidth, reqHeight, true);
                    oldBmp.recycle();
                }
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
        return bmp;
    }

    /**
     * The stream is closed in every case. Any exception or out-of-memory error while reading or
     * decoding leaves the result null, and a failure to close also returns null.
     */
    public Bitmap decode(InputStream is, Bitmap.Config config, int reqWidth, int reqHeight) {
        Bitmap bmp = null;
        try {
            // available() is only the first guess of the length; the stream is read to its end.
            byte[] data = VUtil.readBytes(is, is.available());
            bmp = decode(data, config, reqWidth, reqHeight);
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        } finally {
            if (is != null)
            	try {
					is.close();
				} catch (IOException e) {
					return null;
				}
        }
        return bmp;
    }

    /**
     * Returns the width that fits the target box at the source aspect ratio. A zero target on one
     * axis leaves that axis unbounded, and both zero keep the source width. Example: 2000x4000
     * into 800x600 returns 300, since 4000/2000*800 exceeds 600.
     */
    public static int targetSize(int targetWidth, int targetHeight, int width, int height) {
        if (targetWidth == 0 && targetHeight == 0) {
        	return width;
        } else if (targetWidth == 0) {
        	return (int) (width * ((double) targetHeight / height));
        } else if (targetHeight == 0) {
        	return targetWidth;
        } else if ((double) height / width * targetWidth > targetHeight) {
        	return (int) (targetHeight / ((double) height / width));
        } else return targetWidth;
    }
}
