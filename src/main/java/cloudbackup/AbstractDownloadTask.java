/*
 * Wraps one resumable HTTP download. start(url, ...) or setInfo prepares a DownloadInfo, and
 * start() or restart() opens the request through DownloadClient with a DownloadTaskListener that
 * reports back into this task. Progress moves through status codes kept in info.status. The empty
 * protected hooks let subclasses react to reset, progress, finish, success and queuing, and extras
 * carry values such as a resource id that DownloadBase counts by.
 */
package cloudbackup;

import com.torbedor.iReader.tools.FILE;

import okhttp3.Call;

import java.io.Serializable;
import java.util.HashMap;

public class AbstractDownloadTask implements Serializable
{
	

	private static final long serialVersionUID = -118624299459668687L;

	public static final int STATE_IDLE = 0;// 空闲
	public static final int STATE_RUNNING = 1;// 下载
	public static final int STATE_PAUSED = 2;// 暂停
	public static final int STATE_STOPPED = 3;// 停止
	public static final int STATE_DONE = 4;// 成功
	public static final int STATE_ERROR = 5;// 失败
	public static final int STATE_WAIT = 6;
	public static final int STATE_UNKNOWN = 7;

	public static final int ERROR_NONE = -1;
	public static final int ERROR_CANCEL = -2;
	public static final int MAX_RETRY = 3;

	public DownloadInfo info;

	private Call httpTask;
	protected int retryCount;

	/**
	 * 暂停任务标志
	 */
	private int pauseFlag;

	/**
	 * 扩充字段, 参见{@link #getExtra}
	 */
	protected HashMap<String, Object> extras = new HashMap<String, Object>();

	/**
	 * 设置扩充字段
	 */
	public void putExtras(HashMap<String, Object> extra)
	{
		// Copies every entry into extras, overwriting existing keys; a null map throws.
		for (String key : extra.keySet())
		{
			Object value = extra.get(key);
			extras.put(key, value);
		}
	}

	/**
	 * 获得扩展字段
	 */
	public Object getExtra(String key)
	{
		return extras == null ? null : extras.get(key);
	}
	
	/**
	 * 设置下载文件信息
	 * @param info 下载文件信息
	 */
	public void setInfo(DownloadInfo info){
		this.pauseFlag = 0;
		this.info = info;
	}
	
	/**
	 * 启动一个下载任务
	 * 
	 * @param url 下载地址 
	 * @param filePath 文件保存路径
	 * @param length 文件长度
	 * @param isCompleted 下载完是否要rename
	 */
	public void start(String url, String filePath, int length, boolean isCompleted)
	{
		start(url, filePath, length, isCompleted, true);
	}

	/**
	 * 设置下载状态
	 */
	public void setStatus(int status){
		if(info!=null){
			info.status = status;
		}
		// Setting STATE_WAIT also fires onQueue; every other status only updates info.
		if (status == STATE_WAIT)
			onQueue();
		
	}

	/**
	 * 启动一个下载任务
	 * 
	 * @param url 下载地址 
	 * @param filePath 文件保存路径
	 * @param length 文件长度
	 * @param isCompleted 下载完是否要rename
	 * @param isResumable 支持断点续传
	 */
	public void start(String url, String filePath, int length, boolean isCompleted, boolean isResumable)
	{
		this.retryCount = length;
		this.pauseFlag = 0;
		// Constructing the info already reads, or when not resumable deletes, the temp file; no
		// request starts until start() or restart().
		info = new DownloadInfo(filePath, url, length, isResumable, isCompleted);
	}

	private void startHttp()
	{
		// Without resume support the partial temp file is removed so the new download starts from
		// zero.
		if (!info.isResumable)
		{
			FILE.delete(info.tempFilePath);
		}
		// Cancels any earlier call so only one request writes to the temp file.
		if (httpTask != null)
		{
			httpTask.cancel();
			httpTask = null;
		}
		RequestParams params = new RequestParams();
		params.url = info.url;

		// Asks only for the missing bytes when part of the file is already there and not complete,
		// e.g. lastSize 4096 of 10000 sends Range: bytes=4096-.
		if (info.isResumable && info.lastSize > 0
				&& info.lastSize < info.totalSize)
		{
			params.putHeader("Range", "bytes=" + info.lastSize + "-");
		}

		httpTask = DownloadClient.getInstance().startDownload(params, info.tempFilePath,
				new DownloadTaskListener(this));
	}

	/**
	 * 重新启动下载，把下载状态置为工作，并且检查httpTask状态
	 */
	public void restart()
	{
		// Requires info to be set first, since startHttp reads it. When a call is obtained the
		// status becomes running and downloadedSize is re-read from the temp file; otherwise the
		// task is marked paused.
		startHttp();

		if (httpTask != null && info != null)
		{
			String range = "bytes=" + info.downloadedSize + "-";
			info.status = STATE_RUNNING;
			info.downloadedSize = (int) FILE.getSize(info.tempFilePath);
			String key = info.url + "_________" + info.tempFilePath;
			return;
		}
		onPause();
	}

	/**
	 * 恢复任务
	 */
	protected void resume()
	{
		startHttp();
		if (info != null && httpTask != null)
		{
			info.status = STATE_RUNNING;
			info.downloadedSize = (int) FILE.getSize(info.tempFilePath);
		}
	}
	
	/**
	 * 重置下载地址
	 *@param url 下载地址
	 */
	public void setFilePath(String url){
		// Replaces info.url; info must already be set.
		info.url = url;
	}

	/**
	 * 暂停
	 */
	public void pause()
	{
		// Marks the task paused before cancelling, and ignores any error from cancelling the call.
		info.status = STATE_PAUSED;
		pauseFlag = 0;
		if (httpTask != null)
		{
			try{
				httpTask.cancel();
			}catch (Throwable e) {
			}
			
		}
	}

	/**
	 * 停止
	 */
	public void stop()
	{
		info.status = STATE_STOPPED;
		pauseFlag = 0;
		if (httpTask != null)
		{
	         try{
	        	 httpTask.cancel();
	         }catch (Throwable e) {
			}  
		}		
	}

	/**
	 * 取消任务
	 */
	public void cancel()
	{
		// Unlike release(), this also returns the status to idle.
		if (info != null)
			info.status = STATE_IDLE;
		if (httpTask != null)
		{
			httpTask.cancel();
		}
	}

	/**
	 * 取消任务
	 */
	public void release()
	{
		if (httpTask != null)
		{
			httpTask.cancel();
		}
	}

	protected void onPause()
	{
		info.status = STATE_PAUSED;
	}

	protected void onError()
	{
		info.status = STATE_ERROR;
	}

	protected void onStart()
	{
	}

	public void onStop()
	{
	}

	protected void onResume()
	{
	}

	/**
	 * 启动已设置好的任务(先由start(url, ...)或setInfo设置info)
	 */
	public void start()
	{
		// onReset runs before the request opens, so a subclass can prepare state for the new
		// round.
		pauseFlag = 0;
		onReset();
		restart();
	}

	/**
	 * 任务完成: 状态置为成功并通知onFinish
	 */
	public void complete()
	{
		// Status becomes done before onFinish and then onSuccess are called, so both hooks see the
		// final state.
		if (info != null)
			info.status = STATE_DONE;
		onFinish();
		onSuccess();
	}

	/**
	 * 任务失败
	 */
	public void fail()
	{
		if (info != null)
			info.status = STATE_ERROR;
	}

	/**
	 * 释放任务: 取消请求
	 */
	public void onRelease()
	{
		release();
	}

	/**
	 * 任务开始一轮下载之前
	 */
	protected void onReset()
	{
	}

	/**
	 * 下载完成, 文件已就位
	 */
	protected void onFinish()
	{
	}

	/**
	 * 下载进度更新
	 */
	protected void onProgress()
	{
	}

	/**
	 * 下载成功(onFinish之后)
	 */
	protected void onSuccess()
	{
	}

	/**
	 * 任务进入等待队列(setStatus(STATE_WAIT))
	 */
	protected void onQueue()
	{
	}

}
