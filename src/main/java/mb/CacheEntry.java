package mb;

import java.util.Map;

/**
 * One response kept by FileCache: its key, the time it was stored, the soft and hard expiry, the
 * response headers and the body bytes.
 */
public class CacheEntry {
    public String key;
    public long time;
    public long softExpiry;
    public long expiry;
    public Map<String, String> headers;
    public byte[] data;
}
