/*
 * Handles the events of the task-configuration HTTP request. The branch the code treats as the
 * body decodes a JSON response. It passes each entry of its "data" array to the owning
 * TaskConfigTask to build a task, and MsgChannelManager runs the tasks that come back. The branch
 * the code treats as headers records how far the server clock is from the local one.
 */
package com.torbedor.iReader.Platform.msg.channel;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpConstants;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import util.StringUtils;

import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

class TaskConfigCallback implements HttpEventListener {
    final TaskConfigTask task;

    TaskConfigCallback(TaskConfigTask task) {
        this.task = task;
    }

    @Override
    public void onHttpEvent(HttpRequest sender, int event, Object data) {
        if (event == 6) {
            // 响应内容
            try {
                // Any decode, cast or parse failure goes to the catch, so entries after a bad one
                // are not run.
                byte[] result = (byte[]) data;
                String value = new String(result, "UTF-8");

                JSONObject json = new JSONObject(value);
                LOG.I("LOG", "result:" + value);
                JSONArray array = json.optJSONArray("data");
                int len = array == null ? 0 : array.length();

                for (int i = 0; i < len; i++) {
                    JSONObject item = array.getJSONObject(i);
                    // createTask returns null when the cached copy has the same version (it
                    // dispatches the cached data itself) or when the entry is bad, so only new or
                    // changed tasks run here.
                    MsgTask task = this.task.createTask(item);
                    if (task != null) {
                        MsgChannelManager.getInstance().runTask(task);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (event == 10) {
            // 响应头
            Map<String, String> headers = (Map<String, String>) data;
            if (headers == null || headers.isEmpty()) {
                return;
            }
            String dateTime = headers.get("date");
            if (!StringUtils.isEmpty(dateTime)) {
                try {
                    Date date = new Date(dateTime);
                    long time = date.getTime();
                    // This is the server time minus the local time in milliseconds: a server date
                    // 2,000 ms ahead of the device clock gives 2000.
                    HttpConstants.lastUpdateTime = time - System.currentTimeMillis();
                    SPHelperTemp.getInstance().setLong("ServerDateLen", HttpConstants.lastUpdateTime);
                    LOG.I("LOG", "time:" + time);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
