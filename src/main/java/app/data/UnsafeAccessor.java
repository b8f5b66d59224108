/*
 * Finds a sun.misc.Unsafe instance by reflection. getUnsafe scans Unsafe's declared fields, makes
 * each accessible and returns the first whose value is an Unsafe, or null if there is none. run
 * exposes the same lookup as a PrivilegedExceptionAction.
 */
package app.data;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

public final class UnsafeAccessor implements PrivilegedExceptionAction {
    public static final Unsafe getUnsafe() throws Exception {
        for (Field field : Unsafe.class.getDeclaredFields()) {
            field.setAccessible(true);
            // get(null) reads the field's static value; exceptions from setAccessible or get are
            // not caught and propagate out of getUnsafe and run.
            Object obj = field.get(null);
            if (Unsafe.class.isInstance(obj)) {
                return (Unsafe) Unsafe.class.cast(obj);
            }
        }
        return null;
    }

    @Override
    public final Object run() throws Exception {
        return getUnsafe();
    }
}
