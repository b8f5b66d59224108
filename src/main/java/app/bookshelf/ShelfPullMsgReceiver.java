/*
 * On the message-center count broadcast, passes the intent's url extra to the fragment's
 * onFolderNameHook; that extra is null when absent. Other actions are ignored.
 */
package app.bookshelf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收者，处理互动书架红点拉取到，代表有新消息。
 */
class ShelfPullMsgReceiver extends BroadcastReceiver {

    final BookShelfFragment fragment;

    ShelfPullMsgReceiver(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("com.torbedor.readFree_pull_msgcenter_num".equals(intent.getAction())) {
            final String url = intent.getStringExtra("url");
            fragment.onFolderNameHook(url);
        }
    }

}
