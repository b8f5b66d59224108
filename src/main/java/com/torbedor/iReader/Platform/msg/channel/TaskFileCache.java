/*
 * Stores one JSON record per task id as an encoded file in the backup directory. Each file name is
 * built from an MD5 of the package name, the current user key and the id, which keeps each user's
 * records apart. Reads and writes of a record go through readFile and writeFile, which pass the
 * bytes through ByteCodec; touchCache and updateCacheData read a record, rebuild it with one field
 * changed and write it back. listCacheFiles returns the current user's files and deletes files
 * under the same package hash that belong to other user keys.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.content.Context;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.ByteCodec;

import util.AppPackageUtils;
import util.StringUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 任务缓存文件类
 */
public class TaskFileCache {

    /**
     * Computed once when the class loads, using whatever APP.getAppContext returns at that moment.
     */
    static final String cacheSuffix = computeAppHash();

    private static TaskFileCache instance;

    private TaskFileCache() {
    }

    public static TaskFileCache getInstance() {
        synchronized (TaskFileCache.class) {
            if (instance == null) {
                instance = new TaskFileCache();
            }
        }
        return instance;
    }

    public String getFilePath(String taskId) {
        // There is no separator except the one before the id. Example: for user key "u&c" and id
        // 6, the file name is the hash followed by "u&c_6".
        return PATH.getBackupDir() + cacheSuffix + getUserKey() + "_" + taskId;
    }

    public synchronized List<File> listCacheFiles() {
        File dir = new File(PATH.getBackupDir());
        String userToken = getUserKey();
        final ArrayList staleFiles = new ArrayList<>();
        if (dir.exists()) {
            // While listing, the filter collects other users' files into staleFiles; those files
            // are deleted only after listFiles returns.
            File[] files = dir.listFiles(new TaskFileFilter(this, userToken, staleFiles));
            int len = staleFiles.size();
            for (int i = 0; i < len; i++) {
                File file = (File) staleFiles.get(i);
                if (file.exists()) {
                    file.delete();
                }
            }
            staleFiles.clear();
            // Null when the directory is missing or cannot be listed; otherwise a fixed-size list.
            return files != null ? Arrays.asList(files) : null;
        }
        return null;
    }

    public synchronized String readCache(String taskId) {
        String content = readFile(taskId);
        // A missing, empty or undecodable file gives "", as does a record that is not JSON or has
        // no data field.
        if (StringUtils.isEmpty(content)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(content);
            return json.optString(AlarmChannel.KEY_DATA, "");
        } catch (Exception e) {

        }
        return "";
    }

    /**
     * 触摸一下缓存
     */
    public synchronized void touchCache(String taskId) {
        String content = readFile(taskId);
        if (StringUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            int task = json.getInt(AlarmChannel.KEY_TASK);
            String version = json.getString(AlarmChannel.KEY_VERSION);
            long interval = json.getLong(AlarmChannel.KEY_INTERVAL);
            String flag = json.getString(AlarmChannel.KEY_FLAG);
            String data = json.getString(AlarmChannel.KEY_DATA);

            json = new JSONObject();
            json.put(AlarmChannel.KEY_TASK, task);
            json.put(AlarmChannel.KEY_INTERVAL, interval);
            json.put(AlarmChannel.KEY_VERSION, version);
            json.put(AlarmChannel.KEY_PRE_TIME, System.currentTimeMillis());
            json.put(AlarmChannel.KEY_FLAG, flag);
            json.put(AlarmChannel.KEY_DATA, data);

            writeFile(taskId, json.toString());
        } catch (Exception e) {

        }

    }

    /**
     * 更新缓存内容
     */
    public synchronized void updateCacheData(String taskId, String data) {
        String content = readFile(taskId);
        if (StringUtils.isEmpty(content)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(content);
            int task = json.getInt(AlarmChannel.KEY_TASK);
            String version = json.getString(AlarmChannel.KEY_VERSION);
            long interval = json.getLong(AlarmChannel.KEY_INTERVAL);
            // preTime falls back to now only when it is absent; the other fields are required, as
            // in touchCache.
            long preTime = json.optLong(AlarmChannel.KEY_PRE_TIME, System.currentTimeMillis());
            String flag = json.getString(AlarmChannel.KEY_FLAG);

            json = new JSONObject();
            json.put(AlarmChannel.KEY_TASK, task);
            json.put(AlarmChannel.KEY_INTERVAL, interval);
            json.put(AlarmChannel.KEY_VERSION, version);
            json.put(AlarmChannel.KEY_PRE_TIME, preTime);
            json.put(AlarmChannel.KEY_FLAG, flag);
            json.put(AlarmChannel.KEY_DATA, data);

            writeFile(taskId, json.toString());
        } catch (Exception e) {

        }
    }


    /**
     * Reads the whole file in 4096-byte chunks, decodes it with ByteCodec and returns it as UTF-8
     * text; a missing or empty file gives "".
     */
    public synchronized String readFile(String fileName) {
        String path = getFilePath(fileName);
        String content = "";
        File file = new File(path);
        BufferedInputStream in = null;
        ByteArrayOutputStream bos = null;
        try {
            if (!file.exists()) {
                return content;
            }
            in = new BufferedInputStream(new FileInputStream(file));
            byte[] tmp = new byte[4096];
            bos = new ByteArrayOutputStream();
            int read = 0;
            while ((read = in.read(tmp, 0, tmp.length)) > 0) {
                bos.write(tmp, 0, read);
            }
            if (bos.size() > 0) {
                byte[] src = bos.toByteArray();
                src = ByteCodec.decode(src);
                content = new String(src, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A file that fails to read or decode is deleted, so the next read returns "".
            if (file.exists()) {
                file.delete();
            }
        } finally {
            FILE.close(in);
            FILE.close(bos);
        }
        return content;
    }

    public synchronized void writeFile(String fileName, String content) {
        // Empty content is never written, and the existing file is kept.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        String path = getFilePath(fileName);
        File file = new File(path);
        BufferedOutputStream out = null;
        try {
            byte[] tmp = content.getBytes("UTF-8");
            tmp = ByteCodec.encode(tmp);
            // Any failure here, including in encoding above, reaches the catch below, which
            // deletes the existing record.
            if (file.exists()) {
                file.delete();
            }
            boolean newFile = file.createNewFile();
            // False when a file is still at this path, for example after a failed delete; the
            // write is then skipped.
            if (!newFile) {
                return;
            }
            out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(tmp);
        } catch (Exception e) {
            e.printStackTrace();
            if (file.exists()) {
                file.delete();
            }
        } finally {
            FILE.close(out);
        }
    }

    private static final String getUserKey() {
        String userName = Account.getInstance().getUserName();
        if (StringUtils.isEmpty(userName)) {
            userName = "";
        }
        // An empty or null user name still gives "&" plus the customer id, so all records without
        // a user name share one key.
        return userName + "&" + Device.CUSTOMER_ID;
    }

    private static final String computeAppHash() {
        Context context = APP.getAppContext();
        String packgeName = AppPackageUtils.getPackageName(context);
        return MD5.getMD5(packgeName);
    }


    /**
     * 删除文件
     */
    public boolean deleteCache(String name) {
        // Returns true when no file exists, and false only when the delete fails.
        boolean isSuccess = true;
        String path = getInstance().getFilePath(name);
        File file = new File(path);
        if (file.exists()) {
            isSuccess = file.delete();
        }
        return isSuccess;
    }
}
