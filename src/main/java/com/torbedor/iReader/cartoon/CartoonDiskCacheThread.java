/*
 * Runs a background loop that takes tasks from a priority queue. For every task that is not a stop
 * signal, it prunes the comic cache directory down to its 2000 most recently modified entries. A
 * task carries no data and only triggers a prune. shutdown sets a flag and enqueues a stop task,
 * so a blocked take wakes up and the loop exits.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

/**
 * 漫画磁盘缓存清理线程<br>
 * 漫画各种操作时用Task类来通知，该类统一处理Task，控制缓存文件数量
 */
public class CartoonDiskCacheThread extends Thread {
    /**
     * Unbounded and blocking, so take waits until some task arrives.
     */
    private final PriorityBlockingQueue<DiskCacheTask> taskQueue = new PriorityBlockingQueue<DiskCacheTask>();
    private boolean stopped = false;

    public CartoonDiskCacheThread() {
        super("---Cartoon DiskCache Thread---");
    }

    public void enqueue(DiskCacheTask request) {
        taskQueue.add(request);
    }

    /**
     * 线程结束
     */
    public void shutdown() {
        stopped = true;
        // The flag alone would not wake a thread blocked in take, but this task does.
        DiskCacheTask task = new DiskCacheTask();
        task.stopSignal = true;
        enqueue(task);
    }

    @Override
    public void run() {
        for (;;) {
            try {
                final DiskCacheTask next = taskQueue.take();
                if (next == null)
                    continue;
                if (next.stopSignal)
                    break;
                trimOldFiles();
            } catch (InterruptedException e) {
                // An interrupt ends the loop only after shutdown; otherwise the loop goes back to
                // waiting.
                if (stopped)
                    break;
            }
        }
    }

    // 章节缓存文件数量控制在 2000
    private void trimOldFiles() {
        try {
            File dir = new File(PATH.getCartoonCacheDir());
            if (dir.exists() && dir.isDirectory()) {
                File[] files = dir.listFiles();
                if (files != null && files.length > 2000) {
                    // Arrays.asList wraps the array, so sorting the list reorders the files array
                    // in place.
                    List<File> asList = Arrays.asList(files);
                    Collections.sort(asList, new FileModifiedComparator(this));
                    // FileModifiedComparator sorts newest first. With 2050 files, the 50 oldest
                    // sit at indexes 2000 to 2049 and are deleted.
                    for (int i = 2000, lenI = asList.size(); i < lenI; i++) {
                        FILE.deleteFileSafe(asList.get(i));
                    }
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * 磁盘操作封装
     */
    public static class DiskCacheTask implements Comparable {
        public boolean stopSignal;
        public long createdAt;

        public DiskCacheTask() {
            createdAt = System.currentTimeMillis();
        }

        @Override
        public int compareTo(Object another) {
            return compareCreatedAt((DiskCacheTask) another);
        }

        /**
         * 新的在前
         * 
         * @param another
         * @return
         */
        public int compareCreatedAt(DiskCacheTask another) {
            // Returns 1 when the other task was created later and 0 otherwise, never a negative
            // value.
            return another.createdAt > this.createdAt ? 1 : 0;
        }
    }
}
