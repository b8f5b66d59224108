/*
 * Shared static pool that runs Runnables on background threads.
 */
package com.torbedor.net;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
	/**
	 * No tasks wait in a queue: a task that finds no idle thread gets a new one, and threads
	 * beyond the first three end after 600 idle seconds.
	 */
	private static ThreadPoolExecutor executor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 600L,
            TimeUnit.SECONDS, new SynchronousQueue());

	private TaskExecutor() {

	}

	public static void execute(Runnable task) {
		executor.execute(task);
	}
}
