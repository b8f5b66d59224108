package com.torbedor.iReader.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes bitmaps, optionally downscaled to fit maxWidth x maxHeight. A zero for either bound
 * means full size.
 */
public class BitmapDecoder {

   
    /**
     * Any exception or OutOfMemoryError yields null. The stream is closed in every case, and a
     * failure while closing also returns null.
     */
    Bitmap decodeStream(InputStream stream, Bitmap.Config decodeConfig, int maxWidth, int maxHeight) {
        Bitmap bitmap = null;
        try {

            // Reads stream.available() bytes into memory before decoding.
            byte[] data = VUtil.readBytes(stream, stream.available());
            bitmap = decodeByteArray(data, decodeConfig, maxWidth, maxHeight);

        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        } finally {
            if (stream != null)
                try {
                    stream.close();
                } catch (IOException e) {
                    return null;
                }
        }
        return bitmap;
    }

    /**
     * A null or empty path, or a missing file, returns null. Only OutOfMemoryError is caught, and
     * it yields null.
     */
    public Bitmap decodeFile(String filePath, Bitmap.Config decodeConfig, int maxWidth, int maxHeight) {
        Bitmap bitmap;
        try {
            if (filePath == null || filePath.equals("")) {
                return null;
            }

            File file = new File(filePath);
            if (!file.exists()) {
                return null;
            }

            BitmapFactory.Options options = new BitmapFactory.Options();
            // The decode config is set only on this full-size path.
            if (maxWidth == 0 || maxHeight == 0) {
                options.inPreferredConfig = decodeConfig;
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } else {
                // If we have to resize this image, first get the natural bounds.

                options.inJustDecodeBounds = true;
                // Bounds-only pass. It fills outWidth and outHeight without allocating pixels.
                BitmapFactory.decodeFile(filePath, options);
                int actualWidth = options.outWidth;
                int actualHeight = options.outHeight;

                // Example: a 1000x500 image with max 200x200 gives desired 200x100.
                int desiredWidth = computeTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
                int desiredHeight = computeTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);

                options.inJustDecodeBounds = false;
                // For 1000x500 into 200x100, both ratios are 5, so the sample size is 4. That
                // decodes at 250x125, and the result is then scaled to 200x100.
                options.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth,
                        desiredHeight);

                Bitmap decodedBitmap = BitmapFactory.decodeFile(filePath, options);

                // computeTargetSize can round to 0 for extreme shapes. For example, 1x1000 into
                // 200x200 gives width 0. A zero size is not valid for createScaledBitmap, so the
                // max is used instead.
                if (desiredWidth == 0) {
                    desiredWidth = maxWidth;
                }

                if (desiredHeight == 0) {
                    desiredHeight = maxHeight;
                }

                // If necessary, scale down to the maximal acceptable size.
                if (decodedBitmap != null
                        && (decodedBitmap.getWidth() > desiredWidth || decodedBitmap.getHeight() > desiredHeight)) {
                    // Reached only when the decoded image is larger than the target. That makes
                    // scaled a different bitmap, so the source can be recycled.
                    Bitmap scaled = Bitmap.createScaledBitmap(decodedBitmap, desiredWidth, desiredHeight, true);

                    decodedBitmap.recycle();
                    bitmap = scaled;
                } else {
                    bitmap = decodedBitmap;
                }
            }

        } catch (OutOfMemoryError e) {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Same sizing steps as decodeFile. Only OutOfMemoryError is caught, so a null array throws.
     */
    public Bitmap decodeByteArray(byte[] data, Bitmap.Config decodeConfig, int maxWidth, int maxHeight) {

        Bitmap bitmap;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // If either size limit is missing, create the bitmap with no processing.
            if (maxWidth == 0 || maxHeight == 0) {
                options.inPreferredConfig = decodeConfig;
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

            } else {
                // If we have to resize this image, first get the natural bounds.

                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(data, 0, data.length, options);
                int actualWidth = options.outWidth;
                int actualHeight = options.outHeight;

                // Then compute the dimensions we would ideally like to decode to.
                int desiredWidth = computeTargetSize(maxWidth, maxHeight, actualWidth, actualHeight);
                int desiredHeight = computeTargetSize(maxHeight, maxWidth, actualHeight, actualWidth);

                // Decode to the nearest power of two scaling factor.
                options.inJustDecodeBounds = false;
                options.inSampleSize = calculateInSampleSize(actualWidth, actualHeight, desiredWidth,
                        desiredHeight);

                Bitmap decodedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

                if (desiredWidth == 0) {
                    desiredWidth = maxWidth;
                }

                if (desiredHeight == 0) {
                    desiredHeight = maxHeight;
                }

                // If necessary, scale down to the maximal acceptable size.
                if (decodedBitmap != null
                        && (decodedBitmap.getWidth() > desiredWidth || decodedBitmap.getHeight() > desiredHeight)) {
                    Bitmap scaled = Bitmap.createScaledBitmap(decodedBitmap, desiredWidth, desiredHeight, true);
                    // An OutOfMemoryError from recycle is ignored, and the scaled bitmap is still
                    // returned.
                    try {
                        decodedBitmap.recycle();
                    } catch (OutOfMemoryError e) {
                    } 
                    bitmap = scaled;
                } else {
                    bitmap = decodedBitmap;
                }
            }
        } catch (OutOfMemoryError e) {
            return null;
        }
        return bitmap;
    }

    
    /**
     * Largest power of two not above the smaller ratio, so neither side is decoded below its
     * requested size. Example: 1000x500 into 300x100 gives ratios 3.33 and 5, so 2.
     */
    private int calculateInSampleSize(int width, int height, int reqWidth, int reqHeight) {
        double widthRatio = (double) width / (double) reqWidth;
        double heightRatio = (double) height / (double) reqHeight;
        double ratio = Math.min(widthRatio, heightRatio);

        // Largest power of two that does not exceed the smaller ratio.
        float inSampleSize = 1;
        while (inSampleSize * 2 <= ratio) {
            inSampleSize *= 2;
        }

        return (int) inSampleSize;
    }

    /**
     * Scales one side of a rectangle to fit aspect ratio.
     *
     * @param maxPrimary
     *            Maximum size of the primary dimension (i.e. width for
     *            max width), or zero to maintain aspect ratio with secondary
     *            dimension
     * @param maxSecondary
     *            Maximum size of the secondary dimension, or zero to maintain
     *            aspect ratio with primary dimension
     * @param actualPrimary
     *            Actual size of the primary dimension
     * @param actualSecondary
     *            Actual size of the secondary dimension
     */
    private static int computeTargetSize(int maxPrimary, int maxSecondary, int actualPrimary,
            int actualSecondary) {
        // If no dominant value at all, just return the actual.
        if ((maxPrimary == 0) && (maxSecondary == 0)) {
            return actualPrimary;
        }

        // If primary is unspecified, scale primary to match secondary's scaling
        // ratio.
        if (maxPrimary == 0) {
            // Example: max 0x100 for 400x200 actual gives ratio 0.5, so primary 200.
            double ratio = (double) maxSecondary / (double) actualSecondary;
            return (int) (actualPrimary * ratio);
        }

        // With no secondary limit, the primary max is returned as is, even if larger than actual.
        if (maxSecondary == 0) {
            return maxPrimary;
        }

        // Shrinks the primary side when it would push the secondary past its max. Example: max
        // 200x200 for 500x1000 gives ratio 2, so 200/2 = 100.
        double ratio = (double) actualSecondary / (double) actualPrimary;
        int resized = maxPrimary;
        if (resized * ratio > maxSecondary) {
            resized = (int) (maxSecondary / ratio);
        }
        return resized;
    }

}
