/*
 * Locked-state task that, when executed, calls IReader with a null Bundle on the h field of the
 * object that zaaj.IReader returns for its helper.
 */
package api.client.internal;

import android.os.Bundle;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class SignInBundleTask extends LockedStateTask {
    public final zaaj helper;

    public SignInBundleTask(zaaj helper, zabf zabf) {
        super(zabf);
        this.helper = helper;
    }

    @Override
    public final void executeLocked() {
        zaaj.IReader(helper).h.IReader((Bundle) null);
    }
}
