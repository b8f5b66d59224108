/*
 * A Runnable for one message task id. run takes the task's lock, then execute either saves the
 * task as a cache record (local type) or fetches its data from the URL held in data (remote type),
 * and dispatches the event when the task is due. setParams must be called before running, and
 * setLock must bind a lock, or run does nothing. TaskHttpListener finishes remote tasks by writing
 * the response into data and switching them to local.
 */
package com.torbedor.iReader.Platform.msg.channel;

import android.text.TextUtils;

import app.http.HttpRequest;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class MsgTask implements Runnable {

	/**
	 * Values of type: 0 caches, then dispatches if due; 1 fetches first. TaskHttpListener writes 0
	 * directly.
	 */
	private static final int TYPE_LOCAL = 0;
	private static final int TYPE_REMOTE = 1;

	protected int taskId;
	protected long intervalSeconds;
	protected long lastTime;
	protected boolean flag;
	protected String version;
	protected String data;
	protected int type;
	private ReentrantLock lock;

	public MsgTask(int taskId) {
		this.taskId = taskId;

	}

	public void setParams(long lastTime, long intervalSeconds, boolean flag, String version, String data, int type) {
		this.lastTime = lastTime;
		this.intervalSeconds = intervalSeconds;
		this.flag = flag;
		this.version = version;
		this.data = data;
		this.type = type;
	}


	public int getTaskId() {
		return taskId;
	}

	public ReentrantLock getLock() {
		return lock;
	}

	public void setLock(ReentrantLock lock) {
		this.lock = lock;
	}

	@Override
	public void run() {
		// When no lock is bound, execute is not called at all.
		if (lock != null) {
			// The lock is released even if execute throws, so runIfUnlocked does not skip this id
			// from then on.
			lock.lock();

			try {
				execute();
			} finally {
				lock.unlock();
			}
		}
	}

	protected String buildJson() {
		try {
			JSONObject json = new JSONObject();
			json.put(AlarmChannel.KEY_TASK, taskId);
			json.put(AlarmChannel.KEY_INTERVAL, intervalSeconds);
			json.put(AlarmChannel.KEY_VERSION, version);
			json.put(AlarmChannel.KEY_PRE_TIME, lastTime);
			json.put(AlarmChannel.KEY_FLAG, flag ? "Y" : "N");
			json.put(AlarmChannel.KEY_DATA, data);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returned on failure; writeFile returns early for empty content, so the cache file stays
		// as it was.
		return "";
	}

	protected void saveToCache() {
		lastTime = System.currentTimeMillis();
		String json = buildJson();
		TaskFileCache.getInstance().writeFile(String.valueOf(taskId), json);
	}

	protected boolean isExpired() {
		// The task is due only when flag is set and more than intervalSeconds have passed since
		// lastTime. Example: interval 300 with lastTime 301000 ms ago gives 301000 > 300000, so it
		// is due.
		return (System.currentTimeMillis() - lastTime > intervalSeconds * 1000) && flag;
	}

	public void execute() {
		// Worked out before saveToCache, because saveToCache sets lastTime to now and would make
		// the check false.
		boolean shouldDispatch = isExpired();

		switch (type) {
			case TYPE_LOCAL:
				saveToCache();
				if (shouldDispatch) {
					// The event carries the cache file's path rather than its content, along with
					// the raw data.
					MsgChannelManager.getInstance().dispatchEventWithCode(taskId, (int) intervalSeconds, version, TaskFileCache.getInstance().getFilePath(String.valueOf(taskId)), data);
				}
				break;
			case TYPE_REMOTE:
				fetchRemote();
				break;
		}
	}

	// data 为远程地址，请求结果回写到 data 后按本地任务处理
	private void fetchRemote() {
		if (TextUtils.isEmpty(data)) {
			return;
		}
		String httpUrl = data;
		HttpRequest request = new HttpRequest();
		request.setListener(new TaskHttpListener(this));
		request.getString(httpUrl);
	}


}
