/*
 * Creates extractor instances through a constructor supplied by the factory. createExtractor asks
 * factory.zza for the constructor while holding the lock on loadFailed, then calls that
 * constructor with the caller's arguments outside the lock.
 */
package app.ads;

import androidx.annotation.Nullable;

import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzaao;

import java.lang.reflect.Constructor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLoader {
    public final zzaah factory;
    public final AtomicBoolean loadFailed;

    public ExtractorLoader(zzaah factory) {
        this.factory = factory;
        loadFailed = new AtomicBoolean(false);
    }

    @Nullable
    public final zzaao createExtractor(Object... args) {
        Constructor constructor;
        synchronized (loadFailed) {
            // Once a ClassNotFoundException has been seen, every later call returns null without
            // asking the factory again.
            if (loadFailed.get()) {
                constructor = null;
            } else {
                try {
                    constructor = factory.zza();
                } catch (ClassNotFoundException e) {
                    loadFailed.set(true);
                    constructor = null;
                } catch (Exception e) {
                    // Other failures are not remembered, so they are rethrown unchecked and the
                    // next call tries again.
                    throw new RuntimeException("Error instantiating extension", e);
                }
            }
        }
        if (constructor == null) {
            return null;
        }
        try {
            return (zzaao) constructor.newInstance(args);
        } catch (Exception e) {
            throw new IllegalStateException("Unexpected error creating extractor", e);
        }
    }
}
