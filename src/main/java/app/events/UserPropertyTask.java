/*
 * When run, it fetches a property interface from the service. If none is available, it logs that
 * the data is discarded and stops. Otherwise it sends the attribute and info through the service,
 * then makes one more static call on the service.
 */
package app.events;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzek;
import com.google.android.gms.measurement.internal.zzjy;
import com.google.android.gms.measurement.internal.zzli;
import com.google.android.gms.measurement.internal.zzq;

public final class UserPropertyTask implements Runnable {
    public final zzjy service;
    public final zzq info;
    public final boolean clearValue;
    public final zzli attribute;

    public UserPropertyTask(zzjy service, zzq info, boolean z, zzli attribute) {
        this.service = service;
        this.info = info;
        this.clearValue = z;
        this.attribute = attribute;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzjy service = this.service;
        zzek property = zzjy.IReader(service);
        if (property == null) {
            service.runtime.reading().for__3().IReader("Discarding data. Failed to set user property");
            return;
        }
        // The null check on info comes after the property check, so a missing property is logged,
        // not thrown, even when info is null.
        Preconditions.checkNotNull(this.info);
        // A true clearValue sends null in place of the attribute; false passes the attribute
        // unchanged.
        this.service.IReader(property, this.clearValue ? null : this.attribute, this.info);
        zzjy.book(this.service);
    }
}
