package app.logging;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import monitor.LogEntry;

/**
 * 一个简单的单例阻塞队列，封装了基本的操作，用于对日志进行缓冲。
 */
public class LogQueue {
    /**
     * Created eagerly, so every caller shares one unbounded queue.
     */
    private static LogQueue instance = new LogQueue();
    private BlockingQueue<LogEntry> queue;

    private LogQueue() {
        queue = new LinkedBlockingQueue<>();
    }

    public static LogQueue getInstance() {
        return instance;
    }

    public void enqueue(LogEntry entry) throws Exception {
        // The queue is unbounded, so put never blocks on a full queue.
        queue.put(entry);
    }

    public LogEntry dequeue() throws Exception {
        // Blocks the caller until an entry arrives.
        return queue.take();
    }

    public int drainAllTo(Collection<LogEntry> dest) {
        return queue.drainTo(dest);
    }

    public int size() {
        return queue.size();
    }
}
