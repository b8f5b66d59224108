package maintenance;

import android.os.Handler;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.read.R;

import storage.FileEngine;

public class CacheCleaner implements Runnable {
    public FileEngine fileEngine;
    public Handler handler;
    public String cachePath;
    public Thread cleanThread;

    public CacheCleaner(Handler handler, String path) {
        this.handler = handler;
        this.cachePath = path;
        fileEngine = new FileEngine();
        cleanThread = new Thread(this);
    }

    public void execute() {
        cleanThread.start();
    }

    public synchronized void clearCacheSync() {
        if (fileEngine != null) {
            fileEngine.clearCache(true);
        }

    }

    @Override
    public void run() {
        if (handler != null) {
            APP.sendMessage(3, APP.getString(R.string.tip_hint_cache_clean));
        }
        BEvent.event("");
        fileEngine.clearCache(false);
        fileEngine.deleteDirectory(cachePath, false);
        fileEngine.deleteDirectory(PATH.getInternalTmpDir(), false);
        if (handler != null) {
            handler.sendEmptyMessage(900);
        }
    }

}
