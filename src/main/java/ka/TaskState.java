package ka;

/**
 * 任务状态
 */
public enum TaskState {
    /**
     * 运行状态
     */
    RUNNING,

    /**
     * 等待状态
     */
    PENDING,

    /**
     * 暂停状态
     */
    PAUSED,

    /**
     * 停止状态
     */
    STOPPED
}
