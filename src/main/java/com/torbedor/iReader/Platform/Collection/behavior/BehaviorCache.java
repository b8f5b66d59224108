/*
 * Buffers behavior records in memory for one session, numbers each one, and appends them as JSON
 * lines to a per-session file once enough have built up. It also hands the storage directory to an
 * upload task. A single lazily created instance holds the session id, the record list and a
 * running sequence counter. Each addRecord stamps the counter on the record, advances it and then
 * calls flushToFile. Nothing is buffered while BehaviorStorage.directory is empty, and nothing is
 * written while BehaviorStorage.filePrefix is empty.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.util.ArrayList;

import upload.UploadThread;
import util.StringUtil;

public final class BehaviorCache {

    /**
     * Size in bytes beyond which the session file is moved aside before the next write; a file of
     * exactly 5120 bytes is still appended to.
     */
    private static final int MAX_FILE_SIZE = 5120;

    /**
     * Volatile so that the double-checked lock in getInstance shows other threads a fully built
     * instance.
     */
    private static volatile BehaviorCache instance = null;

    private ArrayList<BehaviorRecord> records;

    private String sessionId;

    private int sequence;

    private BehaviorCache() {
        super();
        records = new ArrayList<BehaviorRecord>();
        sessionId = BehaviorFiles.createSessionId();
    }

    public static BehaviorCache getInstance() {
        if (null == instance) {
            synchronized (BehaviorCache.class) {
                if (null == instance) {
                    instance = new BehaviorCache();
                }
            }
        }
        return instance;
    }

    synchronized void addRecord(BehaviorRecord record) {

        if (StringUtil.isEmpty(BehaviorStorage.directory)) {
            return;
        }

        if (null == record) {
            return;
        }

        // The record takes the counter value before it advances, so the first record of a session
        // gets 0, the next gets 1, and so on.
        record.sequence = sequence;
        records.add(record);
        nextSequence();
        flushToFile(false);
    }

    /**
     * Same as addRecord(record), but a true close forces a write even with fewer than five records
     * buffered.
     */
    synchronized void addRecord(BehaviorRecord record, boolean close) {

        if (StringUtil.isEmpty(BehaviorStorage.directory)) {
            return;
        }

        if (null == record) {
            return;
        }

        record.sequence = sequence;
        records.add(record);
        nextSequence();
        flushToFile(close);
    }

    public String getSessionId() {
        return sessionId;
    }

    public synchronized int getSequence() {
        return sequence;
    }

    public synchronized int nextSequence() {
        return ++sequence;
    }

    public void upload(String host, long reserveDays, int messageSize, int uploadTime) {
        BehaviorUploadTask task = new BehaviorUploadTask();

        // The sequence is passed as it stands now, and the task adds it to the name it gives the
        // current session file.
        task.configure(BehaviorStorage.filePrefix, sessionId, String.valueOf(sequence), BehaviorStorage.directory, host, reserveDays, messageSize, uploadTime, BehaviorStorage.directory + BehaviorStorage.filePrefix + ".iz");

        new UploadThread(task);
    }

    void flushToFile(boolean close) {

        synchronized (records) {

            int size = records == null ? 0 : records.size();

            // Writes happen in batches: with four records buffered and close false nothing is
            // written, and the fifth add writes all five.
            if (size < 5 && !close) {
                return;
            }

            try {

                if (StringUtil.isEmpty(BehaviorStorage.filePrefix)) {

                    return;
                }

                String filename = BehaviorFiles.buildPath(BehaviorStorage.directory, BehaviorStorage.filePrefix, this.sessionId);

                File sessionFile = new File(filename);

                if (!sessionFile.exists()) {
                    sessionFile.createNewFile();
                }

                // roll the full session file over and continue in a fresh one
                if (sessionFile.length() > MAX_FILE_SIZE) {

                    // The moved-aside file keeps the session file name plus the current sequence,
                    // so sequence 12 adds the suffix _12.
                    String newPath = filename + "_" + sequence;

                    FILE.rename(filename, newPath);

                    sessionFile.createNewFile();
                }

                FileOutputStream fos = new FileOutputStream(sessionFile, true);

                PrintWriter writer = new PrintWriter(fos);

                for (int i = 0; i < size; i++) {

                    writer.println(records.get(i).toJson(sessionId));
                }

                // Records are cleared only after a complete write; if any step throws, the
                // exception is dropped and the records stay buffered for the next flush.
                writer.close();
                fos.close();
                records.clear();
            } catch (Exception e) {
            }
        }
    }
}
