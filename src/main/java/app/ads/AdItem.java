package app.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.security.CommonUtils;

/**
 * One ad of the schedule: its id, the time it runs, the resource to download before it can be
 * shown, and one creative per terminal (show position).
 */
public class AdItem {

    private static final String ID_KEY = "id";
    private static final String START_TIME_KEY = "start_time";
    private static final String END_TIME_KEY = "end_time";
    private static final String RESOURCE_KEY = "resource";
    private static final String TYPE_KEY = "type";
    private static final String URL_KEY = "url";
    private static final String CREATIVES_KEY = "creatives";

    /**
     * The file the ad shows: its creative type (0 image, 2 gif, other a zip, as
     * CommonUtils.buildCacheFilePath names them) and where it is downloaded from.
     */
    public static class Resource {
        private int type;
        private String url;

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    private String id;
    private long startTime;
    private long endTime;
    private Resource candidate;
    private List<AdCreative> creatives = new ArrayList<>();

    private AdItem() {
    }

    /**
     * Returns null for a null object or one without an id; times use CommonUtils.parseTime, and a
     * missing one leaves that end of the run open.
     */
    public static AdItem fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        AdItem adItem = new AdItem();
        adItem.id = jsonObject.optString(ID_KEY, "");
        if (adItem.id.length() == 0) {
            return null;
        }
        String start = jsonObject.optString(START_TIME_KEY, "");
        String end = jsonObject.optString(END_TIME_KEY, "");
        adItem.startTime = start.length() == 0 ? 0 : CommonUtils.parseTime(start);
        adItem.endTime = end.length() == 0 ? 0 : CommonUtils.parseTime(end);
        JSONObject resource = jsonObject.optJSONObject(RESOURCE_KEY);
        if (resource != null) {
            adItem.candidate = new Resource();
            adItem.candidate.type = resource.optInt(TYPE_KEY, 0);
            adItem.candidate.url = resource.optString(URL_KEY, "");
        }
        JSONArray creatives = jsonObject.optJSONArray(CREATIVES_KEY);
        if (creatives != null) {
            for (int i = 0; i < creatives.length(); i++) {
                AdCreative adCreative = AdCreative.fromJson(creatives.optJSONObject(i));
                if (adCreative != null) {
                    adItem.creatives.add(adCreative);
                }
            }
        }
        return adItem;
    }

    public String getId() {
        return id;
    }

    /**
     * Running now: after its start time (if any) and before its end time (if any), with a resource
     * to show.
     */
    public boolean isActive() {
        long now = CommonUtils.getCurrentTimeMillis();
        if (startTime > 0 && now < startTime) {
            return false;
        }
        if (endTime > 0 && now > endTime) {
            return false;
        }
        return candidate != null;
    }

    /**
     * The creative for this terminal, or null when the ad is not shown there or is not running.
     */
    public AdCreative getCreative(String terminal) {
        if (terminal == null || !isActive()) {
            return null;
        }
        for (int i = 0; i < creatives.size(); i++) {
            AdCreative adCreative = creatives.get(i);
            if (terminal.equals(adCreative.terminal)) {
                return adCreative;
            }
        }
        return null;
    }

    public Resource getCandidate() {
        return candidate;
    }
}
