package app.backup;

import android.os.Handler;

import app.filebrowser.FileUtils;
import app.resources.ResourceIds;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;

/**
 * Background task for cleaning the application cache directory.
 * <p>
 * Posts a hint message, performs file deletion via {@link FileUtils},
 * and notifies the handler on completion.
 */
public class CacheCleanTask implements Runnable {
    /** Handler for posting UI messages. */
    private Handler handler;
    /** Path of the cache directory to clean. */
    private String path;
    /** File utility for performing the deletion. */
    private FileUtils cleaner;
    /** The background thread running this task. */
    private Thread thread;

    /**
     * Constructs a new CacheCleanTask.
     *
     * @param handler the message handler for UI updates
     * @param path    the cache directory path to clean
     */
    public CacheCleanTask(Handler handler, String path) {
        this.handler = handler;
        this.path = path;
        cleaner = new FileUtils();
        thread = new Thread(this);
    }

    /** Starts the cache cleaning thread. */
    public void start() {
        thread.start();
    }

    /** Cancels the running cleanup. */
    synchronized public void cancel() {
        // Cancellation only sets a flag on the cleaner; deletion stops wherever the cleaner next
        // checks it.
        if (cleaner != null) {
            cleaner.setCancelled(true);
        }
    }

    @Override
    public void run() {
        if (handler != null) {
            // The hint is posted through APP, not this handler; the null check only decides
            // whether it is sent at all.
            APP.sendObjectMessage(3, APP.getString(ResourceIds.stringIds.tip_hint_cache_clean));
        }
        BEvent.event("mu0506");
        // The flag is reset before each run, so a cancel made before the thread starts is
        // discarded.
        cleaner.setCancelled(false);
        cleaner.deleteFileOrDir(path, false);
        // The private temp directory is cleaned as well, using the same false flag.
        cleaner.deleteFileOrDir(PATH.getPrivateTmpDir(), false);
        if (handler != null) {
            // Message 900 reports completion even when the cleanup was cancelled.
            handler.sendEmptyMessage(900);
        }
    }
}
