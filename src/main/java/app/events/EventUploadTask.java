/*
 * Runs two uploader steps in order. The first derives a prepared event from the given event and
 * metadata, and the second receives that prepared event with the same metadata.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzgw;
import com.google.android.gms.measurement.internal.zzq;

public final class EventUploadTask implements Runnable {
    public final zzgw uploader;
    public final zzaw event;
    public final zzq metadata;

    public EventUploadTask(zzgw uploader, zzaw event, zzq metadata) {
        this.uploader = uploader;
        this.event = event;
        this.metadata = metadata;
    }

    @Override // java.lang.Runnable
    public final void run() {
        zzaw prepared;
        // The second call consumes this result, so the two calls cannot be swapped.
        prepared = this.uploader.reading(this.event, this.metadata);
        this.uploader.read(prepared, this.metadata);
    }
}
