/*
 * Runs diagnostic tasks strictly one at a time, in the order they were added. start gives every
 * queued task a DiagnoseChainCallback and then calls runNext, which pops the head and starts it.
 * Each completion or cancellation calls runNext again, and once the queue is empty the finish
 * callback fires. Tasks are removed from the list as they start, so a finished chain holds none.
 */
package app.net.diagnose;

import java.util.Iterator;
import java.util.LinkedList;

public class DiagnoseChain {

    public interface Callback {
        void onFinish();
    }

    /**
     * Package-private so DiagnoseChainCallback can lock on it and remove from it.
     */
    LinkedList<DiagnoseTask<?>> tasks = new LinkedList<DiagnoseTask<?>>();
    private boolean running;
    private Callback callback;

    public DiagnoseChain setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public DiagnoseChain add(DiagnoseTask<?> task) {
        synchronized (tasks) {
            if (task != null) {
                tasks.add(task);
            }
        }
        return this;
    }

    public void remove(DiagnoseTask<?> task) {
        synchronized (tasks) {
            if (task != null) {
                tasks.remove(task);
            }
        }
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        // Only tasks queued at this point receive a chain callback.
        Iterator<DiagnoseTask<?>> itor = tasks.iterator();
        while (itor.hasNext()) {
            DiagnoseTask<?> t = itor.next();
            t.setCallback(new DiagnoseChainCallback(this, t));
        }
        runNext();
    }

    final void runNext() {
        DiagnoseTask<?> t = null;
        if (tasks.size() > 0) {
            t = tasks.removeFirst();
        }
        if (t != null) {
            t.start();
        } else {
            running = false;
            if (this.callback != null) {
                this.callback.onFinish();
            }
        }
    }
}
