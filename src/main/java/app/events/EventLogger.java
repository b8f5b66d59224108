/*
 * Listener that turns each event into a LogEventTask queued through service.book().reading, unless
 * the app id str is empty.
 */
package app.events;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzlf;

public final class EventLogger implements EventListener {
    public final zzlf service;

    public EventLogger(zzlf service) {
        this.service = service;
    }

    @Override
    public final void onEvent(String str, String str2, Bundle bundle) {
        // With an empty or null str nothing is queued. A message is logged only when
        // zzlf.IReader(service) is not null; otherwise the event is dropped silently.
        if (TextUtils.isEmpty(str)) {
            zzlf instance = this.service;
            if (zzlf.IReader(instance) != null) {
                zzlf.IReader(instance).reading().for__3().IReader("AppId not known when logging event", "_err");
                return;
            }
            return;
        }
        this.service.book().reading(new LogEventTask(this, str, "_err", bundle));
    }
}
