package p8;

import android.text.TextUtils;

import com.torbedor.net.OnHttpEventListener;

import com.torbedor.net.HttpChannel;

import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

/**
 * A unit of work keyed by taskId; its state is persisted as JSON through TaskStorage under the key
 * String.valueOf(taskId), and run() only executes while holding the lock bound to that id.
 */
public class Task implements Runnable {

    //立即模式
    public static final int MODE_IMMEDIATE = 0;

    //远程模式
    public static final int MODE_REMOTE = 1;

    //默认即时模式
    public int mode = MODE_IMMEDIATE;

    public String version;

    public String data;

    //任务Id
    public int taskId = 0;

    //执行间隔 /s
    public long interval;

    //上次执行时间
    public long preTime;

    //是否激活
    public boolean enabled;

    //线程锁
    public ReentrantLock lock;

    public void setState(long preTime, long interval, boolean enabled, String version, String data, int mode){
        this.preTime = preTime;
        this.interval = interval;
        this.enabled = enabled;
        this.version = version;
        this.data = data;
        this.mode = mode;
    }

    public void setLock(ReentrantLock lock) {
        this.lock = lock;
    }

    public boolean isDue(){
        // interval is in seconds while preTime is epoch millis, so interval 60 means due once more
        // than 60000 ms have passed; a disabled task is never due.
        return (((System.currentTimeMillis() - preTime) > interval*1000) && this.enabled);
    }

    public void updateAndSave(){
        preTime = System.currentTimeMillis();
        String content = toJson();
        TaskStorage.getInstance().saveFile("" + taskId, content);
    }

    public Task(int taskId){
        this.taskId = taskId;
    }

    /**
     * Without a bound lock the task does nothing. An exception thrown by execute() skips unlock(),
     * so that id's lock stays held.
     */
    @Override
    public void run() {
        if(lock != null) {
            lock.lock();
            execute();
            lock.unlock();
        }
    }

    //模板方法 执行任务
    public void execute(){
        // Due-ness is sampled before updateAndSave() resets preTime, otherwise a due task would
        // always read as not due.
        boolean due = isDue();
        switch (mode) {
            case MODE_IMMEDIATE:
                updateAndSave();
                if(due){
                    TaskManager.getInstance().notifyTask(taskId, (int)interval, version, TaskStorage.getInstance().getFilePath("" + taskId), data);
                }
                break;
            case MODE_REMOTE:
                refreshFromServer();
                break;
            default:
                break;
        }
    }

    private void refreshFromServer(){
        // With no command in data there is nothing to send, and mode stays MODE_REMOTE.
        if(TextUtils.isEmpty(data)){
            return;
        }
        String cmd = data;
        request.CommandRequest req = new request.CommandRequest();
        req.setListener(new OnHttpEventListener() {
            @Override
            public void onHttpEvent(HttpChannel channel, int eventIndex, Object obj) {
                // Event 5 carries the response body; it replaces data and switches the task to
                // immediate mode before the same check-save-notify sequence as execute().
                if(eventIndex == 5) {
                    if(obj != null) {
                        data = (String)obj;
                        mode = MODE_IMMEDIATE;//立即执行
                        boolean due = isDue();
                        updateAndSave();
                        if (due) {
                            TaskManager.getInstance().notifyTask(taskId, (int) interval, version, TaskStorage.getInstance().getFilePath("" + taskId), data);
                        }
                    }
                }
            }
        });
        req.send(cmd);
    }

    public String toJson(){
        try {
            JSONObject json = new JSONObject();
            json.put("task", taskId);
            json.put("interval", interval);
            json.put("version", version);
            json.put("preTime", preTime);
            json.put("flag", (enabled)?"Y":"N");
            json.put("data", data);
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns an empty string when serialization fails; saveFile ignores empty content, so
        // nothing is written.
        return "";
    }

    public int getTaskId(){
        return taskId;
    }

    public ReentrantLock getLock(){
        return lock;
    }
}
