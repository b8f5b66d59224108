/*
 * Carries a download's URL, headers and params; DownloadClient.download reads only url and the
 * Range header.
 */
package ka;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RequestParams implements Serializable {
    public static final int CODE_FULL = 1000;
    public static final int CODE_RANGE = 1001;
    public String url;
    public Map<String, Object> params;
    public Map<String, String> headers;

    public static final long serialVersionUID = 5923428928478619075L;

    /**
     * Defaults to false; DownloadClient.download does not consult it.
     */
    public boolean resumable = false;

    public RequestParams() {
        params = new HashMap<>();
        headers = new HashMap<>();
    }

    public boolean isResumable() {
        return resumable;
    }

    /**
     * Returns null for a header that was never put, and DownloadClient treats null or empty as no
     * Range.
     */
    public String getHeader(String key) {
        return headers.get(key);
    }

    public void setResumable(boolean resumable) {
        this.resumable = resumable;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public Object getParam(String key) {
        return params.get(key);
    }
}
