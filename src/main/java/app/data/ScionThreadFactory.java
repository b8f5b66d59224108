/*
 * Makes threads with Executors.defaultThreadFactory and renames each one ScionFrontendApi, so
 * every thread it produces shares that name. The zzee constructor argument is not kept.
 */
package app.data;

import com.google.android.gms.internal.measurement.zzee;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class ScionThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();

    public ScionThreadFactory(zzee service) {
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        Thread thread = this.defaultFactory.newThread(runnable);
        thread.setName("ScionFrontendApi");
        return thread;
    }
}
