/*
 * Holds the one default message channel: a repeating wall-clock alarm that broadcasts ACTION_MSG
 * every five minutes, the per-id lock map used to run tasks, and the callback and flag used when
 * events are dispatched. MsgChannelManager builds the channel, schedules and cancels its alarm,
 * and reads its fields directly from within the package. Two static helpers work over a fixed set
 * of task ids: one finds the ids that have no cache file under TaskFileCache, and the other builds
 * a query string naming every id with version 0.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AlarmChannel {

    /**
     * Action of the broadcast the alarm fires; MsgChannelManager registers its receiver for this
     * same action, so the two must stay equal.
     */
    public static final String ACTION_MSG = "com.torbedor.iReader.msg";

    public static final int TIMEOUT_TASK_ID = 999;

    /**
     * Alarm repeat period: 1000 * 60 * 5 = 300000 ms, or five minutes.
     */
    public static final int INTERVAL_MS = 1000 * 60 * 5;

    /**
     * JSON field names of a task cache record, written by MsgTask.buildJson and read back by
     * TaskFileCache.
     */
    public static final String KEY_TASK = "task";
    public static final String KEY_FLAG = "flag";
    public static final String KEY_INTERVAL = "interval";
    public static final String KEY_VERSION = "version";
    public static final String KEY_DATA = "data";
    public static final String KEY_PRE_TIME = "preTime";

    /**
     * Ids in the fixed set that getAllTaskIds returns; 15 and 16 are not among them.
     */
    public static final int TASK_ID_0 = 0;
    public static final int TASK_ID_1 = 1;
    public static final int TASK_ID_2 = 2;
    public static final int TASK_ID_3 = 3;
    public static final int TASK_ID_4 = 4;
    public static final int TASK_ID_5 = 5;
    public static final int TASK_ID_6 = 6;
    public static final int TASK_ID_7 = 7;
    public static final int TASK_ID_8 = 8;
    public static final int TASK_ID_9 = 9;
    public static final int TASK_ID_10 = 10;
    public static final int TASK_ID_11 = 11;
    public static final int TASK_ID_12 = 12;
    public static final int TASK_ID_13 = 13;
    public static final int TASK_ID_14 = 14;
    public static final int TASK_ID_17 = 17;
    public static final int TASK_ID_18 = 18;


    public static final String KEY_MAA_SWITCH = "maaSwitch";
    public static final String KEY_SHELF_MSG_SWITCH = "shelfMsgSwitch";
    public static final String KEY_ROUTE = "route";

    /**
     * Application context, kept in place of the caller's context; MsgChannelManager registers and
     * unregisters its receiver on this context.
     */
    final Context context;
    final TaskLockMap lockMap;
    final Map<Integer, Integer> taskStates;
    final AlarmManager alarmManager;
    final PendingIntent pendingIntent;
    final ChannelCallback callback;
    /**
     * Passed to TaskConfigTask on timeout, and set back to "N" by resetFlag before every
     * dispatched event.
     */
    String channelFlag;

    final ArrayList<Integer> taskIds;

    public AlarmChannel(Context context, ChannelCallback callback, String channelFlag) {
        this.context = context.getApplicationContext();
        lockMap = new TaskLockMap();
        taskStates = new HashMap<>();
        alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT, so every channel gets the same PendingIntent
        // for ACTION_MSG, and cancelAlarm cancels by that intent.
        pendingIntent = PendingIntent.getBroadcast(this.context, 0, new Intent(ACTION_MSG), PendingIntent.FLAG_UPDATE_CURRENT);
        this.callback = callback;
        this.channelFlag = channelFlag;
        taskIds = new ArrayList<>();
        taskIds.add(AlarmChannel.TASK_ID_6);
    }

    public void scheduleAlarm() {
        // The first broadcast comes one second from now, then one every INTERVAL_MS; RTC does not
        // wake the device, so a broadcast due during sleep is delivered once it wakes.
        alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000, INTERVAL_MS, pendingIntent);
    }

    public void resetFlag() {
        channelFlag = "N";
    }

    public void cancelAlarm() {
        alarmManager.cancel(pendingIntent);
    }

    /**
     * Returns the ids from getAllTaskIds whose cache file path does not exist, in that order, or
     * null instead of an empty array when every file exists.
     */
    protected static Integer[] getUncachedTaskIds() {
        int[] taskIds = getAllTaskIds();
        final ArrayList list = new ArrayList<>();
        for (int i = 0; i < taskIds.length; i++) {
            String path = TaskFileCache.getInstance().getFilePath(String.valueOf(taskIds[i]));
            boolean exist = FILE.isExist(path);
            if (!exist) {
                list.add(taskIds[i]);
            }
        }
        return list.isEmpty() ? null : (Integer[]) list.toArray(new Integer[list.size()]);
    }

    /**
     * Builds "tasks=...&versions=..." with one entry per id and every version fixed at 0, then
     * appends "&data=" and the default plugin JSON when id 17 is in the set and that JSON is
     * non-null. For ids 0 and 1 alone the result would be "tasks=0,1&versions=0,0".
     */
    protected static String buildTaskQuery() {
        int[] taskIds = getAllTaskIds();
        int taskLen = taskIds == null ? 0 : taskIds.length;
        StringBuilder taskBuilder = new StringBuilder();
        StringBuilder versionBuilder = new StringBuilder();
        StringBuilder dateBuilder = null;
        boolean containsTask17 = false;

        taskBuilder.append("tasks=");
        versionBuilder.append("&versions=");
        for (int i = 0; i < taskLen; i++) {
            if (taskIds[i] == TASK_ID_17) {
                containsTask17 = true;
            }
            taskBuilder.append(taskIds[i] + ",");
            versionBuilder.append("0,");
        }


        if (containsTask17) {
            JSONObject jsonObj = PluginManager.getDefaultPluginJson();
            if (jsonObj != null) {
                dateBuilder = new StringBuilder();
                dateBuilder.append("&data=");
                dateBuilder.append(jsonObj.toString());
            }
        }

        // 去除最后一个","
        if (taskLen > 0) {
            taskBuilder.deleteCharAt(taskBuilder.length() - 1);
            versionBuilder.deleteCharAt(versionBuilder.length() - 1);
            if (dateBuilder != null) {
                return taskBuilder.toString() + versionBuilder.toString() + dateBuilder.toString();
            }
            return taskBuilder.toString() + versionBuilder.toString();
        }
        // Reached only when there are no ids; the empty string also drops any data part.
        return "";
    }


    /**
     * Both static helpers use this fixed order; an id must be added here before it can be queried
     * or checked for a cache file.
     */
    private static int[] getAllTaskIds() {
        return new int[]{TASK_ID_0, TASK_ID_1, TASK_ID_2, TASK_ID_3, TASK_ID_4, TASK_ID_5, TASK_ID_6, TASK_ID_7, TASK_ID_8, TASK_ID_9, TASK_ID_10, TASK_ID_11, TASK_ID_12, TASK_ID_13, TASK_ID_14, TASK_ID_17, TASK_ID_18};
    }

}
