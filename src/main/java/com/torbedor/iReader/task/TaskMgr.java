/*
 * Tracks reading time and feature use locally and reports them to the server. Read records and
 * feature tasks are written to TaskDatabase, except while an upload is in progress. During an
 * upload they wait in the pending queues, and finishUpload writes them to the database after any
 * table clear. When the largest counter in featureCounts reaches REPORT_THRESHOLD, addReadRecord
 * starts a bookworm report and, if no upload is running, calls upload. Separately, recordBookRead
 * measures elapsed uptime since lastReportTime and sends the stored per-day read-time rows through
 * uploadReadTime, which readTimeLock serializes.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;
import android.os.SystemClock;

import com.torbedor.iReader.DB.ReadTimeUploadBean;
import com.torbedor.iReader.DB.ReadTimeUploadBean.BookBean;
import com.torbedor.iReader.DB.ReadTimeUploadBean.ReportBean;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RequestUtil;
import com.torbedor.iReader.tools.ThreadPoolUtil;
import com.torbedor.iReader.tools.Util;

import com.torbedor.iReader.DB.TaskDatabase;

import json.JsonHelper;


import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.UUID;

import com.torbedor.net.HttpChannel;

import readdata.ReadDataReporter;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class TaskMgr {
    public static TaskMgr instance;
    /**
     * Uptime in milliseconds from SystemClock.uptimeMillis; recordBookRead and
     * refreshLastReportTime measure elapsed seconds from this value.
     */
    public long lastReportTime;
    public Queue<BookReadRecord> pendingBooks;
    /**
     * Feature tasks held back while an upload runs; finishUpload drains them into the database in
     * arrival order.
     */
    public Queue<FeatureTask> pendingStories = new LinkedList<>();
    /**
     * Set from the start of an upload until finishUpload; while it is true, new records are queued
     * in memory instead of being written to the database.
     */
    public volatile boolean reading;
    /**
     * Prevents overlapping uploads; it is set only inside the TaskMgr monitor in the upload task
     * and cleared at the end of finishUpload.
     */
    public volatile boolean running;
    /**
     * Running totals per key, where the read key sums the seconds passed to addReadRecord; the map
     * is cleared after a successful upload.
     */
    public HashMap<String, Integer> featureCounts = new HashMap<>();
    public HttpChannel request;
    /**
     * Compared against the largest value in featureCounts; for the read key this means 30 seconds.
     */
    public static final int REPORT_THRESHOLD = 30;
    public Queue<BookReadRecord> pendingNovels = new LinkedList<>();
    public static final String READ_KEY = "read";
    /**
     * Counts failed bookworm reports; it is reset to 0 before each new report, and reportBookWorm
     * uses it to cap retries.
     */
    public int failCount = 0;
    /**
     * Held for the whole of each uploadReadTime task, so saving, querying and clearing read-time
     * rows never interleave between two tasks.
     */
    final Object readTimeLock = new Object();

    /**
     * Creates the shared instance lazily, using double-checked locking on the class object.
     */
    public static TaskMgr getInstance() {
        if (instance == null) {
            synchronized (TaskMgr.class) {
                if (instance == null) {
                    instance = new TaskMgr();
                }
            }
        }
        return instance;
    }

    private boolean isReading() {
        return this.reading;
    }

    private boolean isRunning() {
        return this.running;
    }

    /**
     * Records one feature use under today's server date. checkFeatureId rejects ids outside 1..28,
     * and validateFeatureId yields column 0 for every accepted id, so the value lands in the first
     * column. A rejected id is only logged.
     */
    public void addFeatureTask(int featureId) {
        Date today = new Date(TaskUtil.getServerTime());
        FeatureTask story = new FeatureTask(today, TaskDatabase.featureColumns.length);
        try {
            int checkedId = TaskUtil.checkFeatureId(featureId);
            int col = TaskUtil.validateFeatureId(featureId);
            story.setFeature(col, checkedId);
            enqueueStory(story, isReading());
        } catch (IllegalArgumentException e) {
            LOG.E("LOG", e.getMessage());
        } catch (IndexOutOfBoundsException e2) {
            LOG.E("LOG", e2.getMessage());
        }
    }

    /**
     * Stores a read record, then adds its seconds to the read counter. Example: with 20 stored
     * seconds and 15 new ones the counter becomes 35, which reaches 30, so a bookworm report
     * starts and upload is called when none is running.
     */
    public void addReadRecord(String bookName, String bookPath, int bookId, int seconds) {
        Date today = new Date(TaskUtil.getServerTime());
        BookReadRecord novel = new BookReadRecord(today, bookName, bookPath);
        novel.setBookId(bookId);
        novel.setReadTime(seconds);
        enqueueNovel(novel, isReading());
        int totalToday = updateFeatureCount(TaskMgr.READ_KEY, seconds);
        if (totalToday >= REPORT_THRESHOLD) {
            // Each threshold crossing starts a fresh bookworm report with the full retry
            // allowance.
            this.failCount = 0;
            reportBookWorm(novel.getBookId());
        }
        if (!isRunning()) {
            if (totalToday >= REPORT_THRESHOLD) {
                upload();
            }
        }
    }

    /**
     * This early check only avoids queueing needless work. The deciding check is repeated under
     * the lock on the pool thread, so two calls that both pass here still produce a single upload.
     */
    public void upload() {
        if (isRunning()) {
            return;
        }
        ThreadPoolUtil.enqueue(new Runnable() {
            @Override
            public void run() {
                try {
                    synchronized (TaskMgr.this) {
                        if (TaskMgr.this.isRunning()) {
                            return;
                        }
                        TaskMgr.this.running = true;
                        // From here on, new records are buffered in memory, so rows added during
                        // the upload cannot be removed by the table clear that follows a
                        // successful upload.
                        TaskMgr.this.reading = true;
                    }

                    // Any exception while building parameters or posting reaches the catch, which
                    // calls finishUpload(false) so that running and reading are released.
                    Map<String, String> params = TaskUtil.buildUploadParams();
                    // result code 0: request failed, 5: response received
                    TaskMgr.this.request = new HttpChannel((sender, resultCode, data) -> {
                        if (resultCode != 0) {
                            if (resultCode == 5) {
                                String responseData = (String) data;
                                boolean uploadOk = TaskUtil.isUploadSuccess(responseData);
                                finishUpload(uploadOk);
                            }
                        } else {
                            finishUpload(false);
                        }
                    });
                    String uploadUrl = URL.appendCommonParam(URL.TASK_REPORT);
                    TaskMgr.this.request.post(uploadUrl, params);
                } catch (Exception e) {
                    finishUpload(false);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ends an upload. On success the read-task table and the in-memory counters are cleared first.
     * Records buffered during the upload are then written, and running is cleared only after that,
     * so a new upload cannot start before they are stored. The analytics event fires only when
     * this body throws, because the try block otherwise returns.
     */
    private synchronized void finishUpload(boolean cleared) {
        try {
            if (cleared) {
                TaskDatabase.getInstance().clearReadTasks();
                this.featureCounts.clear();
            }
            this.reading = false;
            while (true) {
                BookReadRecord novel = this.pendingNovels.poll();
                if (novel == null) {
                    break;
                }
                enqueueNovel(novel, false);
            }
            while (true) {
                FeatureTask story = this.pendingStories.poll();
                if (story == null) {
                    break;
                }
                enqueueStory(story, false);
            }
            this.running = false;
            return;
        } catch (Exception e) {
        }
        BEvent.gaEvent("nativestore", "ReadTask", "exitException", null);
    }

    /**
     * Adds amount to the counter for featureName and returns the largest counter of any key, not
     * the updated one. Example: with {read: 20, other: 40}, adding 5 to read gives 25, but the
     * method returns 40.
     */
    private int updateFeatureCount(String featureName, int amount) {
        Integer current = this.featureCounts.get(featureName);
        if (current == null) {
            current = 0;
        }
        Integer updated = Integer.valueOf(current.intValue() + amount);
        this.featureCounts.put(featureName, updated);
        return Collections.max(this.featureCounts.values()).intValue();
    }

    /**
     * When toQueue is true the record waits in pendingNovels; otherwise it is saved on a pool
     * thread.
     */
    private void enqueueNovel(BookReadRecord n, boolean toQueue) {
        if (toQueue) {
            this.pendingNovels.add(n);
        } else {
            ThreadPoolUtil.enqueue(new Runnable() {
                @Override
                public void run() {
                    TaskDatabase.getInstance().saveReadTask(n);
                }
            });
        }
    }

    /**
     * Unlike enqueueNovel, the direct path saves on the calling thread.
     */
    private void enqueueStory(FeatureTask s, boolean toQueue) {
        if (toQueue) {
            this.pendingStories.add(s);
        } else {
            TaskDatabase.getInstance().saveFeatures(s);
        }
    }

    /**
     * A null book is ignored, and lastReportTime is left unchanged.
     */
    public void recordBookRead(BookItem b) {
        if (b == null) {
            return;
        }

        // The cast applies to the millisecond difference before the division, so 90500 ms becomes
        // 90 seconds and any fraction is dropped.
        int seconds = (int) (SystemClock.uptimeMillis() - this.lastReportTime) / 1000;

        LOG.I("reportTime", "" + seconds);

        Date today = new Date(TaskUtil.getServerTime());
        BookReadRecord record = new BookReadRecord(today, b.mName, b.mFile);
        record.setBookId(b.mBookID);
        record.setReadTime(seconds);
        uploadReadTime(record);
        // Reset after the upload task is queued, so the next call counts from this point while the
        // upload runs later on a pool thread.
        this.lastReportTime = SystemClock.uptimeMillis();
    }

    private static void showUnreportedTime(int seconds) {
        APP.showToast("\u4eca\u65e5\u7d2f\u8ba1\u672a\u4e0a\u62a5\u65f6\u957f" + seconds);
    }

    /**
     * Saves the record, then reads back every stored read-time row and groups the rows by date
     * string into one ReportBean per day. Rows are cleared only when the server answers with code
     * 0. Any exception, such as a non-numeric bookid or readtime, leaves the rows in place for the
     * next call.
     */
    private void uploadReadTime(final BookReadRecord record) {
        ThreadPoolUtil.enqueue(new Runnable() {
            @Override
            public void run() {
                synchronized (TaskMgr.this.readTimeLock) {
                    Cursor cursor = null;
                    try {
                        TaskDatabase.getInstance().saveReadTime(record);

                        cursor = TaskDatabase.getInstance().queryReadTimeTasks();
                        cursor.moveToFirst();
                        JsonHelper builder = new JsonHelper();

                        ReadTimeUploadBean readTime = new ReadTimeUploadBean();
                        Map<String, ReportBean> reportMap = new HashMap<>();
                        // Example: rows for day D with book 1, day D with book 2, and today with
                        // book 1 produce two beans: D holding two books and today holding one.
                        while (!cursor.isAfterLast()) {
                            String date = cursor.getString(cursor.getColumnIndex("date"));
                            String bookID = cursor.getString(cursor.getColumnIndex("bookid"));
                            String bookName = cursor.getString(cursor.getColumnIndex("bookname"));
                            String bookTime = cursor.getString(cursor.getColumnIndex("readtime"));

                            BookBean book = new BookBean();
                            book.setBookID(Integer.parseInt(bookID));
                            book.setBookname(bookName);
                            book.setTime(Integer.parseInt(bookTime));
                            ReportBean bean = reportMap.get(date);
                            if (bean == null) {
                                bean = new ReportBean();
                                bean.setDay(date);
                                bean.addBook(book);
                                reportMap.put(date, bean);
                            } else {
                                bean.addBook(book);
                            }

                            cursor.moveToNext();
                        }

                        // Only the date string equal to today's formatted server date becomes the
                        // today entry; every other date is added as history.
                        String todayFormat = TaskUtil.formatDate(new Date(TaskUtil.getServerTime()));
                        Set<String> dateSet = reportMap.keySet();
                        for (String date : dateSet) {
                            if (date.equals(todayFormat)) {
                                readTime.setToday(reportMap.get(date));
                                for (BookBean bookBean : reportMap.get(date).getBook()) {
                                    bookBean.getTime();
                                }
                            } else {
                                readTime.addHistory(reportMap.get(date));
                            }
                        }

                        String reportContent = builder.toJson(readTime);

                        ReadDataReporter service = new ReadDataReporter();
                        // Each report is sent with a fresh random identifier.
                        String uid = UUID.randomUUID().toString();
                        ResponseBody body = service.report(
                                reportContent, uid, 0).execute().body();
                        if (body != null) {
                            String result = body.string();
                            JSONObject resultObj = new JSONObject(result);
                            int retCode = resultObj.optInt("code");
                            if (retCode == 0) {
                                TaskDatabase.getInstance().clearReadTimeTasks();
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        Util.close(cursor);
                    }
                }
            }
        });
    }

    /**
     * Sends a GET request carrying the book id and REPORT_THRESHOLD as the amount. A failed
     * request, or a response whose code is not 0, retries with the same book id while failCount,
     * read before its increment, is below 8. A response with code 0, or one whose parsing throws,
     * ends the chain.
     */
    private void reportBookWorm(final int bookID) {
        String url = "https://api.novelhub.example/activity/bookworm/report?book_id="
                + bookID + "&amount=" + REPORT_THRESHOLD;
        // result code 0: request failed, 5: response received; retried at most 8 times
        RequestUtil.onGetData(false, url, (vip, resultCode, data) -> {
            if (resultCode != 0) {
                try {
                    if (resultCode == 5) {
                        String result = (String) data;
                        JSONObject obj = new JSONObject(result);
                        int code = obj.optInt("code");
                        if (code != 0) {
                            int count = failCount++;
                            if (count < 8) {
                                reportBookWorm(bookID);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                int count = failCount++;
                if (count < 8) {
                    reportBookWorm(bookID);
                }
            }
        });
    }

    /**
     * Moves lastReportTime to now only when at least 60 seconds have passed; a shorter gap keeps
     * the older start, so that time is still counted by the next recordBookRead.
     */
    public void refreshLastReportTime() {
        long now = SystemClock.uptimeMillis();
        int interval = (int) (now - this.lastReportTime) / 1000;
        if (interval < 60) {
            return;
        }
        this.lastReportTime = SystemClock.uptimeMillis();
    }

    /**
     * Seeds the read counter with today's accumulated total from the database, so later
     * addReadRecord calls add to it and the threshold check includes the stored time.
     */
    public void saveTodayReadTime() {
        int time = TaskDatabase.getInstance().queryTodayAccumulateTime();
        this.featureCounts.put(TaskMgr.READ_KEY, time);
    }
}
