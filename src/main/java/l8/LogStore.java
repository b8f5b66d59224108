/*
 * Buffers log entries in one shared instance and appends them as JSON lines to the file
 * PathConfig.directory + prefix_timestamp. Each add stamps the entry with the current sequence,
 * then flush writes the batch on an APP.execute task under the same lock as add. Before writing,
 * flush renames a file over 5 KB to name_sequence. uploadNovel passes the current timestamp and
 * sequence to a BehaviorUpload, so PathConfig.init must run before logs are added or uploaded.
 */
package l8;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import upload.UploadExecutor;
import util.LogUtil;

/**
 * 用户记录日志
 * 文件大于5K，则重命名为 原文件名_序列号
 *
 * 每五条记录写文件一次
 *
 */
public final class LogStore {

    public static LogStore instance;
    /**
     * Set once when the instance is created, so every file written by this instance shares the
     * timestamp.
     */
    public String timestamp = FileNames.buildTimestamp();
    public int sequence;
    // 日志文件的最大字节数，超过则重命名
    public static final int maxFileSize = 1024 * 5;
    public final ArrayList<LogEntry> pending = new ArrayList<LogEntry>();

    public static LogStore getInstance() {
        if (instance == null) {
            synchronized (LogStore.class) {
                instance = new LogStore();
            }
        }
        return instance;
    }

    public synchronized void add(LogEntry entry) {
        if (LogUtil.isEmpty(PathConfig.directory)) {
            return;
        }
        if (entry == null) return;
        // The entry takes the value before it is incremented, so the first entry gets 0 and the
        // next gets 1.
        entry.sequence = sequence;
        pending.add(entry);
        nextSequence();
        // Passing false means the batch is written only once five or more entries are pending.
        flush(false);
    }

    public synchronized int nextSequence() {
        return ++sequence;
    }

    /**
     * @param timerLog 为 true 时不足五条也写入文件
     */
    public synchronized void add(LogEntry entry, boolean timerLog) {
        if (LogUtil.isEmpty(PathConfig.directory)) {
            return;
        }
        if (entry == null) return;
        entry.sequence = sequence;
        pending.add(entry);
        nextSequence();
        flush(timerLog);
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * Arguments are passed by position: maxSdcardSize becomes storeUrl, UploadNovelPrivateSize
     * becomes maxSize, appDayNovel becomes interval and appAllNovel becomes limit. The sendTag is
     * the directory, prefix and ".iz" joined together.
     */
    public void uploadNovel(String maxSdcardSize, long UploadNovelPrivateSize, int appDayNovel, int appAllNovel) {
        BehaviorUpload novel = new BehaviorUpload();
        novel.init(PathConfig.prefix, timestamp, String.valueOf(sequence), PathConfig.directory,
                maxSdcardSize, UploadNovelPrivateSize, appDayNovel, appAllNovel,
                PathConfig.directory + PathConfig.prefix + BehaviorUpload.suffix);
        new UploadExecutor(novel);
    }

    public void flush(boolean timerLog) {
        APP.execute(() -> {
            // Takes the same lock as add, so pending cannot change while the batch is being
            // written.
            synchronized (LogStore.this) {
                int showNum = LogStore.this.pending == null ? 0 : LogStore.this.pending.size();
                // With three entries pending, nothing is written when timerLog is false, and all
                // three are written when it is true.
                if (showNum < 5 && timerLog == false) {
                    return;
                }
                try {
                    FileOutputStream fio = null;
                    // With an empty prefix nothing is written and the pending entries are kept.
                    if (LogUtil.isEmpty(PathConfig.prefix) == false) {
                        String fullPath = FileNames.buildPath(PathConfig.directory, PathConfig.prefix, timestamp);

                        File File = new File(fullPath);
                        if (!File.exists()) {
                            File.createNewFile();
                        }
                        // The size is checked before this batch is written, so a file can pass
                        // 5120 bytes by one batch. A 5000-byte file with a 300-byte batch reaches
                        // 5300 and is renamed on the next flush.
                        if (File.length() > maxFileSize) {
                            // 文件大于5K，则重命名为 原文件名_序列号，再新建文件
                            String oldPath = fullPath + "_" + sequence;
                            FILE.rename(fullPath, oldPath);
                            File.createNewFile();
                        }

                        fio = new FileOutputStream(File, true);
                        PrintWriter writer = new PrintWriter(fio);
                        for (int i = 0; i < showNum; i++) {
                            LogEntry item = pending.get(i);
                            String json = item.toJson(timestamp);
                            writer.println(json);
                        }
                        writer.close();
                        fio.close();
                        // The list is cleared only after the write succeeds; on an exception the
                        // entries stay pending for the next flush.
                        pending.clear();
                    }

                } catch (Exception e) {
                }
            }
        });
    }
}
