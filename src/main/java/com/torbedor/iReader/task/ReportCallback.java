/*
 * Ends a ReportTask upload by calling TaskMgr.flush on the task's manager. Event 0 flushes with
 * false, event 5 flushes with the result of TaskUtil.isUploadSuccess on the string payload, and
 * other events are ignored.
 */
package com.torbedor.iReader.task;

import com.torbedor.net.OnHttpsEventListener;

class ReportCallback implements OnHttpsEventListener {

    final ReportTask reportTask;

    ReportCallback(ReportTask reportTask) {
        this.reportTask = reportTask;
    }

    @Override
    public void onHttpEvent(int msg, Object obj) {
        switch (msg) {
            case 0:
                TaskMgr.flush(reportTask.taskMgr, false);
                break;
            case 5:
                TaskMgr.flush(reportTask.taskMgr, TaskUtil.isUploadSuccess((String) obj));
                break;
        }
    }

}
