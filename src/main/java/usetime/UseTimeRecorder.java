/*
 * Measures how long the app stays in the foreground and reports each session. register hooks
 * activity callbacks that count started activities and time a session from startTime. When the
 * count falls to zero, upload queues a task on a single-thread executor. The task appends the
 * session length to the record stored in SPHelper via buildUseTimeJson and sends it through
 * ReadDataReporter. It clears the stored record only on response code 0, so sessions from failed
 * uploads stay stored and go out with the next one.
 */
package usetime;

import json.JsonHelper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.DB.UseTimeUploadBean;
import com.torbedor.iReader.task.TaskUtil;

import java.util.Date;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import readdata.ReadDataReporter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class UseTimeRecorder {
    /**
     * Baseline from SystemClock.uptimeMillis, so time spent in deep sleep is not counted.
     */
    public long startTime;
    public int activeCount = 0;
    public boolean started = false;
    public static UseTimeRecorder instance;
    public boolean configChanging = false;
    /**
     * Once true, later starts while the app is visible no longer restart the timer; cleared when
     * the app goes to the background.
     */
    public boolean skipNextStart = false;
    /**
     * Runs upload tasks one at a time in submission order, so their reads and writes of the stored
     * record do not overlap.
     */
    public Executor executor = Executors.newSingleThreadExecutor();

    public String currentUseTimeJson() {
        return buildUseTimeJson(-1);
    }

    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Trace: launching activity A with count 0 starts the timer; A's resume with the
                // screen on sets skipNextStart, so starting B keeps the same startTime. If the
                // first resume comes with the screen off, the next start restarts the timer.
                if (started && isScreenOn(activity)) {
                    skipNextStart = true;
                }
                if (skipNextStart) {
                    started = false;
                }
            }

            @Override
            public void onActivityStarted(Activity activity) {
                if (activeCount == 0 || !skipNextStart) {
                    started = true;
                    startTime = SystemClock.uptimeMillis();
                }
                if (configChanging) {
                    configChanging = false;
                    return;
                }
                activeCount++;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // The flag makes the recreated activity's start skip its increment, so rotating a
                // lone activity keeps the count at 1 instead of reaching 0 and uploading.
                if (activity.isChangingConfigurations()) {
                    configChanging = true;
                    return;
                }
                activeCount--;
                if (activeCount == 0) {
                    skipNextStart = false;
                    upload();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }
        });
    }

    public void upload() {
        upload(false);
    }

    public void upload(final boolean startNext) {
        // Taken on the calling thread, so the session ends when upload is called, not when the
        // task runs; 95500 ms since startTime gives 95.
        final long duration = (SystemClock.uptimeMillis() - startTime) / 1000;
        Runnable uploadTask = new Runnable() {
            @Override
            public void run() {
                try {
                    String json = buildUseTimeJson((int) duration);
                    ResponseBody rb = new ReadDataReporter()
                            .report(json, UUID.randomUUID().toString(), 1).execute().body();
                    if (rb != null) {
                        int code = new JSONObject(rb.string()).optInt("code");
                        if (code == 0) {
                            SPHelper.getInstance().setString("use_time_recoder", "");
                            // A successful report with startNext restarts the timer; otherwise
                            // startTime is left as it was.
                            if (startNext) {
                                startTime = SystemClock.uptimeMillis();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        executor.execute(uploadTask);
    }


    /**
     * Appends one session length in seconds to the stored record and saves it, except for a
     * negative duration, whose result is only returned; returns null if anything throws.
     */
    public String buildUseTimeJson(int duration) {
        try {
            boolean currentOnly = duration < 0;
            // A negative duration means the running session, measured from startTime to now.
            if (currentOnly) {
                duration = (int) ((SystemClock.uptimeMillis() - startTime) / 1000);
            }
            String json = SPHelper.getInstance().getString("use_time_recoder", "");
            JsonHelper json1 = new JsonHelper();
            UseTimeUploadBean bean = json1.fromJson(json, UseTimeUploadBean.class);
            if (bean == null) {
                bean = new UseTimeUploadBean();
            }
            if (bean.today == null) {
                bean.today = new UseTimeUploadBean.UseTime();
            }
            // Rolls over by server date: a stored day with sessions [30], then a call with
            // duration 12 on a new date, moves that day into history and leaves today holding
            // [12].
            Date date = new Date(TaskUtil.getServerTime());
            String today = TaskUtil.formatDate(date);
            if (!TextUtils.isEmpty(bean.today.day) && !today.equals(bean.today.day)) {
                bean.history.add(bean.today);
                bean.today = new UseTimeUploadBean.UseTime();
            }
            if (TextUtils.isEmpty(bean.today.day)) {
                bean.today.day = today;
            }
            bean.today.sessions.add(duration);
            json = json1.toJson(bean);
            if (!currentOnly) {
                SPHelper.getInstance().setString("use_time_recoder", json);
            }
            return json;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Uses isInteractive from API 20 and isScreenOn before it; false when no PowerManager is
     * available.
     */
    private boolean isScreenOn(Context context) {
        PowerManager manager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (manager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                return manager.isInteractive();
            } else {
                return manager.isScreenOn();
            }
        } else {
            return false;
        }
    }

    public static UseTimeRecorder getInstance() {
        if (instance == null) {
            synchronized (UseTimeRecorder.class) {
                if (instance == null) {
                    instance = new UseTimeRecorder();
                }
            }
        }
        return instance;
    }

}
