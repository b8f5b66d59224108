package app.security;

import com.torbedor.iReader.tools.LOG;

/**
 * Tagged log lines, written through the app's LOG (which decides per build where they go).
 */
public class Logger {

    public static void info(String tag, String msg) {
        LOG.I(tag, msg);
    }

    /** Debug lines go out as info: LOG has no lower level. */
    public static void debug(String tag, String msg) {
        LOG.I(tag, msg);
    }

    public static void error(String tag, String msg) {
        LOG.E(tag, msg);
    }
}
