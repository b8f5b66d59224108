/*
 * On any content change, sets the flag returned by zzgz.IReader() to true.
 */
package app.data;

import android.database.ContentObserver;
import android.os.Handler;

import com.google.android.gms.internal.measurement.zzgz;

public final class ContentObserverImpl extends ContentObserver {
    public ContentObserverImpl(Handler handler) {
        // The handler argument is ignored; with a null handler, ContentObserver calls onChange
        // directly on the notifying thread instead of posting it.
        super(null);
    }

    @Override
    public final void onChange(boolean z) {
        zzgz.IReader().set(true);
    }
}
