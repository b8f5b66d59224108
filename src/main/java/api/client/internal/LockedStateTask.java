/*
 * Base for work posted against a zabi client. execute takes the client's lock and runs
 * executeLocked only when zabi.IReader(client) is still the same zabf this task was built with;
 * otherwise the task is skipped.
 */
package api.client.internal;

import com.google.android.gms.common.api.internal.zabf;
import com.google.android.gms.common.api.internal.zabi;

public abstract class LockedStateTask {
    public final zabf manager;

    public LockedStateTask(zabf manager) {
        this.manager = manager;
    }

    public abstract void executeLocked();

    public final void execute(zabi client) {
        zabi.reading(client).lock();
        try {
            if (zabi.IReader(client) == manager) {
                executeLocked();
            }
        } finally {
            zabi.reading(client).unlock();
        }
    }
}
