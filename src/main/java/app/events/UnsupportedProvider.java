/*
 * ManagedComponent whose isSupported always returns false and whose static resolve throws
 * SecurityException for any arguments.
 */
package app.events;

import com.google.android.gms.measurement.internal.zzlf;

public final class UnsupportedProvider extends ManagedComponent {
    public UnsupportedProvider(zzlf service) {
        super(service);
    }

    public static final String resolve(String s1, String s2) {
        throw new SecurityException("This implementation should not be used.");
    }

    @Override
    public final boolean isSupported() {
        return false;
    }
}
