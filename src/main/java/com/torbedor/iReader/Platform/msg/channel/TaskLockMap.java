/*
 * Keeps one ReentrantLock per task id and submits a task to BackgroundExecutor only while that
 * id's lock is not held. The HashMap has no locking of its own; MsgChannelManager calls these
 * methods from its synchronized methods.
 */
package com.torbedor.iReader.Platform.msg.channel;

import executor.BackgroundExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class TaskLockMap {

	private Map<Integer, ReentrantLock> locks = new HashMap<>();

	void runIfUnlocked(MsgTask task) {
		if (task == null) {
			return;
		}
		ReentrantLock lock = locks.get(task.getTaskId());
		// A task whose id has no lock is never submitted, so getLock must run first. isLocked is
		// true while any thread holds the lock, so a new run during execution is dropped.
		if (lock != null && !lock.isLocked()) {
			BackgroundExecutor.submit(task);
		}
	}

	ReentrantLock getLock(int id) {
		ReentrantLock lock = locks.get(id);
		if (lock == null) {
			lock = new ReentrantLock();
			locks.put(id, lock);
		}
		return lock;
	}

	void clearLocks() {
		// Cancels background work before dropping the locks; a task already running keeps its own
		// reference to its lock.
		BackgroundExecutor.cancelAll();
		locks.clear();
	}

}
