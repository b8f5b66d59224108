package task;

/**
 * Starts the pending tasks the online screen receives.
 */
public final class TaskDispatcher {

    private static final TaskDispatcher INSTANCE = new TaskDispatcher();

    private TaskDispatcher() {
    }

    public static TaskDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing without a task.
     */
    public void dispatch(PendingTask task) {
        if (task == null) {
            return;
        }
        task.startTask();
    }
}
