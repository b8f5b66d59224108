package task;

/**
 * A background request handed to the online screen in a message (3006) and started there half a
 * second later (3005) by TaskDispatcher.
 */
public interface PendingTask extends ITask {
}
