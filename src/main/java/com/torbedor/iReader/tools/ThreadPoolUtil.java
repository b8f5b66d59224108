/*
 * Runs submitted tasks one after another on a single background thread. The first enqueue starts a
 * thread running AsyncWorker, which calls drainQueue. Every enqueue appends to a shared bounded
 * queue that drainQueue takes from in insertion order.
 */
package com.torbedor.iReader.tools;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * 异步队列，在同一线程中顺序执行 runnable
 */
public class ThreadPoolUtil {
	private static ExecutorService executor;
	private static Thread workerThread;
	/**
	 * Capacity 1000; add throws IllegalStateException when the queue is full.
	 */
	private static ArrayBlockingQueue<Runnable> taskQueue = new ArrayBlockingQueue<>(1000);

	public static class PoolType {
		public static final int TYPE_CACHED = 1;
		public static final int TYPE_FIXED_TWO = 2;
		public static final int TYPE_SINGLE = 3;
	}

	/**
	 * Replaces executor with a new pool for a known mode; any other value leaves it unchanged.
	 */
	public static void setPoolMode(int mode) {
		switch (mode) {
			case PoolType.TYPE_CACHED:
				executor = Executors.newCachedThreadPool();
				break;
			case PoolType.TYPE_FIXED_TWO:
				executor = Executors.newFixedThreadPool(2);
				break;
			case PoolType.TYPE_SINGLE:
				executor = Executors.newFixedThreadPool(1);
				break;
			default:
				break;
		}
	}

	public static void init() {
	}

	/**
	 * 添加异步同线程
	 *
	 * @param runnable 要执行的任务
	 */
	public static Future<?> enqueue(Runnable runnable) {
		if (workerThread == null) {
			synchronized (ThreadPoolUtil.class) {
				if (workerThread == null) {
					workerThread = new Thread(new AsyncWorker());
					workerThread.setName(("Async Parallel Thread"));
					workerThread.start();
				}
			}
		}
		//顺序插入
		taskQueue.add(runnable);
		// Always returns null, so there is no Future to wait on or cancel.
		return null;
	}

	protected static void drainQueue() {
		// 出现异常后继续处理队列
		while (true) {
			// An Exception or OutOfMemoryError from a task is printed, and the outer loop resumes
			// draining.
			try {
				while (true) {
					// A 60-second poll returns null on timeout, and the loop just polls again, so
					// the thread does not end on an idle queue.
					Runnable task = taskQueue.poll(60, TimeUnit.SECONDS);
					if (task != null) {
						task.run();
					}
				}
			} catch (Exception e) {          //捕获Exception
				e.printStackTrace();
			} catch (OutOfMemoryError error) {                   // 捕获OutOfMemoryError
				error.printStackTrace();
			}
		}
	}
}
