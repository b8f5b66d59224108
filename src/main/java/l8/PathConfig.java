/*
 * Holds the log directory, base directory and file prefix as static fields, set together by init.
 */
package l8;

// 日志路径配置
public class PathConfig {
    public static String directory;
    public static String baseDir;
    public static String prefix;

    public static void init(String appname, String path, String basepath) {
        prefix = appname;
        directory = path;
        baseDir = basepath;
    }

}
