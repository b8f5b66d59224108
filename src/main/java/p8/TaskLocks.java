package p8;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 任务锁管理器  (Dispatcher)
 */
public class TaskLocks {

    public Map<Integer, ReentrantLock> locks;

    public TaskLocks(){
        locks = new HashMap<Integer, ReentrantLock>();
    }

    //调度任务
    public void dispatch(Task task){
        if(task == null){
            return;
        }
        // Only ids that already have a lock from getLock are dispatched, and a task is dropped
        // while another with the same id holds the lock.
        ReentrantLock lock = locks.get(task.getTaskId());
        if(lock != null){
            if(! lock.isLocked()){
                executor.TaskExecutor.execute(task);
            }
        }
    }

    /**
     * Lazily creates one lock per task id. The map is not synchronized; callers reach it through
     * synchronized TaskManager methods.
     */
    public ReentrantLock getLock(int taskId){
        ReentrantLock lock = locks.get(taskId);
        if(lock == null) {
            lock = new ReentrantLock();
            locks.put(taskId, lock);
        }
        return lock;
    }

    /**
     * Shuts down the executor and forgets all locks, so later dispatches do nothing until getLock
     * runs again.
     */
    public void release(){
        executor.TaskExecutor.shutdown();
        locks.clear();
    }
}
