/*
 * Adapts the worker to Callable so an executor can run it; call runs execute and returns null.
 */
package billing;

import java.util.concurrent.Callable;

//Callable that runs the worker's task.
public final class PurchaseTask implements Callable {
    public final PurchaseQueryWorker worker;

    public PurchaseTask(PurchaseQueryWorker worker) {
        this.worker = worker;
    }

    @Override
    public final Object call() throws Exception {
        this.worker.execute();
        return null;
    }
}
