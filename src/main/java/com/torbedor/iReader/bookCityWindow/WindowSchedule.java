/*
 * Scheduled window entry with id, time range, url and size, filled from a JSON object by parse.
 */
package com.torbedor.iReader.bookCityWindow;

import org.json.JSONObject;

public class WindowSchedule
{
    public int    id;
    public long   startTime;
    public long   endTime;
    public String url;
    public int    windSize = 3;

    public void parse(JSONObject object)
    {
        try
        {
            // Missing keys give id -1, both times 0, an empty url and windSize -1, so the field
            // default of 3 is overwritten even when the key is absent.
            this.id = object.optInt("id", -1);
            this.startTime = object.optLong("startTime", 0);
            this.endTime = object.optLong("endTime", 0);
            this.url = object.optString("url", "");
            this.windSize = object.optInt("windSize", -1);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
