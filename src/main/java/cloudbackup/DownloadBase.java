/*
 * Keeps download tasks in an insertion-ordered map and drives them by key: callers add tasks, then
 * start, pause, stop, toggle or remove them, and query their status. The same key space is used
 * whether a parameter is called url or filePath. Concurrency is capped by getMaxConcurrent(),
 * which is 1 here. Tasks beyond the cap are parked in STATE_STOPPED, and scheduleNext() restarts
 * the first of them in insertion order.
 */
package cloudbackup;

import com.torbedor.iReader.tools.LOG;

import app.fee.OrderTaskManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 异步下载基础类
 */
public class DownloadBase
{
	private Map<String, AbstractDownloadTask> tasks;
	private boolean isDispatching;

	/**
	 * Must run before any other method, because most of them use tasks without a null check.
	 * Calling it again keeps existing tasks.
	 */
	public void init(){
		if(tasks == null) {
			tasks = new LinkedHashMap<String, AbstractDownloadTask>();
			isDispatching = false;
		}
	}

	public synchronized void addTask(AbstractDownloadTask task)
	{
		// Keys by info.filePath, so info must be set; a second task with the same key replaces the
		// first without cancelling it.
		tasks.put(task.info.filePath, task);
	}

	public synchronized void addTask(String filePath, AbstractDownloadTask task)
	{
		tasks.put(filePath, task);
	}

	public synchronized void setTaskPath(String url, String filePath)
	{
		AbstractDownloadTask task = tasks.get(url);
		if (task != null)
		{
			task.setFilePath(filePath);
		}
	}

	public synchronized void startTask(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			task.restart();
		}
	}

	public synchronized void restartTask(String url, String filePath){
		AbstractDownloadTask task = tasks.get(url);
		if (task != null)
		{
			if (filePath != null) {
				task.setFilePath(filePath);
			}
			task.restart();
		}
	}

	public synchronized void pauseTask(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			task.pause();
		}
	}

	public synchronized void stopTask(String url)
	{
		AbstractDownloadTask task = tasks.get(url);
		if (task != null)
		{
			task.stop();
		}
	}

	/**
	 * The OrderTaskManager entry is removed even when no task is stored; cancel runs outside the
	 * lock, after the task is out of the map.
	 */
	public void removeTask(String url)
	{
		AbstractDownloadTask task = null;
		synchronized (this)
		{
			OrderTaskManager.getInstance().removeTask(url);
			task = tasks.get(url);
			tasks.remove(url);
			if (task == null)
			{
				return;
			}
		}
		task.cancel();
	}

	
	public synchronized void stopAll()
	{
		// Cancels each task, returning its status to idle, before emptying the map.
		for (String key : tasks.keySet())
		{
			AbstractDownloadTask task = tasks.get(key);
			if (task != null)
			{
				task.cancel();
			}
		}
		tasks.clear();
	}

	public synchronized void removeFromMap(String url)
	{
		tasks.remove(url);
	}

	public synchronized void clearTasks()
	{
		tasks.clear();
	}
	
	public synchronized void pauseAll()
	{
		// isDispatching stays true while tasks are paused, so a scheduleNext call made on this
		// thread during the loop returns at once.
		isDispatching = true;
		if (tasks != null)
		{
			for (String key : tasks.keySet())
			{
				AbstractDownloadTask task = tasks.get(key);
				// Tasks already paused or done are skipped; all others, including stopped ones,
				// are paused.
				if (task != null && task.info.status != AbstractDownloadTask.STATE_PAUSED && task.info.status != AbstractDownloadTask.STATE_DONE)
				{
					task.pause();
				}
			}
		}
		isDispatching = false;
	}

	public synchronized DownloadInfo getTaskInfo(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			return task.info;
		}
		return null;
	}
	
	public int getMaxConcurrent()
	{
		return 1;
	}


	public synchronized void continueTask(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			// Only delegates to the task's onStop hook, which is empty in AbstractDownloadTask.
			task.onStop();
		}
	}
	
	public synchronized void continueTaskWithPath(String filePath, String saveDirIfChanged)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			// A null or empty value leaves the task's URL unchanged.
			if(saveDirIfChanged != null && !saveDirIfChanged.equals("")){
				task.setFilePath(saveDirIfChanged);
			}
			task.onStop();
		}
	}
	
	

	public synchronized boolean isExist(String filePath)
	{
		return tasks.get(filePath) != null;
	}

	/**
	 * 判断下载状态
	 * 
	 */
	public synchronized boolean isDownloading(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			return task.info.status == AbstractDownloadTask.STATE_RUNNING;
		}
		return false;
	}
	
	public synchronized boolean isPaused(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			return task.info.status == AbstractDownloadTask.STATE_PAUSED;
		}
		return false;
	}
	
	public synchronized boolean isStopped(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task != null)
		{
			return task.info.status == AbstractDownloadTask.STATE_STOPPED;
		}
		return false;
	}
	
	public synchronized int getTaskCount()
	{
		return tasks.size();
	}
	
	
	public synchronized int getDownloadingCount()
	{
		int count = 0;
		for (String key : tasks.keySet())
		{
			AbstractDownloadTask task = tasks.get(key);
			if(task.info == null)
				continue;
			int status = tasks.get(key).info.status;
			if (status == AbstractDownloadTask.STATE_RUNNING)
			{
				count++;
			}
		}
		return count;
	}
	
	public synchronized void changeTaskStatus(String filePath)
	{
		AbstractDownloadTask task = tasks.get(filePath);
		if (task == null) return;
		
		int status = task.info.status;
		// Toggle: running or stopped tasks are paused, and a paused task restarts if a slot is
		// free, otherwise it is set stopped to wait. With the cap of 1 and one other task running,
		// a paused task becomes stopped until scheduleNext picks it.
		if(status == AbstractDownloadTask.STATE_RUNNING || 
				status == AbstractDownloadTask.STATE_STOPPED)
		{
			task.pause();
		}
		else if(status == AbstractDownloadTask.STATE_PAUSED)
		{
			if(getDownloadingCount() >= getMaxConcurrent())
			{
				task.stop();
			}
			else
			{
				task.restart();
			}
		}
	
		LOG.I("ireader2", "changeTaskStatus end");
	}
	
	/**
	 * 下载数未满时，启动下一个已停止的任务
	 */
	public synchronized void scheduleNext()
	{
		if(isDispatching) return;
		
		// Starts at most one task per call, the first stopped one in insertion order.
		if(getDownloadingCount() >= getMaxConcurrent()) return;
		
		for (String key : tasks.keySet())
		{
			AbstractDownloadTask task = tasks.get(key);
			if(task.info.status == AbstractDownloadTask.STATE_STOPPED)
			{
				task.restart();
				return;
			}
		}
		
	}
	
	/**
	 * 统计指定资源Id下载中或已停止的任务数
	 */
	public synchronized int countByResourceId(int resId)
	{
		if(tasks == null)
			return 0;
		
		int count = 0;
		for (String key : tasks.keySet())
		{
			AbstractDownloadTask t = tasks.get(key);
			if(t == null) continue;
			Object v = t.getExtra("resourceId");
			if(v == null || !(v instanceof Integer)) continue;
			// Statuses 1 and 3 are STATE_RUNNING and STATE_STOPPED; tasks whose resourceId extra
			// is missing or not an Integer are skipped.
			if (t!=null && (t.info != null) && (t.info.status == 1 || t.info.status == 3) && ((Integer)v).intValue() == resId)
			{
				count++;
			}
		}
		return count;
	}
}
