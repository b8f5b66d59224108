/*
 * Implements the host side of the IPlatform bridge that plugins call. Each request is passed on to
 * the host's account, analytics, download, image cache, book store navigation and reader parts.
 * Plugin contexts live in a static map keyed by plugin package name, and getAPPContext creates
 * them on first use, so every PluginPlatform for the same name shares one context until
 * clearPluginContext removes it. Cover requests return a drawable at once with a default bitmap,
 * and the real cover is filled in when the image loader answers. Local books are resolved through
 * the database, the download manager and the file system, and openLocalBook picks a reader by book
 * type.
 */
package platform;

import aa.BookOpener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.Security;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.nativeBookStore.fragment.BookDetailFragment;
import com.torbedor.iReader.nativeBookStore.fragment.MoreListFragment;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.ui.ActivityWeb;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;
import com.torbedor.read.kt.model.FromPage;

import app.reader.session.EventTracker;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.reader.download.DownloadManager;

import org.json.JSONException;
import org.json.JSONObject;

import localbook.BookTypeChecker;
import localbook.LocalBookInfo;
import localbook.ReadOptions;

import bookshelf.LocalBookDrawable;
import com.torbedor.iReader.bookshelf.ui.PushRouter;

import app.book.BookManager;

import office.OfficeOpener;

import com.torbedor.iReader.online.UrlRouter;

import util.PackageUtils;
import util.ImageUtils;

import li.StatisticsTracker;

import app.bookdetail2.BookDetailController;

import click.ClickThrottle;

import urlparam.UrlSigner;

import http.HttpLoader;
import mb.ResultType;

import cover.CoverDrawable;

import search.BookSearchHelper;

import com.torbedor.iReader.read.Core.Class.ReadingProgress;

public class PluginPlatform implements IPlatform
{
	public static final String PUBLIC_KEY1 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
	public static final String PUBLIC_KEY2 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";
	public static final String PUBLIC_KEY3 = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNmfyIOtU73DFoqN7XHuo9hnBPGVOitnaVf91YNrXwTJLl7pxmRWA0OEd2RWNC/1ajL4Afal4l8kfMMkfLk5ZW884DS6RUiB0rDbvR9B0+3nsEBOfMae7AazP4bj5RlL8SE6trQ/jZqiSa/zHrkAw0viKpIZGB73/4V8GiMITW3QIDAQAB";
	/**
	 * Shared by all instances and keyed by plugin package name. getAPPContext fills it and
	 * clearPluginContext empties it; both isReadyLoad variants treat a missing entry as not ready.
	 */
	public static HashMap<String, PluginContext> mContextMap = new HashMap<String, PluginContext>();
	/**
	 * A null or empty name means the instance acts for the host itself: getAPPContext then returns
	 * the application context and isReadyLoad returns true.
	 */
	public String mPluginName = null;
	public JavascriptAction 	mAction;
	public PluginPlatform(String packageName)
	{
		mPluginName = packageName;
		// Receives every command passed to invokeJavascriptActionDoCommend.
		mAction = new JavascriptAction(null);
	}
	public PluginPlatform()
	{
		// mPluginName stays null here, so this instance serves the host app rather than a plugin.
		mAction = new JavascriptAction(null);
	}
	@Override
	public void startCaptureActivity(Fragment fragment)
	{
		// On API level 17 with one specific brand, a proxy activity is finished without animation
		// and no slide transition is applied; an activity of another type on that setup gets
		// neither. Every other device gets the push-left transition.
		if(Build.VERSION.SDK_INT == 17&&!TextUtils.isEmpty(Build.BRAND)&&"ZTE".equalsIgnoreCase(Build.BRAND))
		{
			FragmentActivity activity = fragment.getActivity();
			if(activity instanceof ProxyFragmentActivity)
				((ProxyFragmentActivity)activity).finishNoAnim();
		}
		else
			Util.overridePendingTransition(fragment.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
	}
	@Override
	public void startCaptureActivity(Activity activity)
	{
		// Same device check as the fragment variant, applied directly to the given activity.
		if(Build.VERSION.SDK_INT == 17&&!TextUtils.isEmpty(Build.BRAND)&&"ZTE".equalsIgnoreCase(Build.BRAND))
		{
			if(activity instanceof ProxyFragmentActivity)
				((ProxyFragmentActivity)activity).finishNoAnim();
		}
		else
			Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}
	@Override
	public void event(String eventId)
	{
		// The label-less variant sends an empty string as the label.
		BEvent.firebaseEvent(eventId, "");
	}
	@Override
	public void event(String eventId, String label)
	{
		BEvent.firebaseEvent(eventId, label);
	}
	@Override
	public void event(String eventId,int label)
	{
		// The int label is sent as its decimal text, so 5 becomes "5".
		BEvent.firebaseEvent(eventId, "" + label);
	}
	@Override
	public void event(String eventId,HashMap<String, String> map)
	{
		BEvent.firebaseEvent(eventId, map);
	}
	@Override
	public void iEventClick(String allTab, String tab, String click, String button)
	{
		BEvent.iEventClick(allTab, tab, click, button);
	}
	@Override
	public boolean isLoginSuccess()
	{
		// Login counts as successful whenever the account holds a token; the token itself is not
		// checked here.
		return Account.getInstance().hasToken();
	}
	@Override
	public boolean isPackageInstalled(String packageName)
	{
		return PackageUtils.isInstalled(APP.getAppContext(), packageName);
	}
	@Override
	public void parseNativeUrl(String url,String p1 , boolean needLogin, boolean isPush)
	{
		// needLogin is not passed on; routing depends only on url, p1 and isPush.
		UrlRouter.route(url, p1, isPush);
	}
	@Override
	public boolean installPackage(String filePath)
	{
		PackageUtils.install(APP.getAppContext(), filePath);
		// Returns true whatever the install call does.
		return true;
	}
	@Override
	public void setBookDownloadStatusChangedListener(IBookDownloadStatusCallback l)
	{
		DownloadReceiver.getInstance().setStatusCallback(l);
	}
	@Override
	public Drawable getCoverDrawable(Context context, int rDrawable, String bid,
			String coverPath, String url, Drawable currentDrawable,
			View targetView)
	{
		// Reuses currentDrawable when it is already a CoverDrawable, so a recycled view keeps one
		// drawable and only its default bitmap and path change.
		CoverDrawable coverDrawable = null;
		// With no cover path, the path is built from the MD5 of the url inside the cover
		// directory, giving the cover directory plus the hash plus ".jpg".
		if(TextUtils.isEmpty(coverPath))
		{
			String coverMD5 = MD5.getMD5(url);
			coverPath = PATH.getCoverDir() + coverMD5 + ".jpg";
		}
		int resImage;
		// A resource id of 0 means none was given, so the store's default cover is used.
		if(rDrawable == 0)
			resImage = R.drawable.store_item_book_default_cover;
		else
			resImage = rDrawable;
		Bitmap bmMask = null;
		Bitmap bmDefault = VolleyLoader.getInstance().getDefaultBitmap(context, resImage, mPluginName);
		Bitmap bmCover = VolleyLoader.getInstance().getCachedBitmap(coverPath);
		if(!(currentDrawable instanceof CoverDrawable))
		{
			coverDrawable = new CoverDrawable(context, bmMask, bmDefault, null, -1);
		}
		else
		{
			coverDrawable = (CoverDrawable)currentDrawable;
			coverDrawable.setDefaultBitmap(bmDefault);
		}
		// coverPath must be set before the request starts, because the listener compares it with
		// the response's cache key.
		coverDrawable.coverPath = coverPath;
		// With no usable cached cover, the target view is stored and the image is fetched
		// asynchronously. Otherwise the cached bitmap is shown at once.
		if(ImageUtils.isInvalid(bmCover))
		{
			coverDrawable.setTargetView(targetView);
			final CoverDrawable holder = coverDrawable;
			VolleyLoader.getInstance().get(url, coverDrawable.coverPath, new ImageListener()
			{

				@Override
				public void onResponse(ImageContainer imageContainer, boolean isImmediate)
				{
					// The drawable may have been reused for another cover meanwhile
					if(!ImageUtils.isInvalid(imageContainer.bitmap) && imageContainer.cacheKey.equals(holder.coverPath))
					{
						holder.applyCoverBitmap(imageContainer.bitmap, targetView);
						holder.invalidateSelf();
					}
				}

				// On failure the drawable keeps showing its default bitmap.
				@Override
				public void onErrorResponse(ErrorVolley error)
				{

				}
			});
		}
		else
		{
			coverDrawable.setCoverBitmap(bmCover);
			coverDrawable.invalidateSelf();
		}
		return coverDrawable;
	}
	@Override
	public Drawable getCoverDrawable(Context context, int rDrawable, String bid, String coverPath, String url)
	{
		if(TextUtils.isEmpty(coverPath))
		{
			String coverMD5 = MD5.getMD5(url);
			coverPath = PATH.getCoverDir() + coverMD5 + ".jpg";
		}
		int resImage;
		if(rDrawable == 0)
			resImage = R.drawable.store_item_book_default_cover;
		else
			resImage = rDrawable;
		Bitmap bmp = VolleyLoader.getInstance().getDefaultBitmap(context, resImage, mPluginName);
		// The default bitmap's size drives both the cache lookup and the download, so a 120 by 160
		// default asks for a 120 by 160 cover.
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		Bitmap bmpCover = VolleyLoader.getInstance().getCachedBitmap(coverPath, width, height);
		// The requested path is captured so a response carrying a different cache key is ignored.
		final String key = coverPath;
		final CoverDrawable drawable = new CoverDrawable(context, null, bmp, bmpCover, -1);
		if(ImageUtils.isInvalid(bmpCover))
		{
			VolleyLoader.getInstance().get(url, coverPath, new ImageListener()
			{

				@Override
				public void onResponse(ImageContainer imageContainer, boolean isImmediate)
				{
					if(!ImageUtils.isInvalid(imageContainer.bitmap) && imageContainer.cacheKey.equals(key))
					{
						drawable.setCoverBitmap(imageContainer.bitmap);
						drawable.invalidateSelf();
					}
				}

				@Override
				public void onErrorResponse(ErrorVolley error)
				{

				}
			}, width, height);
		}
		return drawable;
	}
	@Override
	public Drawable getLocalBookCover(LocalSearchBookInfo bookInfo)
	{
		// Drawn from the book's name and a type label only; the remaining constructor arguments
		// are fixed, and the drawable starts unchecked.
		LocalBookDrawable drawable = new LocalBookDrawable(APP.getAppContext(), bookInfo.mBookName, ImageUtils.getTypeLabel(bookInfo.mType), new ReadOptions(0), false,
				false, (byte) 3, bookInfo.mType);
		drawable.setChecked(false);
		return drawable;
	}
	public static boolean isReadyLoad(String packName)
	{
		// The static check needs only the context entry and the APK file. The instance isReadyLoad
		// also requires the library directory.
		if(TextUtils.isEmpty(packName))
			return true;
		else
		return mContextMap.get(packName) != null && FILE.isExist(PluginUtil.getAPKPath(packName));
	}
	public static void clearPluginContext(String plugName)
	{
		// Empty names are ignored so the map is never touched with a blank key.
		if(!TextUtils.isEmpty(plugName))
		mContextMap.remove(plugName);
	}
	public void clearPluginContext()
	{
		clearPluginContext(mPluginName);
	}
	@Override
	public Context getAPPContext()
	{
		if(TextUtils.isEmpty(mPluginName))
		{
			return APP.getAppContext();
		}
		// The first call for a plugin wraps the host context in a new PluginContext and caches it;
		// later calls return the cached one.
		PluginContext plugCtx = mContextMap.get(mPluginName);
		if(plugCtx == null)
		{
			// For a web plugin, the old plugin is cleared before its first context is created.
			if(PluginUtil.isWebPlugin(mPluginName))
			{
				PluginWeb plugin = (PluginWeb)PluginFactory.createPlugin(mPluginName);
				plugin.clearOldPlugin();
			}
			plugCtx = new PluginContext(IreaderApplication.getInstance().getHostContext());
			plugCtx.setPluginName(mPluginName);
			mContextMap.put(mPluginName, plugCtx);
		}
		return plugCtx;
	}
	@Override
	public String getPlugDir()
	{
		return getPlugDir(mPluginName);
	}
	@Override
	public String getPlugDir(String pluginName)
	{
		return PluginUtil.getPlugDir(pluginName);
	}
	@Override
	public String getPlugLibsDir(String pluginName)
	{
		// pluginName is ignored; every plugin gets the same internal plugins directory.
		return PATH.getInternalPluginsDir();
	}
	@Override
	public String appendURLParam(String url)
	{
		return URL.appendParams(url);
	}
	@Override
	public String appendURLParamWithBasePHP(String url)
	{
		// The url is appended directly after a fixed host address, so it must be a path starting
		// with a slash for the result to form a valid address.
		url = "https://host.example" + url;
		return URL.appendParams(url);
	}
	@Override
	public String getUserName()
	{
		return Account.getInstance().getUserName();
	}
	@Override
	public int getAppVersion()
	{
		return 202;
	}
	@Override
	public int getDisplayHeight()
	{
		return DeviceInfor.DisplayHeight();
	}
	@Override
	public int getDisplayWidth()
	{
		return DeviceInfor.DisplayWidth();
	}
	@Override
	public String getSecurityStr(String param)
	{
		return Security.hash(param);
	}
	@Override
	public LocalSearchBookInfo[] searchLocalBook(String keyword)
	{
		// The search runs first, then results are read back under the same keyword. No results
		// gives null, not an empty array, so callers must check for null.
		BookSearchHelper.getInstance().search(keyword);
		ArrayList<LocalBookInfo> books = BookSearchHelper.getInstance().getResults(keyword);
		if(books != null && books.size() > 0)
		{
			LocalSearchBookInfo[] otherInfos = new LocalSearchBookInfo[books.size()];
			// The output array matches the result count; a null source entry leaves its slot null.
			for (int i = 0; i < books.size(); i ++) 
			{
				LocalBookInfo info = books.get(i);
				if(info != null)
				{
					LocalSearchBookInfo localBookInfo = new LocalSearchBookInfo();
					localBookInfo.mID = info.id;
					localBookInfo.mBookName = info.name;
					localBookInfo.mBookPath = info.path;
					localBookInfo.mCoverPath = info.coverPath;
					localBookInfo.mType = info.type;
					localBookInfo.mBookId = info.bookId;
					localBookInfo.mAuthor = info.author;
					if(APP.isTraditionalChinese())
					{
						// In traditional Chinese mode, the author and name are converted with mode
						// 1 before display.
						localBookInfo.mAuthor = core.convertStrFanJian(info.author, 1);
						localBookInfo.mBookName = core.convertStrFanJian(info.name, 1);
					}
					// Statuses 1, 2 and 3 pass through unchanged; 0 and any unknown value become
					// 4, the same value getLocalBook uses for a finished or existing file.
					switch (info.downloadProgress.status)
					{
						case 0:
							localBookInfo.mDownloadStatus = 4;
							break;
						case 1:
							localBookInfo.mDownloadStatus = 1;
							break;
						case 2:
							localBookInfo.mDownloadStatus = 2;
							break;
						case 3:
							localBookInfo.mDownloadStatus = 3;
							break;
						default:
							localBookInfo.mDownloadStatus = 4;
							break;
					}

					localBookInfo.mDownloadPercent = info.downloadProgress.percent;
					otherInfos[i] = localBookInfo;
				}
			}
			return otherInfos ;
		}
		return null;
	}
	@Override
	public LocalSearchBookInfo getLocalBook(int bookID, String bookPath)
	{
		LocalSearchBookInfo localBookInfo = new LocalSearchBookInfo();
		// A database hit wins over bookPath. A finished download returns early with status 4 and
		// no percent. Otherwise live download progress is used. If there is none but the file
		// exists, status is 4. With neither, the result is null.
		BookItem item = DBAdapter.getInstance().queryBookID(bookID);
		if(item != null)
		{
			localBookInfo.mBookName = item.mName;
			localBookInfo.mBookPath = item.mFile;
			localBookInfo.mCoverPath = item.mCoverPath;
			localBookInfo.mID = item.mID;
			localBookInfo.mType = item.mType;
			localBookInfo.mBookId = item.mBookID;

			if(BookOpener.isDownloadFinished(item.mDownTotalSize))
			{
				localBookInfo.mDownloadStatus = 4;
				return localBookInfo;
			}
			ReadingProgress progress = DownloadManager.getInstance().getProgress(item.mFile);
			if(progress != null)
			{
				localBookInfo.mDownloadPercent = (float)progress.progress;
				localBookInfo.mDownloadStatus = progress.status;
			}
			else if (FILE.isExist(item.mFile)) {
				localBookInfo.mDownloadStatus = 4;
			}
			else {
				return null;
			}
			return localBookInfo;
		}
		else {
			// Without a database row, bookPath is taken as relative to the book directory, and the
			// result carries only the path and status 4. An empty or missing path gives null.
			if (!TextUtils.isEmpty(bookPath)) {
				bookPath = PATH.getBookDir() + bookPath;
				if (FILE.isExist(bookPath)) {
					localBookInfo.mBookPath=bookPath;
					localBookInfo.mDownloadStatus = 4;
					return localBookInfo;
				}
			}

		}
		return null;
	}
	@Override
	public void openLocalBook(LocalSearchBookInfo bookInfo, ClearInvalidBookListener listener)
	{

		if(bookInfo == null)
			return;
		if(TextUtils.isEmpty(bookInfo.mBookPath)) {
			// With no path, the book is looked up again by mBookId with an empty path, so only the
			// database branch can supply it; if that fails, nothing opens.
			LocalSearchBookInfo checkInfo = getLocalBook(bookInfo.mBookId, "");
			if (checkInfo == null) {
				return;
			}
			bookInfo = checkInfo;
		}
		int type = bookInfo.mType;
		String bookPath = bookInfo.mBookPath;
		// A missing file stops opening only when its database row shows an unfinished download and
		// the current activity is a proxy, which then handles the missing book. In every other
		// case opening continues.
		if(!FILE.isExist(bookPath))
		{
			BookItem item = DBAdapter.getInstance().queryBook(bookPath);
			if(item == null || BookOpener.isDownloadFinished(item.mDownTotalSize))
			{

			}
			else
			{
				Activity currActivity = APP.getCurrActivity();
				if (currActivity instanceof ProxyFragmentActivity) {
					((ProxyFragmentActivity) currActivity).handleMissingBook(bookPath, listener);
					return;
				}
			}
		}
		Class<?> clazz = Activity_BookBrowser_TXT.class;
		// HTML and EPUB go to the HTML reader. PDF needs its plugin, and the reader class is
		// loaded by name through the app class loader. Office files are handled entirely by the
		// office opener. Anything else uses the TXT reader.
		if(BookTypeChecker.isHtmlType(type) || BookTypeChecker.isEpubType(type))
		{
			clazz = Activity_BookBrowser_HTML.class;
		}
		else if (BookTypeChecker.isPdfType(type))
		{
			
			if (!PluginManager.isInstall("pluginwebdiff_pdf")) {
				BookManager.getInstance().promptPdfPlugin(APP.getCurrActivity());
				return;
			}
			
			try {
				PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
				// Any failure while loading the plugin or its class is printed and ends the call
				// without opening anything.
				Class<?> class1 = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2"); 
				clazz = class1;
			} catch (Throwable e) {
				e.printStackTrace();
				return;
			}
		}else if(BookTypeChecker.isOfficeType(type)){
			// Office books never reach openBook: they either prompt for the plugin or go straight
			// to OfficeOpener, showing a toast if it fails.
			if(!PluginFactory.createPlugin("plugin_office").isInstall(0.0, false)){
				PushRouter.showOfficeDownloadDialog();
			}else {
				if(!OfficeOpener.open(bookPath)){
					APP.showToast(R.string.tip_openbook_fail);
				}
			}
			return;
		}
		else
		{
			clazz = Activity_BookBrowser_TXT.class;
		}
		BookManager.getInstance().openBook(APP.getCurrActivity(), type, bookPath, clazz);
	}
	@Override
	public void openWebView2Url(String url, int tabIndex, String tip)
	{
		// Common URL parameters are added before the url is handed to the online entry.
		url = appendURLParam(url);
		Online.openUrl(url, tabIndex, tip);
	}
	@Override
	public void openWebView2UrlInNewWeb(String url, int tabIndex, String tip)
	{
		url = appendURLParam(url);
		final String strURL = url;
		final Activity activity = APP.getCurrActivity();
		// Nothing happens without a current activity, since the intent and transition both need
		// it.
		if(activity == null)
			return;
		activity.runOnUiThread(new Runnable()
		{

			@Override
			public void run()
			{
				// Book status is cleared before the web activity starts, which is launched with
				// request code 4099.
				APP.clearBookStatus();
				Intent intent = new Intent(activity, ActivityWeb.class);
				intent.putExtra("url", strURL);
				intent.putExtra("naviIndex", tabIndex);
				intent.putExtra("rightStr", tip);
				startActivityForResult(activity, intent, 4099);
				Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
			}

		});
	}
	@Override
	public void login(Fragment fragment, int requestCode)
	{
		// A current activity is required even when a fragment is given, because the intent is
		// built from it and the transition is applied to it.
		if(APP.getCurrActivity() == null)
			return;
		Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
		intent.putExtra("LauncherBy", LauncherByType.SEARCH);
		if(fragment == null)
			startActivityForResult(APP.getCurrActivity(), intent, requestCode);
		else
			startActivityForResult(fragment, intent, requestCode);
		Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);

	}
	public static void startActivityForResult(Activity activity, Intent intent, int requestCode)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivityForResult(Landroid/content/Intent;I)V");
		// A null intent is ignored after the call is logged.
		if(intent == null)
			return;
		activity.startActivityForResult(intent, requestCode);
	}
	public static void startActivityForResult(Fragment fragment, Intent intent, int requestCode)
	{
		Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivityForResult(Landroid/content/Intent;I)V");
		if(intent == null)
			return;
		fragment.startActivityForResult(intent, requestCode);
	}
	@Override
	public void invokeJavascriptActionDoCommend(String commond)
	{
		mAction.do_command(commond);
	}
	@Override
	public String getURLParamNoSign()
	{
		// The signer is updated first so the unsigned parameters reflect its current state.
		UrlSigner.update(false, null);
		return URL.getUrlParamNoSign();
	}
	@Override
	public void showToast(String msg)
	{
		APP.showToast(msg);
	}
	@Override
	public String getHostVersion()
	{
		return Device.APP_VERSION;
	}
	@Override
	public void sendMessage(int message, String param)
	{
		APP.sendMessage(message, param);
	}
	@Override
	public void onActivityPageEnd(Activity activity, String pageName)
	{
	}
	@Override
	public void onActivityPageStart(Activity activity, String pageName)
	{
	}
	@Override
	public void onFragmentPageEnd(String pageName)
	{
	}
	@Override
	public void onFragmentPageStart(String pageName)
	{
	}
	@Override
	public void gotoCategory(String categoryID)
	{
		try
		{
			Bundle bundle = new Bundle();
			// A non-numeric id throws NumberFormatException, which is caught and printed, so no
			// navigation happens. An id of "12" opens fragment type 4 with categoryId 12.
			int categoryId = Integer.parseInt(categoryID);
			bundle.putInt("categoryId", categoryId);
			BookStoreFragmentManager.getInstance().startFragment(4, bundle);
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	@Override
	public void gotoChannel(String channelID)
	{
		Bundle bundle = new Bundle();
		// Channel pages open as fragment type 6 with a title shown.
		bundle.putString("ID", channelID);
		bundle.putBoolean("TITLE", true);
		BookStoreFragmentManager.getInstance().startFragment2(6, bundle, true);
	}
	@Override
	public void gotoRank(String rankId)
	{
		Bundle bundle = new Bundle();
		// Rank pages open as fragment type 7 keyed by section id.
		bundle.putString(MoreListFragment.KEY_SECTION_ID, rankId);
		BookStoreFragmentManager.getInstance().startFragment2(7, bundle, true);
	}
	@Override
	public void gotoBookDetail(String bookId, String bookName, String author, String bookType)
	{
		// Delegates with a null source, which ends up in the bundle and in FromPage.
		gotoBookDetail(bookId,bookName,author,bookType, null);
	}
	@Override
	public void downloadEbk3(int bookID, String bookName, int bookType, String netPath, boolean isView, HashMap<String, Object> param)
	{
		DownloadManager.getInstance().download(bookID, bookName, bookType, netPath, isView, param);
	}
	@Override
	public boolean isDebug()
	{
		// Debug builds can switch on gray-release mode through a dg.dg file in storage
		if (Util.isApkDebugable(APP.getAppContext())) {
			String filePath = SDCARD.getStorageDir();
			File file = new File(filePath + "dg.dg");
			try {
				if (file.exists()) {
					// A file that is not valid JSON is caught and printed, and the method returns
					// false.
					String json = Util.readJson(SDCARD.getStorageDir() + "dg.dg");
					if(!TextUtils.isEmpty(json)){
						JSONObject jsonObject = new JSONObject(json);
						// optString gives an empty string for a missing key, so only a value that
						// reads as true switches the mode on.
						if ("true".equals(jsonObject.optString("huidu"))) {
							return true;
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}
	public boolean isReadyLoad()
	{
		if(TextUtils.isEmpty(mPluginName))
		{
			return true;
		}
		// Stricter than the static check: the plugin's library directory must also exist.
		return mContextMap.get(mPluginName) != null && FILE.isExist(PluginUtil.getAPKPath(mPluginName)) && FILE.isDirExist(PluginUtil.getLibFileInside(mPluginName));
	}
	@Override
	public void startHttpGet(String url, boolean useCache, IHttpEvent listener)
	{
		HttpLoader.getInstance().load(url, PATH.getCacheDir(), useCache, true, ResultType.Strings,
				(requestUrl, cachePath, resultType, result, extra) -> {
			// Only a string result counts as success; any other result type reaches the listener
			// as error code 0.
			if (resultType != ResultType.Strings) {
				listener.onHttpEventError(0, "error");
			} else {
				listener.onHttpEventSuccess(result);
			}
		});
	}
	@Override
	public void startHttpPost(String url, IHttpEvent listener)
	{
	}
	@Override
	public void track(String eventId, String... param)
	{
	}
	@Override
	public void gotoBookDetail(final String bookId,final String bookName,final String author,final String bookType,final String source)
	{
		// When ClickThrottle flags a fast click within the 2000 ms window, the request is dropped.
		if (ClickThrottle.INSTANCE.isFastClick(2000L)) {
			return;
		}
		// String.valueOf turns a null bookId into "null". The lambda, when BookDetailController
		// runs it, opens the native detail fragment (type 1) and must return Unit.INSTANCE to
		// satisfy the Kotlin function type.
		BookDetailController.INSTANCE.openDetail(bookName,-1,String.valueOf(bookId), () -> {
			Bundle bundle = new Bundle();
			bundle.putString("mBookId",String.valueOf(bookId));
			bundle.putString("mSource",source);
			bundle.putString(BookDetailFragment.BOOK_NAME_KEY,bookName);
			bundle.putString(BookDetailFragment.AUTHOR_KEY,author);
			bundle.putString(BookDetailFragment.BOOK_TYPE_KEY,bookType);
			// The page of origin records only the source; its other two fields are empty.
			bundle.putSerializable("FROM_PAGE_INFO",new FromPage(source,"",""));
			BookStoreFragmentManager.getInstance().startFragment2(1, bundle, true);
			return Unit.INSTANCE;
		});

	}
	@Override
	public void trackClickSearchResultContent(String categoryID, String bookId, int apiID)
	{
		StatisticsTracker.trackSearchResultClick(categoryID,bookId,apiID);
	}

	@Override
	public void trackV2(String categoryID, JSONObject jsonObject)
	{
		StatisticsTracker.track(categoryID,jsonObject);
	}

	@Override
	public void trackClickV2(String categoryID, JSONObject jsonObject)
	{
		StatisticsTracker.trackClick(categoryID,jsonObject);
	}

	@Override
	public void track(String categoryID, JSONObject jsonObject)
	{
		EventTracker.INSTANCE.track(categoryID,jsonObject);
	}

	@Override
	public void gaSendScreen(String s) {
		BEvent.firebaseScreenEvent(s);
	}

	@Override
	public void gaEvent(String category, String action, String label, @Nullable Long value) {
		// The action becomes the event name, while category and label go into the map. A null
		// value is sent as 0.
		Map<String,String> map = new HashMap<>();
		map.put("category",category);
		map.put("label",label);
		BEvent.firebaseEvent(action,map,value == null ? 0 : value);
	}
}
