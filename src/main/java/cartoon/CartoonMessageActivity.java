/*
 * Routes download messages that reach the activity's message handler. Message 204 cancels a task,
 * using msg.obj as a string and msg.arg1 as the second argument. The event messages pass their
 * DownloadEvent to the subclass's onTaskUpdated. For 910003 and 910004 the event is first removed
 * from DownloadManager; 910005 to 910007 are only forwarded.
 */
package cartoon;

import android.os.Message;

import ba.DownloadManager;
import ba.DownloadEvent;

import com.torbedor.iReader.app.ui.ActivityBase;

/**
 * 处理下载任务消息的基类
 */
public abstract class CartoonMessageActivity extends ActivityBase
{

    /**
     * Other message codes fall through with no action, which is why the incomplete-switch warning
     * is suppressed.
     */
    @SuppressWarnings("incomplete-switch")
    @Override
    public void onHandleMessage(Message msg)
    {
        switch (msg.what)
        {
            // 删除下载任务消息
            case 204:
                DownloadManager
                        .getInstance()
                        .cancelTask((String) msg.obj, msg.arg1);
                break;
            // 添加下载任务消息
            case 910003:
                DownloadEvent addTask = (DownloadEvent) msg.obj;
                DownloadManager.getInstance().removeTask(addTask);
                onTaskUpdated(addTask);
                break;
            // 更新下载任务消息
            case 910004:
                DownloadEvent updateTask = (DownloadEvent) msg.obj;
                DownloadManager.getInstance().removeTask(updateTask);
                onTaskUpdated(updateTask);
                break;
            // These three codes share one path: they only forward the event and leave
            // DownloadManager untouched.
            case 910005:
            case 910006:
            case 910007:
                DownloadEvent task = (DownloadEvent) msg.obj;
                onTaskUpdated(task);
                break;
        }
    }

    /**
     * Receives the DownloadEvent from msg.obj for each of the five event codes.
     */
    public abstract void onTaskUpdated(DownloadEvent task);
}
