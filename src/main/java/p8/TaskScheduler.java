/*
 * Sets up a repeating broadcast alarm for task polling and builds task query strings. The
 * constructor creates one PendingIntent for ACTION_MSG, and both schedule and cancel use it, so
 * cancel stops what schedule started. The static helpers work from the fixed list in allTaskIds:
 * missingTaskIds checks for local data files, and buildQuery formats ids and versions.
 */
package p8;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.FILE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TaskScheduler {

	/** 书架消息开关 key */
	public static final String SHELF_MSG_SWITCH_KEY = "shelfMsgSwitch";

	/** maa 开关 key */
	public static final String MAA_SWITCH_KEY = "maaSwitch";

	/** 任务路线 key */
	public static final String ROUTE_KEY = "route";
	/** 任务参数 key */
	public static final String DATA_KEY = "data";
	/** 任务标志 key */
	public static final String FLAG_KEY = "flag";
	/** 任务中的版本号 key */
	public static final String VERSION_KEY = "version";
	/** 任务编号 key */
	public static final String TASK_KEY = "task";
	/** 任务发生时间间隔 key */
	public static final String INTERVAL_KEY = "interval";
	/** 任务发生时间 key */
	public static final String PRE_TIME_KEY = "preTime";


	/** 插件任务编号 */
	public static final int PLUGIN_TASK_ID = 17;

	public static final int SPECIAL_TASK_ID = 999;

	/** 任务编号 */
	@Deprecated
	public static final int TASK_0 = 0;
	@Deprecated
	public static final int TASK_1 = 1;
	@Deprecated
	public static final int TASK_2 = 2;
	@Deprecated
	public static final int TASK_3 = 3;
	@Deprecated
	public static final int TASK_4 = 4;
	public static final int TASK_5 = 5;
	@Deprecated
	public static final int TASK_6 = 6;
	public static final int TASK_7 = 7;
	public static final int TASK_8 = 8;
	public static final int TASK_9 = 9;
	@Deprecated
	public static final int TASK_10 = 10;
	@Deprecated
	public static final int TASK_11 = 11;
	@Deprecated
	public static final int TASK_12 = 12;
	@Deprecated
	public static final int TASK_13 = 13;
	@Deprecated
	public static final int TASK_14 = 14;
	public static final int TASK_18 = 18;

	/** 定时广播的 Action **/
	public static final String ACTION_MSG = "com.torbedor.iReader.msg";

	public static final int REPEAT_INTERVAL_MS = 10 * 60 * 1000; // 任务轮询间隔, 10分钟

	public final AlarmManager alarmManager;
	public final PendingIntent pendingIntent;

	public final Context context;
	public final Map<Integer, Integer> versions;
	public final TaskSource source;
	public final TaskReporter reporter;

	public final ArrayList<Integer> pendingTasks;
	public String state;

	/**
	 * 创建任务调度实例。创建实例并不会立即进行轮询， 需主动调用 schedule() 方法。
	 *
	 * @param context 请传递应用全局 context
	 */
	public TaskScheduler(Context context,TaskSource source,String state) {
		super();
		this.context = context.getApplicationContext();
		this.reporter = new TaskReporter();
		this.versions = new HashMap<Integer, Integer>();

		this.alarmManager = (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(ACTION_MSG);
		// Android 12 and later require an explicit mutability flag on a PendingIntent.
		// FLAG_UPDATE_CURRENT keeps a single intent for request code 0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			this.pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
		} else {
			this.pendingIntent = PendingIntent.getBroadcast(this.context, 0, intent,
					PendingIntent.FLAG_UPDATE_CURRENT);
		}
		this.source = source;
		this.state = state;
		this.pendingTasks = new ArrayList<Integer>();
		pendingTasks.add(TASK_6);
	}

	/**
	 * 所有已支持任务 id
	 */
	public static int[] allTaskIds() {
		// Builds a new 17-element array on each call; SPECIAL_TASK_ID is not in it.
		return new int[]{TASK_0, TASK_1, TASK_2, TASK_3, TASK_4, TASK_5, TASK_6, TASK_7, TASK_8, TASK_9, TASK_10, TASK_11,
				TASK_12, TASK_13, TASK_14,PLUGIN_TASK_ID,TASK_18};
	}

	/**
	 * 本地没有数据文件的任务 id，全部存在时返回 null
	 */
	public static Integer[] missingTaskIds() {
		int[] ids = allTaskIds();
		ArrayList<Integer> list = new ArrayList<Integer>();
		for (int i = 0; i < ids.length; i++) {
			// Each id is looked up as a decimal string, so 17 maps to the path for "17".
			if (!FILE.isExist(TaskFileStore.getInstance().getFilePath(String.valueOf(ids[i])))) {
				list.add(ids[i]);
			}
		}

		if (list.isEmpty()) {
			// Callers get null rather than an empty array when every file exists.
			return null;
		} else {
			return list.toArray(new Integer[list.size()]);
		}
	}

	/**
	 * 根据 allTaskIds 生成查询参数。
	 */
	public static String buildQuery() {
		int[] taskIdArray = allTaskIds();
		StringBuilder taskQuery = new StringBuilder();
		StringBuilder verQuery = new StringBuilder();

		int size = (taskIdArray != null ? taskIdArray.length : 0);
		taskQuery.append("tasks=");
		verQuery.append("&versions=");
		boolean hasPluginTask = false;
		int i = 0;
		for (; i < size; i++) {
			if (taskIdArray[i] == PLUGIN_TASK_ID) {
				hasPluginTask = true;
			}
			taskQuery.append(taskIdArray[i]).append(",");
			// Every version is sent as 0, giving tasks=0,1,...,18&versions=0,0,...,0.
			verQuery.append("0,");
		}
		JSONObject json = null;
		if (hasPluginTask) {
			// PLUGIN_TASK_ID is always in the list, so the default plugin JSON is fetched on every
			// call. If that JSON is null, the data part is left out.
			json = PluginManager.getDefaultPluginJson();
		}
		// i counts the appended ids. With no ids there is no trailing comma to strip, and the
		// result is an empty string.
		if (i > 0) {
			// 删除尾部","
			taskQuery.deleteCharAt(taskQuery.length() - 1);
			verQuery.deleteCharAt(verQuery.length() - 1);
			if (json != null) {
				return taskQuery.toString() + verQuery.toString() + "&" + DATA_KEY + "=" + json.toString();
			} else {
				return taskQuery.toString() + verQuery.toString();
			}
		}
		return "";
	}

	/**
	 * 停止轮询
	 */
	public void cancel() {
		alarmManager.cancel(pendingIntent);
	}

	/**
	 * 执行轮询
	 */
	public void schedule() {
		// RTC alarms use wall-clock time and do not wake a sleeping device. The first alarm fires
		// one second from now, and scheduling again replaces the alarm tied to this PendingIntent.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + 1000, REPEAT_INTERVAL_MS, pendingIntent);
	}

	public void disable() {
		// This only changes the state field; an alarm that is already scheduled keeps firing until
		// cancel is called.
		state = "N";
	}

}
