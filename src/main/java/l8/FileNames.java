/*
 * Holds string key constants and builds the timestamps and file paths shared by the log writer and
 * the uploaders. buildTimestamp returns 18 digits: two each for the year, month, day, hour, minute
 * and second, then six random digits. Both buildPath overloads join the parts with underscores,
 * and the four-argument form gives the name of a rotated file.
 */
package l8;

import java.util.Calendar;
import java.util.Random;

public class FileNames {

    /**
     * 上传的地址
     */
    public static final String uploadUrl = "uploadUrl";

    /**
     * 网络类型
     */
    public static final String networkType = "networkType";

    /**
     * 数据点
     */
    public static final String dataPoints = "dataPoints";

    public static final String master = "master";

    public static final String slave = "slave";

    public static final String reserveDays = "reserveDays";

    /**
     * 消息的最大大小
     */
    public static final String messageSize = "messageSize";

    /**
     * 静态数据
     */
    public static final String staticData = "staticData";

    /**
     * 上传时间
     */
    public static final String uploadTime = "uploadTime";

    // yyMMddHHmmss + 6位随机数
    public static String buildTimestamp() {
        Calendar c = Calendar.getInstance();
        // 采集年的最后两位数,长度:2
        int year = c.get(Calendar.YEAR) % 100;
        // 采集月,长度:2
        int month = c.get(Calendar.MONTH) + 1;
        // 采集日,长度:2
        int day = c.get(Calendar.DAY_OF_MONTH);
        // 采集小时,长度:2
        int hour = c.get(Calendar.HOUR_OF_DAY);
        // 采集分钟,长度:2
        int minute = c.get(Calendar.MINUTE);
        // 采集秒,长度:2
        int second = c.get(Calendar.SECOND);

        // 随机数长度:6
        Random random = new Random(System.currentTimeMillis());
        // The remainder keeps the value below one million, and %06d pads it, so 42 becomes 000042.
        int randomNumber = Math.abs(random.nextInt());
        randomNumber = randomNumber % 1000000;
        // %02d pads each date field, so month 3 is written as 03 and every field takes exactly two
        // characters.
        String timeStr = String.format("%02d%02d%02d%02d%02d%02d%06d", year, month,
                day, hour, minute, second, randomNumber);
        return timeStr;
    }

    /**
     * <path><appname>_<timestamp>
     */
    public static String buildPath(String path, String appname, String timestamp) {
        // No separator is added between path and appname, so path must end with one: "/d/", "app"
        // and "T" give "/d/app_T".
        return path + appname + "_" + timestamp;
    }

    /**
     * <path><appname>_<timestamp>_<sequence>
     */
    public static String buildPath(String path, String appname, String timestamp, String sequence) {
        // Gives the rotated name, such as "/d/app_T_7". LogStore builds this same form as fullPath
        // + "_" + sequence.
        return path + appname + "_" + timestamp + "_" + sequence;
    }
}
