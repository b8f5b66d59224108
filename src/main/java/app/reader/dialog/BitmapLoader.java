/*
 * Decodes, resamples and transforms Android bitmaps from files, APK assets and resources, mostly
 * reporting failure as a null result instead of throwing. Sampled decoding takes two passes: a
 * bounds-only decode fills outWidth and outHeight, calculateInSampleSize turns them into a
 * subsampling factor, and the real decode runs with inJustDecodeBounds cleared. decodeFromPath
 * opens paths starting with /assets/ or /res/raw/ from the AssetManager after stripping the
 * prefix, while decodeBounds recognises only /res/raw/. The rest rotate, scale, rasterize
 * drawables and round corners. getInstance hands out one shared instance.
 */
package app.reader.dialog;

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

public class BitmapLoader
{

    public static BitmapLoader sInstance;
    public static final String ASSETS_PREFIX = "/assets/";
    public static final String RES_RAW_PREFIX = "/res/raw/";

    /**
     * Creates the shared instance the first time the field is null; later calls return that same
     * object.
     */
    public static BitmapLoader getInstance()
    {
        if (sInstance == null)
        {
            synchronized (BitmapLoader.class)
            {
                sInstance = new BitmapLoader();
            }
        }
        return sInstance;
    }

    /**
     * Bounds-only probe: with inJustDecodeBounds set, decodeStream fills options.outWidth and
     * outHeight without allocating pixels, and the same options object is returned. Options must
     * not be null. Exceptions are printed and an OutOfMemoryError is ignored, so the caller gets
     * the options back either way.
     */
    public BitmapFactory.Options decodeBounds(final String pathName, BitmapFactory.Options options)
    {
        InputStream stream = null;
        try
        {
            options.inJustDecodeBounds = true;
            if (pathName.startsWith(RES_RAW_PREFIX))
            {
                // A /res/raw/ path is read from the APK assets, e.g. "/res/raw/bg.jpg" opens asset
                // "bg.jpg"; anything else is treated as a file path.
                stream = APP.getAppContext().getAssets().open(pathName.substring(RES_RAW_PREFIX.length()));
            } else
            {
                stream = new FileInputStream(pathName);
            }
            BitmapFactory.decodeStream(stream, null, options); // ,根据测量的最终的ops.outWidth、ops.outHeigth和即你想要的缩略图的宽和高比例设置samplesize
            stream.close();

        } catch (Exception e)
        {
            e.printStackTrace();

        } catch (OutOfMemoryError e)
        {

        }
        return options;
    }

    /**
     * 加载sd卡文件
     **/
    public Bitmap decodeFileStream(String pathName, BitmapFactory.Options options)
    {
        Bitmap bitmap = null;
        InputStream stream = null;
        try
        {
            // Reads pathName from the file system only; null options decode at full size. An
            // exception returns null, and an OutOfMemoryError falls through to return the
            // still-null bitmap.
            stream = new FileInputStream(pathName);
            bitmap = BitmapFactory.decodeStream(stream, null, options);

        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e)
        {
        } finally
        {
            // The stream is closed in every outcome, with close failures ignored.
            if (stream != null)
            {
                try
                {
                    stream.close();
                } catch (Exception e)
                {
                }
            }

        }
        return bitmap;
    }

    /**
     * 指定加载文件
     **/
    public Bitmap decodeFromPath(String pathName, BitmapFactory.Options options)
    {
        Bitmap bitmap = null;
        InputStream stream = null;
        try
        {
            // An existing file wins over the prefix checks, so a prefixed path is opened from
            // assets only when no such file exists. A path matching neither prefix leaves stream
            // null and yields null; a null path throws inside the try and also yields null.
            if (!TextUtils.isEmpty(pathName) && FILE.isExist(pathName))
            {
                return decodeFileStream(pathName, options);
            } else if (pathName.startsWith(RES_RAW_PREFIX))
            {
                stream = APP.getAppContext().getAssets().open(pathName.substring(RES_RAW_PREFIX.length()));
            } else if (pathName.startsWith(ASSETS_PREFIX))
            {
                stream = APP.getAppContext().getAssets().open(pathName.substring(ASSETS_PREFIX.length()));
            }
            if (stream != null)
                bitmap = BitmapFactory.decodeStream(stream, null, options);

        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e)
        {
            LOG.E("LOG", "decodeSampledBitmapFromResource内存溢出，如果频繁出现这个情况 可以尝试配置增加内存缓存大小");
            return null;

        } finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                } catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    public Bitmap rotate(Bitmap bitmap, float degree)
    {
        Bitmap bm = null;
        try
        {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The matrix rotates about the origin and createBitmap sizes the result to the rotated
            // bounds, so 90 degrees turns 200x100 into 100x200; filter=true smooths the
            // resampling. A null input throws inside the try and returns null.
            bm = Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
        } catch (Exception e)
        {
            return null;
        }
        return bm;
    }

    /**
     * @return 解决Android 采用BitmapFactory decode Bitmap
     * 内存溢出问题(适合超大图片) 本地图片大小显示
     */
    public Bitmap decodeSampledFile(String file, int reqWidth, int reqHeight)
    {
        // Decodes a large file scaled down toward reqWidth x reqHeight: the bounds pass reads the
        // size, calculateInSampleSize picks the factor, and the second pass decodes with it.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.inPurgeable = true;
        // decode 源资源文件
        options = decodeBounds(file, options); // 不加载文件
        // 计算inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // decode最终图片
        options.inJustDecodeBounds = false;
        // inJustDecodeBounds has been cleared above; left true, this decode would return no
        // bitmap.
        return decodeFileStream(file, options);
    }

    public Bitmap decodeFile(String file)
    {
        return decodeFileStream(file, null);
    }

    public int calculateInSampleSize(BitmapFactory.Options options,
                                     int reqWidth, int reqHeight)
    {
        final int height = options.outHeight; // 当前图片高度
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Images no larger than the request in either dimension keep a factor of 1.
        if (height > reqHeight || width > reqWidth)
        {

            if (width > height)
            {
                // Example: a 4000x3000 image requested at 800x600 is wider than tall, so the
                // factor starts at round(3000/600) = 5.
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else
            {
                // Calculate ratios of width and height to requested width and
                // height
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down further
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // Continuing the example, 12,000,000 / (5*5) = 480,000 pixels is within the 800*600*2
            // = 960,000 cap, so 5 is returned; each extra step grows the factor by one, not by
            // doubling.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap)
            {
                inSampleSize++;
            }

        }
        return inSampleSize;
    }

    /**
     * Closes the stream it was given in all cases, so the caller hands over ownership; an
     * OutOfMemoryError returns null.
     */
    public Bitmap decodeStream(InputStream stream, BitmapFactory.Options options)
    {
        Bitmap bitmap = null;
        try
        {
            bitmap = BitmapFactory.decodeStream(stream, null, options);
        } catch (OutOfMemoryError e)
        {
            return null;
        } finally
        {
            if (stream != null)
            {
                try
                {
                    stream.close();
                } catch (Exception e)
                {
                }
            }
        }
        return bitmap;
    }

    /**
     * The Context overloads only forward to the Resources versions below.
     */
    public Bitmap decodeSampledResource(Context context, int resId, int reqWidth, int reqHeight)
    {

        return decodeSampledResource(context.getResources(), resId, reqWidth, reqHeight);
    }

    public Bitmap decodeResource(Context context, int resId, BitmapFactory.Options options)
    {

        return decodeResource(context.getResources(), resId, options);
    }

    /*
     * 默认解码
     */
    public Bitmap decodeResource(Context context, int resId)
    {

        return decodeResource(context.getResources(), resId);
    }

    /**
     * 自定义压缩
     */
    public Bitmap decodeSampledResource(Resources res, int resId, int reqWidth,
                                        int reqHeight)
    {
        try
        {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inPurgeable = true;

            // With inJustDecodeBounds true this call returns no bitmap and only fills outWidth and
            // outHeight on options.
            BitmapFactory.decodeResource(res, resId, options);

            // Calculate inSampleSize
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options, reqWidth,
                    reqHeight);

            //  OutOfMemoryError 捕捉
            return decodeResource(res, resId, options);

        } catch (Exception e)
        {
            return null;
        }

    }

    /**
     * Null options decode at full size with default settings.
     */
    public Bitmap decodeResource(Resources res, int resId)
    {
        return decodeResource(res, resId, null);
    }

    /**
     * 默认解码
     */
    public Bitmap decodeResource(Resources res, int resId, BitmapFactory.Options options)
    {
        try
        {

            // An OutOfMemoryError or any exception, such as one for an unknown resource id,
            // becomes null.
            return BitmapFactory.decodeResource(res, resId, options);
        } catch (OutOfMemoryError | Exception e)
        {
            return null;

        }

    }

    public Bitmap scale(Bitmap b, int w, int h)
    {
        try
        {
            int width = b.getWidth();
            int height = b.getHeight();
            Matrix matrix = new Matrix();
            // Separate x and y factors stretch to exactly w x h, e.g. 200x100 to 100x100 uses 0.5
            // and 1.0; a null bitmap ends in the catch and returns null.
            matrix.postScale((float) w / width, (float) h / height);
            b = Bitmap.createBitmap(b, 0, 0, width, height, matrix, true);
            return b;
        } catch (Exception E)
        {
            return null;
        }
    }

    public Bitmap drawableToBitmap(Drawable drawable)
    {
        try
        {
            // Drawables without an intrinsic size report -1, which makes createBitmap throw and
            // the method return null. Non-opaque drawables get ARGB_8888 to keep alpha; opaque
            // ones use the smaller RGB_565.
            int width = drawable.getIntrinsicWidth();
            int height = drawable.getIntrinsicHeight();
            Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e)
        {
            return null;
        }
    }

    public Bitmap toRoundedCorner(Bitmap bitmap, float pixels)
    {
        try
        {
            // The output is ARGB_8888 because the cut-away corners must be transparent.
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
                    bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final int color = 0xff424242; // 颜色可以更改
            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(color);
            // pixels is used as both corner radii; the paint colour serves only as an opaque mask.
            canvas.drawRoundRect(rectF, pixels, pixels, paint);

            // SRC_IN keeps source pixels only where the rounded rectangle was drawn, so the
            // corners stay transparent.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            return output;
        } catch (Exception e)
        {
            return null;
        }
    }

}
