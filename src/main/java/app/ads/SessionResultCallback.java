/*
 * Turns a result Bundle into a zzfnf value for the callback. The status code is read with 8150 as
 * its default, and the session token is set only when one is present. After the callback has run,
 * status 8157 resets the session manager.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzfne;
import com.google.android.gms.internal.ads.zzfnf;
import com.google.android.gms.internal.ads.zzfng;
import com.google.android.gms.internal.ads.zzfnm;

public final class SessionResultCallback extends zzfnm {
    public final SessionManager session;
    public final zzfng callback;

    public SessionResultCallback(SessionManager session, zzfng callback) {
        this.session = session;
        this.callback = callback;
    }

    @Override
    public final void shin(Bundle data) {
        int i = data.getInt("statusCode", 8150);
        String token = data.getString("sessionToken");
        zzfne builder = zzfnf.read();
        builder.IReader(i);
        if (token != null) {
            builder.IReader(token);
        }
        this.callback.zza(builder.IReader());
        // The reset comes after zza, so the callback sees the result before the session changes.
        if (i == 8157) {
            this.session.reset();
        }
    }
}
