/*
 * Ties one task's completion signals back to its chain: either outcome starts the next queued task
 * under the chain's list lock. A cancel also removes the task from the queue, which does nothing
 * if runNext already popped it.
 */
package app.net.diagnose;

/**
 * 用来统一不同任务诊断完成后，进行下一个任务的诊断。
 */
class DiagnoseChainCallback implements DiagnoseTask.Callback {
    final DiagnoseChain chain;
    final DiagnoseTask task;

    DiagnoseChainCallback(DiagnoseChain chain, DiagnoseTask task) {
        this.chain = chain;
        this.task = task;
    }

    @Override
    public void onComplete() {
        synchronized (chain.tasks) {
            chain.runNext();
        }
    }

    @Override
    public void onCancel() {
        synchronized (chain.tasks) {
            chain.tasks.remove(task);
            chain.runNext();
        }
    }
}
