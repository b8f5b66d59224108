/*
 * Picks the splash ad to show today from a JSON message. The message holds a dayMsg array of ids
 * with show dates and a msg object keyed by those ids. Each candidate is parsed as a SplashAd,
 * which also starts its download or cleans up its files as a side effect. A candidate is kept only
 * if it is valid, unexpired, already on disk and listed for today. getCurrentAd reads that message
 * from TaskFileCache under the key String.valueOf(4).
 */
package app.splash;

import com.torbedor.iReader.Platform.msg.channel.TaskFileCache;
import com.torbedor.iReader.tools.FILE;

import org.json.JSONArray;
import org.json.JSONObject;

import util.DateFormatter;
import util.StringUtils;

public class SplashParser {

    public SplashAd parseAds(String message) {
        if (StringUtils.isEmpty(message)) {
            return null;
        }
        // Compared for equality with each integer in an entry's showDate array.
        int today = DateFormatter.getTodayDate();
        SplashAd ad = null;
        try {
            JSONObject json = new JSONObject(message);
            JSONArray dayMsg = json.optJSONArray("dayMsg");
            JSONObject msgs = json.optJSONObject("msg");
            int dayLength = dayMsg == null ? 0 : dayMsg.length();
            for (int i = 0; i < dayLength; i++) {
                JSONObject item = dayMsg.getJSONObject(i);
                String msgId = item.optString("msgId", "");
                JSONArray showDates = item.optJSONArray("showDate");
                boolean todayIn = false;
                int length = showDates == null ? 0 : showDates.length();
                for (int j = 0; j < length; j++) {
                    if (showDates.getInt(j) == today) {
                        todayIn = true;
                        break;
                    }
                }
                SplashAd newItem = null;
                // A missing msg object makes this throw; the catch below still returns any ad
                // chosen before that point.
                JSONObject msg = msgs.optJSONObject(msgId);
                if (msg != null) {
                    newItem = new SplashAd();
                    // parse runs even for ads not listed for today, so every listed ad gets its
                    // download started or its files cleaned up.
                    if (!newItem.parse(msg.toString())) {
                        newItem = null;
                    } else if (newItem.expired) {
                        newItem = null;
                    } else if (!FILE.isExist(newItem.filePath) || !todayIn) {
                        newItem = null;
                    }
                }
                // a later usable ad replaces an earlier one
                if (newItem != null) {
                    ad = newItem;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ad;
    }

    public SplashAd getCurrentAd() {
        // Yields null when the cached text is empty, through parseAds.
        String json = TaskFileCache.getInstance().readCache(String.valueOf(4));
        return parseAds(json);
    }
}
