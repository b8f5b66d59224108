/*
 * Works out once whether AdShield can be loaded and stores the answer in the zzaql instance's
 * reading field, which also acts as the done flag that lets later runs return at once.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaql;
import com.google.android.gms.internal.ads.zzbbk;
import com.google.android.gms.internal.ads.zzfkv;

/**
 * Initializes AdShield once under the shared lock and records whether it was loaded.
 */
public final class AdShieldInitializer implements Runnable {

    public final zzaql adShield;

    public AdShieldInitializer(zzaql adShield) {
        this.adShield = adShield;
    }

    @Override
    public final void run() {
        // A non-null reading means an earlier run has finished. The check is repeated inside the
        // lock because another thread may finish while this one waits.
        if (adShield.reading != null) {
            return;
        }
        synchronized (zzaql.IReader()) {
            if (adShield.reading != null) {
                return;
            }
            boolean success = false;
            try {
                // If reading zzbbk.Z0 throws IllegalStateException, success stays false.
                success = ((Boolean) zzbbk.Z0.IReader()).booleanValue();
            } catch (IllegalStateException e) {
            }
            if (success) {
                try {
                    // Any Throwable here counts as not loaded. On success the result goes into the
                    // static zzaql.book.
                    zzaql.book = zzfkv.IReader(zzaql.IReader(adShield).IReader,
                            "ADSHIELD", null);
                } catch (Throwable t) {
                    success = false;
                }
            }
            adShield.reading = success;
            // open() is called on the lock object only after reading has been set.
            zzaql.IReader().open();
        }
    }
}
