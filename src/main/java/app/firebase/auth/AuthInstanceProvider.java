/*
 * Keeps at most one process-wide AuthInstanceProvider in an atomic reference. getOrCreate creates
 * it lazily, and getInstance reads it, returning null until getOrCreate has run. The other static
 * methods return fixed results whatever their input: null, nothing, or an empty set.
 */
package app.firebase.auth;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.FirebaseApp;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class AuthInstanceProvider {

    private static final AtomicReference<AuthInstanceProvider> instanceRef = new AtomicReference<>();

    private AuthInstanceProvider(Context context) {
    }

    @Nullable
    public static AuthInstanceProvider getInstance() {
        return instanceRef.get();
    }

    public static AuthInstanceProvider getOrCreate(Context context) {
        // A candidate is built on every call, but compareAndSet stores it only while the reference
        // is still null, so every caller, concurrent ones included, gets the first stored
        // instance.
        instanceRef.compareAndSet(null, new AuthInstanceProvider(context));
        return instanceRef.get();
    }

    public static com.google.firebase.b_2 getInterop(@NonNull String appName) {
        return null;
    }

    public static void onAppDeleted(@NonNull FirebaseApp app) {
    }

    /**
     * Collections.emptySet is immutable, so callers cannot add names to the returned set.
     */
    public static Set<String> getAppNames() {
        return Collections.emptySet();
    }
}
