/*
 * Sort option with a value key and drawable or text resource ids.
 */
package com.torbedor.iReader.nativeBookStore.model;

public class StorySortBean {

    public static final String NEW = "new";
    public static final String HOT = "hot";
    public static final String DEFAULT = "default";

    public String mValue;
    public int mTextRes;
    public int mBgRes;

    /**
     * Takes bgRes before textRes, so swapping them sets the wrong resources.
     */
    public StorySortBean(String value, int bgRes, int textRes) {
        this.mValue = value;
        this.mBgRes = bgRes;
        this.mTextRes = textRes;
    }
}
