package monitor;

import java.util.Collection;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class MessageQueue {
    public static MessageQueue _this = new MessageQueue();
    public BlockingQueue<LogEntry> queue = new LinkedBlockingQueue<>();

    public static MessageQueue getInstance() {
        return _this;
    }


    public void put(LogEntry message) throws Exception {
        queue.put(message);
    }

    public LogEntry take() throws Exception {

        return queue.take();
    }

    public int drainTo(Collection<LogEntry> collection) {
        return queue.drainTo(collection);
    }

    public int size() {
       return queue.size();
    }
}
