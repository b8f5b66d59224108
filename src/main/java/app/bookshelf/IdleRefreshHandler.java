/*
 * Saves red-point state when the message queue goes idle. Returning false removes this idle
 * handler after its single run.
 */
package app.bookshelf;

import android.os.MessageQueue;

import com.torbedor.iReader.messageCenter.RedPointManager;

class IdleRefreshHandler implements MessageQueue.IdleHandler {
    final BookShelfFragment owner;

    IdleRefreshHandler(BookShelfFragment o) {
        this.owner = o;
    }

    public boolean queueIdle() {
        RedPointManager.getInstance().saveRedPoints();

        return false;
    }
}
