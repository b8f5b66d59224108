/*
 * Compares today's local date with date strings in yyyy-MM-dd HH:mm:ss form. Only the year, month
 * and day are read, by fixed character positions, so the time of day plays no part.
 * isNowInDateRange treats both ends as inclusive days. isPastDate is true only once the whole
 * expire day has passed.
 */
package app.bookstore.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateRangeUtil {

    /**
     * 现在是否在时间段内
     *
     * @param start  yyyy-MM-dd HH:mm:ss
     * @param expire yyyy-MM-dd HH:mm:ss
     */
    public static boolean isNowInDateRange(String start, String expire) {
        String current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        int currentYear = parseYear(current);
        int currentMonth = parseMonth(current);
        int currentDay = parseDay(current);

        int startYear = parseYear(start);
        int startMonth = parseMonth(start);
        int startDay = parseDay(start);

        int expireYear = parseYear(expire);
        int expireMonth = parseMonth(expire);
        int expireDay = parseDay(expire);

        // A current year strictly between the start and expire years passes without looking at
        // months or days. Only a year equal to a bound needs the finer checks below.
        if (currentYear < startYear || currentYear > expireYear) {
            return false;
        }
        if (currentYear == startYear) {
            if (currentMonth < startMonth) {
                return false;
            } else if (currentMonth == startMonth) {
                if (currentDay < startDay)
                    return false;

            }
        }
        if (currentYear == expireYear) {
            if (currentMonth > expireMonth) {
                return false;
            } else if (currentMonth == expireMonth) {
                // On the expire day itself the result stays true, so the range includes both its
                // first and last day.
                if (currentDay > expireDay)
                    return false;

            }
        }
        return true;
    }

    /**
     * 现在是否已经过了特定日期
     */

    public static boolean isPastDate(String expire) {
        String current = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());

        int currentYear = parseYear(current);
        int currentMonth = parseMonth(current);
        int currentDay = parseDay(current);

        int expireYear = parseYear(expire);
        int expireMonth = parseMonth(expire);
        int expireDay = parseDay(expire);

        // Fields are compared from largest to smallest, and the first one that differs decides.
        // Equal days give false, so today's date is not yet past.
        if (currentYear != expireYear) {
            return currentYear > expireYear;
        } else if (currentMonth != expireMonth) {
            return currentMonth > expireMonth;
        } else {
            return currentDay > expireDay;
        }
    }

    /**
     * Strings need a four-digit year at index 0, a month at index 5 and a day at index 8. A string
     * that is too short throws StringIndexOutOfBoundsException, and non-digits throw
     * NumberFormatException.
     */
    private static int parseYear(String date) {
        return Integer.valueOf(date.substring(0, 4));
    }

    private static int parseMonth(String date) {
        return Integer.valueOf(date.substring(5, 7));
    }

    private static int parseDay(String date) {
        return Integer.valueOf(date.substring(8, 10));
    }

}
