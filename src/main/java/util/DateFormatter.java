package util;

import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import timeutil.TimeUtil;

/**
 * Date helpers of the splash ads and the vip page: the current time (the server clock, as the
 * twin splash.SplashData reads it), today as a yyyyMMdd number, and a server time string
 * ("yyyy-MM-dd HH:mm:ss") shown as its date.
 */
public final class DateFormatter {

    private DateFormatter() {
    }

    public static long getCurrentTime() {
        return TimeUtil.now();
    }

    /**
     * Today as a number, e.g. 20090822 for 22 August 2009.
     */
    public static int getTodayDate() {
        return Integer.parseInt(DateFormat.format("yyyyMMdd", new Date()).toString());
    }

    public static Date parseDate(String time) throws ParseException {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time);
    }

    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date);
    }
}
