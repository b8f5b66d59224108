/*
 * Base thread for cloud sync tasks. Callers set a callback and call startTask; run then creates
 * the HTTP channel and calls the subclass's doWork, or reports error 0 if userName is empty. A
 * class-wide start timestamp marks which task is current.
 */
package cloud.dalvetec;

import android.os.SystemClock;

import com.torbedor.iReader.account.CountdownHandler;

import app.reader.book.TaskCallback;
import com.torbedor.net.HttpChannel;
import util.StringUtils;

import java.util.ArrayList;

abstract class BaseTask extends Thread implements CountdownHandler{

    protected String key;
    protected String userName;
    protected String rgtKey;
    protected ArrayList<Long> versionIds;
    protected HttpChannel netRequest;
    protected TaskCallback callback;
    /**
     * Shared by all tasks and guarded by the BaseTask class lock; a task is current while this
     * equals its own startTime.
     */
    private static long globalStartTime;
    private long startTime;

    protected BaseTask(ArrayList<Long> versionIds, String userName, String rgtKey, String key) {
        super("AbsTask");
        this.versionIds = versionIds;
        this.key = key;
        this.userName = userName;
        this.rgtKey = rgtKey;
    }

    /**
     * Advancing the global timestamp without starting a task makes isCurrent return false for
     * every task started earlier.
     */
    protected static void markGlobalStart(){
        synchronized (BaseTask.class){
            globalStartTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public void startTask() {
        synchronized (BaseTask.class){
            // Both timestamps are set before the thread starts, so the new task already counts as
            // current when run begins.
            startTime = globalStartTime = SystemClock.uptimeMillis();
            try {
                super.start();
            }catch (Exception e){
                // ignore
            }
        }
    }

    // 只有最近一次启动的任务才算当前任务
    @Override
    public boolean isCurrent(){
        synchronized (BaseTask.class){
            return globalStartTime == startTime;
        }
    }


    protected void release() {
        synchronized (BaseTask.class){
            if(netRequest != null) {
                netRequest.cancel();
            }
            netRequest = null;
        }
    }


    protected void setCallback(TaskCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        netRequest = new HttpChannel();
        if (StringUtils.isEmpty(userName)) {
            if(callback != null){
                callback.notifyError(0);
            }
            return;
        }
        doWork();
    }

    protected abstract void doWork();
}
