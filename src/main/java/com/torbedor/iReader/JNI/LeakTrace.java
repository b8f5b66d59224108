/*
 * Declares two static native calls that start and stop monitoring of all threads.
 */
package com.torbedor.iReader.JNI;

public class LeakTrace {

    public native static void startMonitoringAllThreads();
    public native static void stopAllMonitoring();
    
}
