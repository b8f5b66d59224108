package cloudbackup;

/**
 * 状态
 */
public enum TaskState {
    /**
     * 成功
     **/
    SUCCEEDED,
    /**
     * 失败/出错
     **/
    FAILED,
    /**
     * 未完成
     **/
    UNFINISHED;

}
