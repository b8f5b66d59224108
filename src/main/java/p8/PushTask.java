package p8;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fixed-id refresh task that asks the server which tasks to run, sending the locally due task ids
 * and versions, and schedules each task returned.
 */
public class PushTask extends Task {

    public String oldUser;

    public PushTask(int taskId, String oldUser){
        super(taskId);
        this.oldUser = oldUser;
        this.enabled = true;
    }

    private String buildRefreshParams(){
        String params = "";
        // A stored "push_refresh_pull" config overrides the local task list entirely when it
        // yields any ids.
        String cfg = SPHelperTemp.getInstance().getString("push_refresh_pull", "");
        try {
            if(util.StringUtil.isBlank(cfg)) {
                return "";
            }
            JSONObject jSon = new JSONObject(cfg);
            JSONArray cmds = jSon.optJSONArray("refresh");
            int size = (cmds==null)?0:cmds.length();
            StringBuilder ids = new StringBuilder();
            StringBuilder vers = new StringBuilder();
            for (int i = 0; i < size; i++){
                JSONObject elem = cmds.getJSONObject(i);
                String taskId = elem.optString("id", "0");
                String version = elem.optString("ver", "0");
                ids.append(taskId);
                ids.append(",");
                vers.append(version);
                vers.append(",");
            }
            int idLen = ids.length();
            int verLen = vers.length();
            if(idLen == 0 || verLen == 0){
                return "";
            }else{
                // Drops the trailing comma, so ids "3,5," becomes "3,5".
                ids.deleteCharAt(ids.length() - 1);
                vers.deleteCharAt(vers.length() - 1);
                params = buildQuery(ids.toString(), vers.toString(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    private String buildParams(){
        String params = "";
        List<File> taskFiles = TaskStorage.getInstance().cleanAndList();
        int fileCount = (taskFiles == null)?0:taskFiles.size();
        String pushRefresh = buildRefreshParams();
        // The forced refresh list takes priority, ahead of both the local files and the initial
        // query.
        if(!util.StringUtil.isEmpty(pushRefresh)){
            LOG.I("LOG", "force:" + pushRefresh);
            return pushRefresh;
        }
        // No local task files for this user means a first run, so the session's initial query is
        // sent instead.
        if(fileCount == 0){
            //本地任务为空
            LOG.I("LOG", "initTaskIds");
            return TaskSession.getInitQuery();
        }

        StringBuilder ids = new StringBuilder();
        StringBuilder vers = new StringBuilder();
        for (int i = 0; i < fileCount; i++){
            File file = taskFiles.get(i);
            String fileName = file.getName();
            // Stored file names are prefix + userSuffix + "_" + key, so split[1] is the key. A
            // user name containing "_" shifts this index.
            String[] split = fileName.split("_");
            if(split.length >= 2) {
                String taskContent = TaskStorage.getInstance().readContent(split[1]);
                String[] task = parseStoredTask(taskContent);
                // parseStoredTask returns null unless the task is enabled and overdue, so only due
                // tasks are requested.
                if(task != null && task.length > 1){
                    ids.append(task[0]);
                    ids.append(",");
                    vers.append(util.StringUtil.isEmpty(task[1])?"0":task[1]);
                    vers.append(",");
                }
            }
        }
        // Built-in initial task ids are always appended with version "0", which can duplicate ids
        // already taken from files.
        int initTaskLen = 0;
        Integer[] initTaskIds = TaskSession.getInitTaskIds();
        initTaskLen = (initTaskIds == null)?0:initTaskIds.length;

        //添加本地默认初始任务
        for (int i = 0; i < initTaskLen; i++){
            Integer initTaskId = initTaskIds[i];
            ids.append(initTaskId);
            ids.append(",");
            vers.append("0");
            vers.append(",");
        }
        int idLen = ids.length();
        int verLen = vers.length();
        if(idLen == 0 || verLen == 0){
            return "";
        }else{
            ids.deleteCharAt(ids.length() - 1);
            vers.deleteCharAt(vers.length() - 1);
            String data = null;
            try {
                // This is a substring test, so an id such as 117 or 170 also triggers it.
                if (ids.indexOf(String.valueOf(17)) >= 0) {//任务列表含17时附带插件版本
                    HashMap<String, Double> map = new HashMap<>();
                    HashMap<String, Double> installedMap = PluginManager.getInstalledPlugin();
                    HashMap<String, Double> defalutMap = PluginManager.getDefaultPlugin();
                    if(defalutMap != null)
                        map.putAll(defalutMap);
                    if(installedMap != null){
                        for(String packageName : installedMap.keySet()){
                            if (map.containsKey(packageName)) {
                                Double defVersion = map.get(packageName);
                                Double installedVersion = installedMap.get(packageName);
                                // Keeps the higher of the default and installed plugin versions;
                                // plugins that are installed but have no default entry are not
                                // added.
                                if (defVersion != null && installedVersion != null && defVersion < installedVersion) {
                                    map.put(packageName, installedMap.get(packageName));
                                }
                            }
                        }
                    }
                    JSONObject jsonExtend = new JSONObject();
                    JSONArray array = new JSONArray();
                    Set<String> sets = map.keySet();
                    for(String key : sets){
                        JSONObject item = new JSONObject();
                        try {
                            item.put("id", key);
                            item.put("version", map.get(key));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(item);
                    }
                    jsonExtend.put(String.valueOf(17), array);
                    data = jsonExtend.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            params = buildQuery(ids.toString(), vers.toString(), data);
        }

        return params;
    }


    @Override
    public void execute(){
        try {
            String content = buildParams();
            if(util.StringUtil.isEmpty(content)){//没有执行任务
                return;
            }

            Map<String, String> params = new HashMap<>();
            String line = content;
            // The query is split back into a map. A value that contains "&" or "=", such as JSON
            // in data, is cut at that character.
            String kvs[] = line.split("&");
            if(kvs.length > 0){
                for(String kv : kvs){
                    String[] arr = kv.split("=");
                    if(arr.length > 1){
                        String key = arr[0];
                        String val = arr[1];
                        params.put(key, val);
                    }
                }
            }
            Map<String, String> postParams = new HashMap<>();
            postParams.put("tasks", params.get("tasks"));
            postParams.put("versions", params.get("versions"));
            postParams.put("data", params.get("data"));
            postParams.put("oldUser", oldUser);
            postParams.put("package", APP.getPackageName());
            RequestUtil.onPostData("https://api.service.example/common/task/configure", postParams, (net, what, arg) -> {
                // Event 5 is the response body; each entry in body.data becomes a Task unless
                // parseTask filtered it out.
                if(what == 5) {//执行结果
                    try {
                        String response = (String)arg;
                        JSONObject jSonRoot = new JSONObject(response);
                        JSONObject body = jSonRoot.getJSONObject("body");
                        JSONArray dataArr = body.optJSONArray("data");
                        int size = (dataArr==null)?0:dataArr.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject item = dataArr.getJSONObject(i);
                            Task task = parseTask(item);
                            if(task != null){
                                TaskManager.getInstance().schedule(task);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                else if(what == 10){//响应头，校准服务器时间
                    Map headFields = (Map)arg;
                    if(headFields != null && !headFields.isEmpty()){
                        String date = (String) headFields.get("date");
                        if(!util.StringUtil.isEmpty(date)){
                            try {
                                long serverTime = new Date(date).getTime();
                                http.ServerClock.offset = serverTime - System.currentTimeMillis();
                                SPHelperTemp.getInstance().setLong("ServerDateLen", http.ServerClock.offset);
                                LOG.I("LOG", "time:" + serverTime);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    private Task parseTask(JSONObject jObj){
        if(jObj == null){
            return null;
        }
        try {
            int taskId = jObj.optInt("task", 0);
            // Read with optInt, so an interval beyond the int range is not preserved.
            long interval = jObj.optInt("interval", 0);
            String version = jObj.optString("version", "");
            boolean enabled = (jObj.optString("flag", "N").equalsIgnoreCase("Y"))?true:false;
            long preTime = jObj.optLong("preTime", 0);
            String data = jObj.optString("data", "");
            // The server sends the mode under "route", while toJson has no such key, so a stored
            // task reloads with no mode.
            int mode = jObj.optInt("route", Task.MODE_IMMEDIATE);

            String lastContent = TaskStorage.getInstance().readContent(String.valueOf(taskId));
            if(!util.StringUtil.isEmpty(lastContent)){
                JSONObject node = new JSONObject(lastContent);
                String lastVersion = node.optString("version", "");
                String lastData = node.optString("data", "");
                LOG.I("LOG", "TaskId:" + taskId + " Version:" + lastVersion + " equalsIgnoreCase:" + lastVersion.equalsIgnoreCase(version));
                // Same version as stored: only preTime is refreshed and the listener receives both
                // the stored data and the new data. Returning null keeps the task from being
                // rescheduled.
                if(lastVersion.equalsIgnoreCase(version)){
                    TaskStorage.getInstance().touch(String.valueOf(taskId));
                    TaskManager.getInstance().notifyTask(taskId, version, TaskStorage.getInstance().getFilePath("" + taskId), lastData, data);//通知接口
                    return null;
                }
            }

            Task task = new Task(taskId);
            task.setState(preTime, interval, enabled, version, data, mode);
            return task;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 过滤本地已有version的任务
    private String[] parseStoredTask(String content){
        try {
            JSONObject jSon = new JSONObject(content);
            int taskId = jSon.getInt("task");
            String version = jSon.getString("version");
            long interval = jSon.getLong("interval");
            // A missing preTime defaults to now, making the task not due.
            long preTime = jSon.optLong("preTime", System.currentTimeMillis());
            String flag = jSon.getString("flag");
            long now = System.currentTimeMillis();
            // The ternary binds loosest, so this is (interval > 0 && overdue && flag is "y"); an
            // interval of 0 excludes a task.
            boolean valid = (interval > 0 && (now - preTime) > (interval * 1000) ) && (flag.equalsIgnoreCase("y"))?true:false;
            if(valid){
                return new String[]{String.valueOf(taskId), version};
            }else{
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Produces "tasks=1,2&versions=0,3[&data=...]" and returns "" if either list is empty; values
     * are not URL-encoded.
     */
    private String buildQuery(String ids, String versions, String data){
        if(util.StringUtil.isEmpty(ids) || util.StringUtil.isEmpty(versions) ) {
            return "";
        }
        StringBuilder params = new StringBuilder();
        params.append("tasks");
        params.append("=");
        params.append(ids);
        params.append("&");
        params.append("versions");
        params.append("=");
        params.append(versions);
        if(!TextUtils.isEmpty(data)) {
            params.append("&");
            params.append("data");
            params.append("=");
            params.append(data);
        }
        return params.toString();
    }

}
