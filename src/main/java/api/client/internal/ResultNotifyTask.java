/*
 * Locked-state task that delivers a sign-in zak result to a zaaw manager through zaaw.IReader when
 * executed.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.signin.internal.zak;

public final class ResultNotifyTask extends LockedStateTask {
    public final zaaw manager;
    public final zak result;

    public ResultNotifyTask(SignInResultCallback callback, zabf controller, zaaw manager, zak result) {
        super(controller);
        this.manager = manager;
        this.result = result;
    }

    @Override
    public final void executeLocked() {
        zaaw.IReader(this.manager, this.result);
    }
}
