/*
 * Triggers zzhe.read() whenever the observed content reports a change.
 */
package app.data;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzhe;

public final class SettingsObserver extends ContentObserver {
    public final zzhe settings;

    public SettingsObserver(zzhe settings, Handler handler) {
        // null goes to ContentObserver, so the handler argument is neither used for delivery nor
        // kept.
        super(null);
        this.settings = settings;
    }

    @Override
    public final void onChange(boolean selfChange) {
        // Runs for self-caused changes too; selfChange is not checked.
        this.settings.read();
    }
}
