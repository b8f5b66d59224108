/*
 * Preference listener that copies the trackingPreference setting into the Google Analytics opt-out
 * and ignores every other key.
 */
package com.torbedor.iReader.app;

import android.content.SharedPreferences;

import com.google.android.gms.analytics.GoogleAnalytics;

class TrackingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final IreaderApplication app;

    TrackingPreferenceListener(IreaderApplication a) {
        app = a;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("trackingPreference")) {
            // A true value opts the app out of analytics; a missing value reads as false, so
            // tracking stays on.
            GoogleAnalytics.getInstance(app.getApplicationContext()).setAppOptOut(sharedPreferences.getBoolean(key, false));
        }

    }
}
