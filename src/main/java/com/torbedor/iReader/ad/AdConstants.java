/*
 * Holds ad placement codes as ints and as text, groups them into arrays for lookup, and defines a
 * broadcast action and a 60-second interval.
 */
package com.torbedor.iReader.ad;

public class AdConstants {
    public static final int PLACEMENT_ZERO = 0;
    public static final int PLACEMENT_ONE = 1;
    public static final String PLACEMENT_CODE_FOUR = "4";
    public static final int PLACEMENT_CODE_SIX = 6;
    public static final String PLACEMENT_CODE_SIX_TEXT = "6";
    public static final int PLACEMENT_CODE_TWENTY_NINE = 29;

    /**
     * Code 6 appears in both the int array and the text list, while 29 appears only in the int
     * form.
     */
    public static final int[] PLACEMENT_CODES = {PLACEMENT_CODE_SIX,PLACEMENT_CODE_TWENTY_NINE};
    public static final int[] PLACEMENT_CODES_ZERO_ONE = {PLACEMENT_ZERO ,PLACEMENT_ONE};
    public static final String[] PLACEMENT_CODE_LIST = {PLACEMENT_CODE_SIX_TEXT};


    /**
     * 更新广告排期广播的 Action
     */
    public static final String ACTION_SCHEDULE_UPDATE = "com.torbedor.ad.schedule.update";
    public static final int INTERVAL_SECONDS_60 = 60;
}
