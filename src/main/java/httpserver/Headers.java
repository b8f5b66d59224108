/*
 * Wraps a HashMap from header name to value. Names are kept exactly as given, so get and contains
 * are case-sensitive, and a repeated name keeps only its last value. entries exposes the map's
 * entry set for callers that need case-insensitive scans.
 */
package httpserver;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Headers  {

    public Map<String, String> headers;

    public Headers() {
        this.headers = new HashMap<String, String>();
    }

    public void add(String name, String value) {
        this.headers.put(name, value);
    }

    public Collection<Map.Entry<String, String>> entries() {
        return this.headers.entrySet();
    }

    public boolean contains(String name) {
        return this.headers.containsKey(name);
    }

    @Override
    public String toString() {
        String result = "HttpHeadersCollection...\n";
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            result += entry.getKey() + ": " + entry.getValue() + "\n";
        }
        return result;
    }

	public String get(String key) {
		return headers.get(key);
	}

	public Collection<String> values() {
		return headers.values();
	}

	public Collection<String> names() {
		return headers.keySet();
	}
}
