package app.host;

import android.text.TextUtils;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import util.StringUtil;

/**
 * Reads a preinstall channel file (JSON with a "channel" field) and applies it
 * as the app's customer/channel id.
 *
 * Subclasses supply the vendor name and the path of the channel file.
 */
public abstract class PreinstallChannelReader {

    /**
     * Any failure, whether a missing file, unreadable content or invalid JSON, is logged and turns
     * into a null return rather than an exception.
     */
    private String readChannelFile(String path) {
        try {
            String fileStr = FILE.read(path);
            JSONObject jsonObject = new JSONObject(fileStr);
            // optString gives an empty string, not null, when the "channel" key is absent, so
            // callers must check for both null and empty.
            return jsonObject.optString("channel");
        } catch (Exception e) {
            LOG.log(getVendor() + " read preinstall channel error, path: " + path);
        }

        return null;
    }

    /** Vendor name used in log messages. */
    public abstract String getVendor();

    /** Absolute path of the primary channel file this vendor ships. */
    public abstract String getPrimaryPath();

    /** Optional second path to check if the primary one gives no channel. Null by default. */
    public String getFallbackPath() {
        return null;
    }

    /** Whether this vendor's channel file (primary or fallback) exists on disk. */
    public boolean hasChannelFile() {
        // Only existence is checked here. A file that exists but holds no channel still counts as
        // present.
        return FILE.isExist(getPrimaryPath()) || FILE.isExist(getFallbackPath());
    }

    /** Reads the channel id from the primary path, falling back to the fallback path. */
    public String getChannel() {
        // The primary path wins. The fallback is read only when the primary gives null or an empty
        // string.
        String channel = readChannelFile(getPrimaryPath());
        if (StringUtil.isNullString(channel)) {
            channel = readChannelFile(getFallbackPath());
        }
        return channel;
    }

    /**
     * If a channel file is present and holds a non-empty channel id, sets it as
     * {@link Device#CUSTOMER_ID} and returns true; otherwise returns false.
     */
    public boolean applyChannel() {
        // The existence check comes first, so no read is attempted when neither file is on disk.
        if (hasChannelFile()) {
            String channel = getChannel();
            if (!TextUtils.isEmpty(channel)) {
                // This overwrites the global customer id. An empty channel never replaces it.
                Device.CUSTOMER_ID = channel;
                return true;
            }
        }
        return false;
    }
}
