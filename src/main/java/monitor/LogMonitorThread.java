package monitor;

import android.text.TextUtils;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.LinkedList;

public class LogMonitorThread extends Thread {

    public final static int MAX_BATCH = 50;// 每批写入的条数
    public final static int MAX_PENDING = 10000;
    public final static int MAX_FILES = 5;
    public final static int MAX_FILE_SIZE = 200 * 1024;
    public boolean stopped;
    public StringBuilder buffer = new StringBuilder();
    public String currentFileName;
    public OutputStream out;

    public final Object lock = new Object();

    public LogEntry current;

    public volatile boolean flushNow;

    public volatile boolean waitingFlush;

    public class ScanResult {
        public int fileCount;
        public int minIndex = -1;
        public int maxIndex = -1;
        public String latestPath;
        public String oldestPath;
    }

    public LogMonitorThread() {
        setName("Thread_Monitor");
    }

    private String collectBatch() {
        buffer.delete(0, buffer.length());
        try {
            int i = 0;
            do {
                if (stopped || i >= MAX_BATCH) {
                    return buffer.toString();
                }
                // 取一条日志
                current = MessageQueue.getInstance().take();
                if (current != null && !TextUtils.isEmpty(current.content)) {
                    buffer.append(current.content);
                    buffer.append("\r\n");
                    i++;
                }
            } while (!flushNow);
            flushNow = false;
            waitingFlush = true;
            LinkedList<LogEntry> list = new LinkedList<>();
            MessageQueue.getInstance().drainTo(list);
            for (LogEntry m : list) {
                if (m == null || TextUtils.isEmpty(m.content)) continue;
                buffer.append(m.content);
                buffer.append("\r\n");
            }

        } catch (Exception e) {

        }
        return buffer.toString();
    }

    private OutputStream openLogStream() {
        String logDirName = PATH.getMtDir();
        // 定位最新一个文件,看看是否还在更新这个log文件
        ScanResult scanResult = scanLogDir(logDirName);
        int currSize = (int) FILE.getSize(scanResult.latestPath);
        // 如果文件数达到最大数, 并且最大号文件超出最大字节数
        if (currSize > MAX_FILE_SIZE && scanResult.fileCount >= MAX_FILES) {
            FILE.delete(scanResult.oldestPath);
        }

        boolean findLatest = !TextUtils.isEmpty(scanResult.latestPath) && currSize < MAX_FILE_SIZE;
        String finalPath = findLatest ? scanResult.latestPath : logDirName + (scanResult.maxIndex + 1);
        // out 自己管理，如果out为空或者不一致才更改
        try {
            if (out != null && finalPath.equals(currentFileName)) {
                return out;
            }
            File file = new File(finalPath);
            boolean success = true;
            if (!file.exists()) {
                success = file.createNewFile();
            }
            if (!success) {
                throw new IOException();
            }
            LOG.I("LOG", "LogFile:" + finalPath);
            currentFileName = finalPath;
            FILE.close(out);
            out = new BufferedOutputStream(new FileOutputStream(file, true));
            return out;
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 请求刷新队列并写到文件
     */
    public void requestFlush() {
        flushNow = true;
        try {
            MessageQueue.getInstance().put(new LogEntry(1, null));
            synchronized (lock) {
                lock.wait(5000);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void run() {
        while (!stopped) {
            String group = collectBatch();
            // 空的就算了
            if (TextUtils.isEmpty(group)) continue;
            try {
                byte[] bytes = group.getBytes("utf-8");
                OutputStream out = openLogStream();
                MappedOutputStream os = new MappedOutputStream(out);
                writeBytes(os, bytes);
            } catch (Exception e) {

            }
        }
    }

    private void writeBytes(OutputStream out, byte[] bytes) {
        // 经映射流写入到文件
        if (out != null && bytes != null) {
            try {
                out.write(bytes);
                out.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (waitingFlush) {
            waitingFlush = false;
            synchronized (lock) {
                lock.notify();
            }
        }
    }

    /**
     * 扫描日志目录,找到日志文件
     */
    private ScanResult scanLogDir(String logDirName) {
        // 每次都扫描目录
        File dirFile = new File(logDirName);
        ScanResult scanResult = new ScanResult();
        if (dirFile.exists() && dirFile.isDirectory()) {
            // 找到最大数,最小数文件名
            File[] files = dirFile.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    return pathname.isFile();
                }
            });
            int num;
            String fileName;
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    try {
                        fileName = files[i].getName();
                        num = Integer.parseInt(fileName);
                        scanResult.fileCount++;
                        if (num > scanResult.maxIndex) {
                            scanResult.maxIndex = num;
                            scanResult.latestPath = logDirName + fileName;
                        }
                        if (num < scanResult.minIndex || scanResult.minIndex == -1) {
                            scanResult.minIndex = num;
                            scanResult.oldestPath = logDirName + fileName;
                        }
                    } catch (Exception e) {

                    }
                }
            }
        }
        return scanResult;
    }

    public void onIdle() {

    }
}
