/*
 * Scans the static fields declared on sun.misc.Unsafe, making each accessible and reading it, and
 * returns the first value that is an Unsafe instance, or null if none is. As a
 * PrivilegedExceptionAction it can be passed to AccessController.doPrivileged, which wraps any
 * reflection exception it throws.
 */
package app.ads;

import java.security.PrivilegedExceptionAction;

/**
 * Looks up the {@code sun.misc.Unsafe} instance through its declared static fields.
 */
public final class UnsafeFinder
        implements PrivilegedExceptionAction {

    public UnsafeFinder() {
    }

    @Override
    public final Object run()
            throws Exception
    {
        java.lang.reflect.Field fields[] = sun.misc.Unsafe.class.getDeclaredFields();
        int length = fields.length;
        for(int i = 0; i < length; i++)
        {
            java.lang.reflect.Field field = fields[i];
            field.setAccessible(true);
            // field.get(null) reads static fields only; an instance field would throw
            // NullPointerException and end the scan.
            Object v = field.get(null);
            if(sun.misc.Unsafe.class.isInstance(v))
                return (sun.misc.Unsafe)sun.misc.Unsafe.class.cast(v);
        }

        return null;
    }
}
