/*
 * Builds and posts the request that asks the server for task configuration, then turns each
 * returned entry into a task. execute takes its query from the first source that yields one: a
 * stored refresh list, an initial list from AlarmChannel when there are no cache files, or the
 * cached tasks now due plus the uncached ids. It appends the old user id and posts the result with
 * a TaskConfigCallback as listener. That callback feeds each response entry back into createTask,
 * which compares it with the TaskFileCache copy before making a new MsgTask.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;

import com.torbedor.net.HttpChannel;
import util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskConfigTask extends MsgTask {
    private HttpChannel request;
    private String oldUserId;

    /**
     * Keeps the user id that fetchRemote later sends as oldUsr, and sets the inherited flag to
     * true for this task.
     */
    public TaskConfigTask(int taskId, String usr) {
        super(taskId);
        TaskConfigTask.this.oldUserId = usr;
        TaskConfigTask.this.flag = true;
    }

    @Override
    public void execute() {
        byte[] data = null;

        try {
            // An empty query means there is nothing to ask for, so no request is made.
            String query = buildTaskQuery();
            if (StringUtils.isEmpty(query)) {
                return;
            }

            StringBuilder sbQuery = new StringBuilder();
            sbQuery.append(query);
            String commands = fetchRemote();
            sbQuery.append(commands);

            LOG.I("LOG", "Execute:" + sbQuery.toString());

            request = new HttpChannel();
            request.setListener(new TaskConfigCallback(TaskConfigTask.this));

            // data is assigned last in the try, so a non-null data also means request and its
            // listener exist. Any earlier exception leaves data null, and the method returns
            // below.
            data = sbQuery.toString().getBytes("UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (data == null || data.length == 0) {
            return;
        }

        StringBuilder url = new StringBuilder();
        url.append("https://push.example/message/taskConfigure");
        String pkg = APP.getAppContext().getPackageName();
        if (pkg != null) {
            url.append("?package=" + pkg);
        } else {
            url.append("?package=");
        }

        // A null package name still yields an empty package parameter. URL.addCommonParams adds
        // the shared parameters before the body is posted.
        request.postBytes(URL.addCommonParams(url.toString()), data);
    }

    MsgTask createTask(JSONObject value) {
        if (value == null) {
            return null;
        }

        try {
            int taskId = value.optInt("task", 0);
            // interval is read with optInt and widened to long. Absent fields fall back to 0, an
            // empty string, or N, which leaves flag false.
            long interval = value.optInt("interval", 0);
            String version = value.optString("version", "");
            boolean flag = false;
            String valid = value.optString("flag", "N");
            if (valid.equalsIgnoreCase("Y")) {
                flag = true;
            }
            long preTime = value.optLong("preTime", 0);
            String data = value.optString("data", "");
            int route = value.optInt("route", 0);

            String strVersion = TaskFileCache.getInstance().readFile(String.valueOf(taskId));
            if (!StringUtils.isEmpty(strVersion)) {
                JSONObject json = new JSONObject(strVersion);
                String ver = json.optString("version", "");
                String localData = json.optString("data", "");
                LOG.I("LOG", "TaskId:" + taskId + " Version:" + ver + " equalsIgnoreCase:"
                        + ver.equalsIgnoreCase(version));
                // On the same version, the cache entry is touched and both the cached and the new
                // data go to dispatchEvent. Returning null tells the caller not to run a task. A
                // missing or different cached version falls through to a fresh MsgTask.
                if (ver.equalsIgnoreCase(version)) {
                    TaskFileCache.getInstance().touchCache(String.valueOf(taskId));
                    String file = TaskFileCache.getInstance().getFilePath(String.valueOf(taskId));
                    MsgChannelManager.getInstance().dispatchEvent(taskId, version, file, localData, data);
                    return null;
                }
            }

            MsgTask task = new MsgTask(taskId);
            task.setParams(preTime, interval, flag, version, data, route);
            return task;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Gives the oldUsr parameter that execute appends after the query. A null id is appended as
     * the text null by StringBuilder.
     */
    private String fetchRemote() {
        StringBuilder sbObtain = new StringBuilder();
        sbObtain.append("&oldUsr=").append(oldUserId);
        return sbObtain.toString();
    }

    private String buildTaskQuery() {
        // A null list from listCacheFiles() counts as zero files.
        List<File> cacheFileList = TaskFileCache.getInstance().listCacheFiles();
        int fileCount = cacheFileList == null ? 0 : cacheFileList.size();
        LOG.I("LOG", "FileList:" + fileCount);

        // A non-empty stored refresh list wins even when cache files exist.
        String force = refreshQuery();
        if (!StringUtils.isEmpty(force)) {
            LOG.I("LOG", "force:" + force);
            return force;
        }

        if (fileCount == 0) {
            // 已无缓存文件记录，则选定初始任务列表
            LOG.I("LOG", "initTaskIds");
            return AlarmChannel.buildTaskQuery();
        }

        // taskid
        // version
        StringBuilder sbTaskId = new StringBuilder();
        StringBuilder sbVersion = new StringBuilder();

        for (int i = 0; i < fileCount; i++) {
            File file = cacheFileList.get(i);
            String fileName = file.getName();
            // Names are split on underscores, and the second part is the TaskFileCache key. Names
            // with fewer than two parts are skipped.
            String[] filedTypeId = fileName.split("_");
            if (filedTypeId == null || filedTypeId.length < 2) {
                continue;
            }
            String jsonValue = TaskFileCache.getInstance().readFile(filedTypeId[1]);
            String[] dueTask = parseDueTask(jsonValue);
            // Only tasks that parseDueTask finds due and enabled are asked for again, and an empty
            // version is sent as 0.
            if (dueTask == null || dueTask.length <= 1) {
                continue;
            }
            sbTaskId.append(dueTask[0]);
            sbTaskId.append(",");

            String version = dueTask[1];
            if (StringUtils.isEmpty(version)) {
                version = "0";
            }
            sbVersion.append(version);
            sbVersion.append(",");
        }

        // Each uncached id from AlarmChannel is sent with version 0, so the id and version lists
        // keep the same count.
        Integer uncacheTasks[] = AlarmChannel.getUncachedTaskIds();
        int length = uncacheTasks == null ? 0 : uncacheTasks.length;
        for (int i = 0; i < length; i++) {
            sbTaskId.append(uncacheTasks[i]);
            sbTaskId.append(",");
            sbVersion.append("0");
            sbVersion.append(",");
        }
        int idLen = sbTaskId.length();
        int verLen = sbVersion.length();
        if (idLen == 0 || verLen == 0) {
            return "";
        }

        // Drops the trailing comma from each list: ids 3,5, and versions 2,0, become 3,5 and 2,0.
        sbTaskId.deleteCharAt(idLen - 1);
        sbVersion.deleteCharAt(verLen - 1);

        //插件参数（任务17）
        String data = null;
        try {
            // The check looks for the text 17 anywhere in the joined id list.
            if (sbTaskId.indexOf(String.valueOf(17)) >= 0) {
                Map<String, Double> loadPlugins = new HashMap<>();
                // Starts from the default plugins. For each key that is also installed, the larger
                // of the two versions is kept. Installed keys absent from the default map are not
                // added.
                Map<String, Double> installPlugins = PluginManager.getInstalledPlugin();
                Map<String, Double> embedPlugins = PluginManager.getDefaultPlugin();
                if (embedPlugins != null) {
                    loadPlugins.putAll(embedPlugins);
                }

                if (installPlugins != null) {
                    Iterator<String> insIter = installPlugins.keySet().iterator();
                    while (insIter.hasNext()) {
                        String key = insIter.next();
                        if (loadPlugins.containsKey(key)) {
                            double insVer = loadPlugins.get(key);
                            double lodVer = installPlugins.get(key);
                            if (insVer < lodVer) {
                                loadPlugins.put(key, lodVer);
                            }
                        }
                    }
                }
                JSONObject json = new JSONObject();
                JSONArray array = new JSONArray();
                Iterator<String> lodIter = loadPlugins.keySet().iterator();
                while (lodIter.hasNext()) {
                    String key = lodIter.next();
                    JSONObject item = new JSONObject();
                    try {
                        item.put("id", key);
                        item.put("version", loadPlugins.get(key));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(item);
                }

                // The data value is a JSON object holding one array under the key 17, with one
                // item per plugin that has id and version.
                json.put(String.valueOf(17), array);
                data = json.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buildQuery(sbTaskId.toString(), sbVersion.toString(), data);
    }

    /**
     * Returns the id and version when the interval, in seconds, has passed since preTime, in
     * milliseconds, and flag is y in either case. For example, an interval of 3600 and a preTime
     * two hours ago give 7,200,000 > 3,600,000, so the task is due. A missing preTime counts as
     * now and is never due. A missing required field or bad JSON yields null.
     */
    private String[] parseDueTask(String jsonValue) {
        try {
            JSONObject item = new JSONObject(jsonValue);
            int taskId = item.getInt("task");
            String version = item.getString("version");
            long interval = item.getLong("interval"); // s
            long preTime = item.optLong("preTime", System.currentTimeMillis()); // ms

            String enable = item.getString("flag");
            long curTime = System.currentTimeMillis();
            if (interval > 0 && ((curTime - preTime) > 1000 * interval)) {
                if (enable.equalsIgnoreCase("y")) {
                    return new String[]{String.valueOf(taskId), version};
                }
            }
            return null;
        } catch (Exception e) {
            // no op
        }
        return null;
    }

    /**
     * An empty or unparseable stored value ends in the catch and returns an empty string. A
     * missing id or ver inside an entry becomes 0.
     */
    private String refreshQuery() {
        String jsonValue = SPHelperTemp.getInstance().getString("push_refresh_pull", "");
        try {
            JSONObject json = new JSONObject(jsonValue);
            JSONArray array = json.optJSONArray("refresh");
            int len = array == null ? 0 : array.length();

            StringBuilder sbTaskId = new StringBuilder();
            StringBuilder sbVersion = new StringBuilder();

            for (int i = 0; i < len; i++) {
                JSONObject item = array.getJSONObject(i);
                String id = item.optString("id", "0");
                String ver = item.optString("ver", "0");

                sbTaskId.append(id + ",");
                sbVersion.append(ver + ",");
            }

            int idlen = sbTaskId.length();
            int verlen = sbVersion.length();
            if (idlen == 0 || verlen == 0) {
                return "";
            }
            sbTaskId.deleteCharAt(sbTaskId.length() - 1);
            sbVersion.deleteCharAt(sbVersion.length() - 1);
            return buildQuery(sbTaskId.toString(), sbVersion.toString(), null);

        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Produces tasks=...&versions=..., with &data=... appended as is when present. Empty id or
     * version lists give an empty string, which execute treats as nothing to send.
     */
    private String buildQuery(String taskList, String versionList, String data) {
        if (StringUtils.isEmpty(taskList) || StringUtils.isEmpty(versionList))
            return "";
        StringBuilder sbQuery = new StringBuilder();
        sbQuery.append("tasks=" + taskList);
        sbQuery.append("&versions=" + versionList);
        if (!TextUtils.isEmpty(data)) {
            sbQuery.append("&data=" + data);
        }
        return sbQuery.toString();
    }

}
