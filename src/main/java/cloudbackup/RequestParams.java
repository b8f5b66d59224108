/*
 * Holds a url plus header and extra maps for a download request; DownloadClient reads its url and
 * its Range header. Both maps start empty, so the get methods return null for absent keys rather
 * than throwing. The flag starts false and is read and written only through its accessors.
 */
package cloudbackup;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数
 */
public class RequestParams implements Serializable {
    /**
     * 返回成功标识
     */
    public static final int CODE_SUCCESS = 1000;
    /**
     * 返回失败标识
     */
    public static final int CODE_FAILURE = 1001;

    /**
     * 扩展数据
     */
    public Map<String, Object> extras;
    public Map<String, String> headers;

    public String url;

    private boolean flag;

    public RequestParams() {
        extras = new HashMap<String, Object>();
        headers = new HashMap<String, String>();
        flag = false;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    public void putHeader(String key, String value) {
        headers.put(key, value);
    }

    public Object getExtra(String key) {
        return extras.get(key);
    }

    public String getHeader(String key) {
        return headers.get(key);
    }
}
