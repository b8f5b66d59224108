package sdk;

import android.content.Context;

/**
 * Initializes the third-party SDK with the application context, once per process. Stand-in: the
 * SDK itself is not linked into this build, so only the context is kept.
 */
public final class SdkInitializer {

    private static Context appContext;

    private SdkInitializer() {
    }

    public static synchronized void initialize(Context context) {
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }
}
