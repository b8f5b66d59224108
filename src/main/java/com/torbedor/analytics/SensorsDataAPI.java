package com.torbedor.analytics;

import android.content.Context;

import com.torbedor.iReader.app.APP;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The app's analytics facade. Events are built from the event's own properties, the registered
 * super properties and the dynamic ones, kept in a queue, and written by flush (or once the queue
 * holds FLUSH_BULK_SIZE events) as JSON lines to analytics/events.log in the app's files folder.
 */
public final class SensorsDataAPI {

    /**
     * Supplies properties computed at the moment an event is recorded.
     */
    public interface DynamicSuperProperties {
        JSONObject getDynamicSuperProperties();
    }

    public static final int FLUSH_BULK_SIZE = 100;
    public static final String EVENTS_FILE = "analytics/events.log";

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private final List<JSONObject> queue = new ArrayList<>();
    private JSONObject superProperties = new JSONObject();
    private DynamicSuperProperties dynamicProperties;
    private DynamicSuperProperties dynamicPropertiesTech;
    private String loginId;

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public synchronized void login(String loginId) {
        this.loginId = loginId;
    }

    public synchronized String getLoginId() {
        return loginId;
    }

    /**
     * Adds the given properties to every later event; a key given again replaces its value.
     */
    public synchronized void registerSuperProperties(JSONObject properties) {
        if (properties == null) {
            return;
        }
        merge(superProperties, properties);
    }

    public synchronized void registerDynamicSuperProperties(DynamicSuperProperties properties) {
        dynamicProperties = properties;
    }

    public synchronized void registerDynamicSuperPropertiesTech(DynamicSuperProperties properties) {
        dynamicPropertiesTech = properties;
    }

    public void track(String eventName, JSONObject properties) {
        JSONObject props = new JSONObject();
        synchronized (this) {
            merge(props, superProperties);
        }
        merge(props, dynamicOf(dynamicProperties));
        merge(props, properties);
        enqueue("track", eventName, props, System.currentTimeMillis(), null);
    }

    /**
     * A technical (log) event: logLevel is one of "d", "v", "i", "e", subType its category.
     */
    public void trackTech(String logLevel, String subType, String eventName, JSONObject properties, Long time, String oId) {
        JSONObject props = new JSONObject();
        merge(props, dynamicOf(dynamicPropertiesTech));
        merge(props, properties);
        try {
            props.put("log_level", logLevel);
            props.put("sub_type", subType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        enqueue("tech", eventName, props, time == null ? System.currentTimeMillis() : time, oId);
    }

    /**
     * Writes every queued event to the events file and empties the queue.
     */
    public void flush() {
        List<JSONObject> events;
        synchronized (this) {
            if (queue.isEmpty()) {
                return;
            }
            events = new ArrayList<>(queue);
            queue.clear();
        }
        Context context = APP.getAppContext();
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), EVENTS_FILE);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            for (JSONObject event : events) {
                out.write((event.toString() + "\n").getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void enqueue(String type, String eventName, JSONObject properties, long time, String oId) {
        boolean full;
        synchronized (this) {
            JSONObject event = new JSONObject();
            try {
                event.put("type", type);
                event.put("event", eventName);
                event.put("time", time);
                if (loginId != null) {
                    event.put("login_id", loginId);
                }
                if (oId != null) {
                    event.put("o_id", oId);
                }
                event.put("properties", properties);
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            queue.add(event);
            full = queue.size() >= FLUSH_BULK_SIZE;
        }
        if (full) {
            flush();
        }
    }

    private static JSONObject dynamicOf(DynamicSuperProperties supplier) {
        if (supplier == null) {
            return null;
        }
        try {
            return supplier.getDynamicSuperProperties();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void merge(JSONObject target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                target.put(key, source.opt(key));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
