/*
 * A factory contract for ExecutorService instances, selected by priority and type, optionally with
 * a ThreadFactory for their threads.
 */
package com.google.android.gms.internal.base;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface zam {
    ExecutorService IReader(int priority, int type);
    ExecutorService IReader(int priority, ThreadFactory factory, int type);
    ExecutorService IReader(ThreadFactory factory, int type);
}
