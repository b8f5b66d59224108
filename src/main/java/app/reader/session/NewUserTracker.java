/*
 * Counts downloads and minutes of reading or app use for users whose IS_NEW_USER_FROM_VERSION_862
 * flag is set, and calls a milestone hook when a count passes a threshold. Each counter is stored
 * in AttributionStore as "count,lastMilestone". Only thresholds above the stored milestone and not
 * above the new count fire, so each threshold fires at most once.
 */
package app.reader.session;

import text.StringUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class NewUserTracker {

    @NotNull
    public static final NewUserTracker INSTANCE = new NewUserTracker();

    /**
     * Adds one download per call. For example, a stored "4,2" becomes count 5; threshold 5 lies in
     * 3..5, so milestone 5 fires and "5,5" is saved. With nothing stored, the first call saves
     * "1,0".
     */
    public final void trackDownloadMilestones() {
        if (!AttributionStore.INSTANCE.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)) return;

        String str = AttributionStore.INSTANCE.getString("EVENT_USER_DOWNLOAD_INFO", (String) null);

        long num = 0;
        int prevKey = 0;

        if (str != null) {
            List<String> items = StringUtils.split((CharSequence) str, new String[]{","}, false, 0, 6, (Object) null);
            if (items != null) {
                // A malformed stored value makes parseLong or parseInt throw
                // NumberFormatException.
                if (!items.isEmpty()) num = Long.parseLong(items.get(0));
                prevKey = (items.size() > 1) ? Integer.parseInt(items.get(1)) : 0;
            }
        }

        long numValue = num + 1L;
        String numStr = String.valueOf(numValue);
        String prevKeyStr = String.valueOf(prevKey);
        String current = numStr + "," + prevKeyStr;
        Integer[] thresholds = new Integer[]{2, 5, 10, 20};

        for (Integer key : thresholds) {
            int keyInt = key;
            long keyLong = (long) keyInt;
            boolean inRange = ((long) (prevKey + 1)) <= keyLong && keyLong <= numValue;
            // Once the last threshold, 20, is stored, no milestone fires again.
            if (inRange && prevKey < 20) {
                String numStr2 = String.valueOf(numValue);
                String keyStr = String.valueOf(keyInt);
                current = numStr2 + "," + keyStr;
                onDownloadMilestone(keyInt);
            }
        }
        AttributionStore.INSTANCE.putString("EVENT_USER_DOWNLOAD_INFO", current);
    }

    /**
     * Adds whole minutes since startTime, rounded down, to the reading or session counter chosen
     * by isReading. For example, a stored "3,0" and 150000 ms elapsed give 3 + 2 = 5, which fires
     * milestone 5 and saves "5,5". A session under a minute adds nothing.
     */
    public final void trackTimeMilestones(long startTime, boolean isReading) {
        if (!AttributionStore.INSTANCE.getBoolean("IS_NEW_USER_FROM_VERSION_862", false)) return;

        String key = isReading ? "EVENT_USER_READ_TIME_INFO" : "EVENT_USER_SESSION_TIME_INFO";
        String str = AttributionStore.INSTANCE.getString(key, (String) null);

        long minuteCount = 0;
        int prevKey = 0;

        if (str != null) {
            List<String> items = StringUtils.split((CharSequence) str, new String[]{","}, false, 0, 6, (Object) null);
            if (items != null) {
                if (!items.isEmpty()) minuteCount = Long.parseLong(items.get(0));
                prevKey = (items.size() > 1) ? Integer.parseInt(items.get(1)) : 0;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        long minutes = elapsed / 60000L;
        minuteCount += minutes;

        String minuteCountStr = String.valueOf(minuteCount);
        String prevKeyStr = String.valueOf(prevKey);
        String current = minuteCountStr + "," + prevKeyStr;
        Integer[] thresholds = new Integer[]{5, 30, 60};

        for (Integer key2 : thresholds) {
            int keyInt = key2;
            long keyLong = (long) keyInt;
            boolean inRange = ((long) (prevKey + 1)) <= keyLong && keyLong <= minuteCount;
            // Several thresholds can be passed in one call: from a stored "0,0", 40 minutes fire 5
            // and then 30, and "40,30" is saved.
            if (inRange && prevKey < 60) {
                String minuteCountStr2 = String.valueOf(minuteCount);
                String keyStr = String.valueOf(keyInt);
                current = minuteCountStr2 + "," + keyStr;
                onTimeMilestone(keyInt, isReading);
            }
        }
        AttributionStore.INSTANCE.putString(key, current);
    }

    private final void onDownloadMilestone(int milestone) {

    }

    private final void onTimeMilestone(int milestone, boolean isReading) {

    }
}
