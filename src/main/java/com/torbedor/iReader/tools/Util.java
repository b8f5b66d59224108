/*
 * Static helpers shared across the reader app: pixel conversions from dp, sp and inches,
 * translation of Android touch and key events into JNIEnum ordinals, parsing, formatting and day
 * arithmetic on dates (often packed as yyyyMMdd integers), byte and stream reading,
 * SharedPreferences access, colour conversions, reflection helpers, DES encryption and device
 * checks. Most methods stand alone and take everything as arguments, but a few keep static state:
 * the two click timestamps behind doubleClickFilter and continuousClick, the cached notch answer,
 * and the cover positions position1, position2 and distance, where determinFirstPosition has to
 * run before determinSecondPosition. Several helpers build on each other, such as the
 * isToday-style checks over getCurrDate and addDays, and the countdown texts over
 * getCountdownFormatTime with a TimeTextPredicate.
 */
package com.torbedor.iReader.tools;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.support.v4.app.NotificationManagerCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityManager;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.JNI.ui.JNIEnum;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.IMenu;
import com.torbedor.iReader.bookshelf.ui.BookImageView;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.read.DebugConfig;
import com.torbedor.read.R;
import app.resources.ResourceIds;

import dalvik.system.DexClassLoader;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.nio.charset.UnsupportedCharsetException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONObject;

public class Util {
    /**
     * When true, getTextureSize hands sizes back unchanged; when false it rounds each size up to a
     * power of two. It is public and mutable, so any caller switches the rule for every later
     * call.
     */
    public static boolean mIsNonPowerOfTwo = true;
    /**
     * The download channel, kept beside Device.CUSTOMER_ID by whoever sets the channel.
     */
    public static String APP_CHANNEL_ID = Device.CUSTOMER_ID;

    /**
     * Converts through the display metrics, then adds 1 before truncating, so a whole result is
     * pushed up by one: 10 dp at density 2.0 gives 20 + 1 = 21 px, where dipToPixel2 would give
     * 20.
     */
    public final static int dipToPixel(Context context, int dipValue) {
        int value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()) + 1);

        return value;
    }

    /**
     * Same +1-then-truncate rule for fractional dp: 2.5 dp at density 3.0 gives 7.5 + 1 = 8.5,
     * truncated to 8.
     */
    public final static int dipToPixel(Context context, float dipValue) {
        int value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()) + 1);

        return value;
    }

    /**
     * Same conversion and +1 rule, for callers that hold Resources rather than a Context.
     */
    public final static int dipToPixel(Resources r, int dipValue) {
        int value = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, r.getDisplayMetrics()) + 1);

        return value;
    }

    /**
     * The unrounded float result of the same conversion, without the +1, for code that needs
     * sub-pixel sizes.
     */
    public final static float dipToPixel3(Context context, float dipValue) {
        float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());

        return value;
    }

    /**
     * Multiplies by density and adds 0.5 before truncating, which rounds to nearest for
     * non-negative input: 10 dp at density 1.5 gives 15.5, truncated to 15; at density 1.75 it
     * gives 18.
     */
    public final static int dipToPixel2(Context context, int dipValue) {
        int value = (int) (context.getResources().getDisplayMetrics().density * dipValue + 0.5f);

        return value;
    }

    /**
     * Returns the ordinal of the matching JNIEnum.TouchAction constant, so reordering that enum
     * changes every number handed out. Any other action value, including cancel and the pointer
     * actions, yields TouchAction_Unknow.
     */
    public final static int getJNIMotionEventAction(MotionEvent event) {
        JNIEnum.TouchAction touchAction = JNIEnum.TouchAction.TouchAction_Unknow;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchAction = JNIEnum.TouchAction.TouchAction_Down;
                break;
            case MotionEvent.ACTION_UP:
                touchAction = JNIEnum.TouchAction.TouchAction_Up;
                break;
            case MotionEvent.ACTION_MOVE:
                touchAction = JNIEnum.TouchAction.TouchAction_Move;
                break;
        }
        return touchAction.ordinal();
    }

    /**
     * Only these five keys are recognised; every other key code yields the ordinal of
     * KeyCode_Unknow.
     */
    public final static int getJNIKeyEventCode(KeyEvent event) {
        JNIEnum.KeyCode keyCode = JNIEnum.KeyCode.KeyCode_Unknow;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                keyCode = JNIEnum.KeyCode.KeyCode_Volume_Up;
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                keyCode = JNIEnum.KeyCode.KeyCode_Volume_Down;
                break;
            case KeyEvent.KEYCODE_MENU:
                keyCode = JNIEnum.KeyCode.KeyCode_Menu;
                break;
            case KeyEvent.KEYCODE_BACK:
                keyCode = JNIEnum.KeyCode.Keycode_Back;
                break;
            case KeyEvent.KEYCODE_SEARCH:
                keyCode = JNIEnum.KeyCode.KeyCode_Search;
                break;
        }
        return keyCode.ordinal();
    }

    /**
     * Down and up map to their constants; ACTION_MULTIPLE and any other value yield the ordinal of
     * KeyAction_Unknow.
     */
    public final static int getJNIKeyEventAction(KeyEvent event) {
        JNIEnum.KeyAction keyAction = JNIEnum.KeyAction.KeyAction_Unknow;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                keyAction = JNIEnum.KeyAction.KeyAction_Down;
                break;
            case KeyEvent.ACTION_UP:
                keyAction = JNIEnum.KeyAction.KeyAction_Up;
                break;
        }
        return keyAction.ordinal();
    }

    /**
     * 判断SDCard是否存在 [当SDCard存在或者为inand机型时可用,true:可用]
     */
    public final static boolean getSDCardState() {
        // The standard external storage state is checked first; when it is not mounted, the mere
        // existence of a /flash/ directory is taken as usable storage, without testing whether it
        // can be written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
            return true;
        if ((new File("/flash/")).exists()) {
            return true;
        }

        return false;
    }

    /**
     * Decode options that treat each decoded image as drawn for 240 dpi and scale it to 160 × the
     * current density. At density 2.0 the target is 320, so images come out 320/240 ≈ 1.33 times
     * their pixel size; at density 1.5 the target is 240 and nothing is scaled.
     */
    public static BitmapFactory.Options getAPPOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDensity = 240;
        options.inTargetDensity = (int) (160f * APP.getResources().getDisplayMetrics().density);
        options.inScaled = true;
        return options;
    }

    public final static int inToPixel(Context context, float value) {
        // Inches times the DeviceInfor dpi, rounded to nearest by the +0.5: 0.5 in at 320 dpi
        // gives 160.5, truncated to 160.
        return (int) ((value * DeviceInfor.getDpi()) + 0.5f);
    }

    public final static float pixelToIn(Context context, int pixel) {
        // Inverse of inToPixel, without its rounding step.
        return pixel / DeviceInfor.getDpi();
    }

    public final static int getTextureSize(int x) {
        if (mIsNonPowerOfTwo) {
            return x;
        }
        // Counts how often x can be halved to get floor(log2 x), takes 2 to that power and doubles
        // it while still below x. For x = 100: pow2 = 6, 64 < 100, so 128; x = 64 stays 64; x of 0
        // or 1 gives 1.
        int pow2 = 0;
        int n = x;
        while (n > 1) {
            n >>= 1;
            pow2++;
        }
        int ncap = 1 << pow2;
        if (ncap < x) {
            ncap <<= 1;
        }
        return ncap;
    }

    /**
     * An absolute tolerance, so it suits values of moderate size; for large floats whose spacing
     * exceeds it, floatEquals acts like exact equality.
     */
    private static final float floatEpsilon = 0.000001f;

    public static boolean floatEquals(float a, float b) {
        float delta = a - b;
        if (delta >= -floatEpsilon && delta <= floatEpsilon) {
            return true;
        }
        return false;
    }

    /**
     * Both bounds are inclusive; a start greater than end always gives false.
     */
    public static boolean isRange(int start, int end, int value) {
        if (value >= start && value <= end)
            return true;
        else
            return false;
    }

    /**
     * Used through Pattern.matches, so the whole input must fit one alternative: 11 digits
     * beginning with 1, or a '+' followed by 8 to 19 digits. Spaces or dashes make it fail.
     */
    private static final String phonePattern = "^[1]\\d{10}|[+]\\d{8,19}$";

    public final static int getCpuCoreNum() {
        // 只统计 cpu0、cpu1 这类核心目录
        class CpuFilter implements FileFilter {
            @Override
            public boolean accept(File pathname) {
                return Pattern.matches("cpu[0-9]+", pathname.getName());
            }
        }

        // listFiles returns null when the directory cannot be read; the resulting
        // NullPointerException lands in the catch, so the method then reports 1 core instead of
        // failing.
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(new CpuFilter());
            return files.length;
        } catch (Exception e) {
            e.printStackTrace();
            return 1; // Default to return 1 core
        }
    }

    /**
     * url编码
     *
     * @param str 编码的字符串
     * @return utf-8编码结果
     */
    public final static String urlEncode(String str) {
        // Null passes through as null. URLEncoder applies form encoding, so a space becomes '+'
        // rather than %20: "a b&c" gives "a+b%26c". If the charset is unavailable the input comes
        // back unencoded.
        if (str == null)
            return str;
        try {
            return URLEncoder.encode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            return str;
        } catch (UnsupportedCharsetException e) {
            return str;
        }
    }

    /**
     * Cuts to at most maxLen characters; null and empty input come back as given, and a negative
     * maxLen makes substring throw.
     */
    public final static String getMaxLenStr(String src, int maxLen) {
        if (src == null)
            return null;
        int len = src.length();
        if (len == 0)
            return src;
        return src.substring(0, len > maxLen ? maxLen : len);
    }

    /**
     * Scans two bytes at a time from start for a 0x00 0x00 pair and returns the offset, relative
     * to start, where it was found or where scanning stopped; the result counts bytes, not
     * characters, and null input gives 0.
     */
    public static final int unicodeFromByte(byte[] str, int start) {
        if (str == null) {
            return 0;
        }
        int i = 0;
        int len = str.length;
        for (i = 0; i + start < len; i += 2) {
            if (str[i + start] == 0x0 && str[i + 1 + start] == 0x0) {
                break;
            }
        }
        return i;
    }

    /**
     * 添加/减少天数后date
     *
     * @date：待添加天数的日期
     * @num：增加日期/减少（负数表示）
     */
    public static final Date getDateByIncreaseDay(Date date, int num) {
        // Calendar.add on DATE rolls month and year as needed, so adding 1 to the last day of a
        // month lands on the first of the next; a negative num goes backwards.
        Calendar cal = new GregorianCalendar();
        cal.setTime(date);
        cal.add(Calendar.DATE, num);
        return cal.getTime();
    }

    /**
     * 获得某格式的时间(某自定义字符串).time毫秒数
     *
     * @time：时间毫秒数
     * @format FormatStr：格式字符串
     */
    public static final String getTimeFormatStr(long time, String format) {
        // Wraps the epoch milliseconds in a Date and delegates to the Date overload.
        Date curDate = new Date(time);
        return getTimeFormatStr(curDate, format);
    }

    public static final String getTimeFormatStr(Date date, String format) {
        // A new SimpleDateFormat per call, using the default locale and time zone; an invalid
        // pattern throws IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        return formatter.format(date);
    }

    public static final String getGMTTimeString(long mils) {

        // Date.toGMTString gives the form "d MMM yyyy HH:mm:ss GMT" in UTC, whatever the device
        // time zone.
        Date date = new Date(mils);
        return date.toGMTString();
    }

    public static final long getMillsTime(String date) throws Exception {
        // Apache's DateUtils tries its standard HTTP date formats in turn; text matching none of
        // them throws.
        return DateUtils.parseDate(date).getTime();
    }

    public static final SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss ");
    public static final Date mDate = new Date();

    public static final String getDateFormatStr(Date date) {
        // Uses the deprecated Date getters, whose year is stored minus 1900 and whose month starts
        // at 0; the fields are joined by underscores without zero padding, so month 3 day 5 ends
        // in "_3_5".
        return 1900 + date.getYear() + "_" + (date.getMonth() + 1) + "_" + date.getDate();

    }

    /**
     * 按分钟格式化时间
     *
     * @minute:分钟单位
     */
    public static final String getTimeFormatForMinute(int minute) {
        // Splits minutes into hours and remainder: 125 gives "02:05". Hours keep growing past 24,
        // so 1500 gives "25:00".
        int hour = minute / 60;
        int minu = minute % 60;
        return String.format("%02d:%02d", hour, minu);
    }

    /**
     * 格式化文件大小为KB, MB, GB, TB
     *
     * @param fileS 文件大小， B单位
     * @return 格式化后的文件大小
     */
    public static final String getFileSizeFormatStr(long fileS) {
        // Zero and negative sizes give an empty string rather than "0B".
        if (fileS <= 0) {
            return "";
        }
        // All four unit sizes are computed up front; the branches then pick the largest unit that
        // reaches 1.
        double fileSizeByte = 1.0 * fileS;
        double bitSize = fileSizeByte / (1024.0 * 1024.0 * 1024.0 * 1024.0);
        double bgSize = fileSizeByte / (1024.0 * 1024.0 * 1024.0);
        double fbSize = fileSizeByte / (1024.0 * 1024.0);
        double fcSize = fileSizeByte / 1024.0;

        if (bitSize >= 1) {
            return NumberFormatUtil.newDecimalFormat("#.#").format(bitSize) + "TB";
        } else if (bgSize >= 1) {
            // 超过999时改用更大的单位显示
            if (bgSize > 999.0) {
                return NumberFormatUtil.newDecimalFormat("#.#").format(bitSize) + "TB";
            }

            return NumberFormatUtil.newDecimalFormat("#.#").format(bgSize) + "GB";
        } else if (fbSize >= 1) {
            // 超过999时改用更大的单位显示
            if (fbSize > 999.0) {
                return NumberFormatUtil.newDecimalFormat("#.#").format(bgSize) + "GB";
            }

            return NumberFormatUtil.newDecimalFormat("#.#").format(fbSize) + "MB";
        } else if (fcSize >= 1) {
            // 超过999时改用更大的单位显示
            if (fcSize > 999.0) {
                // With 1,023,000 bytes fcSize is about 999.02, so the MB value 0.9756 is shown
                // instead, and "#.#" rounds it to "1MB" rather than "999KB".
                return NumberFormatUtil.newDecimalFormat("#.#").format(fbSize) + "MB";
            }

            return NumberFormatUtil.newDecimalFormat("#.#").format(fcSize) + "KB";
        } else {
            // Below 1024 bytes the raw count is shown, e.g. "512B".
            return fileS + "B";
        }

    }

    public static final boolean isPhoneNumber(String phoneNum) {
        // Pattern.matches throws NullPointerException for a null number.
        return Pattern.matches(phonePattern, phoneNum);
    }

    public final static int getThumnailCoverHeight(final Context context) {
        // Fixed cover thumbnail sizes in dp (96 high, 106 wide), converted with the
        // round-to-nearest dipToPixel2.
        return Util.dipToPixel2(context, 96);
    }

    public final static int getThumnailCoverWid(final Context context) {
        return Util.dipToPixel2(context, 106);
    }

    public final static String getSortedParamStr(Map<String, String> map) {
        // Builds a query-like string with keys in ascending String order and pairs joined by '&',
        // skipping empty keys and empty values, without URL-encoding: {b=2, a=1, c=""} gives
        // "a=1&b=2". Sorting makes the result independent of the map's iteration order.
        StringBuilder sb = new StringBuilder();
        List<String> list = new ArrayList<String>();
        for (String key : map.keySet()) {

            if (TextUtils.isEmpty(key)) {
                continue;
            }

            list.add(key);
        }

        Collections.sort(list);

        // isFirst keeps out a leading '&'; it is cleared only when a pair is actually written, so
        // skipped empty values at the front leave no stray separator.
        boolean isFirst = true;
        int length = list.size();
        for (int i = 0; i < length; i++) {
            String key = list.get(i);
            String value = map.get(key);

            if (TextUtils.isEmpty(value)) {
                continue;
            }

            if (isFirst) {
                isFirst = false;
            } else {
                sb.append("&");
            }

            sb.append(key);
            sb.append("=");
            sb.append(value);
        }

        return sb.toString();
    }

    public final static String getClearBookName(String name) {
        // Strips one leading 《 and one trailing 》, each independently: "《Title》" gives "Title",
        // and "《Title" also gives "Title".
        if (TextUtils.isEmpty(name)) {
            return name;
        }

        if (name.startsWith("《")) {
            name = name.substring(1);
        }

        if (name.endsWith("》")) {
            name = name.substring(0, name.length() - 1);
        }

        return name;
    }

    public final static void saveImage(Bitmap bm, String pathName) {
        FileOutputStream fos = null;
        try {
            // Always writes JPEG at quality 100 whatever the path's extension; if opening or
            // compressing throws, the partly written file at the path is deleted so no broken
            // image is left.
            fos = new FileOutputStream(pathName);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        } catch (Exception e) {
            LOG.E("spy", e.toString());
            File file = new File(pathName);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        } finally {
            // flush and close run in finally on both paths; a failure there is only logged.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    LOG.E("spy", e.toString());
                }
            }
        }
    }

    /**
     * Converts the RGB part of a colour, alpha ignored, to hue, saturation and lightness, each in
     * 0..1, written into hsl[0..2]. Pure red: max 1, min 0, so l = 0.5, s = 1 / (2 - 1) = 1, and
     * with red the maximum h = deltaB - deltaG = 0.
     */
    public final static void rgb2hsl(int rgb, float[] hsl) {
        float r = Color.red(rgb) / 255f;
        float g = Color.green(rgb) / 255f;
        float b = Color.blue(rgb) / 255f;

        float max = Math.max(Math.max(r, g), b);
        float min = Math.min(Math.min(r, g), b);

        float diff = max - min;
        float sum = max + min;

        hsl[2] = sum / 2;

        // Greys have neither hue nor saturation, and this branch also keeps diff from being used
        // as a divisor below.
        if (diff == 0) {
            hsl[1] = hsl[0] = 0;
        } else {
            // Saturation divides by the lightness range in use: sum when lightness is below one
            // half, otherwise 2 - sum.
            if (hsl[2] < 0.5) {
                hsl[1] = diff / sum;
            } else {
                hsl[1] = diff / (2 - max - min);
            }

            // Each delta is the channel's distance from the maximum scaled to a sixth of the hue
            // circle; the hue is then offset by 0, 1/3 or 2/3 by whichever channel is largest and
            // wrapped into 0..1.
            float deltaR = ((max - r) / 6 + diff / 2) / diff;
            float deltaG = ((max - g) / 6 + diff / 2) / diff;
            float deltaB = ((max - b) / 6 + diff / 2) / diff;

            if (r == max) {
                hsl[0] = deltaB - deltaG;
            } else if (g == max) {
                hsl[0] = 1f / 3f + deltaR - deltaB;
            } else if (b == max) {
                hsl[0] = 2f / 3f + deltaG - deltaR;
            }

            if (hsl[0] < 0) {
                hsl[0] += 1;
            }
            if (hsl[0] > 1) {
                hsl[0] -= 1;
            }
        }
    }

    /**
     * Wraps t into 0..1, then reads the channel off a piecewise ramp: rising over the first sixth,
     * flat at q up to one half, falling until two thirds, and p after that.
     */
    private static double hueToChannel(double p, double q, double t) {
        if (t < 0)
            t += 1;
        if (t > 1)
            t -= 1;
        if (t * 6 < 1)
            return p + (q - p) * 6 * t;
        if (t * 2 < 1)
            return q;
        if (t * 3 < 2)
            return p + (q - p) * (2.0 / 3.0 - t) * 6;
        return p;
    }

    /**
     * Inverse of rgb2hsl with h, s and l in 0..1; the result is fully opaque and channels are
     * truncated rather than rounded. (0, 1, 0.5) gives q = 1, p = 0, red 255 and green 0, i.e.
     * pure red.
     */
    public final static int hsl2rgb(double h, double s, double l) {
        double r = 0;
        double g = 0;
        double b = 0;
        if (s == 0) {
            /* achromatic (grey) */
            r = g = b = l * 255;
        } else {
            // q and p are the upper and lower channel levels for this lightness; the three calls
            // shift the hue by +1/3, 0 and -1/3 to get red, green and blue.
            double q = l < 0.5 ? l * (1 + s) : l + s - l * s;
            double p = 2 * l - q;
            r = hueToChannel(p, q, h + 1.0 / 3.0) * 255;
            g = hueToChannel(p, q, h) * 255;
            b = hueToChannel(p, q, h - 1.0 / 3.0) * 255;
        }
        return Color.rgb((int) r, (int) g, (int) b);
    }

    public static final boolean saveImage(InputStream is, String filePath, boolean del) {
        // An empty path or a null stream gives false; otherwise the result is whether FILE.copy
        // returned a non-negative value.
        if (TextUtils.isEmpty(filePath) == true
                || is == null) {
            return false;
        }

        return FILE.copy(is, filePath) >= 0;
    }

    public static final void saveSetting(OutputStream os, String name, String value) throws IOException {
        // A null value writes nothing. Each overload writes one line shaped like an entry of an
        // Android shared-preferences XML file, e.g. name "size" and int 3 give <int name="size"
        // value="3" />; getBytes uses the platform default charset.
        if (value == null)
            return;
        String pair = String.format("<string name=\"%s\">%s</string>\n", name, value);
        os.write(pair.getBytes());
    }

    public static final void saveSetting(OutputStream os, String name, int value) throws IOException {
        String pair = String.format("<int name=\"%s\" value=\"%d\" />\n", name, value);
        os.write(pair.getBytes());
    }

    public static final void saveSetting(OutputStream os, String name, float value) throws IOException {
        // %f prints six decimals, so 1.5 becomes value="1.500000".
        String pair = String.format("<float name=\"%s\" value=\"%f\" />\n", name, value);
        os.write(pair.getBytes());
    }

    public static final void saveSetting(OutputStream os, String name, boolean value) throws IOException {
        String pair = String.format("<boolean name=\"%s\" value=\"%s\" />\n", name, value ? "true" : "false");
        os.write(pair.getBytes());
    }

    public static final int getIntValue(SharedPreferences msp, String name, int def) {
        // getInt throws ClassCastException when the key holds a String; the fallback then parses
        // that string, so a stored "12" reads as 12. A non-numeric stored string makes parseInt
        // throw out of this method.
        int value = 0;
        try {
            value = msp.getInt(name, def);
        } catch (ClassCastException e) {
            value = Integer.parseInt(msp.getString(name, String.valueOf(def)));
        }
        return value;
    }

    public static final String getStrValue(SharedPreferences msp, String name, String def) {
        // The reverse case: when the key holds an int it comes back as its decimal text, and def
        // must then parse as an int.
        String value = "0";
        try {
            value = msp.getString(name, def);
        } catch (ClassCastException e) {
            value = String.valueOf(msp.getInt(name, Integer.parseInt(def)));
        }
        return value;
    }

    public static final void setSetting(SharedPreferences msp, String name, int value) {
        // commit() writes synchronously and blocks until the file is saved; null preferences are
        // ignored, as in the other setSetting overloads.
        if (msp != null) {
            SharedPreferences.Editor editor = msp.edit();
            editor.putInt(name, value);
            editor.commit();
        }
    }

    public static final void setSetting(SharedPreferences msp, String name, String value) {
        if (msp != null) {
            SharedPreferences.Editor editor = msp.edit();
            editor.putString(name, value);
            editor.commit();
        }
    }

    public static final void setSetting(SharedPreferences msp, String name, boolean value) {
        if (msp != null) {
            SharedPreferences.Editor editor = msp.edit();
            editor.putBoolean(name, value);
            editor.commit();
        }
    }

    public static final void setSetting(SharedPreferences msp, String name, float value) {
        if (msp != null) {
            SharedPreferences.Editor editor = msp.edit();
            editor.putFloat(name, value);
            editor.commit();
        }
    }

    /**
     * Two bytes little-endian, lowest first: bytes 0x01 0x02 give 0x0201 = 513.
     */
    public static final short readShort(RandomAccessFile file) throws IOException {
        byte data[] = new byte[2];

        file.read(data, 0, 2);

        int b0 = data[0] & 0xff;
        int b1 = data[1] & 0xff;
        return (short) (b0 | b1 << 8);
    }

    /**
     * Four bytes little-endian, lowest first: 01 00 00 80 gives 0x80000001, a negative int.
     */
    public static final int readInt(InputStream is) throws IOException {
        byte data[] = new byte[4];

        is.read(data, 0, 4);

        int b0 = data[0] & 0xff;
        int b1 = data[1] & 0xff;
        int b2 = data[2] & 0xff;
        int b3 = data[3] & 0xff;
        return b0 | b1 << 8 | b2 << 16 | b3 << 24;
    }

    /**
     * Same layout read at the file's current position, which advances by the bytes read.
     */
    public static final int readInt(RandomAccessFile file) throws IOException {
        byte data[] = new byte[4];

        file.read(data, 0, 4);

        int b0 = data[0] & 0xff;
        int b1 = data[1] & 0xff;
        int b2 = data[2] & 0xff;
        int b3 = data[3] & 0xff;
        return b0 | b1 << 8 | b2 << 16 | b3 << 24;
    }

    /**
     * Inflates the first len bytes of a zlib stream, 256 bytes at a time, into a growing buffer.
     * The loop stops when the stream ends or inflate returns 0, as it does when input runs out or
     * a preset dictionary is needed, and whatever was produced is returned; malformed data gives
     * null.
     */
    public static byte[] unZip(byte[] data, int len) {
        Inflater decompresser = new Inflater();
        decompresser.setInput(data, 0, len);
        byte[] buf = new byte[256];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        try {
            while (!decompresser.finished()) {
                int count = decompresser.inflate(buf, 0, buf.length);
                if ((count > 0)) {
                    bos.write(buf, 0, count);
                } else {
                    break;
                }
            }
            return bos.toByteArray();
        } catch (DataFormatException e) {
            e.printStackTrace();
        } finally {
            // end() frees the inflater's native memory; it runs on every path, including the
            // return inside try.
            decompresser.end();
            try {
                bos.close();
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * Looked up by reflection on each call; null when the lookup fails, and callers then skip the
     * transition.
     */
    private static Method getOverridePendingTransitionMethod() {
        Method method = null;
        try {
            method = Activity.class.getMethod("overridePendingTransition", new Class[]{Integer.TYPE, Integer.TYPE});
        } catch (Exception e) {
        }

        return method;
    }

    /**
     * The enter animation of a page just started: it slides in from the right, as the pages'
     * own starts do.
     */
    public static void overridePendingTransition(Activity activity) {
        overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * The exit animation of a page that is finishing: it slides out to the right, as the pages'
     * own finish() calls do.
     */
    public static void overridePendingTransitionFinish(Activity activity) {
        overridePendingTransition(activity, R.anim.push_right_in, R.anim.push_right_out);
    }

    /**
     * A null activity does nothing. The platform applies the animations only when this runs right
     * after startActivity or finish; invocation failures are printed, not thrown.
     */
    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        if (activity == null) {
            return;
        }

        Method method = getOverridePendingTransitionMethod();
        if (method != null) {
            Object[] args = new Object[]{enterAnim, exitAnim};
            try {
                method.invoke(activity, args);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 将搜索关键字按html颜色加载
    public static Spanned searchKeyWords2Html(String resultName, String keyWords) {
        // The default highlight colour for search results.
        return searchKeyWords2Html(resultName, keyWords, "4997ff");
    }

    /**
     * Same highlighting with a caller-chosen colour, given as six hex digits without '#', e.g.
     * "3a7bd5".
     */
    public static Spanned searchKeyWords2Html(String resultName, String keyWords, String color) {
        // 如用户填入关键字如"<font>"或者"123",则后面无法进行字符串合成
        // 进行一次HTMLencode操作即可解决这个问题
        String newResultName = !keyWords.equals("")
                ? resultName.replace(keyWords, "<font color=#" + color + ">" + TextUtils.htmlEncode(keyWords) + "</font>")
                : resultName;

        // Every case-sensitive occurrence of keyWords is wrapped in a font tag before
        // Html.fromHtml parses the whole string: ("Java book", "book") gives "Java <font
        // color=#4997ff>book</font>". An empty keyword leaves the text as is; a null name or
        // keyword throws.
        return Html.fromHtml(newResultName);
    }

    /**
     * The key comes from the key string's bytes in the platform charset; DESKeySpec takes the
     * first 8 bytes and throws when fewer exist. The "DES" transformation uses the provider's
     * default mode and padding, and any failure is printed and gives null.
     */
    public static byte[] desEncrypt(byte[] src, String deskey) {
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom sr = new SecureRandom();

            // 从原始密匙数据创建一个DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(deskey.getBytes());

            // 创建一个密匙工厂，然后用它把DESKeySpec对象转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

            // 现在，获取数据并加密
            // 正式执行加密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirror of desEncrypt with the same key derivation, so output from there decrypts here under
     * the same key; any failure, such as a wrong key or bad padding, returns null without logging.
     */
    public static byte[] desDecrypt(byte[] src, String deskey) {
        try {
            // DES算法要求有一个可信任的随机数源
            SecureRandom sr = new SecureRandom();

            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(deskey.getBytes());

            // 创建一个密匙工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密匙初始化Cipher对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);

            // 现在，获取数据并解密
            // 正式执行解密操作
            return cipher.doFinal(src);
        } catch (Exception e) {
        }
        return null;
    }

    public static final String DESKEY = "YOUR_DES_KEY";

    /**
     * Loads a class from the APK or dex file at apkPath, writing optimised dex into the app's data
     * directory and asking the context's class loader first; a missing file or class throws to the
     * caller.
     */
    public static Class<?> loadPlug(Context accessContext, String apkPath, String className) throws Exception {
        String packagePath = accessContext.getApplicationInfo().dataDir;
        DexClassLoader dexClassLoader = new DexClassLoader(apkPath, packagePath, null, accessContext.getClassLoader());
        return dexClassLoader.loadClass(className);
    }

    //将color转为red_green_blue
    public static String colorToString(int color) {
        // Each channel is padded to two hex digits and alpha is dropped; the order is red, green,
        // blue: 0xFF0A80FF gives "0a80ff".
        String red = Integer.toHexString(Color.red(color));
        red = red.length() < 2 ? 0 + red : red;
        String blue = Integer.toHexString(Color.blue(color));
        blue = blue.length() < 2 ? 0 + blue : blue;
        String green = Integer.toHexString(Color.green(color));
        green = green.length() < 2 ? 0 + green : green;
        return red + green + blue;
    }

    public static int getResArrayIndex(Context context, int arrayResId, String itemValue) {
        int index = -1;

        // Case-insensitive comparison with the array's text items; the first match wins, and -1
        // means no match or a null item value.
        CharSequence[] values = context.getResources().getTextArray(arrayResId);
        if (itemValue == null || values == null) {
            return index;
        }

        for (int i = 0; i < values.length; ++i) {
            if (itemValue.equalsIgnoreCase(values[i].toString())) {
                index = i;
                break;
            }
        }
        return index;
    }

    public static String getResArrayValue(Context context, int arrayResId, int index) {
        // The index is not range-checked, so one outside the array throws
        // ArrayIndexOutOfBoundsException.
        CharSequence[] values = context.getResources().getTextArray(arrayResId);
        if (values == null) {
            return null;
        }
        return values[index].toString();
    }

    /**
     * 获取当前日期为整型yyyyMMdd
     */
    public static int getCurrDate() {
        // Packs today's local date as year × 10000 + month × 100 + day, the int form that the
        // isToday-style checks below compare.
        String currDate = DateFormat.format("yyyyMMdd", new Date()).toString();
        return Integer.parseInt(currDate);
    }

    public static boolean isJsonString(String jsonStr) {
        // Only a JSON object counts; a JSON array, null or malformed text gives false, with the
        // exception printed.
        try {
            new JSONObject(jsonStr);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public enum TimePassed {
        inMin,//1分内
        inTenMin,//10分内
        inHour,//1小时内
        inDay,//1天内
        inWeek,//1周内
        inMonth,//1月内
        inYear,//1年内
        outYear,//大于1年
    }

    public static TimePassed getTimePassed(long time) {
        // Future times give a negative diff and so inMin. INTERVAL × SECOND_LONG is 600 × 1000 ms,
        // ten minutes, so 5 minutes ago is inTenMin and 30 minutes ago inHour; anything from 7
        // days up to under 365 days gives inYear.
        long diff = System.currentTimeMillis() - time;
        if (diff < MINUTE_LONG) {
            return TimePassed.inMin;
        } else if (diff < INTERVAL * SECOND_LONG) {
            return TimePassed.inTenMin;
        } else if (diff < HOUR_LONG) {
            return TimePassed.inHour;
        } else if (diff < DAY_LONG) {
            return TimePassed.inDay;
        } else if (diff < DAY_LONG * 7) {
            return TimePassed.inWeek;
        } else {
            long year = DAY_LONG * 365;
            if (diff < year) {
                return TimePassed.inYear;
            } else {
                return TimePassed.outYear;
            }

        }

    }

    public static boolean isToday(int yyyyMMdd) {
        // Exact match with today's packed date, so the argument must use getCurrDate's yyyyMMdd
        // packing.
        int currDate = getCurrDate();
        return currDate == yyyyMMdd;
    }

    //前天
    public static boolean isBefYesterToday(int yyyyMMdd) {
        // True when today is exactly two days after the given date; the shift goes through
        // Calendar, so month and year boundaries work.
        return getCurrDate() == addDays(yyyyMMdd, 2);
    }

    public static boolean isYesterToday(int yyyyMMdd) {
        return getCurrDate() == addDays(yyyyMMdd, 1);
    }

    public static boolean isYear(int yyyyMMdd) {
        // True once at least 360 days have passed; packed ints compare in date order because year,
        // month and day fill decreasing decimal places.
        return getCurrDate() >= addDays(yyyyMMdd, 360);
    }

    private static int addDays(int yyyyMMdd, int days) {
        // Unpacks year, a 0-based month for Calendar and day, adds the days so overflow rolls into
        // the next month or year, then packs the result again.
        Calendar cal = new GregorianCalendar(yyyyMMdd / 10000, yyyyMMdd / 100 % 100 - 1, yyyyMMdd % 100);
        cal.add(Calendar.DATE, days);
        return cal.get(Calendar.YEAR) * 10000 + (cal.get(Calendar.MONTH) + 1) * 100 + cal.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isWeekly(int yyyyMMdd) {
        // Exactly 7 days ago; isMinWeekly below instead accepts any date up to 7 days back, future
        // dates included.
        return getCurrDate() == addDays(yyyyMMdd, 7);
    }
    public static boolean isMinWeekly(int yyyyMMdd) {
        return getCurrDate() <= addDays(yyyyMMdd, 7);
    }

    /**
     * Exactly 30 days ago; isMinMonth accepts any date up to 30 days back, future dates included.
     */
    public static boolean isMonth(int yyyyMMdd) {
        return getCurrDate() == addDays(yyyyMMdd, 30);
    }

    public static boolean isMinMonth(int yyyyMMdd) {
        return getCurrDate() <= addDays(yyyyMMdd, 30);
    }

    /**
     * INTERVAL is read as milliseconds by the click filters (600 ms) and as seconds in
     * getTimePassed (600 s, ten minutes).
     */
    public final static long INTERVAL = 600;
    public final static long SECOND_LONG = 1000;
    public final static long MINUTE_LONG = SECOND_LONG * 60;
    public final static long HOUR_LONG = MINUTE_LONG * 60;
    public final static long DAY_LONG = HOUR_LONG * 24;

    //计算两个点之间的直线距离
    public static int calculateA2B(Point p1, Point p2) {
        // Euclidean distance truncated to an int: (0,0) to (3,4) gives 5, and (0,0) to (1,1) gives
        // 1.
        int xDistance = (p1.x - p2.x) * (p1.x - p2.x);
        int yDistance = (p1.y - p2.y) * (p1.y - p2.y);
        return (int) Math.sqrt(xDistance + yDistance);
    }

    // 求两点连线的梯度  x/y
    public static float calculateGradient(Point p1, Point p2) {
        // Float division of dx by dy, so two points on one horizontal line give ±Infinity and
        // equal points give NaN rather than an exception.
        return ((float) (p1.x - p2.x) / (p1.y - p2.y));
    }

    // 用矩阵的逆变换映射点坐标
    public static void reverseMapPoints(Matrix m, float[] vecs) {
        // Only the six affine entries are read; the perspective values are ignored.
        float[] mValues = new float[9];
        m.getValues(mValues);
        float m0 = mValues[Matrix.MSCALE_X];
        float m1 = mValues[Matrix.MSKEW_X];
        float m2 = mValues[Matrix.MTRANS_X];
        float m3 = mValues[Matrix.MSKEW_Y];
        float m4 = mValues[Matrix.MSCALE_Y];
        float m5 = mValues[Matrix.MTRANS_Y];
        float vecs0 = vecs[0];
        float vecs1 = vecs[1];

        // Solves the matrix's 2×2 linear system for the point in vecs[0..1], in place; only the
        // first point is converted. With scale 2 and translation (10, 0), the point (30, 4) maps
        // back to (10, 2); a singular matrix zeroes the denominators and gives infinite or NaN
        // results.
        float mul1 = m4 * m0;
        float mul2 = m1 * m3;
        vecs[0] = (m4 * vecs0 - m1 * vecs1 - m2 * m4 + m1 * m5) / (mul1 - mul2);
        vecs[1] = (vecs0 * m3 - m0 * vecs1 + m0 * m5 - m2 * m3) / (mul2 - mul1);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font size setting, so 14 sp at 3.0 gives 42.5,
        // truncated to 42.
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    public static float px2spF(Context context, int pxValue) {
        // Inverse of sp2px without rounding, returned as a float.
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The colour with value added to each of its red, green and blue parts, each kept within 0-255.
     */
    public static int addColor(int color, int value) {
        // Each channel is clamped on its own and alpha kept: 0xFF102030 plus 240 gives white, red
        // 16 + 240 = 256 being clamped to 255; a negative value darkens instead.
        return Color.argb(Color.alpha(color), Math.max(0, Math.min(255, Color.red(color) + value)),
                Math.max(0, Math.min(255, Color.green(color) + value)), Math.max(0, Math.min(255, Color.blue(color) + value)));
    }

    public static byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        // Compression has to come before recycle, since a recycled bitmap can no longer be read.
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static final void closeHardwareAccelerated(View view) {
        try {
            // setLayerType and LAYER_TYPE_SOFTWARE are both resolved by reflection; if either is
            // missing, the exception is printed and the view keeps its current layer type.
            Method setLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
            if (setLayerType != null) {
                setLayerType.invoke(view, View.class.getField("LAYER_TYPE_SOFTWARE").getInt(null), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开miui的保护视力
     *
     * @param on       true开启
     */
    public static final void changeWelroDorMIUI(final boolean on) {
        // First gate: KitKat or newer, and a non-empty vendor UI version property as read through
        // getSystemProperty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(Util.getSystemProperty("ro.miui.ui.version.name"))) {
            // Until the preference flag is set, the filter is switched without a toast and a
            // two-text dialog with the go_setting button labels is shown, its choice handled by
            // WelroDorListener.
            if (!SPHelperTemp.getInstance().getBoolean("is_onpen_protect_eyes", false)) {
                changeWelroDor(on, false);
                WelroDorListener listener = new WelroDorListener();
                final R.string stringIds = ResourceIds.stringIds;
                String title = APP.getResources().getString(R.string.setting_miui_open_protect_eyes_title);
                final R.string stringIds1 = ResourceIds.stringIds;
                String message = APP.getString(R.string.setting_miui_open_protect_eyes_text);
                final R.array arrayIds = ResourceIds.arrayIds;
                APP.showTwoTextDialogWithType(title, message, R.array.go_setting, listener, true);
            } else {
                changeWelroDor(on);
            }
        } else {
            changeWelroDor(on);
        }
    }

    public static final void changeWelroDor(boolean on) {
        changeWelroDor(on, false);
    }

    /**
     * 打开保护视力
     *
     * @param on true开启
     */
    public static final void changeWelroDor(boolean on, boolean isDisply) {
        // The service is started or stopped only when the requested state differs from the one
        // stored in the read config, so repeated calls do not restart it; the config is written in
        // every case.
        if (on != ConfigMgr.getInstance().getReadConfig().mWelroDor) {
            if (on) {
                ScreenFilterService.start(APP.getAppContext());
                // The one-argument overload passes false here, so its switches show no toast.
                if (isDisply) {
                    final R.string stringIds2 = ResourceIds.stringIds;
                    APP.showToast(R.string.eyes_protect_start_title);
                }
            } else {
                ScreenFilterService.stop(APP.getAppContext());
                if (isDisply) {
                    final R.string stringIds2 = ResourceIds.stringIds;
                    APP.showToast(R.string.eyes_protect_stop_title);
                }
            }
        }

        ConfigMgr.getInstance().getReadConfig().changeWelroDor(on);
    }

    /**
     * The top of the window's visible display frame, which is where content starts below the
     * status bar; 0 for a null activity.
     */
    public final static int getStatusBarHeight(Activity context) {
        int statusHeight = 0;
        if (context != null) {
            Rect frame = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusHeight = frame.top;
        }
        return statusHeight;
    }

    /**
     * Bottom of the visible frame minus IMenu.MENU_HEAD_HEI; 0 for a null activity.
     */
    public final static int getDialogShowHeight(Activity context) {
        int statusHeight = 0;
        if (context != null) {
            Rect frame = new Rect();
            context.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusHeight = frame.bottom - IMenu.MENU_HEAD_HEI;
        }
        return statusHeight;
    }

    public static String getBookChapTmpDownloadURL(int bookID, int chapIndex) {
        // Empty string when no base URL is set; otherwise bid and cid are appended as further
        // query parameters with a leading '&'.
        if (TextUtils.isEmpty(URL.cloudDownloadUrl)) {
            return "";
        } else {
            return URL.cloudDownloadUrl + "&bid=" + bookID + "&cid=" + chapIndex;
        }
    }

    public static String getBookChapDownloadURL(int bookID, int chapIndex) {
        // Start and end chapter are both chapIndex, so the link asks for a single chapter, from
        // offset 0.
        if (TextUtils.isEmpty(URL.dynamicDownloadUrl)) {
            return "";
        } else {
            return URL.dynamicDownloadUrl + "&ebk2_offset=0&bid=" + bookID + "&startChapID=" + chapIndex + "&endChapID=" + chapIndex;
        }
    }

    /**
     * 比较是否今天
     *
     * @param day1 毫秒
     * @param day2 毫秒
     * @return 是否同一天
     */
    public static boolean compareToday(long day1, long day2) {
        Date date1 = new Date(day1);
        Date date2 = new Date(day2);
        // Compares year, month and day in the default time zone, so two instants on the same local
        // calendar day match however many hours apart.
        return date1.getYear() == date2.getYear()// 同年
                && date1.getDate() == date2.getDate()// 同日
                && date1.getMonth() == date2.getMonth();// 同月
    }

    public static int getyyyyMMdd(long timeStamp) {
        // Same yyyyMMdd packing as getCurrDate, for any timestamp.
        String currDate = DateFormat.format("yyyyMMdd", timeStamp).toString();
        return Integer.parseInt(currDate);
    }

    public static String getyyyy_MM_dd(long timeStamp) {
        return DateFormat.format("yyyy-MM-dd", timeStamp).toString();
    }

    public static String getyyyy_MM_dd_HH_mm_ss(long timeStamp) {
        return DateFormat.format("yyyy-MM-dd HH:mm:ss", timeStamp).toString();
    }

    public static String getHH_mm(long timeStamp) {
        Date date = new Date(timeStamp);
        // Hours are not padded but minutes are, giving "9:05" or "21:30".
        int min = date.getMinutes();
        return date.getHours() + ":" + ((min < 10) ? "0" + min : min);
    }

    public static boolean isApkDebugable(Context context) {
        try {
            // A null context throws NullPointerException, which is caught and answered with false.
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    /**
     * Whether this is a development build, that is a debuggable APK. False while the app context
     * is not set yet.
     */
    public static boolean isDevFlavour() {
        return isApkDebugable(APP.getAppContext());
    }

    /**
     * Whether the user lets the app post notifications (off when blocked in the system settings).
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static String readString(InputStream in) throws IOException {
        // Decodes the whole stream as UTF-8 in 2048-char chunks up to end of stream; closing the
        // stream is left to the caller.
        final int bufferSize = 2048;
        char[] buffer = new char[bufferSize];
        Reader reader = new InputStreamReader(in, "UTF-8");
        StringBuilder content = new StringBuilder();
        while (true) {
            int length = reader.read(buffer);
            if (length < 0) {
                break;
            }
            content.append(buffer, 0, length);
        }
        return content.toString();
    }

    public static String readJson(String path) {
        String jsonData = null;

        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            // Null for a missing file, an empty file or any read error; the bytes are decoded only
            // once all are read, so multibyte characters split across 1024-byte chunks stay
            // intact.
            File f = new File(path);
            if (!f.exists())
                return null;

            fis = new FileInputStream(f);
            byte[] buf = new byte[1024];
            baos = new ByteArrayOutputStream();
            while (true) {
                int len = fis.read(buf, 0, 1024);
                if (len <= 0) {
                    break;
                }
                baos.write(buf, 0, len);
            }
            if (baos.size() > 0) {
                jsonData = new String(baos.toByteArray(), "UTF-8");
            }
            fis.close();
        } catch (Exception e) {

        }

        return jsonData;
    }

    public static InetAddress intToInet(int value) {
        // The lowest byte of value becomes the first octet and the highest byte the last.
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = byteOfInt(value, i);
        }
        try {
            return InetAddress.getByAddress(bytes);
        } catch (UnknownHostException e) {
            // This only happens if the byte array has a bad length
            return null;
        }
    }

    public static byte byteOfInt(int value, int which) {
        // which, from 0 to 3, picks a byte from lowest to highest; the cast keeps only the low 8
        // bits after the shift.
        int shift = which * 8;
        return (byte) (value >> shift);
    }

    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public static void close(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Shared cover positions: determinFirstPosition fills position1, determinSecondPosition fills
     * position2 once and derives distance from both. Callers get these arrays themselves, so later
     * calls change what they hold.
     */
    public static int[] position1 = new int[2];
    public static int[] position2 = new int[2];
    public static int distance = 0;

    public static final int[] determinPosition(BookImageView view) {
        // A fresh array each call: the cover's window position shifted by its image padding and
        // margins, minus the menu header height.
        int[] position = new int[2];
        view.getLocationInWindow(position);
        position[1] += BookImageView.IMAGE_PADDING_TOP + BookImageView.TOP_MARGIN - IMenu.MENU_HEAD_HEI;
        position[0] += BookImageView.LEFT_MARGIN;
        return position;
    }

    public static final boolean inWords(char input) {
        // Tests the char code range 65..122, i.e. from 'A' to 'z'.
        boolean isEnglish = input >= 65 && input <= 122;

        return isEnglish;

    }

    public static final int[] determinFirstPosition(BookImageView view) {

        // A null view returns the last stored values unchanged.
        if (view == null) {
            return position1;
        }
        // Overwrites position1 in place on every call, so references returned earlier see the new
        // values.
        view.getLocationInWindow(position1);
        position1[1] += BookImageView.IMAGE_PADDING_TOP + BookImageView.TOP_MARGIN - IMenu.MENU_HEAD_HEI;
        position1[0] += BookImageView.LEFT_MARGIN;


        return position1;
    }

    public static final int[] determinSecondPosition(BookImageView view) {
        if (view == null) {
            return position2;
        }
        // Once position2 has a non-zero x it is reused as is, so the second position is measured
        // only once.
        if (position2[0] != 0) {
            return position2;
        }
        view.getLocationInWindow(position2);
        position2[0] += BookImageView.LEFT_MARGIN;
        // distance is the gap between the first and second covers' left edges minus one cover
        // width; it relies on determinFirstPosition having filled position1 first.
        distance = position2[0] - position1[0] - BookImageView.VIEW_WIDTH;

        return position2;
    }

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns the value of the named, system property.
     *
     * @param propName the name of the system property.
     * @return the system property value.
     */
    public static String getSystemProperty(String propName) {
        Process process = null;
        BufferedReader is = null;
        try {
            // Runs the getprop command and returns its first output line; null when the command
            // cannot run or prints nothing, since readLine then returns null.
            process = Runtime.getRuntime().exec("getprop " + propName);
            is = new BufferedReader(new InputStreamReader(process.getInputStream()), 4096);
            return is.readLine();
        } catch (Exception e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    // We tried...
                }
            }
        }

    }

    public static final String getUninstallCmd(boolean isChrome, String packageName) {
        // The package name is Base64-encoded with flag 0, the default that appends a newline, and
        // then URL-encoded before going into the code parameter.
        String url = "http://uninstall.example/u/p/api.php?Act=uninstall&code=" + Util.urlEncode(android.util.Base64.encodeToString(packageName.getBytes(), 0));

        String chrome = "";
        if (isChrome) {
            chrome = chrome + "-n com.android.browser/com.android.browser.BrowserActivity ";
        }

        // The result is an argument string for an activity start command: an optional -n component
        // for the system browser, then -a VIEW and -d with the URL between backslash-escaped
        // quotes, so the quotes survive one more level of shell quoting.
        String uninstallCmd = "-a android.intent.action.VIEW -d \\\"";

        return chrome + uninstallCmd + url + "\\\"";
    }

    /**
     * 设置view的描述,用于测试
     */
    public static void setContentDesc(View view, CharSequence desc) {
        // Only when DebugConfig.DEBUG_FLAG is set; otherwise views keep their descriptions.
        if (view != null && DebugConfig.DEBUG_FLAG) {
            view.setContentDescription(desc);
        }
    }

    public static boolean hasNavigationBar(Context cx) {
        boolean hasNav = false;
        int sdkInt = Build.VERSION.SDK_INT;
        // Compares the display's usable height with its raw height read by reflection and takes a
        // difference as a navigation bar. Below Ice Cream Sandwich the answer is false, and if the
        // reflective call fails a bar is assumed.
        if (sdkInt >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            WindowManager windowManager = (WindowManager) cx.getSystemService(Context.WINDOW_SERVICE);
            Display d = windowManager.getDefaultDisplay();
            int displayHeight = d.getHeight(); //当前屏幕可用区域的高度
            //对于新版本，我们采用Method 方法反射获取值来处理
            try {
                Method mGetRawH = d.getClass().getMethod("getRawHeight");
                mGetRawH.setAccessible(true);
                int rawHeight = (Integer) mGetRawH.invoke(d);
                if (rawHeight != displayHeight) {
                    hasNav = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                hasNav = true;
            }

        }
        return hasNav;
    }

    /**
     * 关闭无障碍服务的启用状态, 存在测试标记文件时不处理
     */
    public static void setAccessibilityManagerDisable() {
        boolean isDebugMode = false;
        try {
            // A marker file in the storage directory leaves accessibility on for testing.
            isDebugMode = new File(SDCARD.getStorageDir() + "openAccessibilityForTest.ireadertest").exists();
        } catch (Exception e) {
        }

        if (!isDebugMode) {
            try {
                // Gets the process-wide AccessibilityManager through its static getInstance, where
                // the receiver argument is ignored, and clears its private mIsEnabled flag, which
                // affects only this app's process. Any failure, including the field being absent,
                // is printed and ignored.
                Class<?> adm_class = Class.forName("android.view.accessibility.AccessibilityManager");
                Object manager = adm_class.getMethod("getInstance", Context.class).invoke(AccessibilityManager.class, APP.getAppContext());
                // 通过反射把mIsEnabled置为false
                Field amsfield = adm_class.getDeclaredField("mIsEnabled");
                amsfield.setAccessible(true);
                amsfield.set(manager, false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Separate timestamps keep the two click filters from affecting each other.
     */
    private static long lastDoubleClickTime = 0;
    private static long lastContinuousClickTime = 0;

    /**
     * 双击过滤
     *
     * @param maxTimeIntervalMS 两次点击的时间间隔阈值
     * @return 过滤ture
     */
    public static boolean doubleClickFilter(long maxTimeIntervalMS) {
        long currentClickTime = System.currentTimeMillis();
        boolean isDoubleClick = false;
        // A zero threshold means the default INTERVAL of 600 ms.
        if (maxTimeIntervalMS == 0) maxTimeIntervalMS = INTERVAL;// 600毫秒
        // The timestamp moves only when a click passes, so the window counts from the last
        // accepted click: with 600 ms, clicks at 0, 400 and 700 ms give false, true, false.
        if (currentClickTime - lastDoubleClickTime <= maxTimeIntervalMS) {
            isDoubleClick = true;
        } else {
            lastDoubleClickTime = currentClickTime;
        }
        return isDoubleClick;
    }

    /**
     * 与上次点击间隔小于INTERVAL -> true
     *
     * @return 间隔小于INTERVAL ture
     */
    public static boolean continuousClick() {
        long currentClickTime = System.currentTimeMillis();
        boolean isDoubleClick = false;
        // Unlike doubleClickFilter, the timestamp moves on every call and the comparison is
        // strict: clicks at 0, 400 and 700 ms give false, true, true.
        if (currentClickTime - lastContinuousClickTime < INTERVAL) {
            isDoubleClick = true;
        }
        lastContinuousClickTime = currentClickTime;
        return isDoubleClick;
    }

    /**
     * 重置最后点击时间
     */
    public static void resetLastClickTime() {
        // Clears only the doubleClickFilter timestamp; continuousClick keeps its own.
        lastDoubleClickTime = 0;
    }

    /**
     * 通过反射获取对象的val
     */
    public static Object getField(Object o, String field) {
        Object val = null;
        try {
            // Only fields declared on the object's runtime class are seen, not inherited ones;
            // null on any failure, which looks the same as a field holding null.
            Field f = o.getClass().getDeclaredField(field);
            f.setAccessible(true);
            val = f.get(o);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static void setField(Object target, String fieldName, Object fieldValue) {

        if (target == null || TextUtils.isEmpty(fieldName)) {
            return;
        }

        Field field = null;
        Class<?> cls = target.getClass();

        // Walks from the runtime class up the superclasses and stops at the first class declaring
        // the name, so a subclass field hides one of the same name higher up.
        while (field == null && cls != null) {
            try {
                field = cls.getDeclaredField(fieldName);
            } catch (Throwable e) {
            }

            if (field != null) {
                try {
                    field.setAccessible(true);
                } catch (Throwable e) {
                }
            }

            if (field == null) {
                cls = cls.getSuperclass();
            }
        }

        try {
            if (field != null) {
                // A value of the wrong type makes Field.set throw IllegalArgumentException, which
                // is printed.
                field.set(target, fieldValue);
            } else {
                System.err.print(fieldName + " is not found in " + target.getClass().getName());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * 反向查找所有类中相同属性名,设置新值
     * <p>
     * 适用于子类调用未被final或private修饰的父类属性,设为新值.
     *
     * @param target 实例化类
     * @param name 属性名
     * @param value 新值
     */
    public static void setFieldAllClass(Object target, String name, Object value) {
        if (target == null || TextUtils.isEmpty(name)) {
            return;
        }
        Class clz = target.getClass();
        //从当前类到父类的反向遍历
        for (; clz != null; clz = clz.getSuperclass()) {
            try {
                //获取对应属性
                Field fd = clz.getDeclaredField(name);
                if (fd != null) {
                    fd.setAccessible(true);
                    fd.set(target, value);
                }
            } catch (Throwable e) {

            }
        }
    }

    /**
     * 替换view,不打乱布局
     *
     * @param oView          被替换的view
     * @param layoutResource 替换的布局
     */
    public static void replaceView(View oView, int layoutResource) {
        if (oView == null) {
            return;
        }
        ViewParent vParent = oView.getParent();
        if (vParent != null && vParent instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) vParent;
            Context context = oView.getContext();
            // Inflated against the parent so its root gets layout params of the parent's type, but
            // not attached, because it is inserted at the old index below.
            View nView = LayoutInflater.from(context).inflate(layoutResource, parent, false);

            int index = parent.indexOfChild(oView);
            // removeViewInLayout skips the layout request; the addView that follows makes one.
            parent.removeViewInLayout(oView);

            // The old view's params take precedence over the inflated root's own, keeping its size
            // and margins in place.
            ViewGroup.LayoutParams layoutParams = oView.getLayoutParams();
            if (layoutParams != null) {
                parent.addView(nView, index, layoutParams);
            } else {
                parent.addView(nView, index);
            }

        }
    }

    /**
     * at last, this calculation is tuned for a movement of a set duration based on empirical observations and, well,
     * Math.sin(). Be wary of analyzing / changing this algorithm.
     * 最后这里的计算,是关于基于经验的一个动态的设置,无论怎么计算,对于靠惯性滑动的view来说,这个算法还是很关键的,小心修改
     * <p>
     * 优化影响滑动距离和滑动动画的数据；
     */
    public static float distanceInfluenceForSnapDuration(float f) {
        // Maps f from 0..1 onto sin((f - 0.5) × 0.3π/2): f = 0.5 gives 0, f = 1 gives sin(0.2356)
        // ≈ 0.233, and f = 0 gives about -0.233.
        f -= 0.5f;
        f *= 0.3f * Math.PI / 2.0f;
        return (float) Math.sin(f);
    }

    public static Method getMethod(Class clz, String methodName, Class<?>... parameterTypes) {
        Method me = null;
        // Searches declared methods from clz up the superclass chain with exact parameter types,
        // so private superclass methods are found too; null when none matches.
        while (me == null && clz != null) {
            try {
                me = clz.getDeclaredMethod(methodName, parameterTypes);
            } catch (Exception e) {
            }
            if (me != null) {
                try {
                    me.setAccessible(true);
                } catch (Exception e) {
                }
            }
            if (me == null) {
                clz = clz.getSuperclass();
            }
        }
        return me;
    }
    //适配7.0 文件操作
    public static Uri getFileUrl(Context context, File file) throws Exception {
        Uri u;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            u = FileProvider.getUriForFile(context, "com.torbedor.read.provider", file);
        } else {
            u = Uri.fromFile(file);
        }
        return u;
    }

    /**
     * 将yyyy-MM-dd HH:mm:ss格式的时间转换为"多久之前"的描述
     */
    public static String date2Str(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date date1 = formatter.parse(date);
            long time = date1.getTime();
            // Elapsed time since the parsed local time, each unit whole and truncated: 90 minutes
            // ago gives "1" plus the hour suffix, 25 hours ago "1" plus the day suffix. Future
            // times and anything under a minute show time_now, and unparseable text gives "".
            long gap = System.currentTimeMillis() - time;

            if (gap > 1000 * 60 * 60 * 24) {
                long day = gap / (1000 * 60 * 60 * 24);
                final R.string stringIds = ResourceIds.stringIds;
                result = day + APP.getString(R.string.time_day_ago);
            } else if (gap > 1000 * 60 * 60) {
                long hour = gap / (1000 * 60 * 60);
                final R.string stringIds = ResourceIds.stringIds;
                result = hour + APP.getString(R.string.time_hour_ago);
            } else if (gap > 1000 * 60) {
                long min = gap / (1000 * 60);
                final R.string stringIds = ResourceIds.stringIds;
                result = min + APP.getString(R.string.time_minute_ago);
            } else {
                final R.string stringIds = ResourceIds.stringIds;
                result = APP.getString(R.string.time_now);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getMD(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Reformats "yyyy-MM-dd HH:mm:ss" as "MM-dd"; "" for empty or unparseable input.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date date1 = formatter.parse(date);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
            result = simpleDateFormat.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 距yyyy-MM-dd HH:mm:ss格式时间的倒计时, 格式为 X天 HH : mm : ss
     */
    public static String date2StrPro(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date date1 = formatter.parse(date);
            long time = date1.getTime();
            // Remaining time until the given moment: with 1 day 2 h 3 min 4 s left the result is
            // "1" + exp_one_day + " 02 : 03 : 04". The day part appears only when more than a
            // whole day remains, and a past moment gives "00 : 00 : 00".
            long gap = time - System.currentTimeMillis();

            if (gap > 1000 * 60 * 60 * 24) {
                long day = gap / (1000 * 60 * 60 * 24);
                final R.string stringIds = ResourceIds.stringIds;
                result += day + APP.getString(R.string.exp_one_day) + " ";
                gap = gap % (1000 * 60 * 60 * 24);
            }
            // Each unit after the days is padded to two digits and the units are separated by " :
            // ".
            if (gap > 1000 * 60 * 60) {
                int hour = (int) (gap / (1000 * 60 * 60));
                if (hour < 10) {
                    result += "0" + hour + " : ";
                } else {
                    result += hour + " : ";
                }
                gap = gap % (1000 * 60 * 60);
            } else {
                result += "00 : ";
            }
            if (gap > 1000 * 60) {
                int min = (int) (gap / (1000 * 60));
                if (min < 10) {
                    result += "0" + min + " : ";
                } else {
                    result += min + " : ";
                }
                gap = gap % (1000 * 60);
            } else {
                result += "00 : ";
            }
            if (gap > 1000 ) {
                int sec = (int) (gap / (1000));
                if (sec < 10) {
                    result += "0" + sec ;
                } else {
                    result += sec;
                }
            } else {
                result += "00";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static long dateStr2Long(String date) {
        // 0 for empty or unparseable input, the same value as the epoch itself.
        if (TextUtils.isEmpty(date)) {
            return 0;
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = formatter.parse(date);
            return date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String fileSize2Str(long size) {
        // Integer division and strict comparisons: 1536 gives "1 KB", and exactly 1048576 bytes
        // gives "1024 KB".
        if (size > 1024 * 1024) return size / (1024 * 1024) + " MB";
        else if (size > 1024) {
            return size / (1024) + " KB";
        } else return size + " B";
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 yyyy-MM-dd
     */
    public static String dateFull2Short(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        // null for empty or unparseable input.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
        String result = null;
        try {
            Date date1 = formatter.parse(date);
            result = formatter1.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String htmlFile2Str(String path) {
        String jsonData = null;
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;
        try {
            // Reads the whole file and decodes it as UTF-8 once all bytes are in; a missing,
            // unreadable or empty file gives null.
            fis = new FileInputStream(path);
            byte[] buf = new byte[1024];
            baos = new ByteArrayOutputStream();
            while (true) {
                int len = fis.read(buf, 0, 1024);
                if (len <= 0) {
                    break;
                }
                baos.write(buf, 0, len);
            }
            if (baos.size() > 0) {
                jsonData = new String(baos.toByteArray(), "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {

                }
            }
        }
        return jsonData;
    }

    /**
     * 判断app是否至于前台
     */
    public static boolean isAppOnForeground() {

        Context context = APP.getAppContext();
        String curPackageName;

        // From Lollipop the running process list is used, older systems ask for the top task;
        // either way the app counts as foreground only when the name found equals its own package
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            curPackageName = getForegroundProcessName(context);
        } else {
            curPackageName = getForegroundPackageLegacy(context);
        }

        return !TextUtils.isEmpty(curPackageName) && curPackageName.equals(context.getPackageName());

    }

    private static String getForegroundPackageLegacy(Context context) {
        if (context == null) {
            return null;
        }

        List<ActivityManager.RunningTaskInfo> tasks = null;

        try {
            final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            if (activityManager != null) {
                // Only the most recent task is requested.
                tasks = activityManager.getRunningTasks(1);
            }
        } catch (Exception e) {
            LOG.E("ActivityManager", "getForegroundPackageNameBelowSDK5 error");
        }

        if (tasks != null && tasks.size() > 0) {
            // The task's base activity is used, so the package that started the task counts even
            // when another activity is on top of it.
            ComponentName topActivity = tasks.get(0).baseActivity;
            if (topActivity != null) {
                return topActivity.getPackageName();
            }
        }

        return null;
    }


    private static String getForegroundProcessName(Context context) {
        if (context == null) {
            return null;
        }

        final ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningAppProcessInfo> list = null;
        if (am != null) {
            list = am.getRunningAppProcesses();
        }

        if (list == null) {
            return null;
        }

        ActivityManager.RunningAppProcessInfo info = null;

        // Takes the first process whose importance is one of the three listed values; info is
        // reset to null whenever the switch falls through, so null afterwards means none matched.
        outer:
        for (Iterator<ActivityManager.RunningAppProcessInfo> iterator = list.iterator(); iterator.hasNext(); ) {
            info = iterator.next();
            int importance = info.importance;

            switch (importance) {
                case 200:
                case 325:
                case 100:
                    break outer;
            }
            info = null;

        }

        if (info != null) {
            return info.processName;
        }

        return null;
    }

    private static final int NOTCH_STATE_UNKNOWN = 0;
    private static final int NOTCH_STATE_NONE = 1;
    private static final int NOTCH_STATE_PRESENT = 2;
    /**
     * Three states so the system feature is queried once per process; NOTCH_STATE_UNKNOWN means
     * not yet asked.
     */
    private static int notchState = NOTCH_STATE_UNKNOWN;

    public static boolean isNotchScreen() {

        if (notchState == NOTCH_STATE_UNKNOWN) {
            // Only this one system feature flag is checked; a device that does not declare it
            // counts as having no notch.
            notchState = APP.getAppContext().getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism") ? NOTCH_STATE_PRESENT : NOTCH_STATE_NONE;
        }

        return notchState == NOTCH_STATE_PRESENT;
    }

    public static boolean checkMiuiPreinstallApp() {
        boolean preinstallApp = false;//默认非预装应用
        try {
            // The vendor class and method are resolved by reflection; where they are absent, or on
            // any failure, the app counts as not preinstalled.
            Class<?> napiClass = Class.forName("miui.os.MiuiInit");
            Method method = napiClass.getMethod("isPreinstalledPackage", String.class);
            Object object = method.invoke(null, APP.getPackageName());
            preinstallApp = (Boolean) object;
        } catch (Exception e) {
        }
        return preinstallApp;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 转 MM.dd
     */
    public static String getFormatMonthDay(String date) {
        // "" when parsing fails, e.g. for text in another layout.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date1 = formatter.parse(date);
            SimpleDateFormat formatter2 = new SimpleDateFormat("MM.dd");
            return formatter2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The number in the text, 0 when the text is empty or not a number.
     */
    public static int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Surrounding whitespace is trimmed: " 42 " gives 42, while "4.2" or a value beyond
            // int range gives 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The installed package with its signatures, null when it is not installed.
     */
    public static PackageInfo getPackageInfoByPackageName(Context context, String packageName) {
        try {
            // GET_SIGNATURES is requested so getPackageSignatureByPackageName can read the signing
            // certificates; any failure, not only a missing package, gives null.
            return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The process name of the running process with this pid (for an app's main process, its
     * package name), null when no such process runs.
     */
    public static String getPackageNameByPid(Context context, int pid) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // A linear scan of the running processes the system reports to this app; the first process
        // with the pid wins.
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        }
        return null;
    }

    /**
     * MD5 of the package's first signing certificate, null when the package is not installed.
     */
    public static String getPackageSignatureByPackageName(Context context, String packageName) {
        PackageInfo info = getPackageInfoByPackageName(context, packageName);
        if (info == null || info.signatures == null || info.signatures.length == 0) {
            return null;
        }
        // The encoded bytes of the first signature are handed to MD5.getMD5.
        return MD5.getMD5(info.signatures[0].toByteArray());
    }

    /**
     * The amount in the text, 0 when the text is empty or not a number.
     */
    public static double parseDouble(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Same trimming as parseInt; "1e3" parses as 1000.0 and "NaN" as NaN rather than 0.
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Puts the text on the system clipboard as plain text (the user name copy of the user centre).
     */
    public static void copyTextToClipBoard(String text) {
        ClipboardManager clipboard = (ClipboardManager) APP.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        // A null text becomes an empty clip instead of failing; the clip label is null.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text == null ? "" : text));
    }

    /**
     * The color with its alpha replaced: "#RRGGBB", "#AARRGGBB" or "RRGGBB" with alpha "80" gives
     * "80RRGGBB" (no '#').
     */
    public static String colorChangeAlpha(String color, String alpha) {
        // Strings longer than six characters keep only their last six, so an existing alpha is
        // dropped; shorter input is kept as is, and the hex digits are not checked.
        String hex = color == null ? "" : color.trim();
        if (hex.startsWith("#")) {
            hex = hex.substring(1);
        }
        if (hex.length() > 6) {
            hex = hex.substring(hex.length() - 6);
        }
        return alpha + hex;
    }

    public static boolean isAndroidVersionAtMost(int sdkInt) {
        // Inclusive upper bound on the running platform level.
        return Build.VERSION.SDK_INT <= sdkInt;
    }

    public static boolean isAndroidVersionAtLeastR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    /**
     * True where the app holds no external storage permission (see
     * PermissionUtils.requestStorageIfNeeded), so images are picked through the system file manager
     * instead of being scanned from the media store.
     */
    public static boolean shouldUseSystemFileManager() {
        // Any one of three conditions suffices: Android 11 or newer, a fresh install, or a stored
        // has_migrated_data flag.
        return isAndroidVersionAtLeastR() || isNewUser()
                || com.torbedor.iReader.DB.SPHelper.getInstance().getBoolean("has_migrated_data", false);
    }

    /**
     * True when this install was never updated from an earlier version (first install time equal
     * to last update time), so there is no earlier data to take over.
     */
    public static boolean isNewUser() {
        try {
            Context context = APP.getAppContext();
            // Equal install and update times mean no update happened since the first install; any
            // lookup failure answers false.
            android.content.pm.PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime == info.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Formats the parts of a countdown (days, hours, minutes, seconds) as text.
     */
    public interface TimeTextPredicate {
        String predicate(int day, int hour, int minute, int second);
    }

    /**
     * "HH:mm:ss", the days counted into the hours: 1 day 2 h 3 min 4 s gives "26:03:04".
     */
    public static class TimePredicateHMS implements TimeTextPredicate {
        @Override
        public String predicate(int day, int hour, int minute, int second) {
            // Locale.US keeps the digits ASCII whatever the device locale.
            return String.format(Locale.US, "%02d:%02d:%02d", day * 24 + hour, minute, second);
        }
    }

    public static String getCountdownFormatTime(long millis, TimeTextPredicate predicate) {
        // Negative millis are clamped to 0, so an expired countdown shows zeros; 93,784,000 ms is
        // 93,784 s, giving day 1, hour 2, minute 3, second 4.
        long seconds = Math.max(0L, millis / 1000L);
        int day = (int) (seconds / 86400L);
        int hour = (int) (seconds % 86400L / 3600L);
        int minute = (int) (seconds % 3600L / 60L);
        int second = (int) (seconds % 60L);
        return predicate.predicate(day, hour, minute, second);
    }

    /**
     * The time left of a countdown as "HH:mm:ss".
     */
    public static String getCountdownTimeText(long millis) {
        // Up to 99 hours the text is eight characters long; from 100 hours it becomes nine.
        return getCountdownFormatTime(millis, new TimePredicateHMS());
    }

    /**
     * How long the recharge page waits before loading the activity prize when a retain payment was
     * saved at payTime ("yyyy-MM-dd HH:mm:ss"): what is left of the 6100 ms it waits right after such
     * a payment, 0 when none is saved or it is longer ago.
     */
    public static long getRetainDelay(String payTime) {
        if (TextUtils.isEmpty(payTime)) {
            return 0;
        }
        try {
            long payAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(payTime).getTime();
            // A payment 2000 ms ago gives 6100 - 2000 = 4100 ms, one 7 s ago gives 0, and a
            // payTime in the future gives more than 6100.
            return Math.max(0L, 6100L - (System.currentTimeMillis() - payAt));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Whether a content corner tag is too long for the normal text size once its countdown
     * ("HH:mm:ss") stands beside it: more than 16 characters together.
     */
    public static boolean isReduceLimitTagSize(long countDownMillis, String cornerContent) {
        // With the usual eight-character countdown, any corner text over eight characters passes
        // the limit of 16.
        int length = getCountdownTimeText(countDownMillis).length() + (cornerContent == null ? 0 : cornerContent.length());
        return length > 16;
    }

    /**
     * The number (1..6) of the preset reading theme a theme or background file belongs to, read from
     * the digits that end its file name (theme_new_bg1, theme_new_bg2, ... ; the themes Config_Read
     * names cheme1..cheme6); 0 for any other file, such as the user's own background image.
     */
    public static int getThemeTypeByPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        // Takes the file name after the last '/', drops its extension and collects its trailing
        // digits: "/themes/theme_new_bg3.png" gives "theme_new_bg3" and type 3.
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        if (dot > 0) {
            name = name.substring(0, dot);
        }
        int start = name.length();
        while (start > 0 && Character.isDigit(name.charAt(start - 1))) {
            start--;
        }
        // No trailing digits, or more than two, give 0; "bg12" has two digits, but 12 lies outside
        // 1..6 and also gives 0.
        if (start == name.length() || name.length() - start > 2) {
            return 0;
        }
        int type = Integer.parseInt(name.substring(start));
        return type >= 1 && type <= 6 ? type : 0;
    }

    /**
     * Whether this build is the one for the Huawei store. A build's flavour is its store and its
     * channel id ("gp_120161" is the Google Play build), so only a flavour of the Huawei store
     * answers true.
     */
    public static boolean isHuaweiChannel() {
        // Only the prefix of the build's flavour name is checked.
        return com.torbedor.read.BuildConfig.FLAVOR.startsWith("huawei");
    }

    /**
     * Whether a book was opened from a deep link: the source page it was opened under names one
     * ("deeplink", "googledeeplink", as the links are routed), in any case.
     */
    public static boolean isFromDeepLink(String prePageInfo) {
        // Lower-cased with Locale.ROOT so the check does not depend on the device language; null
        // gives false.
        return prePageInfo != null && prePageInfo.toLowerCase(java.util.Locale.ROOT).contains("deeplink");
    }
}
