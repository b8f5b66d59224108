package com.torbedor.iReader.home;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Retrofit's platform as a phone has it: the answers of enqueued calls reach the main thread. Retrofit tells a
 * phone by the VM's name, which Robolectric's JVM doesn't give, so under Robolectric it calls back on OkHttp's
 * threads, where a view touched throws. Used with instrumentedPackages = "retrofit2".
 */
@Implements(className = "retrofit2.Platform", isInAndroidSdk = false)
public class ShadowRetrofitPlatform {

    @Implementation
    protected Executor defaultCallbackExecutor() {
        return new Handler(Looper.getMainLooper())::post;
    }
}
