package com.torbedor.iReader.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows every activity of the app: the one resumed becomes APP's current activity (and its
 * handler APP's), a destroyed one stops being it, and activityCount holds how many are started.
 */
class AuthSigner implements Application.ActivityLifecycleCallbacks {
    final IreaderApplication app;

    AuthSigner(IreaderApplication app) {
        this.app = app;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity instanceof com.torbedor.iReader.home.HomeActivity) {
            APP.mainInstance = activity;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        app.activityCount++;
        APP.runVisibleTasks();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        APP.onActivityChanged(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (app.activityCount > 0) {
            app.activityCount--;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (APP.getCurrActivity() == activity) {
            APP.onActivityChanged((Activity) null);
        }
        if (APP.mainInstance == activity) {
            APP.mainInstance = null;
        }
    }
}
