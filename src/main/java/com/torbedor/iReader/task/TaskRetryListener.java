/*
 * Retries TaskMgr.reportBookRead for one task type after a cached HTTP event. A retry follows
 * event 0, or event 5 whose JSON code is not 0, while the manager's shared pendingCount is below
 * 8. The isCache flag is not read.
 */
package com.torbedor.iReader.task;

import com.torbedor.iReader.httpCache.OnHttpsEventCacheListener;

import org.json.JSONObject;

class TaskRetryListener implements OnHttpsEventCacheListener {

    final TaskMgr taskMgr;

    final int taskType;

    TaskRetryListener(TaskMgr taskMgr, int taskType) {
        this.taskMgr = taskMgr;
        this.taskType = taskType;
    }

    @Override
    public void onHttpEvent(boolean isCache, int msg, Object obj) {
        switch (msg) {
            case 0:
                // The post-increment compares the old count, so retries run for counts 0 through
                // 7, and pendingCount still rises on every such event, including ones past the
                // cap.
                if (taskMgr.pendingCount++ < 8) {
                    TaskMgr.reportBookRead(taskMgr, taskType);
                }
                break;
            case 5:
                try {
                    // optInt returns 0 when code is absent, so a missing code makes no retry;
                    // unparsable JSON is printed and makes no retry either.
                    if (new JSONObject((String) obj).optInt("code") != 0) {
                        if (taskMgr.pendingCount++ < 8) {
                            TaskMgr.reportBookRead(taskMgr, taskType);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

}
