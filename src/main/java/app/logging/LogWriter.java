package app.logging;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

import monitor.LogEntry;
import monitor.MappedOutputStream;

/**
 * 打印日志，一个没有完的消费者线程。他的作用就是作为消费者对日志进行消费然后写入到文件。
 */
public class LogWriter extends Thread {
    /**
     * Each file grows to about 200 KB before a new numbered one is started, and at most five files
     * are kept.
     */
    private final static int MAX_FILE_SIZE = 200 * 1024;
    private final static int MAX_LOG_FILES = 5;
    private final static int MAX_BATCH_SIZE = 50;
    private final static int MAX_PENDING = 10 * 1000;

    private String currentPath;
    private OutputStream out;
    private StringBuilder batch = new StringBuilder();

    // -- Synchronous Resource --
    private boolean stopped;
    private volatile boolean flushRequested;
    private volatile boolean notifyPending;
    private Object lock = new Object();

    private LogEntry currentEntry;

    public LogWriter() {
        super();
        this.setName("Thread_Monitor");
    }

    /**
     * 消费从队列中取出的数据
     */
    public void run() {
        // A failure to write a batch is dropped, and the loop goes on with the next batch.
        while (!stopped) {
            String content = drainBatch();
            if (TextUtils.isEmpty(content)) {
                continue;
            }
            try {
                byte[] bytes = content.getBytes("utf-8");
                OutputStream out = openLogFile();
                writeBytes(new MappedOutputStream(out), bytes);
            } catch (Exception ioe) {
            }
        }
    }

    /**
     * 将缓冲的日志全部刷到文件中。
     */
    public void flush() {
        // The flag must be set before the marker entry is queued, so the writer sees the request
        // when take returns that marker.
        flushRequested = true;
        try {
            // Put a null log entry avoiding infinite wait now
            LogQueue.getInstance().enqueue(new LogEntry(1, null));
            synchronized (lock) {
                // The caller waits at most five seconds, so a writer that never notifies cannot
                // block the upload for long.
                lock.wait(MAX_PENDING / 2);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 从队列中不断的取数据。
     */
    private String drainBatch() {
        batch.delete(0, batch.length());
        int c = 0;
        try {
            // A batch ends after 50 non-empty entries or right after a flush request has drained
            // everything still queued.
            while (!stopped && c < MAX_BATCH_SIZE) {
                currentEntry = LogQueue.getInstance().dequeue();
                if (currentEntry != null && !TextUtils.isEmpty(currentEntry.content)) {
                    batch.append(currentEntry.content);
                    batch.append("\r\n");
                    c++;
                }
                if (flushRequested) {
                    flushRequested = false;
                    // Marks that a waiting flush caller must be notified once this batch has been
                    // written.
                    notifyPending = true;
                    LinkedList<LogEntry> entries = new LinkedList<>();
                    LogQueue.getInstance().drainAllTo(entries);
                    for (LogEntry entry : entries) {
                        if (entry == null || TextUtils.isEmpty(entry.content)) {
                            continue;
                        }
                        batch.append(entry.content);
                        batch.append("\r\n");
                    }
                    break;
                }
            }
        } catch (Exception e) {
        }
        return batch.toString();
    }

    /**
     * 打开日志文件
     */
    private OutputStream openLogFile() {
        String path = PATH.getMtDir();
        LogFileInfo info = scanLogFiles(path); // 分析日志文件信息

        // -- Delete Oldest Files --
        int size = (int) FILE.getSize(info.newestPath); // 获取现有最新日志文件大小
        // Deletes the oldest file only when a new one is about to be created and five or more
        // already exist.
        if (size > MAX_FILE_SIZE && info.fileCount >= MAX_LOG_FILES) {
            FILE.delete(info.oldestPath); // 现有最新日志文件大于最大日志文件大小，并且日志文件数不小于预设数目，则删除最旧的日志文件
        }

        // -- Create Or Open New File --
        boolean newFile = TextUtils.isEmpty(info.newestPath) || size >= MAX_FILE_SIZE;
        if (!newFile) {
            path = info.newestPath; // 现有最新日志文件不为空且大小小于最大日志文件大小时将日志输出到现有最新日志文件中
        } else {
            // New files are named with the next integer after the highest existing name, in the
            // same directory.
            path = path + (info.maxIndex + 1); // 需要创建日志文件输出日志
        }

        try {
            boolean exist = (out != null);
            // The current stream is reused while the target path stays the same; on a path change
            // the old stream is closed and replaced.
            if (exist && path.equals(currentPath)) { // 判断输出流是否存在
                return out;
            }
            File file = new File(path);
            boolean created = file.exists() || file.createNewFile();
            if (!created) { // 判断日志文件是否存在
                throw new IOException();
            }
            LOG.I("LOG", "LogFile:" + path);
            currentPath = path;
            FILE.close(out);
            out = new BufferedOutputStream(new FileOutputStream(file, true)); // 创建或新建打开BufferedOutputStream
            return out;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Holds the numeric name range, count and the paths of the oldest and newest files in the log
     * directory.
     */
    class LogFileInfo {
        int minIndex = -1;
        int maxIndex = -1;
        int fileCount;
        String newestPath;
        String oldestPath;
    }

    private LogFileInfo scanLogFiles(String path) {
        File dir = new File(path);
        FileOnlyFilter filter = new FileOnlyFilter();
        LogFileInfo info = new LogFileInfo();
        if (!dir.exists() || !dir.isDirectory())
            return info;

        File[] files = dir.listFiles(filter);
        if (files == null)
            return info;

        for (int i = 0; i < files.length; i++) {
            try {
                String name = files[i].getName();
                // Files whose names are not integers are skipped and do not count toward the file
                // total.
                int num = Integer.parseInt(name);
                // 记录文件名保持文件对象
                info.fileCount++;
                if (num > info.maxIndex) {
                    info.maxIndex = num;
                    info.newestPath = path + name;
                }
                if (num < info.minIndex || info.minIndex == -1) {
                    info.minIndex = num;
                    info.oldestPath = path + name;
                }
            } catch (Exception e) {
            }
        }

        return info;
    }

    private void writeBytes(OutputStream out, byte[] bytes) {
        if (out != null && bytes != null) {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The notify runs even when opening the file failed, so a flush caller is never left
        // waiting out the full timeout.
        if (notifyPending) {
            notifyPending = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    public void onIdle() {
    }
}
