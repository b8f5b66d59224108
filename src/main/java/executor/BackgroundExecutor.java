package executor;

import com.torbedor.iReader.tools.ThreadPoolUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Future;

/**
 * Runs message channel tasks on the app's thread pool and remembers them until they finish, so
 * cancelAll can stop the ones still pending or running.
 */
public class BackgroundExecutor {

    private static final List<Future<?>> pending = new ArrayList<>();

    public static synchronized void submit(Runnable task) {
        Iterator<Future<?>> it = pending.iterator();
        while (it.hasNext()) {
            if (it.next().isDone()) {
                it.remove();
            }
        }
        Future<?> future = ThreadPoolUtil.enqueue(task);
        if (future != null) {
            pending.add(future);
        }
    }

    public static synchronized void cancelAll() {
        for (Future<?> future : pending) {
            future.cancel(true);
        }
        pending.clear();
    }
}
