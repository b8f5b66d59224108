/*
 * Date checks on "yyyy-MM-dd"-prefixed strings and on locally stored new-user data. The range
 * checks format the current time with the same pattern and compare year, month and day by fixed
 * character positions, so the time part of any input is ignored. The new-user checks read a flag
 * and a per-user registration date from SPHelperTemp, keyed by Account's user name, and compare
 * them with today's date.
 */
package app.bookstore;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.tools.LOG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

public class DateHelper {

    /**
     * Both ends are inclusive at day level: a now on the start day or the end day returns true.
     * Years are compared first; month and day matter only when now shares the start or end year.
     * Inputs must be at least 10 characters with digits at the parsed positions, or the parse
     * helpers throw.
     */
    public static boolean isNowBetween(String startDay, String endDay) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDay = formatter.format(new Date());
        int nowYear = DateHelper.parseYear(nowDay);
        int nowMonth = DateHelper.parseMonth(nowDay);
        int nowDayOfMonth = DateHelper.parseDay(nowDay);

        int startYear = DateHelper.parseYear(startDay);
        int startMonth = DateHelper.parseMonth(startDay);
        int startDayOfMonth = DateHelper.parseDay(startDay);

        int endYear = DateHelper.parseYear(endDay);
        int endMonth = DateHelper.parseMonth(endDay);
        int endDayOfMont = DateHelper.parseDay(endDay);

        if (nowYear < startYear || nowYear > endYear) {
            return false;
        }

        // Only in the start year can an earlier month or day fall before the start.
        if (nowYear == startYear) {
            if (nowMonth < startMonth) {
                return false;
            }

            if (nowMonth == startMonth && nowDayOfMonth < startDayOfMonth) {
                return false;
            }
        }

        // Symmetric to the start check: only in the end year can a later month or day pass the
        // end.
        if (nowYear == endYear) {
            if (nowMonth > endMonth) {
                return false;
            }

            if (nowMonth == endMonth) {
                if (nowDayOfMonth > endDayOfMont) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The year is compared first, then the month, then the day, e.g. now 2024-01-20 against day
     * 2025-01-10 returns false.
     */
    public static boolean isAfterNow(String day) {
        // Returns true only when the current date is strictly later than day; the same day gives
        // false.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowDay = formatter.format(new Date());
        int nowYear = DateHelper.parseYear(nowDay);
        int nowMonth = DateHelper.parseMonth(nowDay);
        int nowDayOfMonth = DateHelper.parseDay(nowDay);

        int dayYear = DateHelper.parseYear(day);
        int dayMonth = DateHelper.parseMonth(day);
        int dayDayOfMonth = DateHelper.parseDay(day);

        if (nowYear > dayYear) {
            return true;
        } else if (nowYear == dayYear && nowMonth > dayMonth) {
            return true;
        } else if (nowYear == dayYear && nowMonth == dayMonth && nowDayOfMonth > dayDayOfMonth) {
            return true;
        }
        return false;
    }

    /**
     * Reads characters 0-3. Integer.valueOf accepts leading zeros, so "05" in the month slot
     * becomes 5. Short strings throw StringIndexOutOfBoundsException and non-digits throw
     * NumberFormatException.
     */
    public static int parseYear(String day) {
        return Integer.valueOf(day.substring(0, 4));
    }

    public static int parseMonth(String day) {
        return Integer.valueOf(day.substring(5, 7));
    }

    public static int parseDay(String day) {
        return Integer.valueOf(day.substring(8, 10));
    }

    /**
     * format is a SimpleDateFormat pattern; an invalid pattern is caught and yields an empty
     * string instead of an exception.
     */
    public static String formatTime(long time, String format) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);
            return sdf.format(calendar.getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 判断是否今日的新用户
     */
    public static boolean isNewUserToday() {

        // The flag defaults to false, so without it both new-user checks return false without
        // reading the date.
        boolean isNewUser = SPHelperTemp.getInstance().getBoolean("key_is_new_user", false);
        boolean isToday = false;
        if (isNewUser) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String today = dateFormat.format(new Date());

            String userRegisterDate = SPHelperTemp.getInstance()
                    .getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");

            LOG.I("AdLogTemp",
                    "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName()
                            + " userRegisterDate " + userRegisterDate + " today " + today);

            // A missing date reads as "", which never equals today's formatted date.
            isToday = today.equals(userRegisterDate);
        }
        return isToday;
    }

    /**
     * 是否新注册用户7天内
     */
    public static boolean isNewUserWithin7Days() {
        boolean isNewUser = SPHelperTemp.getInstance().getBoolean("key_is_new_user", false);
        boolean isToday = false;
        if (isNewUser) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String today = dateFormat.format(new Date());

            String userRegisterDate = SPHelperTemp.getInstance()
                    .getString("key_is_new_user_register_date_" + Account.getInstance().getUserName(), "");

            LOG.I("AdLogTemp",
                    "isNewUserToday() !DateUtils.isNewUserToday(): " + Account.getInstance().getUserName()
                            + " userRegisterDate " + userRegisterDate + " today " + today);

            // Checked separately here because parsing "" would throw.
            if (TextUtils.isEmpty(userRegisterDate)) {
                return false;
            }

            try {
                // 使用SimpleDateFormat对象解析日期字符串
                Date date1 = dateFormat.parse(today);
                Date date2 = dateFormat.parse(userRegisterDate);

                long diffInMillis = Objects.requireNonNull(date1).getTime() - Objects.requireNonNull(date2).getTime();
                // Whole days come from integer division. Example: registered 6 days ago gives 6
                // and true, while 7 days ago gives 7 and false. A registration date after today
                // gives a negative count, which also passes.
                long diffInDays = diffInMillis / (1000 * 60 * 60 * 24);
                isToday = diffInDays < 7;
            } catch (ParseException | NullPointerException e) {
                // 在解析日期字符串时发生异常
            }
        }
        return isToday;
    }
}
