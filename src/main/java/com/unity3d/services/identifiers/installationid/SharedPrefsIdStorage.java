/*
 * Stores one identifier string in a private SharedPreferences file. getId reads the value under
 * the key and setId writes it, and each call reopens the file by name, so instances share state
 * only through that file and no call order is needed.
 */
package com.unity3d.services.identifiers.installationid;

import android.content.Context;
import android.content.SharedPreferences;

import util.Intrinsics;

public final class SharedPrefsIdStorage implements IdStorage {

    // Required Params

    public final Context context;
    public final String settingsFile;
    public final String key;

    // Construct

    public SharedPrefsIdStorage(Context context, String settingsFile, String key) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(settingsFile, "settingsFile");
        Intrinsics.checkNotNullParameter(key, "key");

        this.context = context;
        this.settingsFile = settingsFile;
        this.key = key;
    }

    // Over Ride

    @Override
    public final String getId() {
        final SharedPreferences pref = context.getSharedPreferences(settingsFile, Context.MODE_PRIVATE);
        final String value = pref.getString(key, "");
        // A missing key yields the empty string, so callers never receive null.
        return value != null ? value : "";
    }

    @Override
    public final void setId(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final SharedPreferences pref = context.getSharedPreferences(settingsFile, Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = pref.edit();
        edit.putString(key, id);
        // apply writes to disk asynchronously, but a following getId already sees the new value in
        // memory.
        edit.apply();
    }
}
