/*
 * Process-wide singleton that owns the one AlarmChannel and its broadcast receiver. init or
 * initWithDefault must run before the other methods, because they use the channel without null
 * checks. enableAlarm schedules the alarm and registers the receiver, and disableAlarm undoes both
 * and clears the task locks. Tasks go in through runTask, which binds each to its per-id lock, and
 * report back through the two dispatch methods, which reset the channel flag before calling the
 * callback.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.content.Context;
import android.content.IntentFilter;

import com.torbedor.iReader.tools.LOG;

public class MsgChannelManager {

	private static MsgChannelManager instance;
	private AlarmChannel channel;
	private BroadcastReceiverRate receiver;

	private MsgChannelManager() {
	}

	public static MsgChannelManager getInstance() {
		synchronized (MsgChannelManager.class) {
			if (instance == null) {
				instance = new MsgChannelManager();
			}
		}
		return instance;
	}

	/**
	 * 获取默认渠道
	 */
	public synchronized AlarmChannel getChannel() {
		return channel;
	}

	/**
	 * 初始化
	 */
	public synchronized void init(Context context, ChannelCallback callback, String channelFlag) {
		// Replaces any earlier channel and receiver; the earlier alarm and receiver registration
		// are not undone here.
		channel = new AlarmChannel(context, callback, channelFlag);
		receiver = new BroadcastReceiverRate();
	}

	/**
	 * 使用默认标记 N 初始化
	 */
	public synchronized void initWithDefault(Context context, ChannelCallback callback) {
		channel = new AlarmChannel(context, callback, "N");
		receiver = new BroadcastReceiverRate();
	}

	/**
	 * 激活默认渠道
	 */
	public synchronized void enableAlarm() {
		LOG.I("LOG", "----enableAlarmChannel-----");
		try {
			channel.scheduleAlarm();
			IntentFilter intentFilter = new IntentFilter();
			intentFilter.addAction(AlarmChannel.ACTION_MSG);
			// Registered on the application context; disableAlarm unregisters this same receiver
			// object.
			channel.context.registerReceiver(receiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 反激活默认渠道
	 */
	public synchronized void disableAlarm() {
		try {
			// An exception from any step skips the steps after it and is dropped.
			channel.lockMap.clearLocks();
			channel.context.unregisterReceiver(receiver);
			channel.cancelAlarm();
		} catch (Exception e) {

		}
	}


	public synchronized void triggerTimeout() {
		sendTimeout();
	}

	/**
	 * 为任务绑定锁并提交执行
	 */
	public synchronized void runTask(MsgTask task) {
		attachLock(task);
		// The task is submitted only while its lock is free, so a second run of an id that is
		// already executing is dropped, not queued.
		channel.lockMap.runIfUnlocked(task);
	}

	/**
	 * 分发任务事件
	 */
	final void dispatchEventWithCode(int taskId, int intervalSeconds, String version, String path, String data) {
		// The flag becomes "N" whether or not a callback is set.
		channel.resetFlag();
		if (channel.callback != null) {
			channel.callback.onEvent(taskId, intervalSeconds, version, path, data);
		}
	}

	/**
	 * 分发事件
	 */
	final void dispatchEvent(int action, String param1, String param2, String param3, String param4) {
		channel.resetFlag();
		if (channel.callback != null) {
			channel.callback.onEvent(action, param1, param2, param3, param4);
		}
	}

	private void sendTimeout() {
		try {
			// Any Throwable raised while building or submitting the timeout task is caught here,
			// so triggerTimeout never throws.
			runTask(new TaskConfigTask(AlarmChannel.TIMEOUT_TASK_ID, channel.channelFlag));
		} catch (Throwable e) {
		}
	}

	private void attachLock(MsgTask task) {
		if (task == null) {
			return;
		}
		// getLock creates the lock for the id on first use, so runIfUnlocked then finds one.
		task.setLock(channel.lockMap.getLock(task.getTaskId()));
	}


}
