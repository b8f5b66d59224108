/*
 * Facade and process-wide singleton for ads: it keeps the signer, the schedule request parameters
 * and a parsed schedule, and hands every network job to AdService as an intent carrying an action
 * plus "url" and "data" extras. start() loads the schedule from the local file, queues resource
 * downloads only if that load succeeds, and then always asks the server for a fresh schedule. A
 * signer, and a non-empty parameter map (for example from setAppId), must be set before
 * requestScheduleUpdate or reportLog; without them no payload is built and nothing is sent. The
 * supported platforms, ad types and positions live in static SupportConfig fields, so they are
 * shared by the whole process.
 */
package com.torbedor.ad;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.ads.AdCandidate;
import app.ads.AdItem;
import app.ads.AdSelector;
import app.ads.AdStrategy;
import app.security.CacheDirs;
import app.security.CommonUtils;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.FILE;
import app.security.Logger;
import common.SupportConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * 广告管理类。 业务层对广告的访问几乎都是Facade该类来完成的。 
 * @see AdService
 * @see AdStrategy
 *
 */
public class AdManager {

	/**
	 * Endpoint for log reports; reportLog passes it to AdService as the "url" extra.
	 */
	private static final String URL_SLOG = "http://log.bookapp.example/ad-agent/slog";
	/**
	 * Endpoint for schedule requests; the signed body from buildSchedulePayload is posted here.
	 */
	private static final String URL_SCHEDULE = "http://m.ad.bookapp.example/api/internal.do";
	
	/**
	 * Keys written into params and sent with the schedule request; the three support keys are
	 * refilled from SupportConfig on every request.
	 */
	private static final String KEY_APP_ID = "app_id";
	private static final String KEY_SUPPORT_PLATFORM = "support_platform";
	private static final String KEY_SUPPORT_AD_TYPE = "support_ad_type";
	private static final String KEY_SUPPORT_POSITION = "support_position";
	
	/**
	 * Created lazily by getInstance and never replaced, so every caller shares one strategy client
	 * and one schedule.
	 */
	private static AdManager instance;
	
	/**
	 * Both payload builders return null while this is unset, so logs and schedule requests are
	 * silently skipped.
	 */
	private Signer signer;
	/**
	 * Null until loadSchedule parses a file; getAdUnit and downloadResources return early while it
	 * is null.
	 */
	private AdSelector schedule;
	/**
	 * Accumulates across calls, and buildSchedulePayload also writes the support lists, timestamp
	 * and sign into this same map.
	 */
	private Map<String, String> params = new HashMap<String, String>();
	private AdStrategy adClient;
	
	/**
	 * The download directory is created before the strategy client is built, so cache paths exist
	 * from the first use.
	 */
	private AdManager() {
		ensureCacheDir();
		adClient = AdStrategy.create(CacheDirs.getHistoryDbPath());
	}
	
	public static AdManager getInstance() {
		// Locks on the class on every call, so two threads can never build two instances.
		synchronized (AdManager.class) {
			if (instance == null) {
				instance = new AdManager();
			}
		}
		return instance;
	}
	
	/**
	 * 设置签名器
	 * @param signer
	 */
	public void setSigner(Signer signer) {
		this.signer = signer;
	}
	
	/**
	 * 设置使用广告SDK的平台
	 * @param platforms
	 */
	public void setSupportPlatforms(int[] platforms) {
		// A null array is ignored and the earlier value is kept; the same holds for the ad-type
		// and position setters.
		if (platforms != null) {
			SupportConfig.platforms = platforms;
		}
	}
	
	/**
	 * 设置支持的广告类型
	 * @param adTypes
	 */
	public void setSupportAdTypes(int[] adTypes) {
		if (adTypes != null) {
			SupportConfig.adTypes = adTypes;
		}
	}
	
	/**
	 * 设置支持的广告展示位置
	 * @param positions
	 */
	public void setSupportPositions(String[] positions) {
		if (positions != null) {
			SupportConfig.positions = positions;
		}
	}
	
	/**
	 * 设置请求排期表时使用的appId.
	 * @param appId
	 */
	public void setAppId(String appId) {
		// Storing the app id makes params non-empty, which buildSchedulePayload needs before it
		// will build a request.
		params.put(KEY_APP_ID, appId);
	}
	
	/**
	 * add params for request ad schedule
	 * @param params
	 */
	public void addParams(Map<String, String> params) {
		this.params.putAll(params);
	}
	
	/**
	 * 获取广告策略对象。 同步方法。
	 * @return AdStrategy
	 */
	public AdStrategy getAdClient() {
		return adClient;
	}
	
	/**
	 * 获取 广告位对应的广告。 同步方法。
	 * @param positionId
	 * @return AdCandidate
	 */
	public AdCandidate getAdUnit(String positionId) {
		// A missing schedule, or a null or empty position id, gives null instead of a lookup.
		if (schedule == null || TextUtils.isEmpty(positionId)) {
			return null;
		}
		return schedule.select(positionId);
	}
	
	/**
	 * 加载排期表. 同步方法。
	 * @return 是否加载成功
	 */
	public boolean loadSchedule(Context ctx) {
		File file = CommonUtils.getScheduleFile(ctx);
		// Returns false, and keeps any earlier schedule, when the file is absent or its text is
		// empty.
		if (file == null) return false;
		String text = FILE.read(file.getAbsolutePath());
		if (TextUtils.isEmpty(text)) return false;
		Logger.info("AD", "AdSchedule:" + text);
		// A parse that returns null replaces the previously loaded schedule, so getAdUnit then
		// returns null until the next successful load.
		this.schedule = AdSelector.parse(text);
		Logger.info("AD", "load AdSchedule:"+String.valueOf(this.schedule != null));
		return this.schedule != null;
	}
	
	/**
	 * 向服务器获取最新广告排期表. 异步方法。
	 * @param ctx
	 */
	public void requestScheduleUpdate(Context ctx) {
		if (ctx == null) return;
		byte[] bytes = buildSchedulePayload();
		// A null payload means there is no signer or no parameters yet; no intent is sent.
		if (bytes == null) return;
		Intent service = new Intent(ctx, AdService.class);
		service.setAction("com.torbedor.ad.update.adschedule");
		service.putExtra("url", URL_SCHEDULE);
		service.putExtra("data", bytes);
		ctx.startService(service);
	}
	
	/**
	 * 下载排期表中广告的资源. 异步方法.
	 * @param ctx
	 */
	public void downloadResources(Context ctx){
		if (schedule == null || ctx == null) {
			return;
		}
		// Sends one download intent per non-null active ad; AdService ignores a resource whose
		// temporary path is already pending, so repeated calls do not download it twice.
		List<AdItem> ads = schedule.getActiveAds();
		for ( int i=0; i < ads.size(); i++ ){
			AdItem ad = ads.get(i) ;
			if (ad == null) {
				continue;
			}
			Intent service = new Intent(ctx, AdService.class);
			service.setAction("com.torbedor.ad.download.resource");
			service.putExtra("type", ad.getCandidate().getType());
			service.putExtra("url", ad.getCandidate().getUrl());
			ctx.startService(service);
		}
	}
	
	/**
	 * 更新adClient的缓存文件位置
	 */
	public void refreshAdClient() {
		if (adClient != null) {
			adClient.updateCacheDir(CacheDirs.getHistoryDbPath());
		}
	}
	
	/**
	 * 向服务器发送日志. 异步方法. 
	 * @param ctx
	 * @param type
	 * @param params
	 */
	public void reportLog(Context ctx, int type, Map<String, String> params) {
		// The body has the form data=<url-encoded JSON>&sign_type=RSA&sign=<url-encoded
		// signature>; a null payload drops the report.
		byte[] payload = buildLogPayload(type, params);
		if (payload == null) {
			return;
		}
		Intent service = new Intent(ctx, AdService.class);
		service.setAction("com.torbedor.ad.report.log");
		service.putExtra("data", payload);
		service.putExtra("url", URL_SLOG);
		ctx.startService(service);
	}
	
	private byte[] buildLogPayload(int type, Map<String, String> params) {
		if (this.signer == null || params == null || params.isEmpty()) {
			return null;
		}
		try {
			JSONObject data = new JSONObject();
			Set<Entry<String,String>> entrySet = params.entrySet();
			// Caller entries are copied first, so a caller key named "action" or "timestamp" is
			// overwritten by the values put below; for example, type 3 with {book=12} yields JSON
			// holding book, action "3" and the current millisecond timestamp.
			for (Entry<String, String> e : entrySet) {
				if (e == null) {
					continue;
				}
				data.put(e.getKey(), e.getValue());
			}
			data.put("action", String.valueOf(type));
			data.put("timestamp", String.valueOf(System.currentTimeMillis()));
			String jsonData = data.toString();
			
			StringBuilder builder = new StringBuilder();
			builder.append("data").append("=").append(CommonUtils.urlEncode(jsonData));
			builder.append("&").append("sign_type").append("=").append("RSA");
			// The signature is computed over the raw JSON text, not its url-encoded form.
			builder.append("&").append("sign").append("=").append(CommonUtils.urlEncode(this.signer.sign(jsonData)));
			
			try {
				return builder.toString().getBytes("utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
		}
		// Any failure while building or signing, including one from the signer, ends here as null
		// and the report is dropped.
		return null;
	}
	
	private byte[] buildSchedulePayload() {
		if (this.signer == null || this.params.isEmpty()) {
			return null;
		}
		byte[] bytes = null;
		try {
			// Each support array is joined with commas, so platforms {1,2} becomes "1,2".
			this.params.put(KEY_SUPPORT_PLATFORM, CommonUtils.join(SupportConfig.platforms, ','));
			this.params.put(KEY_SUPPORT_AD_TYPE, CommonUtils.join(SupportConfig.adTypes, ','));
			this.params.put(KEY_SUPPORT_POSITION, CommonUtils.join(SupportConfig.positions, ','));
			this.params.put("timestamp", String.valueOf(System.currentTimeMillis()));
			String query = CommonUtils.toQueryString(this.params);
			// The signature covers the query string built at this point; it is then stored under
			// "sign", and the whole map is url-encoded as the request body.
			this.params.put("sign", this.signer.sign(query));
			String all = CommonUtils.toUrlEncodedString(this.params);
			Logger.debug("http", "send:" + all);
			bytes = all.getBytes("utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}
	
	private void ensureCacheDir(){
		String downloadDirPath = CacheDirs.getDownloadDirPath() ;
		if ( !TextUtils.isEmpty(downloadDirPath) ){
			File downloadDir = new File(downloadDirPath) ;
			// Creates the directory when the path is missing or is not a directory.
			if ( !downloadDir.exists() || !downloadDir.isDirectory() ){
				downloadDir.mkdirs() ;
			}
		}
	}

	/**
	 * Starts enabled; setEnabledFlag swaps in an external flag object, so start() reads that
	 * caller's live value.
	 */
	private AtomicBoolean enabled = new AtomicBoolean(true);

	/**
	 * 广告开关
	 */
	public void setEnabled(boolean enabled) {
		this.enabled.set(enabled);
	}

	/**
	 * 使用外部的广告开关
	 */
	public void setEnabledFlag(AtomicBoolean flag) {
		this.enabled = flag;
	}

	/**
	 * 启动广告：加载本地排期表、下载资源并向服务器更新排期表。广告关闭时不做任何事。
	 */
	public void start() {
		// When disabled, nothing is loaded, downloaded or requested.
		if (!enabled.get()) {
			return;
		}
		Context ctx = APP.getAppContext();
		if (loadSchedule(ctx)) {
			downloadResources(ctx);
		}
		requestScheduleUpdate(ctx);
	}
}
