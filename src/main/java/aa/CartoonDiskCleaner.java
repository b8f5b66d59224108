/*
 * A background thread that trims the cartoon cache directory to its 2000 most recently modified
 * entries each time it takes a task from its priority queue. Callers hand tasks in through
 * enqueue, and run blocks on the queue and performs one cleanup per task. A task whose stop flag
 * is set ends the loop, and stopCleaner raises stopped and enqueues such a task so that a thread
 * blocked in take wakes and exits.
 */
package aa;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.PriorityBlockingQueue;

public class CartoonDiskCleaner extends Thread {
    public final PriorityBlockingQueue<CleanTask> queue = new PriorityBlockingQueue<CleanTask>();
    public boolean stopped;

    public CartoonDiskCleaner() {
        super("---Cartoon DiskCache Thread---");
    }

    // Keeps only the 2000 most recently modified cache files.
    private void cleanOldFiles() {
        try {
            File root = new File(PATH.getCartoonCacheDir());
            if (!root.exists() || !root.isDirectory()) {
                return;
            }
            // listFiles returns null when the directory cannot be read, so the null check skips
            // cleanup instead of throwing.
            File[] files = root.listFiles();
            if (files != null && files.length > 2000) {
                // Arrays.asList is backed by the array itself, so the sort below reorders the
                // files in place.
                List<File> pics = Arrays.asList(files);
                Collections.sort(pics, new Comparator<File>() {
                    @Override
                    public int compare(File file1, File file2) {
                        long file1Time = file1.lastModified();
                        long file2Time = file2.lastModified();
                        // The arguments are swapped so the newest file comes first, which leaves
                        // the oldest files at index 2000 and above.
                        return Long.compare(file2Time, file1Time);
                    }
                });
                // With 2005 files, indexes 2000 to 2004 are visited, so the five oldest are
                // deleted and 2000 remain.
                for (int i = 2000, l = pics.size(); i < l; i++) {
                    FILE.deleteFileSafe(pics.get(i));
                }
            }
        } catch (Exception e) {
        }
    }

    public void enqueue(CleanTask task) {
        queue.add(task);
    }

    @Override
    public void run() {
        while (true) {
            try {
                // take blocks until a task is present, so the thread idles without polling.
                CleanTask task = queue.take();
                if (task == null) {
                    continue;
                }
                if (task.stop) {
                    break;
                }
                cleanOldFiles();
            } catch (InterruptedException e) {
                // An interrupt ends the loop only after stopCleaner has set stopped; otherwise the
                // thread goes back to waiting.
                if (stopped) {
                    break;
                }
            }
        }
    }

    public void stopCleaner() {
        stopped = true;
        CleanTask task = new CleanTask();
        task.stop = true;
        enqueue(task);
    }

    public static class CleanTask implements Comparable<CleanTask> {
        public long createdAt;
        public boolean stop;

        public CleanTask() {
            this.createdAt = System.currentTimeMillis();
        }

        @Override
        public int compareTo(CleanTask other) {
            return other.createdAt > this.createdAt ? 1 : 0;
        }
    }
}
