/*
 * Saves one book's read time, then uploads every stored read-time row in one report, and clears
 * the stored rows once the server answers with code 0. Rows are grouped by their date column into
 * per-day ReportBeans. The group whose date equals the current server date becomes today, and
 * every other group becomes history. The work runs under taskMgr.readTimeLock, and any exception
 * is printed and leaves the stored rows for a later run.
 */
package com.torbedor.iReader.task;

import android.database.Cursor;

import com.google.gson.Gson;
import com.torbedor.iReader.DB.ReadTimeUploadBean;
import com.torbedor.iReader.DB.TaskDatabase;
import com.torbedor.iReader.tools.Util;

import okhttp3.ResponseBody;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

class ReadTimeUploader implements Runnable {

    final TaskMgr taskMgr;

    final BookReadRecord record;

    ReadTimeUploader(TaskMgr taskMgr, BookReadRecord record) {
        this.taskMgr = taskMgr;
        this.record = record;
    }

    @Override
    public void run() {
        // Locks the task manager's read-time lock, so uploaders for different records run one at
        // a time.
        synchronized (taskMgr.readTimeLock) {
            Cursor c = null;
            try {
                // The new record is saved before the query, so it is part of this upload.
                TaskDatabase.getInstance().saveReadTime(record);
                c = TaskDatabase.getInstance().queryReadTimeTasks();
                // On an empty table moveToFirst finds no row and isAfterLast is true, so the loop
                // is skipped and an empty bean is still sent.
                c.moveToFirst();
                Gson gson = new Gson();

                ReadTimeUploadBean readTimeUploadBean = new ReadTimeUploadBean();
                Map<String, ReadTimeUploadBean.ReportBean> dayTimes = new HashMap<>();
                while (!c.isAfterLast()) {
                    String time = c.getString(c.getColumnIndex("date"));
                    String bookId = c.getString(c.getColumnIndex("bookid"));
                    String bookName = c.getString(c.getColumnIndex("bookname"));
                    String duration = c.getString(c.getColumnIndex("readtime"));

                    ReadTimeUploadBean.BookBean bookBean = new ReadTimeUploadBean.BookBean();
                    // Integer.valueOf throws on a non-numeric bookid or readtime value, which
                    // aborts the whole upload and keeps every row stored.
                    bookBean.setBookID(Integer.valueOf(bookId));
                    bookBean.setBookname(bookName);
                    bookBean.setTime(Integer.valueOf(duration));

                    // Example: rows dated d1, d1 and d2 give two ReportBeans, with d1 holding two
                    // books and d2 holding one.
                    ReadTimeUploadBean.ReportBean readBean = dayTimes.get(time);
                    if (readBean == null) {
                        readBean = new ReadTimeUploadBean.ReportBean();
                        readBean.setDay(time);
                        readBean.addBook(bookBean);
                        dayTimes.put(time, readBean);
                    } else {
                        readBean.addBook(bookBean);
                    }
                    c.moveToNext();
                }

                // Today is the group whose key string equals this formatted server date; every
                // other key goes to history.
                String curdate = TaskUtil.formatDate(new Date(TaskUtil.getServerTime()));
                for (String time : dayTimes.keySet()) {
                    if (time.equals(curdate)) {
                        readTimeUploadBean.setToday(dayTimes.get(time));
                        for (ReadTimeUploadBean.BookBean book : dayTimes.get(time).getBook()) {
                            Integer.valueOf(book.getTime());
                        }
                    } else {
                        readTimeUploadBean.addHistory(dayTimes.get(time));
                    }
                }
                String originalData = gson.toJson(readTimeUploadBean);
                // A fresh random uid is generated for each upload.
                String uid = UUID.randomUUID().toString();
                // execute() runs the request synchronously on this thread, while the lock is still
                // held.
                ResponseBody data = new ReadDataReporter().reportReadData(originalData, uid, 0).execute().body();
                JSONObject jsonObject = new JSONObject(data.string());
                // Only code 0 clears the table; with any other code the rows, including the one
                // just saved, remain for the next upload.
                if (jsonObject.getInt("code") == 0) {
                    TaskDatabase.getInstance().clearReadTimeTasks();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closes the cursor whether the upload succeeded or threw.
                Util.close(c);
            }
        }
    }

}
