/*
 * Routes all app logging through one shared BaseLog chosen by build flavour: DevLog writes to
 * Android's log with the caller's file, line and method, echoes each line to System.out and can
 * dump stacks, while ReleaseLog drops everything except messages tagged "http". Both hand
 * "http"-tagged messages to LogQueue through BaseLog.handleHttp. The static wrappers differ only
 * in the tag and the stack depth they pass. That depth must match the number of wrapper frames, or
 * DevLog reports the wrong caller.
 */
package com.torbedor.iReader.tools;

import app.host.HostBridgeFacade;
import monitor.LogEntry;
import monitor.LogOutputStream;
import app.logging.LogQueue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class LOG {

    /**
     * Tag used by every wrapper that takes no tag of its own.
     */
    public static final String TAG = "log";  //日志标志

    /**
     * Shared by all static methods; set once when the class loads and replaced by init, so calls
     * made before init go to the first choice.
     */
    public static BaseLog logger;	//日志打印对象为全局单例
    static {
        if (Util.isDevFlavour()) {
            logger = new DevLog();
        } else {
            logger = new ReleaseLog();
        }
    }

    /**
     * Picks the logger again once APP has its context: the flavour check reads the app's
     * debuggable flag, which the static block may have run too early to see.
     */
    public static void init() {
        if (Util.isDevFlavour()) {
            logger = new DevLog();
        } else {
            logger = new ReleaseLog();
        }
    }

    public static void E(String tag, String msg) {
        logger.logError(tag, msg);
    }

    public static void I(String tag, String msg) {
        logger.logInfo(tag, msg);
    }

    public static void logError(String msg) {
        logger.logError(TAG, msg);
    }

    public static void redirectToFile(String msg) {
        logger.redirectToFile(msg);
    }

    public static void dumpStack() {
        // ReleaseLog has no stack dump, so in release builds this does nothing.
        if (logger instanceof DevLog) {
            ((DevLog) logger).dumpStack();
        }
    }

    public static void logInfo(String msg) {
        logger.logInfo(TAG, msg);
    }

    /**
     * Depth 1 accounts for this wrapper's own frame, so the reported location is the line that
     * called e; d, D, debug, log and logDebug below work the same way.
     */
    public static void e(String msg) {
        logError(msg, 1);
    }

    public static void error(String msg) {
        logError(msg, 1);
    }

    public static void d(String msg) {
        logInfo(msg, 1);
    }

    public static void D(String msg) {
        logInfo(msg, 1);
    }

    public static void debug(String msg) {
        logInfo(msg, 1);
    }

    public static void log(String msg) {
        logInfo(msg, 1);
    }

    /**
     * Adds one for this extra frame, so depth 0 reports the direct caller of log, matching the
     * one-argument wrappers, and each further unit moves one frame up the stack.
     */
    public static void log(String tag, String msg, int depth) {
        logInfo(tag, msg, depth + 1);
    }

    public static void logDebug(String msg) {
        logInfo(msg, 1);
    }

    public static void logError(String msg, int depth) {
        logger.logError(TAG, msg, depth);
    }

    /**
     * Called directly, depth 0 reports the direct caller; depth 1 here reports the caller's
     * caller, since no wrapper frame sits in between.
     */
    public static void logInfo(String msg, int depth) {
        logger.logInfo(TAG, msg, depth);
    }

    public static void logError(String tag, String msg, int depth) {
        logger.logError(tag, msg, depth);
    }

    public static void logInfo(String tag, String msg, int depth) {
        logger.logInfo(tag, msg, depth);
    }


    public static void printOut(String msg) {
        logger.printOut(msg);
    }


    /**
     * 重定向错误流（System.err）
     */
    public static void redirectErr() {
        // From here on, anything written to System.err, including the printStackTrace calls in
        // this file and DevLog.printStack, goes to a LogOutputStream instead of the previous error
        // stream.
        LogOutputStream logStream = new LogOutputStream(1);
        PrintStream printStream = new PrintStream(logStream);
        System.setErr(printStream);
    }

    public static void printStack() {
        logger.printStack();
    }


    /**
     * 日志抽象类
     * 提供需要由子类实现的方法
     */
    public static abstract class BaseLog {

        /**
         * Only a tag equal to "http", ignoring case, is queued, as a LogEntry built with 0; any
         * exception from the queue is swallowed so logging does not throw from here. The tag must
         * be non-null, since equalsIgnoreCase is called on it.
         */
        public static void handleHttp(String tag, String msg) {
            if (tag.equalsIgnoreCase("http")) {
                LogEntry httpLogEvent = new LogEntry(0, msg);
                try {
                    LogQueue.getInstance().enqueue(httpLogEvent);
                } catch (Exception e) {
                }
            }
        }

        public abstract void logError(String tag, String msg);

        public abstract void logInfo(String tag, String msg);

        public abstract void logError(String tag, String msg, int depth);

        public abstract void logInfo(String tag, String msg, int depth);

        public abstract void printOut(String msg);

        public abstract void printStack();

        public abstract void redirectToFile(String msg);
    }

    /**
     * 日志在Release版中的具体执行实现
     */
    public static class ReleaseLog extends BaseLog {

        /**
         * Release builds keep only the "http" forwarding; tag and depth are otherwise ignored, and
         * printOut, printStack and redirectToFile below do nothing.
         */
        public void logError(String tag, String msg) {
            handleHttp(tag, msg);
        }

        public void logInfo(String tag, String msg) {
            handleHttp(tag, msg);
        }

        public void logError(String tag, String msg, int depth) {
            handleHttp(tag, msg);
        }

        public void logInfo(String tag, String msg, int depth) {
            handleHttp(tag, msg);
        }

        public void printOut(String msg) {
        }

        public void printStack() {
        }

        @Override
        public void redirectToFile(String msg) {

        }

    }

    /**
     * Development logger: each info or error line goes to Android's log, to System.out with a
     * millisecond timestamp, and to handleHttp.
     */
    public static class DevLog extends BaseLog {

        /**
         * Base stack index for printWithCaller; with INFO_PRINT_SPEC subtracted the index becomes
         * 3 + depth - 1, so depth 1 gives 3.
         */
        private static final int INFO_PRINT = 3;
        private static final int INFO_PRINT_SPEC = 1;

        /**
         * Log栈
         */
        private void logStackTrace() {
            // Every frame is logged, including this method, dumpStack and the stack-capture calls
            // at the top.
            StackTraceElement[] stack = Thread.currentThread().getStackTrace();
            int length = stack.length;
            if (length > 0) {
                for (int i = 0; i < stack.length; i++) {
                    StackTraceElement stackTraceElement = stack[i];
                    android.util.Log.d(TAG, "*****************");
                    android.util.Log.d(TAG, "index:" + i);
                    android.util.Log.d(TAG, "stack.className:" + stackTraceElement.getClassName());
                    android.util.Log.d(TAG, "stack.methodName:" + stackTraceElement.getMethodName());
                    android.util.Log.d(TAG, "stack.fileName:" + stackTraceElement.getFileName());
                    android.util.Log.d(TAG, "stack.lineNumber:" + stackTraceElement.getLineNumber());
                    android.util.Log.d(TAG, "stack.isNativeMethod:" + stackTraceElement.isNativeMethod());
                    android.util.Log.d(TAG, "==================");
                }
            }
        }

        @Override
        public void logError(String tag, String msg) {
            // Delegating with depth 1 adds this method's own frame, which that extra unit skips,
            // so LOG.E and LOG.logError(msg) still report their caller.
            logError(tag, msg, 1);
        }

        @Override
        public void logInfo(String tag, String msg) {
            logInfo(tag, msg, 1);
        }

        @Override
        public void logError(String tag, String msg, int depth) {
            // If no caller frame could be found, the message is still logged, just without a
            // location.
            if (!printWithCaller(tag, msg, "e", INFO_PRINT + depth - INFO_PRINT_SPEC)) {
                android.util.Log.e(tag, msg);
            }
            // Echo to standard output, which lands in log.txt after redirectToFile; the line is
            // millis, two spaces, tag, " :  ", then the message.
            printOut(System.currentTimeMillis() + "  " + tag + " :  " + msg);
            handleHttp(tag, msg);
        }

        @Override
        public void logInfo(String tag, String msg, int depth) {
            if (!printWithCaller(tag, msg, "i", INFO_PRINT + depth - INFO_PRINT_SPEC)) {
                android.util.Log.i(tag, msg);
            }
            printOut(System.currentTimeMillis() + "  " + tag + " :  " + msg);
            handleHttp(tag, msg);
        }

        /**
         * log形式打印，附带打印日志文件和代码位置
         */
        public static boolean printWithCaller(String tag, String msg, String type, int stackIndex) {
            // Trace for LOG.d called from method X: depth 1 gives stackIndex 3 and callerIndex 6.
            // On Android's runtime, frames 0 and 1 are the stack capture, followed by
            // printWithCaller, DevLog.logInfo, LOG.logInfo(msg, depth) and LOG.d, so frame 6 is X.
            // Returns true only when a frame was found and formatted; an exception is printed and
            // gives false.
            boolean retval = false;
            try {
                StackTraceElement[] ste = Thread.currentThread().getStackTrace();
                //调用者在栈中的位置
                int callerIndex = stackIndex + 3;
                //处理数组越界
                if (ste.length > callerIndex + 1) {
                    StackTraceElement stackTraceElement = ste[callerIndex];
                    StringBuilder traceInfo = new StringBuilder();
                    // The prefix looks like (Reader.java:42)【open】 and is joined directly to msg.
                    traceInfo.append("(").append(stackTraceElement.getFileName())
                            .append(":").append(stackTraceElement.getLineNumber())
                            .append(")");
                    traceInfo.append("【" + stackTraceElement.getMethodName() + "】");
                    switch (type) {
                        case "v":
                            android.util.Log.v(tag, traceInfo.toString() + msg);
                            break;
                        case "i":
                            android.util.Log.i(tag, traceInfo.toString() + msg);
                            break;
                        case "d":
                            android.util.Log.d(tag, traceInfo.toString() + msg);
                            break;
                        case "e":
                            android.util.Log.e(tag, traceInfo.toString() + msg);
                            break;
                    }
                    retval = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return retval;
        }

        public void dumpStack() {
            android.util.Log.d(TAG, "--- start ---");
            logStackTrace();
            android.util.Log.d(TAG, "--- end ---");
        }


        @Override
        public void redirectToFile(String msg) {
            // Appends to log.txt in the app's external files directory and points System.out at
            // it, so every later printOut line lands in that file; on an IO failure the error is
            // printed and System.out stays as it was.
            String externalCacheDir = HostBridgeFacade.getAppContext().getExternalFilesDir(null).getAbsolutePath();
            File logFile = new File(externalCacheDir + "/log.txt");
            try {
                if (!logFile.exists()) {  //如果指定路径文件没有创建，先创建文件
                    logFile.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(logFile, true);
                PrintStream outPrintStream = new PrintStream(fos);
                System.setOut(outPrintStream);//把系统的标准输出设置到指定的位置
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void printOut(String msg) {
            System.out.println(msg);
        }


        @Override
        public void printStack() {
            // Writes each frame as a tab-indented "at" line on System.err, which redirectErr may
            // have rerouted; the frames include printStack itself and the LOG wrapper, and write
            // errors are ignored.
            Appendable writer = System.err;
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace != null) {
                try {
                    for (int i = 0; i < stackTrace.length; i++) {
                        writer.append("");
                        writer.append("\tat ");
                        writer.append(stackTrace[i].toString());
                        writer.append("\n");
                    }
                } catch (Exception e) {
                }
            }
        }

    }
}
