/*
 * Static helpers for Android bitmaps: opening image sources from the class path, the app's assets
 * or the file system, decoding with sample sizes that limit memory, drawing wrapped text into a
 * new bitmap, and writing bitmaps out as JPEG or PNG. The decoding methods share one pattern: a
 * bounds-only decode fills outWidth and outHeight, a sample size is derived from them, and a
 * second decode reads the pixels. Most failures come back as null or an empty string, while
 * compressImage and cacheCoverBitmap throw on some of them. The class also maps file extensions to
 * numeric book type codes and maps codes to display names. The class holds only constants, so
 * calls share no mutable state.
 */
package imaging;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;

import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import app.host.HostBridgeFacade;
import util.StringUtil;

import app.reader.dialog.BitmapLoader;

public class BitmapUtil {
    public static final String ASSETS_PREFIX = "/assets/";
    public static final String BG_KEY_COLOR_FORMAT = "BG_GL_C%d_W%d_H%d_S%d";
    public static final String BG_KEY_PATH_FORMAT = "BG_GL_P%s_W%d_H%d_S%d";
    /**
     * Pixel budget that decodeSampledBitmap also checks, written there as the same literal number.
     */
    public static final int MAX_PIXELS = 2764800;
    public static final String RAW_PREFIX = "/res/raw/";
    /**
     * These codes match what getFileType returns: 3 for chm, 1 for txt and 2 for umd.
     */
    public static final int TYPE_CHM = 3;
    public static final int TYPE_TXT = 1;
    public static final int TYPE_UMD = 2;
    public static final int TYPE_UNKNOWN = 0;

    public static boolean isBitmapNullOrRecycled(Bitmap bitmap) {
        return bitmap == null || bitmap.isRecycled();
    }

    /**
     * A path under the raw prefix is first looked up as a class-path resource under its full name,
     * then as an asset named by the rest of the path, so "/res/raw/a.png" falls back to asset
     * "a.png". A path under the assets prefix is stripped the same way, and any other path is
     * opened as a file. Any exception, including one from a null path, yields null. The caller
     * owns the returned stream and must close it.
     */
    public static InputStream openInputStream(String path) {
        InputStream is = null;
        try {
            if (path.startsWith(RAW_PREFIX)) {
                is = BitmapUtil.class.getResourceAsStream(path);
                if (is == null) {
                    is = HostBridgeFacade.getAppContext().getAssets().open(path.substring(RAW_PREFIX.length()));
                }
            } else if (path.startsWith(ASSETS_PREFIX)) {
                is = HostBridgeFacade.getAppContext().getAssets().open(path.substring(ASSETS_PREFIX.length()));
            } else {
                is = new FileInputStream(path);
            }
        } catch (Exception e) {
            // a source that cannot be opened yields null
        }
        return is;
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Breaks the text into lines no wider than maxWidth minus a 10dp inset. A positive
     * maxLineCount caps the number of lines, and zero or less means no cap. An empty result or a
     * null paint or text gives null.
     */
    public static Bitmap createTextBitmap(String text, TextPaint paint, int bgColor, int maxLineCount, int maxWidth) {
        if (paint == null || StringUtil.isNullString(text)) {
            return null;
        }
        int textOffset = Util.dipToPixel(HostBridgeFacade.getAppContext(), 10);
        int lineCount;
        ArrayList<String> lines = StringUtil.breakLines(paint, text, maxWidth - textOffset);
        if (lines == null) {
            lineCount = 0;
        } else {
            lineCount = lines.size();
        }
        if (maxLineCount > 0) {
            lineCount = maxLineCount > lineCount ? lineCount : maxLineCount;
        }
        if (lineCount == 0) {
            return null;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Line pitch is the font's full height from top to bottom plus 10 px, so a top of -20 and
        // a bottom of 5 give 35.
        int lineHeight = (fm.bottom - fm.top) + 10;
        // The inset is used as padding both above and below, hence the doubled offset in the
        // height.
        Bitmap result = Bitmap.createBitmap(maxWidth, (lineCount * lineHeight) + (textOffset << 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(bgColor);
        int i = 0;
        while (i < lineCount) {
            // The font top is negative, so subtracting it puts the baseline below the line's top
            // edge. With an inset of 20, a pitch of 35 and a top of -20, the second line's
            // baseline is at 20+35+20 = 75.
            canvas.drawText(lines.get(i), (float) textOffset, (float) (((i * lineHeight) + textOffset) - fm.top), paint);
            i++;
        }
        return result;
    }

    /**
     * The extension is lowercased before matching. Any unmatched extension falls back to 9, the
     * same code that ebk2 and ebk3 get.
     */
    public static int getFileType(String fileName) {
        String ext = FILE.getExt(fileName).toLowerCase();
        if (ext.equals("ebk2") || ext.equals("ebk3")) {
            return 9;
        }
        if (ext.equals("epub")) {
            return 5;
        }
        if (ext.equals("chm")) {
            return 3;
        }
        if (ext.equals("htm")) {
            return 4;
        }
        if (ext.equals("txt")) {
            return 1;
        }
        if (ext.equals("pdf")) {
            return 12;
        }
        if (ext.equals("umd")) {
            return 2;
        }
        return 9;
    }

    public static Bitmap createTextBitmap(String text, int maxWidth) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, and -16777216 is opaque black.
        TextPaint paint = new TextPaint(1);
        paint.setColor(-16777216);
        paint.setTextSize(18.0f);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        // A background of -1 is opaque white, and a line cap of -1 means no limit.
        return createTextBitmap(text, paint, -1, -1, maxWidth);
    }

    public static Bitmap createTextBitmap(String text, int bgColor, int color, int textSize, int maxLineCount, int maxWidth) {
        TextPaint paint = new TextPaint(1);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setAntiAlias(true);
        return createTextBitmap(text, paint, bgColor, maxLineCount, maxWidth);
    }

    public static String saveBitmapAsJpeg(Bitmap bitmap, String path) {
        return saveBitmapAsJpeg(bitmap, path, 100);
    }

    /**
     * Returns the path after writing, or "" when the bitmap is null or recycled, or when an
     * exception occurs. The stream is closed in every case.
     */
    public static String saveBitmapAsJpeg(Bitmap bitmap, String path, int quality) {
        BufferedOutputStream out = null;
        try {
            if (!isBitmapNullOrRecycled(bitmap)) {
                FILE.createEmptyFile(path);
                out = new BufferedOutputStream(new FileOutputStream(path));
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            } else {
                return "";
            }
        } catch (Exception e) {
            path = "";
        } finally {
            FILE.close(out);
        }
        return path;
    }

    /**
     * The target height comes before the width. With cut, the image is scaled to cover the target
     * and its center is cropped out; without it, the image is scaled to fit inside the target, so
     * one side may come out shorter.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int dstHeight, int dstWidth, boolean cut) {
        if (TextUtils.isEmpty(pathName) || dstHeight <= 0 || dstWidth <= 0) {
            return null;
        }
        int dstW;
        int dstH;
        BitmapFactory.Options options = new BitmapFactory.Options();
        try {
            // The bounds-only pass reads outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            Bitmap tmp = BitmapFactory.decodeFile(pathName, options);
            if (tmp != null) {
                tmp.recycle();
            }
            double heightRatio = (1.0d * options.outHeight) / dstHeight;
            double widthRatio = (1.0d * options.outWidth) / dstWidth;
            // cut: fill the target and crop its center; otherwise fit inside the target
            boolean fitWidth = cut ? heightRatio > widthRatio : heightRatio < widthRatio;
            // Truncating the ratio keeps the sample at or below it, so the matched side is not
            // decoded smaller than the target.
            options.inSampleSize = (int) (fitWidth ? widthRatio : heightRatio);
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }
            // The pixel count is divided by the sample itself, not by its square. For example,
            // 4000x3000 = 12,000,000 needs a sample of 5 to get within 2,764,800.
            while ((options.outHeight * options.outWidth) / options.inSampleSize > 2764800) {
                options.inSampleSize++;
            }
            if (fitWidth) {
                dstW = dstWidth;
                // The other side is derived from the source's aspect ratio, not from the decoded
                // size, and createScaledBitmap then resizes to exactly this size.
                dstH = (int) (dstWidth * 1.0d * options.outHeight / options.outWidth);
            } else {
                dstH = dstHeight;
                dstW = (int) (dstHeight * 1.0d * options.outWidth / options.outHeight);
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
            if (bitmap == null) {
                return null;
            }
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, dstW, dstH, true);
            // createScaledBitmap can return its input, so the source is recycled only when a new
            // bitmap was made.
            if (scaled != null && scaled != bitmap) {
                bitmap.recycle();
                bitmap = scaled;
            }
            if (cut) {
                // The offsets center the crop. On the side that was matched, the difference is
                // zero.
                Bitmap cropped = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - dstWidth) >> 1,
                        (bitmap.getHeight() - dstHeight) >> 1, dstWidth, dstHeight);
                if (cropped == null) {
                    return bitmap;
                }
                if (cropped != bitmap) {
                    bitmap.recycle();
                }
                bitmap = cropped;
            }
            return bitmap;
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Encodes the bitmap as PNG. When recycleBitmap is set, the bitmap is unusable after the call.
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean recycleBitmap) {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outStream);
        if (recycleBitmap) {
            bitmap.recycle();
        }
        byte[] out = outStream.toByteArray();
        try {
            outStream.close();
            return out;
        } catch (Exception e) {
            e.printStackTrace();
            return out;
        } finally {
            FILE.close(outStream);
        }
    }

    /**
     * Type 13 is drawn from the plus-cover drawable, and every other type gets the default cover
     * through VolleyLoader.
     */
    public static Bitmap getCoverBitmap(int type) {
        if (type == 13) {
            return BitmapLoader.getInstance().drawableToBitmap(HostBridgeFacade.getResources().getDrawable(R.drawable.ic_cover_plus));
        }
        return VolleyLoader.getInstance().get(HostBridgeFacade.getAppContext(), R.drawable.cover_default_new);
    }

    /**
     * OutOfMemoryError is caught as well, so a resource too large to decode returns null instead
     * of crashing.
     */
    public static Bitmap decodeResourceSafe(Resources res, int id) {
        try {
            return BitmapFactory.decodeResource(res, id);
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    public static Bitmap decodeResourceSafe(Resources res, int id, BitmapFactory.Options opts) {
        try {
            return BitmapFactory.decodeResource(res, id, opts);
        } catch (OutOfMemoryError | Exception e) {
            return null;
        }
    }

    /**
     * Opens the connection on the calling thread. decodeStreamSafe closes the stream, and any
     * failure returns null.
     */
    public static Bitmap downloadBitmap(String url) {
        try {
            return decodeStreamSafe(new URL(url).openStream(), null);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        } catch (OutOfMemoryError e2) {
            return null;
        } catch (IOException e3) {
            e3.printStackTrace();
            return null;
        }
    }

    /**
     * Takes ownership of the stream and closes it in every case. Any failure, including running
     * out of memory, returns null.
     */
    public static Bitmap decodeStreamSafe(InputStream is, BitmapFactory.Options opts) {
        Bitmap bmp = null;
        try {
            bmp = BitmapFactory.decodeStream(is, null, opts);
        } catch (Exception e) {
            // an undecodable stream yields null
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } finally {
            FILE.close(is);
        }
        return bmp;
    }

    /**
     * A path that exists as a file wins over any prefix. Unlike openInputStream, a raw path here
     * has no asset fallback. A path that matches nothing leaves the stream null before decoding.
     */
    public static Bitmap decodeFileOrAsset(String path, BitmapFactory.Options opt) {
        InputStream is = null;
        if (StringUtil.isNullString(path)) {
            return null;
        }
        Bitmap bitmap;
        try {
            if (FILE.isExist(path)) {
                is = new BufferedInputStream(new FileInputStream(path));
                bitmap = decodeStreamSafe(is, opt);
                return bitmap;
            }
            if (path.startsWith(ASSETS_PREFIX)) {
                is = HostBridgeFacade.getResources().getAssets().open(path.substring(ASSETS_PREFIX.length()));
            } else if (path.startsWith(RAW_PREFIX)) {
                is = BitmapUtil.class.getResourceAsStream(path);
            }
            bitmap = decodeStreamSafe(is, opt);
            return bitmap;
        } catch (Exception e) {
            return null;
        } finally {
            FILE.close(is);
        }
    }

    /**
     * srcPath goes through a bounds decode, a sample size from calculateInSampleSize, and a full
     * decode. The result is written to dstPath as JPEG at quality 60, replacing any existing file.
     * Returns dstPath, "" if writing fails, or throws IOException when decoding gives null. The
     * decoded bitmap is always recycled.
     */
    public static String compressImage(Context context, String srcPath, String dstPath, int dstHeight, int dstWidth) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.outHeight = dstHeight;
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, opts);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = calculateInSampleSize(opts, dstWidth, dstHeight);
        Bitmap scaledBitmap = decodeFileOrAsset(srcPath, opts);
        if (scaledBitmap == null) {
            throw new IOException();
        }
        try {
            new File(dstPath).delete();
            FileOutputStream outStream = new FileOutputStream(dstPath);
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 60, outStream);
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            dstPath = "";
        } finally {
            if (!scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
        }
        return dstPath;
    }

    /**
     * If either side exceeds the request, the ratio is taken on the shorter side of the source and
     * rounded. The sample then rises until the pixel count divided by its square is at most twice
     * the requested area. For example, 4000x3000 against 800x600 gives round(3000/600) = 5, and
     * 12,000,000/25 = 480,000 is within 960,000.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round(((float) height) / ((float) reqHeight));
            } else {
                inSampleSize = Math.round(((float) width) / ((float) reqWidth));
            }
            float totalPixels = (float) (width * height);
            float totalReqPixelsCap = (float) ((reqWidth * reqHeight) * 2);
            // When rounding gives 0, as with a 1000x100 source against 800x600, the float division
            // by zero is infinite, so the loop raises the sample to 1.
            while (totalPixels / ((float) (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * The target size is taken from the default cover drawable. The file is read twice because the
     * bounds pass uses up and closes the first stream. id serves both as the cache key and as the
     * output file path. Output is PNG when the bitmap has alpha and JPEG otherwise, both at
     * quality 100.
     */
    public static void cacheCoverBitmap(String fileName, String id) throws Exception {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        File file = new File(fileName);
        FileInputStream is = new FileInputStream(file);
        Bitmap defaultBitmap = VolleyLoader.getInstance().get(HostBridgeFacade.getAppContext(), R.drawable.cover);
        int width = defaultBitmap.getWidth();
        int height = opts.outHeight = defaultBitmap.getHeight();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, opts);
        FILE.close(is);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = calculateInSampleSize(opts, width, height);
        Bitmap bmp = decodeStreamSafe(new FileInputStream(new File(fileName)), opts);
        if (!isBitmapNullOrRecycled(bmp)) {
            VolleyLoader.getInstance().addCache(id, bmp);
            try {
                new File(id).delete();
                FileOutputStream outStream = new FileOutputStream(id);
                if (bmp.hasAlpha()) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, outStream);
                } else {
                    bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                }
                outStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Several codes share a label, such as 3 and 4 for CHM and 8 to 10 for EBK. Any unlisted code
     * gives "".
     */
    public static String getFileTypeName(int bookType) {
        switch (bookType) {
            case 1:
                return "TXT";
            case 2:
                return "UMD";
            case 3:
            case 4:
                return "CHM";
            case 5:
                return "EPUB";
            case 8:
            case 9:
            case 10:
                return "EBK";
            case 12:
                return "PDF";
            case 14:
                return "DOC";
            case 15:
                return "DOCX";
            case 16:
                return "WPS";
            case 17:
                return "XLS";
            case 18:
                return "XLSX";
            case 19:
                return "ET";
            case 20:
                return "PPT";
            case 21:
                return "PPTX";
            case 22:
                return "DPS";
            case 25:
                return "MOBI";
            default:
                return "";
        }
    }
}
