/*
 * Keeps day-scoped markers for a read-time task in AttributionStore. These are the first sign-in
 * entry time, the first reader-page entry time, when the retain prompt last showed, and a
 * "millis#flag" record of how reading was entered. A value counts as "today" when its DateHelper
 * "MM-dd-yyyy" string equals the current time's string. Each mark* method writes only if the
 * stored time is from another day, so it keeps the first time of each day. getReadStatus compares
 * the first sign and read-page times, and getReadStatusCode turns that comparison into a string
 * code.
 */
package readtime;

import app.bookstore.DateHelper;
import app.reader.session.AttributionStore;
import text.StringUtils;

import util.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ReadTimeTaskPrefs
{
    @NotNull
    public static final String KEY_ENTER_READ_FROM_SIGN_TODAY = "key_enter_read_from_sign_today";
    @NotNull
    public static final String KEY_FIRST_ENTER_SIGN_TIME_TODAY = "key_first_enter_sign_time_today";
    @NotNull
    public static final String KEY_ENTER_READ_PAGE_TIME = "key_enter_read_page_time";
    @NotNull
    public static final String KEY_SHOW_READ_TIME_TASK_RETAIN_TODAY = "key_show_read_time_task_retain_today";
    /**
     * The class also has the implicit public constructor. All state is in AttributionStore,
     * though, so every instance reads and writes the same values.
     */
    @NotNull
    public static final ReadTimeTaskPrefs INSTANCE;
    
    /**
     * Keeps only the first sign-entry time of each day. A second call on the same day returns
     * early and does not write.
     */
    public final void markFirstEnterSignToday() {
        final long markedTime = AttributionStore.INSTANCE.getLong("key_first_enter_sign_time_today", 0L);
        label28: {
            String string = "MM-dd-yyyy";
            String string2 = "MM-dd-yyyy";
            try {
                final String today = DateHelper.formatTime(System.currentTimeMillis(), string);
                final String markedDay = DateHelper.formatTime(markedTime, string2);
                // The default 0L formats to a day that differs from today, so the first ever call
                // falls through and writes. A formatting exception also falls through to the
                // write.
                if (Intrinsics.areEqual((Object)today, (Object)markedDay)) {
                    return;
                }
                break label28;
            }
            catch (Exception ex) {
                break label28;
            }
        }
        AttributionStore.INSTANCE.setLong("key_first_enter_sign_time_today", System.currentTimeMillis());
    }
    
    // Stored as "<millis>#<flag>", flag 1 when entered from sign-in, otherwise 2
    public final void recordSignFromSource(final boolean fromSign) {
        // A blank or missing value is always replaced with the current time and flag.
        final String string = AttributionStore.INSTANCE.getString("key_enter_read_from_sign_today", "");
        if (string == null || StringUtils.isBlank(string)) {
            AttributionStore.INSTANCE.setString("key_enter_read_from_sign_today", System.currentTimeMillis() + "#" + (fromSign ? 1 : 2));
        }
        else {
            try {
                // The stored form is "<millis>#<flag>". Splitting on "#" gives the time part first
                // and the flag second.
                final List split = StringUtils.split(string, new String[] { "#" }, false, 0, 6, null);
                if (split.size() != 2) {
                    AttributionStore.INSTANCE.setString("key_enter_read_from_sign_today", System.currentTimeMillis() + "#" + (fromSign ? 1 : 2));
                }
                // A time part that is not a number throws here, and the empty catch leaves the
                // stored value as it was.
                final long long1 = Long.parseLong((String)split.get(0));
                final String string2 = DateHelper.formatTime(System.currentTimeMillis(), "MM-dd-yyyy");
                final String string3 = DateHelper.formatTime(long1, "MM-dd-yyyy");
                // The record is overwritten only if it is from another day. With "<yesterday
                // millis>#1" and fromSign false, it becomes "<now>#2". A record already from today
                // is kept, so the first entry of the day decides the flag.
                if (!Intrinsics.areEqual((Object)string2, (Object)string3)) {
                    AttributionStore.INSTANCE.setString("key_enter_read_from_sign_today", System.currentTimeMillis() + "#" + (fromSign ? 1 : 2));
                }
            }
            catch (Exception ex) {
            }
        }
    }
    
    /**
     * A 0L default or a formatting failure both result in false.
     */
    public final boolean isRetainShownToday() {
        final long markedTime = AttributionStore.INSTANCE.getLong("key_show_read_time_task_retain_today", 0L);
        try {
            final String today = DateHelper.formatTime(System.currentTimeMillis(), "MM-dd-yyyy");
            final String markedDay = DateHelper.formatTime(markedTime, "MM-dd-yyyy");
            return Intrinsics.areEqual((Object)today, (Object)markedDay);
        }
        catch (Exception ex) {}
        return false;
    }
    
    /**
     * Works the same way as markFirstEnterSignToday, but for the retain-prompt key. It records the
     * first showing of each day.
     */
    public final void markRetainShownToday() {
        final long markedTime = AttributionStore.INSTANCE.getLong("key_show_read_time_task_retain_today", 0L);
        label29: {
            String string = "MM-dd-yyyy";
            String string2 = "MM-dd-yyyy";
            try {
                final String today = DateHelper.formatTime(System.currentTimeMillis(), string);
                final String markedDay = DateHelper.formatTime(markedTime, string2);
                if (Intrinsics.areEqual((Object)today, (Object)markedDay)) {
                    return;
                }
                break label29;
            }
            catch (Exception ex) {
                break label29;
            }
        }
        AttributionStore.INSTANCE.setLong("key_show_read_time_task_retain_today", System.currentTimeMillis());
    }
    
    // 0: not recorded today, 1: entered from sign-in today, 2: entered otherwise today
    public final int getSignStatus() {
        final String string = AttributionStore.INSTANCE.getString("key_enter_read_from_sign_today", "");
        if (string == null || StringUtils.isBlank(string)) {
            return 0;
        }
        final List split = StringUtils.split(string, new String[] { "#" }, false, 0, 6, null);
        if (split.size() != 2) {
            return 0;
        }
        // A value with no "#" or with extra "#" parts has already returned 0 at the size check
        // above.
        final String timePart = (String)split.get(0);
        final String flag = (String)split.get(1);
        final boolean today;
        try {
            final long long1 = Long.parseLong(timePart);
            final String string2 = DateHelper.formatTime(System.currentTimeMillis(), "MM-dd-yyyy");
            final String string3 = DateHelper.formatTime(long1, "MM-dd-yyyy");
            today = Intrinsics.areEqual((Object)string2, (Object)string3);
        }
        catch (Exception ex) {
            return 0;
        }
        if (!today) {
            return 0;
        }
        // Any flag other than "1", including a corrupted one, gives 2.
        return Intrinsics.areEqual((Object)flag, (Object)"1") ? 1 : 2;
    }
    
    /**
     * Returns 1 if the first read-page entry today came at or after the first sign entry today, -1
     * if it came before, 1 if only the sign time is from today, -1 if only the read-page time is
     * from today, and 0 otherwise. For example, sign at 09:00 and read page at 10:00 on the same
     * day gives 1. The calls to formatTime here are not inside a try block, so any exception from
     * them reaches the caller.
     */
    public final int getReadStatus() {
        final String today = DateHelper.formatTime(System.currentTimeMillis(), "MM-dd-yyyy");
        final long readPageTime = AttributionStore.INSTANCE.getLong("key_enter_read_page_time", 0L);
        final long signTime = AttributionStore.INSTANCE.getLong("key_first_enter_sign_time_today", 0L);
        // Both times being unset is treated the same as neither being from today.
        if (readPageTime == 0L && signTime == 0L) {
            return 0;
        }
        final String readPageDay = DateHelper.formatTime(readPageTime, "MM-dd-yyyy");
        final String signDay = DateHelper.formatTime(signTime, "MM-dd-yyyy");
        return (Intrinsics.areEqual((Object)today, (Object)signDay) && Intrinsics.areEqual((Object)today, (Object)readPageDay)) ? ((readPageTime >= signTime) ? 1 : -1) : ((Intrinsics.areEqual((Object)today, (Object)signDay) || Intrinsics.areEqual((Object)today, (Object)readPageDay)) ? (Intrinsics.areEqual((Object)today, (Object)signDay) ? 1 : (Intrinsics.areEqual((Object)today, (Object)readPageDay) ? -1 : 0)) : 0);
    }
    
    @NotNull
    public final String getReadStatusCode() {
        // Status 1 maps to "2". Statuses 0 and -1 both map to "1".
        return (this.getReadStatus() == 1) ? "2" : "1";
    }
    
    /**
     * Records the first reader-page entry of the day. getReadStatus depends on this time staying
     * at the day's earliest entry.
     */
    public final void markEnterReadPageToday() {
        final long markedTime = AttributionStore.INSTANCE.getLong("key_enter_read_page_time", 0L);
        label29: {
            String string = "MM-dd-yyyy";
            String string2 = "MM-dd-yyyy";
            try {
                final String today = DateHelper.formatTime(System.currentTimeMillis(), string);
                final String markedDay = DateHelper.formatTime(markedTime, string2);
                if (Intrinsics.areEqual((Object)today, (Object)markedDay)) {
                    return;
                }
                break label29;
            }
            catch (Exception ex) {
                break label29;
            }
        }
        AttributionStore.INSTANCE.setLong("key_enter_read_page_time", System.currentTimeMillis());
    }
    
    static {
        INSTANCE = new ReadTimeTaskPrefs();
    }
}
