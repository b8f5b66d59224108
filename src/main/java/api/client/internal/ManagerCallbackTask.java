/*
 * Runnable that passes the value from zaaw.IReader on a manager to the IReader method of the
 * object returned by zaaw.reading on the same manager.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zaaw;

public final class ManagerCallbackTask implements Runnable {
	public final zaaw manager;

    public ManagerCallbackTask(zaaw manager) {
        this.manager = manager;
    }

    @Override
	public final void run() {
        zaaw.reading(this.manager).IReader(zaaw.IReader(this.manager));
    }
}
