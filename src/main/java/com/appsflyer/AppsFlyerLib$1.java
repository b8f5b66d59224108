/*
 * Reacts to the app moving between foreground and background. On foreground, startNewTracking runs
 * only when getLaunchCounter returns less than 2, and doOnResume runs every time. On background,
 * the activity taken from the weak reference goes to doOnPause and stopStartedTracking.
 */
package com.appsflyer;

import android.app.Activity;

import java.lang.ref.WeakReference;

final class AppsFlyerLib$1 implements p_2.b_2 {
    final AppsFlyerLib this$0;

    AppsFlyerLib$1(AppsFlyerLib this$0) {
        this.this$0 = this$0;
    }

    public final void onBecameForeground(Activity activityContext) {
        if (2 > this$0.getLaunchCounter(this$0.getSharedPreferences(activityContext), false)) {
            g_2.getInstance(activityContext).startNewTracking();
        }
        a_2.doOnResume(activityContext);
    }

    public final void onBecameBackground(WeakReference<Activity> activityRef) {
        a_2.doOnPause(activityRef.get());
        // get() is called again here, and it may return null if the activity has been collected.
        g_2.getInstance(activityRef.get()).stopStartedTracking();
    }
}
