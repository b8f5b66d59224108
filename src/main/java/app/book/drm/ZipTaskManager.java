/*
 * Keeps one ZipExtractTask per book in insertion order, keyed by the .z path in the chapter
 * directory. addTask starts each new task at once. cancelTask and the tasks' own start and finish
 * callbacks remove entries and call startFirst, which starts the oldest remaining task. Every
 * method that touches the map is synchronized on the instance.
 */
package app.book.drm;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ZipTaskManager {
    private LinkedHashMap<String, ZipExtractTask> tasks = new LinkedHashMap<>();
    private static ZipTaskManager instance;

    private ZipTaskManager() {
    }

    public static ZipTaskManager getInstance() {
        if (instance == null) {
            synchronized (ZipTaskManager.class) {
                instance = new ZipTaskManager();
            }
        }
        return instance;
    }

    public synchronized void addTask(int bookId, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Example: book 42 maps to the chapter directory plus 42.z, and a second addTask for it
        // while it is still held is ignored.
        String path = PATH.getChapDir() + bookId + ".z";

        if (tasks.containsKey(path)) {
            return;
        }
        ZipExtractTask task = new ZipExtractTask();
        task.initTask(url, path, 0, true);
        tasks.put(path, task);
        task.start();
    }

    public synchronized void removeZip(int bookId) {
        // Book id 0 is ignored; otherwise the zip file is deleted and, if a task for it is still
        // held, that task is started again.
        if(bookId == 0){
            return;
        }
        String path = PATH.getChapDir() + bookId + ".z";
        FILE.delete(path);
        if (!tasks.containsKey(path)) {
            return;
        }
        tasks.get(path).start();
    }

    public synchronized void cancelTask(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // The entry is removed and the next task started even when no task was held for path.
        if (tasks.containsKey(path)) {
            tasks.get(path).cancel();
        }
        tasks.remove(path);
        startFirst();
    }

    public synchronized void forgetTask(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        if (tasks.containsKey(path)) {
            tasks.remove(path);
        }
    }

    public synchronized void startFirst() {
        if (tasks.isEmpty()) return;
        // Only the first entry is started; later entries wait until a task's callbacks call
        // startFirst again.
        Iterator<Map.Entry<String, ZipExtractTask>> iterator = tasks.entrySet().iterator();

        if (iterator.hasNext()) {
            ZipExtractTask task = iterator.next().getValue();
            task.start();
            return;
        }
    }


}
