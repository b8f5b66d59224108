/*
 * Builds the session id and the file paths that the behavior cache and the upload task share, and
 * holds key names for upload settings.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import java.util.Calendar;
import java.util.Random;

public class BehaviorFiles {

    public static final String UPLOAD_URL = "uploadUrl";
    public static final String MESSAGE_SIZE = "messageSize";
    public static final String RESERVE_DAYS = "reserveDays";
    public static final String NETWORK_TYPE = "networkType";
    public static final String UPLOAD_TIME = "uploadTime";
    public static final String MASTER = "master";
    public static final String SLAVE = "slave";
    public static final String DATA_POINTS = "dataPoints";
    public static final String STATIC_DATA = "staticData";

    static String createSessionId() {

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        int second = cal.get(Calendar.SECOND);

        Random random = new Random(System.currentTimeMillis());
        int r = Math.abs(random.nextInt()) % 1000000;

        // Twelve digits of two-digit year, month, day, hour, minute and second come first, then
        // six random digits, all zero-padded, so a second value of 7 appears as 07.
        return String.format("%02d%02d%02d%02d%02d%02d%06d", year % 100, month, day, hour, minute, second, r);
    }

    /**
     * The parts are joined as given, so path must already end with a separator; the four-argument
     * form appends _ and the sequence.
     */
    static String buildPath(String path, String uid, String token) {
        return path + uid + "_" + token;
    }

    static String buildPath(String path, String uid, String token, String sequence) {
        return path + uid + "_" + token + "_" + sequence;
    }
}
