/*
 * Installs a process-wide uncaught-exception handler that saves each crash to a log file through
 * CrashLog and reports a "Crash" analytics event. It can then pass the exception on to the handler
 * that was installed earlier. init must run first, because it stores the context that log saving
 * uses, registers this object and sets the crash directory. throwNativeCrash sends a Throwable
 * through the same recording path without any forwarding.
 */
package com.torbedor.iReader.crashcollect;

import android.content.Context;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.PATH;

import crash.CrashLog;

/**
 * @描述: 异常捕捉
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static final String EVENT_CATEGORY = "CrashHandler";
    public Context appContext;
    public Thread.UncaughtExceptionHandler defaultHandler;
    public static CrashHandler instance;

    /**
     * True only for an exception off the thread with id 1 whose top stack frame is in the
     * com.google.android.gms package and whose message contains "Results have already been set";
     * uncaughtException drops these without logging or forwarding.
     */
    private boolean isGmsResultsCrash(Thread thread, Throwable ex) {
        if (null == ex) {
            return false;
        }
        if (thread.getId() == 1) {
            return false;
        }
        if (null == ex.getStackTrace() || ex.getStackTrace().length <= 0) {
            return false;
        }
        if (ex.getStackTrace()[0].toString().contains("com.google.android.gms")
                && ex.getMessage() != null
                && ex.getMessage().contains("Results have already been set")) {
            return true;
        }
        return false;
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            synchronized (CrashHandler.class) {
                if (instance == null) {
                    instance = new CrashHandler();
                }
            }
        }
        return instance;
    }

    public static void throwNativeCrash(Throwable ex) {
        CrashHandler.getInstance().reportCrash(ex);
    }

    /**
     * 初始化
     */
    public void init(Context appContext, boolean isExceptionHandler) {
        this.appContext = appContext;
        // When isExceptionHandler is true the previous handler is not captured here, so crashes
        // are recorded but not forwarded.
        if (!isExceptionHandler) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        }
        Thread.setDefaultUncaughtExceptionHandler(this);
        // 设置Crash文件保存路径
        CrashLog.crashDir = PATH.getCrashLogDir();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (isGmsResultsCrash(thread, ex)) {
            return;
        }
        reportCrash(ex);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }

    private void reportCrash(Throwable ex) {
        if (null == ex) {
            return;
        }
        try {
            // 保存错误信息
            CrashLog.saveCrashLog(appContext, ex);
            // 上报崩溃事件
            BEvent.gaEvent(EVENT_CATEGORY, "button_press", "Crash", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
