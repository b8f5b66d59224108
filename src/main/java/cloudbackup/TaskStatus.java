package cloudbackup;

/**
 * Names for task states; AbstractDownloadTask keeps status in its own int constants.
 */
public enum TaskStatus {

	/**
	 * 运行中
	 */
	RUNNING,	
	/** 
	 * 等待
	 */
	PENDING,
	/** 
	 * 暂停 
	 */
	PAUSED, 
	/** 
	 * 停止
	 */
	STOPPED
}
