/*
 * Android service that carries out the network jobs AdManager sends as intents: resource downloads
 * run on a thread pool, while schedule requests and log reports go through LoggingRequest with
 * listener callbacks. activeTasks counts outstanding requests; each request increments it before
 * it is sent, and its callback decrements it. A heartbeat on a Handler checks this count every 30
 * seconds and, when it reaches zero, stops the service and ends the process. pendingUrls holds the
 * temporary paths of downloads in flight, so the same resource is not downloaded twice.
 */
package com.torbedor.ad;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import cn.LoggingRequest;
import app.security.CacheDirs;
import app.security.CommonUtils;
import com.torbedor.iReader.tools.FILE;
import app.security.Logger;

import com.torbedor.net.ResponseCodeProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * 广告服务。负责资源下载、策略交换等工作。
 *
 */
public class AdService extends Service{

	private static final int HEARTBEAT_INTERVAL = 30 * 1000;
	private static final int DEFAULT_MAX_RETRY = 3;
	
	private static final int MSG_HEARTBEAT = 10000;
	
	private Handler heartbeatHandler;
	/**
	 * With a SynchronousQueue, each task is handed straight to a thread: up to five threads are
	 * kept, extra ones are created whenever all are busy, and idle extras exit after 300 seconds.
	 */
	ThreadPoolExecutor executor = new ThreadPoolExecutor(5, Integer.MAX_VALUE, 300, TimeUnit.SECONDS, new SynchronousQueue<Runnable>());
	private List<String> pendingUrls = new ArrayList<String>();
	/**
	 * Read by the heartbeat handler to decide whether the service may stop; it is changed only
	 * through acquireTask and releaseTask.
	 */
	int activeTasks;
	ResponseCodeProvider networkChecker;
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		initSdk(); //初始化组件
		initNetwork();
		initHandler();
		// The first heartbeat is queued at creation; later ones are queued only while tasks remain
		// active.
		scheduleHeartbeat();
		Logger.info("LOG", "AdService create");
	}

	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// START_STICKY lets Android restart the service with a null intent, which is why the
		// intent and its action are checked.
		if (intent != null) {
			String action = intent.getAction();
			if (action != null) {
				if (action.equals("com.torbedor.ad.download.resource")) {
					//下载广告资源
					handleDownloadIntent(intent);
				}
				else if (action.equals("com.torbedor.ad.update.adschedule")) {
					//更新排期表
					handleScheduleIntent(intent);
				}
				else if (action.equals("com.torbedor.ad.report.log")) {
					//上报日志
					handleReportIntent(intent);
				}
			}
		}
		return START_STICKY;
	}
	
	private void handleDownloadIntent(Intent intent) {
		int type = intent.getIntExtra("type", 0);
		String url = intent.getStringExtra("url");
		if (TextUtils.isEmpty(url)) return;
		String filePath = CommonUtils.buildCacheFilePath(url, type);
		String tmpPath = filePath + ".tmp";
		// Deduplicates by temporary path, so two intents for the same URL and type start only one
		// download.
		if (isPendingUrl(tmpPath)) return; //已在队列
		addPendingUrl(tmpPath);
		executor.execute(new DownloadTask(this, tmpPath, url, filePath));
	}
	
	private void handleScheduleIntent(Intent intent) {
		String url = intent.getStringExtra("url");
		byte[] data = intent.getByteArrayExtra("data");
		if (TextUtils.isEmpty(url)) return;

		String scheduleFilePath = CommonUtils.getScheduleFilePath(getApplicationContext());
		LoggingRequest request = new LoggingRequest(networkChecker);
		request.setListener(new ScheduleUpdateCallback(this, scheduleFilePath));
		// Counted before posting; ScheduleUpdateCallback releases it on either outcome.
		acquireTask();
		request.postData(url, data);
	}
	
	private void handleReportIntent(Intent intent) {
		int maxRetry = intent.getIntExtra("max_retry", DEFAULT_MAX_RETRY);
		final String url = intent.getStringExtra("url");
		final byte[] data = intent.getByteArrayExtra("data");
		// When the network provider reports -1, the log is dropped without retrying.
		if (TextUtils.isEmpty(url) || networkChecker.getCode() == - 1) {
			return;
		}
		reportLog(url, data, maxRetry);
	}
	
	final void reportLog(final String url, final byte[] data, int maxRetry) {
		// Each failure calls back with maxRetry reduced by one, so the default of 3 allows at most
		// three attempts: 3, 2, 1, then 0 stops.
		if (maxRetry <= 0) return;
		LoggingRequest request = new LoggingRequest(networkChecker);
		request.setListener(new ReportLogCallback(this, url, data, maxRetry));
		acquireTask();
		// A null body switches the report from a POST to a GET of the URL.
		if (data != null) {
			request.postData(url, data);
		}
		else {
			request.getString(url);
		}
	}
	
	private void initSdk(){
		CacheDirs.init(this);
	}
	
	private void initNetwork() {
		networkChecker = new NetworkStateProvider(this);
	}
	
	private void initHandler() {
		heartbeatHandler = new ServiceHandler(this);
	}
	
	final void scheduleHeartbeat() {
		heartbeatHandler.sendEmptyMessageDelayed(MSG_HEARTBEAT, HEARTBEAT_INTERVAL);
	}

	final void handleScheduleResponse(String response, String path) {
		if (TextUtils.isEmpty(response)) return;
		try {
			JSONObject resp = new JSONObject(response);
			int code = resp.getInt("code");
			if (code != 0) {
				return;
			}
			
			JSONObject body = resp.getJSONObject("body");
			if (body == null) {
				return;
			}
			
			int route = body.getInt("route");
			Logger.info("LOG","route:"+route);
			// Route 0 saves the whole response text as the schedule; route 1 treats body.data as a
			// URL and fetches the schedule from it; other routes and any parse error are ignored.
			if (route == 0) {
				saveSchedule(response, path);
			}
			else if (route == 1) {
				String url = body.getString("data");
				if (TextUtils.isEmpty(url)) return;
				LoggingRequest request = new LoggingRequest(networkChecker);
				request.setListener(new ScheduleRouteCallback(this, path));
				request.getString(url);
			}
		} catch (Exception e) {
		}
	}
	
	final void saveSchedule(String response, String path) {
		try {
			Logger.debug("LOG","newSchedule:"+response);
			byte[] bytes = response.getBytes("utf-8");
			FILE.writeFile(bytes, path);
			//发送广播, 通知排期表更新
			sendBroadcast(new Intent("com.torbedor.ad.schedule.updated"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	final synchronized void acquireTask() {
		++activeTasks;
	}
	
	final synchronized void releaseTask() {
		--activeTasks;
	}
	
	synchronized void addPendingUrl(String url) {
		if (!pendingUrls.contains(url)) pendingUrls.add(url);
	}
	
	synchronized void removePendingUrl(String url) {
		pendingUrls.remove(url);
	}
	
	private synchronized boolean isPendingUrl(String url) {
		return pendingUrls.contains(url);
	}
}
