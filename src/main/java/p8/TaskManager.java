package p8;

import android.content.Context;
import android.content.IntentFilter;

import com.torbedor.iReader.Platform.msg.channel.BroadcastReceiverRate;
import com.torbedor.iReader.tools.LOG;

/**
 * 任务管理器
 * 功能：
 *  1.管理任务初始化信息
 *  2.调度任务到线程执行
 *  3.支持广播渠道
 */
public class TaskManager {

	public static TaskManager instance = null;

	public TaskSession session = null;

	/**
	 * 减少刷新频率 ，每10秒处理一次
	 */
	public long lastRunTime;

	/** 渠道广播接收器 **/
	public BroadcastReceiverRate rateReceiver;

	public static TaskManager getInstance() {
		// The null check sits outside the synchronized block, so concurrent first calls can each
		// create an instance.
		if (instance == null) {
			synchronized (TaskManager.class) {
				instance = new TaskManager();
			}
		}
		return instance;
	}

	public synchronized void stop() {
		try {
			// All steps share one try, so a failure such as an unregistered receiver skips
			// session.close().
			session.locks.release();
			//注销渠道广播接收
			session.context.unregisterReceiver(rateReceiver);

			session.close();
		} catch (Exception e) {
		}
	}

	public synchronized TaskSession getSession(){
		return session;
	}

	public synchronized void init(Context ct, TaskListener l) {
		session = new TaskSession(ct, l, "N");
		rateReceiver = new BroadcastReceiverRate();
	}


	//绑定单线程锁到任务
	private void bindLock(Task task){
		if(task == null){
			return;
		}
		task.setLock(session.locks.getLock(task.getTaskId()));
	}

	public synchronized void init(Context ct, TaskListener l, String fixed) {
		session = new TaskSession(ct, l, fixed);
		rateReceiver = new BroadcastReceiverRate();
	}

	public synchronized void tryRefresh(){
		// Throttles refreshes to at most one per 10 s. lastRunTime is set even when scheduling
		// fails.
		if(System.currentTimeMillis() - lastRunTime < 10*1000){
			return;
		}
		scheduleRefresh();
		lastRunTime = System.currentTimeMillis();
	}

	/** 启动渠道广播消息 **/
	public synchronized void enableAlarmChannel(){
		LOG.I("LOG", "----enableAlarmChannel-----");
		try {
			session.enableAlarm();
			final IntentFilter filter = new IntentFilter();
			filter.addAction("com.torbedor.iReader.msg");
			session.context.registerReceiver(rateReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** 所有任务调度入口 **/
	public synchronized void schedule(Task task){
		// The lock must be bound before dispatch, since dispatch ignores ids without a lock and
		// run() ignores tasks without one.
		bindLock(task);
		session.locks.dispatch(task);
	}

	private void scheduleRefresh(){
		try {
			// 999 is the refresh task's fixed id, so at most one refresh runs at a time.
			schedule(new PushTask( 999, session.oldUser));
		} catch (Throwable e) {
		}
	}

	public final void notifyTask(int taskId, int status, String version, String fileName, String data){
		session.beforeNotify();
		if(session.listener != null)
			session.listener.onTask(taskId, status, version, fileName, data);
	}

	public final void notifyTask(int taskId, String cmds, String version, String fileName, String data){
		session.beforeNotify();
		if(session.listener != null)
			session.listener.onTask(taskId, cmds, version, fileName, data);
	}

}
