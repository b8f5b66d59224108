/*
 * Holds one user action as a name and value pair, timestamped when it is created and written out
 * as a compact JSON line tagged with the session id and its sequence number.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.net.HttpConstants;

import org.json.JSONObject;

public class BehaviorRecord {
    protected String name;
    protected String value;
    protected long timestamp;
    protected int sequence;

    public BehaviorRecord(String name, String value) {
        super();
        this.name = name;
        this.value = value;
        // Local clock plus the offset held in HttpConstants.lastUpdateTime.
        this.timestamp = System.currentTimeMillis() + HttpConstants.lastUpdateTime;
    }

    public String toJson(String sessionId) {
        try {
            JSONObject obj = new JSONObject();
            obj.put("s", sessionId);
            obj.put("sn", sequence);
            obj.put("a", name);
            obj.put("p", value);
            obj.put("d", timestamp);
            return obj.toString();
        } catch (Exception e) {
        }
        return "";
    }

}
