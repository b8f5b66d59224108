/*
 * Locked-state task that calls IReader with the value 1 on its zaaj helper when executed.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zaaj;
import com.google.android.gms.common.api.internal.zabf;

public final class SignInStartTask extends LockedStateTask {
    public final zaaj helper;

    public SignInStartTask(zaaj helper, zabf zabf) {
        super(zabf);
        this.helper = helper;
    }

    @Override
    public final void executeLocked() {
        this.helper.IReader(1);
    }
}
