// Stand-in for Google Analytics (Play services analytics, not served): keeps its settings; no hit is sent.
// GoogleAnalytics.getInstance under the obfuscated name (c_2.a) that the app's code calls.
package com.google.android.gms.analytics;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static GoogleAnalytics a(Context context) {
        return GoogleAnalytics.getInstance(context);
    }
}
