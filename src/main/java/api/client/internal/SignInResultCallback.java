/*
 * Sign-in callback invoked on a binder thread that schedules a ResultNotifyTask carrying the
 * result through zaaw.read on the manager.
 */
package api.client.internal;

import androidx.annotation.BinderThread;

import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.signin.internal.zac;
import com.google.android.gms.signin.internal.zak;

import java.lang.ref.WeakReference;

public final class SignInResultCallback extends zac {
    /**
     * Held weakly, so this callback does not keep the manager from being garbage collected; once
     * it is collected, results are dropped.
     */
    public final WeakReference<zaaw> managerRef;

    public SignInResultCallback(zaaw manager) {
        this.managerRef = new WeakReference<>(manager);
    }

    @Override
    @BinderThread
    public final void IReader(zak result) {
        zaaw manager = this.managerRef.get();
        if (manager != null) {
            // The manager is given both as the zabf and as the zaaw argument.
            zaaw.read(manager).IReader(new ResultNotifyTask(this, manager, manager, result));
        }
    }
}
