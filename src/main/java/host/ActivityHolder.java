package host;

import android.app.Activity;

/**
 * Holds the launch activity while it is in front; cleared when the launch hands over to the home
 * screen.
 */
public final class ActivityHolder {

    public static Activity current;

    private ActivityHolder() {
    }
}
