// Stand-in for the Facebook SDK (sign-in and sharing are not rebuilt here): every login and share ends
// cancelled, told to the registered callback.
// FacebookSdk under the obfuscated name (s_2) that the app's code uses: isInitialized and sdkInitialize.
package com.facebook;

import android.content.Context;

public final class s_2 {
    private static volatile boolean initialized;

    private s_2() {
    }

    /** isInitialized. */
    public static boolean a() {
        return initialized;
    }

    /** sdkInitialize. */
    public static void a(Context context) {
        initialized = true;
    }
}
