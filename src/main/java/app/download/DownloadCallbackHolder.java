/*
 * Static entry points between the app's web pages and its download, order and navigation code.
 * Four shared handler instances are created once and reused; dispatchDownloadCallback routes a
 * Bundle to webHandler or downloadHandler by its DownloadType. The callJs helpers run a JavaScript
 * function in a WebView by loading a javascript: URL. handleEnableAction turns an "Enable" JSON
 * command into app launches, screens or update checks, and the two broadcast methods map numeric
 * download states to intent actions sent through the application context.
 */
package app.download;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.torbedor.iReader.Entrance.BookListAddEntrance;
import com.torbedor.iReader.Entrance.BookListEntrance;
import com.torbedor.iReader.Entrance.ActivityLauncher;
import com.torbedor.iReader.Entrance.BookSelectListener;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.online.ui.CustomWebView;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannel;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListChannelMore;
import com.torbedor.iReader.online.ui.booklist.ActivityBookListCreater;
import com.torbedor.iReader.online.ui.booklist.ActivityMyBookList;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import xe.AvatarPicker;
import com.torbedor.read.R;

import app.update.SoftUpdate;
import util.AppPackageUtils;
import navigation.BookListNavigator;
import util.StringUtils;

import java.util.HashMap;

import org.json.JSONObject;

public class DownloadCallbackHolder {

	/**
	 * These are shared by all callers, and the field names do not follow the class names:
	 * orderHandler, for example, is the object whose doOrder and doRecharge handle payment JSON.
	 */
	public static final DownloadManagerHelper webHandler = new DownloadManagerHelper();

	public static final AnimationListenerRunnable orderHandler = new AnimationListenerRunnable();

	public static final ApkDownloadBridge downloadHandler = new ApkDownloadBridge();

	public static final BookListNavigator miscHandler = new BookListNavigator();

	protected static long lastCallTime = 0;

	public static final long DELAY_MS = 500;

	/**
	 * Parameters are joined with "&", not "?", so the base URL carries a query already; appid "42"
	 * yields base + "&appid=42&isgive=1".
	 */
	public final static String buildGiveUrl(String appid) {
		StringBuilder sb = new StringBuilder();
		sb.append(URL.appDownloadCallbackUrl).append("&appid=").append(appid).append("&isgive=1");
		return sb.toString();
	}

	/**
	 * @param functionName
	 *            不能为 空
	 */
	public final static void callJs(WebView view, String functionName, String inParam) {
		// Empty names are ignored. inParam is placed as is inside single quotes; name "f" with
		// inParam "x" loads "javascript:f('x')".
		if (StringUtils.isEmpty(functionName)) {
			return;
		}
		StringBuilder sb = new StringBuilder("javascript:");
		sb.append(functionName).append("('").append(inParam).append("')");
		view.loadUrl(sb.toString());
	}

	/**
	 * @param functionName
	 *            不能为 空
	 */
	public final static void callJsWithStrings(WebView view, final String functionName, String inParam1, String inParam2) {
		if (StringUtils.isEmpty(functionName)) {
			return;
		}
		final StringBuilder sb = new StringBuilder("javascript:");
		// Two quoted string arguments: f with "a" and "b" gives "javascript:f('a','b')", which is
		// also logged before loading.
		sb.append(functionName).append("('").append(inParam1).append("','").append(inParam2).append("')");
		LOG.I("LOG", "onJSCallBackServer:" + sb.toString());

		view.loadUrl(sb.toString());
	}

	public final static void callJsWithIntAndString(WebView view, String functionName, int inParamInt, String inParamStr) {
		if (StringUtils.isEmpty(functionName)) {
			return;
		}
		StringBuilder sb = new StringBuilder("javascript:");
		// The int goes in unquoted: f with 3 and "x" gives "javascript:f(3,'x')".
		sb.append(functionName).append("(").append(inParamInt).append(",'").append(inParamStr).append("')");
		view.loadUrl(sb.toString());
	}

	/**
	 * The launch goes through the activity's runOnUiThread, so this may be called from any thread;
	 * a null activity makes it a no-op.
	 */
	public static final void startActivityOnUi(final Activity activity, final String url, final Class targetClass, final int requestCode) {
		if (activity == null) {
			return;
		}
		activity.runOnUiThread(new AllTagsCallback(activity, targetClass, url,
				requestCode));
	}

	/**
	 * 描述：app功能使能（包括客户端一些特定功能或者跟同客户端其他app联动功能）
	 */
	public static final void handleEnableAction(Activity ctx, WebView view, JSONObject enable) {
	    // Enable is matched ignoring case; an unlisted value, "lbs" or "barcode" does nothing.
	    if (enable == null) {
			return;
		}
		final String enableStr = enable.optString("Enable", "");
		if (enableStr.equalsIgnoreCase("app")) {
			try {
				String packageName = enable.optString("packageName", "");
				String isInstall = enable.optString("install", "");
				if (TextUtils.isEmpty(packageName)) {
					return;
				}
				// An installed package is launched; otherwise, only when install is "1" and Url is
				// non-empty, the Url is opened in a custom tab.
				if (AppPackageUtils.isPackageAvailable(APP.getAppContext(), packageName)) {
					AppPackageUtils.launchApp(APP.getAppContext(), packageName);
				} else if (isInstall.equalsIgnoreCase("1")) {
					String downloadUrl = enable.optString("Url", "");
					if (TextUtils.isEmpty(downloadUrl)) {
						return;
					}
					APP.openCustomTab(downloadUrl);
				}
			} catch (Exception e) {
			}
		} else if (enableStr.equalsIgnoreCase("soft")) {
			String url = "http://portal.example/u/p/api.php?Act=sideApp";
			// Opens a fixed portal page through Online.
			Online.startOnlineURL(ctx, url, true);
		} else if (enableStr.equalsIgnoreCase("plugin")) {// 启动插件商店
			ActivityLauncher.startPluginMainActivity(ctx, null);
		} else if (enableStr.equalsIgnoreCase("lbs") || enableStr.equalsIgnoreCase("barcode")) {
			// 未使用
		} else if (enableStr.equalsIgnoreCase("download")) {
			ActivityLauncher.startDownloadActivity(ctx, null);
			// 云书架首页
		} else if (enableStr.equalsIgnoreCase("cloudshelf")) {
			BookSelectListener.openCloud(ctx);
		} else if (enableStr.equalsIgnoreCase("cloudnote")) { //同步笔记
			BookSelectListener.openCloudNotes(ctx);
		} else if (enableStr.equalsIgnoreCase("upfile")) {
			AvatarPicker.setPendingPath(ctx, enable.optString("uploadUrl"));
		} else if (enableStr.equalsIgnoreCase("booklist")) {
			// Sub-commands are chosen by Action, compared case-sensitively unlike Enable; any
			// exception inside, such as a missing bid, is swallowed.
			try {
				String action = enable.optString("Action", "");
				if (TextUtils.isEmpty(action)) {
					return;
				}
				if ("BookListChannel".equals(action)) { // 发现
					Intent intent = new Intent(ctx, ActivityBookListChannel.class);
					ctx.startActivity(intent);
					Util.overridePendingTransition(ctx, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("BookListSearch".equals(action)) { // 搜索
					Intent intent = new Intent(ctx, ActivityBookListChannel.class);
					intent.putExtra("entry_type", 2);
					ctx.startActivity(intent);
					Util.overridePendingTransition(ctx, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("BookListSearchFruit".equals(action)) { // 搜索结果页
					JSONObject data = enable.optJSONObject("Data");
					if(data != null){
						String tag_str = data.optString("bookListTag");
						// An empty bookListTag, like an empty bookListId below, shows the
						// network-error toast instead of opening a screen.
						if (TextUtils.isEmpty(tag_str)) {
							APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
							return;
						}
						Intent intent = new Intent(ctx, ActivityBookListChannelMore.class);
						intent.putExtra("booklist_tag_str", tag_str);
						intent.putExtra("booklist_type", 2);
						ctx.startActivity(intent);
						Util.overridePendingTransition(ctx, R.anim.push_left_in, R.anim.push_left_out);
					}
				} else if ("MyBookList".equals(action)) { // 我的书单
					Intent intent = new Intent(ctx, ActivityMyBookList.class);
					ctx.startActivityForResult(intent, 36864);
					Util.overridePendingTransition(ctx, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("CreateBookList".equals(action)) { // 创建书单
					Intent intent = new Intent(ctx, ActivityBookListCreater.class);
					intent.putExtra("CreateType", 0);
					ctx.startActivity(intent);
					Util.overridePendingTransition(ctx, R.anim.push_left_in, R.anim.push_left_out);
				} else if ("BookListDetail".equals(action)) { // 书单详情
					JSONObject data = enable.optJSONObject("Data");
					if(data != null){
					String bookListId_str = data.optString("bookListId");
						if ("".equals(bookListId_str)) {
							APP.showToast(APP.getResources().getString(R.string.tip_online_internet_error));
							return;
						}
						BookListAddEntrance.openDetail(ctx, bookListId_str);
					}
				} else if ("Add2BookList".equals(action)){
					final JSONObject data = enable.optJSONObject("Data");
					if(data != null){
						// bid is required, since getInt throws without it. Ids of 0 or below get a
						// toast; an accepted id is sent as a one-element String array after a
						// bklistPlus_click event with page "3", and AddToBookListCallback gets the
						// CallBack name and the WebView.
						final int bookId = data.getInt("bid");
						String callBack = data.optString("CallBack", "");
						if (bookId <= 0) {
							APP.showToast(R.string.book_list__general__local_book_can_not_add_to_book_list);
							return;
						}
						String[] bookids = { "" + bookId };
						HashMap<String, String> eventMap = new HashMap<String, String>();
						eventMap.put("page", "3");
						BEvent.event("bklistPlus_click", eventMap);
						APP.startBookshelfTask(bookids, new AddToBookListCallback(callBack, view));
					}
				} else if ("BookListCommentDetail".equals(action)){
					JSONObject data = enable.optJSONObject("Data");
					if(data != null){
						String bookListId = data.optString("bookListId");
						String commentId = data.optString("commentId");
						String bookListName = data.optString("bookListName");
						String isShowTitle = data.optString("isShowTitle", "true");
						// canAdd becomes "yes" when it equals "true" ignoring case, or is absent,
						// and "no" otherwise; isShowTitle defaults to "true".
						String canAdd = "true".equalsIgnoreCase(data.optString("canAdd", "true"))?"yes":"no";
						BookListEntrance.openCommentDetail(ctx, bookListId, commentId, bookListName, isShowTitle,canAdd);
					}
				}
			} catch (Exception e) {

			}
		} else if (enableStr.equalsIgnoreCase("apkUpdate")) {
			// 检查是否有新版本
			if (enable.optBoolean("ShowUpdateWindow", false) == false) {
				// Runs only when ShowUpdateWindow is false or absent; when it is true nothing
				// happens here.
				SoftUpdate.checkUpdate();// 后台检查，不显示提示
			}
		} else if (enableStr.equalsIgnoreCase("facebook")) {
			// 打开Facebook
			JSONObject data = enable.optJSONObject("Data");
			if(data != null){
				String facebookClientUrl = data.optString("facebookClientUrl", "");
				String facebookHttpUrl = data.optString("facebookHttpUrl", "");
				try {
					// If the package has a launch intent, facebookClientUrl opens in a VIEW intent
					// and the method returns; a missing package or any exception falls through to
					// opening facebookHttpUrl.
					Intent intent = ctx.getPackageManager().getLaunchIntentForPackage("com.facebook.katana");
					if (intent != null) {
						Intent mainIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(facebookClientUrl));
						ctx.startActivity(mainIntent);
						return;
					}
				}catch (Exception e){
					e.printStackTrace();
				}
				AppPackageUtils.openUrl(ctx, facebookHttpUrl);
			}
		}
	}

	public final static void callClientUnClock(WebView view) {
		view.loadUrl("javascript:clientUnClock()");
	}

	public final static void broadcastDownloadState(int id, int state, float percent){
		Bundle b = new Bundle();
		b.putInt("bookid", id);

		// State codes -2 to 4 map to Start, Error, Cancel, Change, Pause, Wait and Finish, and any
		// other value keeps the Cancel default. Only state 1 adds percent: (7, 1, 0.5f) sends
		// Change with bookid 7 and percent 0.5.
		String action = "com.torbedor.iReader.download.Cancel";
		switch (state) {
		case -2:
			action = "com.torbedor.iReader.download.Start";
			break;
		case -1:
			action = "com.torbedor.iReader.download.Error";
			break;
		case 0:
			action = "com.torbedor.iReader.download.Cancel";
			break;
		case 1:
			action = "com.torbedor.iReader.download.Change";
			b.putFloat("percent", percent);
			break;
		case 2:
			action = "com.torbedor.iReader.download.Pause";
			break;
		case 3:
			action = "com.torbedor.iReader.download.Wait";
			break;
		case 4:
			action = "com.torbedor.iReader.download.Finish";
			break;
		default:
			break;
		}
		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtras(b);
		APP.getAppContext().sendBroadcast(intent);
	}

	public final static void broadcastFileState(DownloadInfo info, int state){

		// Only type-6 infos with a non-null extra are broadcast, and nothing is sent without an
		// application context.
		if (info == null || info.extra == null || info.type != 6) {
			return;
		}
		if (APP.getAppContext() == null) {
			return;
		}

		Bundle b = new Bundle();
		// DownloadType 1 is the same key and value that dispatchDownloadCallback checks when it
		// picks downloadHandler.
		b.putInt("DownloadType", 1);
		b.putString("FileName", info.fileName);

		// The action defaults to Error, which state 3 keeps while adding the task progress as
		// percent.
		String action = "com.torbedor.iReader.download.Error";
		switch (state) {
		case 3:
			b.putFloat("percent", (float) info.downloadTask.getProgress());
			break;
		case 4:
			// State 4 maps the task's own status with the same 0 to 4 codes as
			// broadcastDownloadState; unlisted statuses leave Error.
			switch(info.downloadTask.status){
			case 0:
				action = "com.torbedor.iReader.download.Cancel";
				break;
			case 1:
				action = "com.torbedor.iReader.download.Change";
				b.putFloat("percent", (float) info.downloadTask.getProgress());
				break;
			case 2:
				action = "com.torbedor.iReader.download.Pause";
				break;
			case 3:
				action = "com.torbedor.iReader.download.Wait";
				break;
			case 4:
				action = "com.torbedor.iReader.download.Finish";
				break;
			default:
				break;
			}
			break;
		// State 5 sends Cancel plus the APK package name taken from extra.
		case 5:
			action = "com.torbedor.iReader.download.Cancel";
			b.putString("PackageName", info.extra.getApkPackageName());
			break;
		default:
			break;
		}

		Intent intent = new Intent();
		intent.setAction(action);
		intent.putExtras(b);
		APP.getAppContext().sendBroadcast(intent);
	}
	
	public static final void dispatchDownloadCallback(CustomWebView webview, String name, Bundle value){		
		if(webview == null || value == null){
			return;
		}

		// A missing DownloadType reads as 0, so anything not marked 1 goes to webHandler.
		if (value.getInt("DownloadType", 0) != 1){
			webHandler.onDownloadEvent(webview, name, value);
		}else{
			downloadHandler.onDownloadEvent(webview, name, value);
		}
	}
}
