package flags;

/**
 * Process-wide switches. keepAlive, when set, keeps KillProcessReceiver from ending the process
 * while the app is in the background; it is off unless something turns it on.
 */
public class AppFlags {
    public static boolean keepAlive = false;
}
