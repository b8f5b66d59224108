package server.replacement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What earlier requests stored on the replacement server, for the JVM's life: values, lists and
 * maps under keys such as "shelf:" + user.
 */
public final class State {

    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();

    private State() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(String key) {
        return (T) VALUES.get(key);
    }

    public static void put(String key, Object value) {
        if (value == null) {
            VALUES.remove(key);
        } else {
            VALUES.put(key, value);
        }
    }

    /** The list under key, made empty on first use (synchronized). */
    @SuppressWarnings("unchecked")
    public static <T> List<T> list(String key) {
        return (List<T>) VALUES.computeIfAbsent(key, k -> Collections.synchronizedList(new ArrayList<>()));
    }

    /** The map under key, made empty on first use (synchronized, in insertion order). */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> map(String key) {
        return (Map<K, V>) VALUES.computeIfAbsent(key, k -> Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    public static void clear() {
        VALUES.clear();
    }
}
