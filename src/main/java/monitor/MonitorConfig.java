/*
 * Shared constants for the monitor: file names and paths, the upload thread name, and the type
 * codes that tag log entries, of which SpaceMonitor uses TYPE_FILE.
 */
package monitor;

public class MonitorConfig {

    public static final String EMPTY = "";
    public static final String CONFIG_FILE_NAME = "inner_monitor_config.txt";
    public static final String CONFIG_PATH = "/sdcard/monitor.conf";
    public static final String THREAD_NAME = "Thread_MonitorUpload";

    public static final int TYPE_NONE = 0;
    public static final int TYPE_SPACE = 1;
    public static final int TYPE_FILE = 2;
}
