package task;

/**
 * A request run in the background. Starting a task makes it the latest one; an older task that is
 * no longer the latest drops its response.
 */
public interface ITask {

    void startTask();

    boolean isLatest();
}
