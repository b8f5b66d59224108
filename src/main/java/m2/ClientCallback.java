/*
 * Abstract BaseGmsClient callback that, when run with its listener, turns the service's error code
 * into a ConnectionResult. A zero code with a passing isSuccess check ends there; otherwise the
 * client is passed to BaseGmsClient.zzi with 1, and the subclass receives a failure result through
 * deliverResult.
 */
package m2;

import android.app.PendingIntent;
import android.os.Bundle;

import androidx.annotation.BinderThread;
import androidx.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.zzc;

public abstract class ClientCallback extends zzc {
    public final int errorCode;
    @Nullable public final Bundle extras;
    public final BaseGmsClient client;

    @BinderThread
    public ClientCallback(final BaseGmsClient client, @Nullable final int errorCode, final Bundle extras) {
        super(client, true);
        this.client = client;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    public abstract boolean isSuccess();

    public abstract void deliverResult(final ConnectionResult result);

    @Override
    public final void IReader(final Object listener) {
        // Zero is the no-error code; success then depends on the subclass's isSuccess check, and a
        // failing check reports code 8 with no resolution intent.
        if (this.errorCode == 0) {
            if (!this.isSuccess()) {
                BaseGmsClient.zzi(this.client, 1, null);
                this.deliverResult(new ConnectionResult(8, null));
            }
            return;
        } else {
            BaseGmsClient.zzi(this.client, 1, null);
            // A nonzero code is reported as is, with the PendingIntent stored under
            // "pendingIntent" in extras when extras are present; without extras the intent is
            // null.
            this.deliverResult(new ConnectionResult(this.errorCode, (this.extras != null) ? ((PendingIntent) this.extras.getParcelable("pendingIntent")) : null));
            return;
        }
    }

    @Override
    public final void IReader() {
    }
}
