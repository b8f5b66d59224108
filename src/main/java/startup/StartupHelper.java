package startup;

/**
 * Whether the shelf's start-time work may still run: an inbound app link switches it off for the
 * rest of the run, since the user came for the linked page.
 */
public final class StartupHelper {

    private static volatile boolean enabled = true;

    private StartupHelper() {
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    static boolean isEnabled() {
        return enabled;
    }
}
