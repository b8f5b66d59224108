/*
 * Decodes, resizes, rotates and rounds Bitmaps through one lazily created shared instance. Decode
 * failures and OutOfMemoryError are swallowed, so callers get null instead of a crash. Sampled
 * decoding runs in two passes. First, readBounds or a bounds-only decodeResource fills
 * outWidth/outHeight without allocating pixels. Then calculateInSampleSize turns those sizes into
 * a reduction factor, and a second pass decodes with it. Path-based loading normally reads the
 * file through decodeFileStream; decodeBitmap falls back to the app's AssetManager for "/res/raw/"
 * or "/assets/" paths that are not on disk.
 */
package com.torbedor.iReader.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 统一管理Bitmap，减少OOM
 */
public class BitmapHelper
{
    private static BitmapHelper instance;

    private BitmapHelper()
    {
    }

    /**
     * Builds the instance on the first call; later calls return the stored object.
     */
    public static BitmapHelper getInstance()
    {
        if (instance == null)
        {
            synchronized (BitmapHelper.class)
            {
                instance = new BitmapHelper();
            }
        }
        return instance;
    }

    /**
     * 从asset或手机本地读取位图
     */
    public Bitmap decodeBitmap(String iconPath, BitmapFactory.Options opts)
    {
        InputStream is = null;
        try
        {
            // An empty path, or one not found on disk, is looked up in the assets with its prefix
            // stripped, so "/res/raw/cover.png" opens "cover.png" from assets. A path with neither
            // prefix leaves is null and returns null. A null path throws in startsWith, lands in
            // the catch and also yields null.
            if (TextUtils.isEmpty(iconPath) || !FILE.isExist(iconPath))
            {
                if (iconPath.startsWith(RAW_PREFIX))
                {
                    is = APP.getAppContext().getAssets().open(iconPath.substring(RAW_PREFIX.length()));
                }
                else if (iconPath.startsWith(ASSETS_PREFIX))
                {
                    is = APP.getAppContext().getAssets().open(iconPath.substring(ASSETS_PREFIX.length()));
                }
                return is != null ? BitmapFactory.decodeStream(is, null, opts) : null;
            }
            else
            {
                // A file on disk is decoded with the caller's options; decodeFileStream closes its
                // own stream, so is stays null on this branch.
                return decodeFileStream(iconPath, opts);
            }
        }
        catch (Exception e)
        {
        }
        catch (OutOfMemoryError e)
        {
            // Out-of-memory is only logged; control falls through to return null.
            LOG.E("LOG", "decodeSampledBitmapFromResource内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 得到缩放的位图
     */
    public Bitmap decodeSampledBitmap(String iconPath, int reqWidth, int reqHeight)
    {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The first pass only measures: with this flag the decoder fills outWidth/outHeight and
        // returns no pixels.
        opts.inJustDecodeBounds = true;
        opts.inPurgeable = true;
        opts = readBounds(iconPath, opts);
        // The factor must be computed after readBounds has filled the bounds, otherwise it would
        // be based on an unmeasured size.
        opts.inSampleSize = calculateInSampleSize(opts, reqWidth, reqHeight);
        // Without clearing the flag, the second pass would again return only bounds and no bitmap.
        opts.inJustDecodeBounds = false;
        // A "/res/raw/" path is read from assets like readBounds does; other paths are read from
        // the file system.
        if (iconPath != null && iconPath.startsWith(RAW_PREFIX))
        {
            return decodeBitmap(iconPath, opts);
        }
        return decodeFileStream(iconPath, opts);
    }

    public Bitmap decodeFile(String strImagePath)
    {
        // Null options decode at full size with default settings.
        return decodeFileStream(strImagePath, null);
    }

    /**
     * 计算压缩尺寸
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
    {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        // Starts at 1, meaning no reduction when the image already fits both requested dimensions.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth)
        {
            // Calculate ratios of height and width to requested height and
            // width
            if (width > height)
            {
                // Landscape images use the height ratio and portrait or square images the width
                // ratio, i.e. the ratio of the shorter side. For example, 4000x3000 requested at
                // 800x600 gives round(3000/600) = 5.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            }
            else
            {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory, so this will take into
            // account that.
            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Raises the factor until the decoded pixel count is at most twice the requested area.
            // For 4000x3000 at factor 5, 12,000,000/25 = 480,000 is under the cap of 960,000, so 5
            // is returned. An 8000x1000 panorama at 400x400 starts at round(2.5) = 3 and climbs 3,
            // 4, 5, stopping when 8,000,000/25 = 320,000 no longer exceeds 320,000.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
            {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    public BitmapFactory.Options readBounds(String fileName, BitmapFactory.Options opts)
    {
        try
        {
            // Set here too, so any options object can be passed; this call fills
            // outWidth/outHeight and returns no pixels.
            opts.inJustDecodeBounds = true;
            InputStream fin = null;
            // Only the raw prefix is mapped to assets here; every other path, including "/assets/"
            // ones, is opened as a file.
            if(fileName.startsWith("/res/raw/")){
                fin = APP.getAppContext().getAssets().open(fileName.substring("/res/raw/".length()));
            } else {
                fin = new FileInputStream(fileName);
            }
            BitmapFactory.decodeStream(fin, null, opts);
            fin.close();
        }
        catch (Exception e)
        {
            // If the open or decode fails, opts is returned with its bounds not updated by this
            // call.
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
        }
        return opts;
    }

    public Bitmap decodeFileStream(String fileName, BitmapFactory.Options opts)
    {
        FileInputStream fin = null;
        try
        {
            fin = new FileInputStream(fileName);
            // The stream is closed in finally even after this return; any exception or OOM yields
            // null.
            return BitmapFactory.decodeStream(fin, null, opts);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        catch (OutOfMemoryError e)
        {
        }
        finally
        {
            if (fin != null)
            {
                try
                {
                    fin.close();
                }
                catch (Exception e1)
                {
                }
            }
        }
        return null;
    }
    

    /**
     * 从输入流解码一个位图
     */
    public Bitmap decodeStream(InputStream is, BitmapFactory.Options opts)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeStream(is, null, opts);
        }
        catch (OutOfMemoryError e)
        {
        }
        finally
        {
            // The caller's stream is closed here, so it must not be reused after this call.
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (Exception e1)
                {
                }
            }
        }
        return bitmap;
    }

    /**
     * 解码一个资源位图，有缩放压缩处理
     */
    public Bitmap decodeResource(Context context, int resId, int reqWidth, int reqHeight)
    {
        return decodeSampledResource(context.getResources(), resId, reqWidth, reqHeight);
    }


    /**
     * 解码一个资源位图。注意：没有缩放压缩处理。
     */
    public Bitmap decodeResource(Context context, int resId, BitmapFactory.Options opts)
    {
        return decodeResource(context.getResources(), resId, opts);
    }

    /**
     * 解码一个资源位图。没有缩放压缩处理。
     */
    public Bitmap decodeResource(Context context, int resId)
    {
        return decodeResource(context.getResources(), resId);
    }

    /**
     * 解码一个资源位图。有缩放压缩处理
     */
    public Bitmap decodeSampledResource(Resources res, int resId, int reqWidth, int reqHeight)
    {

        Bitmap bitmap = null;

        try
        {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPurgeable = true;
            // The bounds-only pass fills outWidth/outHeight; the flag is cleared before the second
            // pass so that pass produces a bitmap.
            BitmapFactory.decodeResource(res, resId, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Goes through the overload that swallows OOM and exceptions, so failures return null.
            bitmap = decodeResource(res, resId, options);
        }
        catch (Exception e)
        {
        }
        return bitmap;

    }

    /**
     * 解码一个位图
     */
    public Bitmap decodeResource(Resources res, int resId)
    {
        // Null options decode the resource with default settings.
        return decodeResource(res, resId, null);
    }

    /**
     * 解码一个位图
     */
    public Bitmap decodeResource(Resources res, int resId, BitmapFactory.Options opts)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeResource(res, resId, opts);
        }
        catch (OutOfMemoryError e)
        {
        }
        catch (Exception ex)
        {
        }
        return bitmap;
    }

    /**
     * 旋转位图
     */
    public Bitmap rotate(Bitmap bitmap, float degrees)
    {
        Bitmap newBitmap = null;
        try
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // Applies the rotation with filtering; at 90 or 270 degrees the result has width and
            // height swapped. A null bitmap throws inside try and returns null.
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        catch (Exception e)
        {
        }
        return newBitmap;
    }

    /**
     * 缩放位图
     */
    public Bitmap scale(Bitmap bitmap, int w, int h)
    {
        Bitmap newBitmap = null;
        try
        {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled independently: 200x100 to 100x100 gives sx 0.5 and sy 1.0, so
            // the aspect ratio is not kept.
            float sx = (float) w / width;
            float sy = (float) h / height;
            matrix.postScale(sx, sy);
            newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
        catch (Exception e)
        {
        }
        return newBitmap;
    }

    /**
     * 获取Bitmap
     */
    public Bitmap drawableToBitmap(Drawable drawable)
    {
        Bitmap bitmap = null;
        try
        {
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            // Non-opaque drawables get ARGB_8888 to keep alpha; opaque ones use 16-bit RGB_565 at
            // half the memory per pixel.
            Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
            // Drawables without an intrinsic size report -1, which createBitmap rejects; the
            // exception is caught and null returned.
            bitmap = Bitmap.createBitmap(width, height, config);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must be set before draw, or the drawable renders at whatever bounds it
            // already had.
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        catch (Exception e)
        {
        }
        return bitmap;
    }

    /**
     * 圆角图片
     *
     * @param px     圆角的半径
     */
    public Bitmap toRoundedCorner(Bitmap bitmap, float px)
    {
        Bitmap newBitmap = null;
        try
        {
            newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(newBitmap);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the ARGB_8888 canvas to fully transparent, so the corners outside the rounded
            // rect stay clear.
            canvas.drawARGB(0, 0, 0, 0);
            int color = 0XFF424242;
            paint.setColor(color);
            canvas.drawRoundRect(rectF, px, px, paint);
            // Only the opaque alpha of the mask color matters: SRC_IN keeps source pixels only
            // where the rounded rect was drawn, cutting the corners to radius px.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
        }
        catch (Exception e)
        {
        }
        return newBitmap;

    }

    //以 {ASSETS_PREFIX} 开头
    public static final String ASSETS_PREFIX = "/assets/";
    //以 {RAW_PREFIX} 开头
    public static final String RAW_PREFIX = "/res/raw/";
}
