/*
 * Starts a task-report upload unless one is already running. It marks the manager as running and
 * queueing while holding the manager's monitor, builds the upload params, and sends them through
 * an HttpRequest2. That request's ReportCallback later calls TaskMgr.flush.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.app.URL;

import app.http.HttpRequest2;

import java.util.Map;

class ReportTask implements Runnable {

    final TaskMgr taskMgr;

    ReportTask(TaskMgr taskMgr) {
        this.taskMgr = taskMgr;
    }

    @Override
    public void run() {
        try {
            // This locks the shared task manager, so only one instance passes the running check.
            synchronized (taskMgr) {
                if (taskMgr.isRunning()) return;
                taskMgr.running = true;
                taskMgr.queueing = true;
            }
            Map<String, String> params = TaskUtil.buildUploadParams();
            taskMgr.statsReporter = new HttpRequest2(new ReportCallback(this));
            // The request object is kept on the manager as statsReporter.
            taskMgr.statsReporter.sendRequest(URL.addCommonParamsIfNeeded("https://uc.example/user/scomm/task_report"), params);
        } catch (Exception e) {
            // An exception thrown while building or sending the request flushes with false, the
            // same as event 0 in ReportCallback.
            TaskMgr.flush(taskMgr, false);
            e.printStackTrace();
        }
    }

}
