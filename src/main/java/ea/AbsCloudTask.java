/*
 * Base class for one-shot network tasks, each running on its own thread with an HttpChannel. run()
 * creates the channel, checks the user id, then calls the subclass's execute(). A static token
 * shared by all tasks marks the most recently started one. startTask() stamps the task's own token
 * and the global token with the same uptime value, so isLatest() lets handlers drop replies from
 * older tasks. recordStartTime() moves the global token forward, so every task started before it
 * stops being latest.
 */
package ea;

import android.os.SystemClock;

import java.util.ArrayList;

import bean.OnCloudListener;
import com.torbedor.net.HttpChannel;
import task.ITask;
import util.StringUtils;

public abstract class AbsCloudTask extends Thread implements ITask {

        /**
         * Uptime in milliseconds of the latest start. Two tasks started in the same millisecond
         * share this value, so both count as latest.
         */
        public static long globalToken = 0L;

        public String url;
        public String userId;
        public String userRights;
        public HttpChannel taskHandle;  // 可为 null
        public ArrayList<Long> bookIds;
        public long taskToken;
        public OnCloudListener listener;

        public AbsCloudTask(ArrayList<Long> bookIds, String userId, String userRights, String url) {
            super("AbsTask");
            this.bookIds = bookIds;
            this.url = url;
            this.userId = userId;
            this.userRights = userRights;
        }

        public void setListener(OnCloudListener listener) {
            this.listener = listener;
        }

        /**
         * 更新全局任务标记，使此前启动的任务失效。
         */
        public static void recordStartTime() {
            synchronized (AbsCloudTask.class) {
                globalToken = SystemClock.uptimeMillis();
            }
        }

        /**
         * 判断当前任务是否为最近启动的任务
         *
         * @return true:是，false:否
         */
        @Override
        public boolean isLatest() {
            // Any task started later, or a call to recordStartTime, changes the shared token and
            // makes this false.
            synchronized (AbsCloudTask.class) {
                return globalToken == taskToken;
            }
        }

        // 取消当前请求
        public void cancel() {
            // Takes the same class lock as the token methods. The handle is cleared, so a repeated
            // cancel does nothing.
            synchronized (AbsCloudTask.class) {
                if (taskHandle != null) {
                    taskHandle.cancel();
                }
                taskHandle = null;
            }
        }

        // 记录任务标记并启动线程
        @Override
        public void startTask() {
            synchronized (AbsCloudTask.class) {
                taskToken = SystemClock.uptimeMillis();
                globalToken = taskToken;
                try {
                    // Thread.start throws if the thread was already started. The catch swallows
                    // that, so a repeated startTask only refreshes the two tokens.
                    start();
                } catch (Exception e) {
                }
            }
        }

        @Override
        public void run() {
            // The channel is created here on the task thread, so taskHandle stays null until run
            // begins, and a cancel before then has nothing to cancel.
            taskHandle = new HttpChannel();
            // An empty user id ends the task with error code 0 before any request is made.
            if (StringUtils.isEmpty(userId)) {
                if (listener != null) {
                    listener.onError(0);
                }
                return;
            }
            execute();
        }

        public abstract void execute();
    }
