/*
 * Callback receiving a keyed value, its result type, and whether cache or network supplied it.
 */
package mb;

public interface CacheLoader {
    void load(String key, String url, ResultType resultType, Object value, Source source);
    enum Source {
        Cache, Net
    }
}
