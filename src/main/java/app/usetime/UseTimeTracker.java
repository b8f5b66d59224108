/*
 * Measures how long the app stays in the foreground and keeps a per-day record of session lengths
 * as JSON in shared preferences. The lifecycle watcher updates the package-visible counters and
 * start time, and calls uploadUseTime when the last activity stops. Uploads run one at a time on a
 * single background thread, where the task stores the session and then sends the record.
 */
package app.usetime;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.UseTimeUploadBean;
import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class UseTimeTracker {

    private static UseTimeTracker instance;
    /**
     * Uptime in milliseconds when the current session began. The lifecycle watcher sets it, and so
     * does the upload task after a successful upload that asked for a reset.
     */
    long sessionStartTime;
    int activeCount=0;
    boolean changingConfigurations=false;
    boolean foregroundPending=false;
    boolean isForeground=false;

    /**
     * A single thread runs upload tasks in submission order, so upload tasks never overlap while
     * reading and rewriting the stored record.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    public static UseTimeTracker getInstance(){
        if(instance == null){
            synchronized (UseTimeTracker.class){
                if(instance == null){
                    instance = new UseTimeTracker();
                }
            }
        }
        return instance;
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(
                new ActivityLifecycleWatcher(this)
        );
    }

    public void uploadUseTime(){
        submitUseTime(false);
    }

    /**
     * The length is measured on the calling thread before queueing, so a delay in the executor
     * does not add to it. For a start at 10,000 ms and a call at 70,500 ms the session is 60
     * seconds, because integer division drops the remainder.
     */
    public void submitUseTime(boolean resetSessionStart){
        long sessionSendTime = SystemClock.uptimeMillis();
        long sessionTime = (sessionSendTime - sessionStartTime)/1000;
        UseTimeUploadTask uploadTask = new UseTimeUploadTask(this,sessionTime,resetSessionStart);
        executor.execute(uploadTask);
    }

    /**
     * Returns the JSON with the current session added, without storing it.
     */
    public String getUseTime(){
        return saveUseTime(-1);
    }

    /**
     * A negative argument means measure now, and the result is only returned; any value of zero or
     * more is stored as given. Returns null if anything fails, including bad stored JSON.
     */
    public String saveUseTime(int sessionSeconds){
        try {
            int sessionTime;
            if(sessionSeconds<0){
                long sessionSendTime = SystemClock.uptimeMillis();
                long def = (sessionSendTime - sessionStartTime) / 1000;
                sessionTime = (int) def;
            }else{
                sessionTime = sessionSeconds;
            }
            String jsonData = SPHelper.getInstance().getString("use_time_recoder", "");
            Gson gson = new Gson();
            UseTimeUploadBean bean = gson.fromJson(jsonData, UseTimeUploadBean.class);
            // Stored JSON that parses to nothing gives a fresh record.
            if (bean == null) {
                bean = new UseTimeUploadBean();
            }
            if (bean.today == null) {
                bean.today = new UseTimeUploadBean.UseTime();
            }
            Date date = new Date(TaskUtil.getServerTime());
            String strCate = TaskUtil.formatDate(date);
            // On a day rollover, when the stored day differs from the current server-date string,
            // that day moves to history and a new day begins. Each session is therefore filed
            // under the day it was saved, not the day it started.
            if(!TextUtils.isEmpty(bean.today.day)) {
                if (!strCate.equals(bean.today.day)) {
                    bean.history.add(bean.today);
                    bean.today = new UseTimeUploadBean.UseTime();
                }
            }
            if(TextUtils.isEmpty(bean.today.day)){
                bean.today.day = strCate;
            }
            bean.today.sessions.add(sessionTime);
            String jsonResult = gson.toJson(bean);
            if(sessionSeconds>=0){
                SPHelper.getInstance().setString("use_time_recoder", jsonResult);
            }
            return jsonResult;
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Uses isInteractive on API levels that have it and the older isScreenOn below them.
     */
    boolean isScreenOn(Context context) {
        PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return pm.isInteractive();
        } else {
            return pm.isScreenOn();
        }
    }

}
