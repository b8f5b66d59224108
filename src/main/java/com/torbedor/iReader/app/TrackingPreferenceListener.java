package com.torbedor.iReader.app;

import android.content.SharedPreferences;

/**
 * Reacts only to changes of the trackingPreference key.
 */
class TrackingPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final IreaderApplication app;

    TrackingPreferenceListener(IreaderApplication a) {
        app = a;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (key.equals("trackingPreference")) {
            // Missing values read as false.
            com.google.android.gms.analytics.c_2.a(app.getApplicationContext()).b(sharedPreferences.getBoolean(key, false));
        }

    }
}
