/*
 * Declares task status codes from -1 to 3 and error reasons from 16 to 19, plus one callback that
 * reports status, type, message, id, length, current position and error reason in a single call.
 */
package cloudbackup;

public interface TaskEventListener {
    // 任务状态
    int STATUS_NONE = -1;
    int STATUS_START = 1;
    int STATUS_RUNNING = 2;
    int STATUS_DONE = 3;

    // 错误类型
    int ERROR_NETWORK = 16;
    int ERROR_IO = 17;
    int ERROR_FILE = 18;
    int ERROR_UNKNOWN = 19;

    void onTaskEvent(int status, int type, String status_msg, String id, int length, int current, int errReason);

}
