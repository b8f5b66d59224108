package appstate;

/**
 * The app lock's state: whether the lock screen still stands between the user and the app, and
 * whether it must be shown when the app comes back.
 */
public class AppLockState {

    /** true until the right password is entered. */
    public static boolean isLocked;

    /** true when the lock screen is due the next time the app is shown. */
    public static boolean needShowLock;
}
