/*
 * Finishes a remote MsgTask: when a request completes with a non-null body, the body becomes the
 * task's data, the task is switched to local, saved, and its event is dispatched if due.
 */
package com.torbedor.iReader.Platform.msg.channel;

import com.torbedor.net.HttpChannel;
import com.torbedor.net.OnHttpEventListener;

class TaskHttpListener implements OnHttpEventListener {

	final MsgTask task;

	TaskHttpListener(MsgTask task) {
		this.task = task;
	}

	@Override
	public void onHttpEvent(HttpChannel request, int eventCode, Object obj) {
		// 5：请求完成，obj 为响应内容
		if (eventCode == 5 && obj != null) {
			// The response object is cast to String; other event codes and null bodies are
			// ignored.
			task.data = (String) obj;
			task.type = 0;
			// Checked before saveToCache resets lastTime, the same order as in MsgTask.execute.
			boolean shouldDispatch = task.isExpired();
			task.saveToCache();
			if (shouldDispatch) {
				MsgChannelManager.getInstance().dispatchEventWithCode(task.taskId, (int) task.intervalSeconds, task.version, TaskFileCache.getInstance().getFilePath(String.valueOf(task.taskId)), task.data);
			}
		}
	}
}
