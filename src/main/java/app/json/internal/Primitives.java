/*
 * Maps the eight primitive classes, plus void, to their wrapper classes and back. It uses two
 * lookup tables that the static initializer fills once and then makes read-only. wrap and unwrap
 * return the input unchanged when it has no counterpart, and the two predicates test membership in
 * the tables.
 */
package app.json.internal;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Primitives {

    private static final Map<Class<?>, Class<?>> primitiveToWrapper;
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive;

    private Primitives() {
        throw new UnsupportedOperationException();
    }

    private static void putPair(
            Map<Class<?>, Class<?>> primitiveToWrapper,
            Map<Class<?>, Class<?>> wrapperToPrimitive,
            Class<?> primitive,
            Class<?> wrapper) {
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
    }

    public static boolean isPrimitive(Type type) {
        // This has no null check: null is simply not a key, so isPrimitive(null) returns false,
        // while isWrapperType(null) throws NullPointerException.
        return primitiveToWrapper.containsKey(type);
    }

    public static boolean isWrapperType(Type type) {
        return wrapperToPrimitive.containsKey(Preconditions.checkNotNull(type));
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> wrap(Class<T> type) {
        // wrap(int.class) gives Integer.class; wrap(String.class) finds no entry and returns
        // String.class.
        Class<T> wrapped = (Class<T>) primitiveToWrapper.get(Preconditions.checkNotNull(type));

        return wrapped != null ? wrapped : type;
    }

    @SuppressWarnings("unchecked")
    public static <T> Class<T> unwrap(Class<T> type) {
        Class<T> unwrapped = (Class<T>) wrapperToPrimitive.get(Preconditions.checkNotNull(type));

        // unwrap(Integer.class) gives int.class, and unwrap(void.class) returns void.class itself
        // because primitives are not keys in this table.
        return unwrapped != null ? unwrapped : type;
    }

    static {
        // A capacity of 16 with the default 0.75 load factor holds 12 entries, so the nine pairs
        // fit without a resize.
        Map<Class<?>, Class<?>> forward = new HashMap<Class<?>, Class<?>>(16);
        Map<Class<?>, Class<?>> inverse = new HashMap<Class<?>, Class<?>>(16);

        putPair(forward, inverse, boolean.class, Boolean.class);
        putPair(forward, inverse, byte.class, Byte.class);
        putPair(forward, inverse, char.class, Character.class);
        putPair(forward, inverse, double.class, Double.class);
        putPair(forward, inverse, float.class, Float.class);
        putPair(forward, inverse, int.class, Integer.class);
        putPair(forward, inverse, long.class, Long.class);
        putPair(forward, inverse, short.class, Short.class);
        putPair(forward, inverse, void.class, Void.class);

        // The read-only views stop the shared tables from being changed after class
        // initialization.
        primitiveToWrapper = Collections.unmodifiableMap(forward);
        wrapperToPrimitive = Collections.unmodifiableMap(inverse);
    }
}
