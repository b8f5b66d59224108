/*
 * Keeps red-point badges in a map keyed by URL, stores them as a JSON string under "redPointJson"
 * through SPHelperTemp, and reports a badge count to one listener. Each method that changes the
 * map saves it, then posts the count computation to the application's handler, so the count
 * reflects the map as it is when the handler runs. load() restores saved points without saving or
 * notifying. A change made before load() overwrites the saved string, so earlier saved points
 * survive only if load() runs first.
 */
package message;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.IreaderApplication;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import redpoint.RedPoint;

public class RedPointManager {

    /**
     * Count sent when no counter is set and the message point is missing or hidden.
     */
    public static final int NO_RED_POINT = -1;
    /**
     * Keyed by each point's url; this same map is what gets serialized and what a PointCounter
     * receives.
     */
    public Map<String, RedPoint> points = new HashMap<>();
    public PointCounter pointCounter;
    public PointListener pointListener;

    public static RedPointManager instance = new RedPointManager();

    public static RedPointManager getInstance() {
        return instance;
    }

    /**
     * An empty map stores an empty string rather than an empty array, and load() skips an empty
     * string.
     */
    public void persistAndNotify() {
        if (points.size() > 0) {
            String json = RedPoint.toJson(points.values());
            SPHelperTemp.getInstance().setString("redPointJson", json);
        } else {
            SPHelperTemp.getInstance().setString("redPointJson", "");
        }

        // The count is computed inside the posted Runnable, so it reads pointCounter and points as
        // they are when the handler runs it, not when this method was called.
        IreaderApplication.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                int count;
                if (pointCounter != null)
                    count = pointCounter.countPoints(points);
                else {
                    // without a counter only the message center point is counted
                    RedPoint point = points.get("open://message");
                    if (point == null || !point.show) {
                        count = NO_RED_POINT;
                    } else {
                        // A shown message point gives 0 when its type is 0 and its own count
                        // otherwise; for example, type 1 with count 3 sends 3.
                        count = point.type == 0 ? 0 : point.count;
                    }
                }

                notifyPointChanged(count);
            }
        });
    }

    /**
     * After this, notifications go nowhere, and any later count falls back to the message-point
     * rule.
     */
    public void clearCallbacks() {
        pointCounter = null;
        pointListener = null;
    }

    /**
     * Adds saved points to the map without clearing it, skipping entries for which fromJson
     * returns null; a parse error stops at the failing entry and keeps the entries before it.
     */
    public void load() {
        String pointSetJson = SPHelperTemp.getInstance().getString("redPointJson", "");
        if (!TextUtils.isEmpty(pointSetJson)) {
            try {
                JSONArray array = new JSONArray(pointSetJson);
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        RedPoint point = RedPoint.fromJson(object);
                        if (point != null)
                            points.put(point.url, point);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Later points with the same url overwrite earlier ones; a null or empty list returns without
     * saving or notifying.
     */
    public void addPoints(List<RedPoint> newPoints) {
        if (newPoints == null || newPoints.size() == 0) return;
        for (RedPoint point : newPoints) {
            points.put(point.url, point);
        }
        persistAndNotify();
    }

    public boolean removePoint(String url) {
        RedPoint point = points.get(url);
        // A point that is absent or still has a nonzero childCount or extraCount is left in place,
        // and false is returned with no save.
        if (point == null || point.childCount != 0 || point.extraCount != 0) return false;
        points.remove(url);
        persistAndNotify();
        return true;
    }

    public RedPoint getPoint(String url) {
        return points.get(url);
    }

    /**
     * Only updates a url that is already present. The new point is stored under that url, not
     * under newPoint.url, and the entry is removed instead when count, childCount and extraCount
     * are all 0.
     */
    public void updatePoint(String url, RedPoint newPoint) {
        RedPoint point = points.get(url);
        if (point == null || newPoint == null) return;
        if (newPoint.count == 0
                && newPoint.childCount == 0
                && newPoint.extraCount == 0)
            points.remove(url);
        else
            points.put(url, newPoint);
        persistAndNotify();
    }

    /**
     * Sends the count only when a listener is set; persistAndNotify calls it from its posted
     * Runnable.
     */
    public void notifyPointChanged(int count) {
        if (pointListener != null) {
            pointListener.onPointChanged(count);
        }
    }

    public void setPointCounter(PointCounter pointCounter) {
        this.pointCounter = pointCounter;
    }

    public void setPointListener(PointListener pointListener) {
        this.pointListener = pointListener;
    }

    /**
     * When set, replaces the message-point rule with a count over the whole map.
     */
    public interface PointCounter {
        int countPoints(Map<String, RedPoint> points);
    }

    public interface PointListener {
        void onPointChanged(int count);
    }
}
