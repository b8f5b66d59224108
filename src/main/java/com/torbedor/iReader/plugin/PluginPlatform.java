/*
 * Implements the host-side IPlatform interface that plugins call, mostly by forwarding to host
 * singletons for HTTP, downloads, analytics events, store navigation and login. An instance made
 * with a plugin name gets its Context from a static cache of PluginContext objects shared by every
 * instance; getAPPContext creates an entry on first use and clearPlugin drops it, while an
 * instance without a name returns the host application context. Local book support joins
 * SearchManager, the book database and DownloadManager into LocalSearchBookInfo records, and
 * openLocalBook routes each record by file type to a reader activity or a plugin. Cover drawables
 * are returned at once with a default bitmap and filled in later by CoverBitmapListener or
 * CoverViewListener when the image loader responds.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.Entrance.Online;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Plug.IHttpEvent;
import com.torbedor.iReader.Plug.IPlatform;
import com.torbedor.iReader.Plug.Search.ClearInvalidBookListener;
import com.torbedor.iReader.Plug.Search.LocalSearchBookInfo;
import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.LauncherByType;
import com.torbedor.iReader.account.Login.ui.LoginActivity;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.app.ui.CoverDrawable;
import com.torbedor.iReader.bookshelf.search.SearchManager;
import com.torbedor.iReader.bookshelf.ui.BookCoverDrawable;
import com.torbedor.iReader.bookshelf.ui.PushRouter;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cartoon.CartoonUtil;
import com.torbedor.iReader.fileDownload.DownloadReceiver;
import com.torbedor.iReader.fileDownload.IBookDownloadStatusCallback;
import com.torbedor.iReader.httpCache.DataType;
import com.torbedor.iReader.httpCache.HttpCacheManager;
import com.torbedor.iReader.local.filelocal.LocalFileManager;
import com.torbedor.iReader.nativeBookStore.BookStoreFragmentManager;
import com.torbedor.iReader.online.JavascriptAction;
import com.torbedor.iReader.online.UrlRouter;
import com.torbedor.iReader.plugin.fragment.ProxyFragmentActivity;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_HTML;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.MD5;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import app.bookstore.category.BookDetailFragment;
import app.bookstore.category.MoreListFragment;
import downloader.DownloadInfo;
import app.book.drm.DownloadManager;
import app.wps.open.WpsOpener;
import dialog.BookCoverInfo;
import dialog.BookHolder;
import dialog.FileItem;
import app.bookstore.util.TrackUtil;
import util.AppPackageUtils;
import util.BitmapUtil;
import app.reader.session.EventTracker;
import li.StatisticsTracker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PluginPlatform implements IPlatform
{
	public static final String publicKeyC = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCNmfyIOtU73DFoqN7XHuo9hnBPGVOitnaVf91YNrXwTJLl7pxmRWA0OEd2RWNC/1ajL4Afal4l8kfMMkfLk5ZW884DS6RUiB0rDbvR9B0+3nsEBOfMae7AazP4bj5RlL8SE6trQ/jZqiSa/zHrkAw0viKpIZGB73/4V8GiMITW3QIDAQAB";
	
	static final String publicKeyA = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDNf/Rpgdfom9qA+gxTKiYyKNw6BXjUAtIs9K6sFInwUw7lz+CHpFpRIfaJk4UbhpvkrGPAdqVxw9F2IFARMhbMQAgRf4Qt0h0QuozFzSEIuT2NZ7XtAVnJSKBk+VAUnHSgdZ1RGp7x3YdhW8PF2els9vn+uJ7iFlMlpfzT7r1TXQIDAQAB";
	static final String publicKeyB = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC43ybfty3yUYJylo3daJTH9CCqHp0jQBCoyb81qgo2Pkuczv0xrrn74/vml6w8l1xsU5T2CMPZvuijIA84Rkfp1bD8+8vZLRprCSSwtn+cdObkx45uIBWZj5p/JpTErwXFTNZNhi7MxoxwzpNnBK51tTOyycAeCO421FQXq4C/2wIDAQAB";

	/**
	 * Static and keyed by plugin name, so every PluginPlatform sees the same loaded contexts;
	 * getAPPContext fills it lazily, clearPlugin removes entries, and both isPluginReady checks
	 * require an entry.
	 */
	static HashMap<String, PluginContext> contextCache = new HashMap<String, PluginContext>();
	
	/**
	 * Null or empty means the host itself; getAPPContext branches on this name, and getPlugDir()
	 * and the default-cover lookups pass it on.
	 */
	private String pluginName = null;
	/**
	 * Built once per instance with a null argument and used only by
	 * invokeJavascriptActionDoCommend.
	 */
	private JavascriptAction javascriptAction = null;
	
	public PluginPlatform () {
		javascriptAction = new JavascriptAction(null);
	}
	
	/**
	 * With a name, context and default-cover lookups resolve against that plugin's cache entry
	 * instead of the host.
	 */
	public PluginPlatform (String pluginName) {
		this.pluginName = pluginName;
		javascriptAction = new JavascriptAction(null);
	}
	
	@Override
	public boolean isPackageInstalled( String packageName )
	{
		return AppPackageUtils.isPackageAvailable(APP.getAppContext(), packageName);
	}
	
	@Override
	public boolean installPackage( String apkPath )
	{
		AppPackageUtils.installApk(APP.getAppContext(), apkPath);
		// The true result only means the APK was handed to AppPackageUtils; the outcome of the
		// install itself is not reported back.
		return true;
	}
	
	@Override
	public void sendMessage(int type,String msg)
	{
		APP.sendObjectMessage(type, msg);
	}
	@Override
	public void showToast( String str ){
		APP.showToast(str);
	}
	
	@Override
	public void startHttpGet( String url , boolean ireader , IHttpEvent event )
	{
		// The response is requested as string data, and HttpEventAdapter turns it into the
		// plugin's success or error callback.
		HttpCacheManager.getInstance().request(url, PATH.getCacheDir(), ireader, true, DataType.Strings, new HttpEventAdapter(this,event));
	}
	
	@Override
	public void startHttpPost( String url , IHttpEvent event )
	{
	}
	
	@Override
	public String getPlugDir( String name )
	{
		return PluginUtil.getPlugDir(name);
	}
	
	@Override
	public Context getAPPContext() {
		// With no plugin name, callers share the host application context and nothing is cached.
		if( TextUtils.isEmpty(pluginName)) {
			return APP.getAppContext();
		}else {
			PluginContext pluginContext = contextCache.get(pluginName);
			// First request for this plugin: build and load its context, then cache it so later
			// calls and isPluginReady find it.
			if(pluginContext == null)
			{
				// For a web plugin, clearOldPlugin runs on a fresh PluginFactory instance before
				// the new context is loaded.
				if( PluginUtil.isWebPlugin(pluginName))
				{
					((PluginWeb)PluginFactory.createPlugin(pluginName)).clearOldPlugin();
				}
				pluginContext = new PluginContext(IreaderApplication.getInstance().getAppContext());
				pluginContext.loadPlugin(pluginName);
				contextCache.put(pluginName, pluginContext);
			}
			return pluginContext;
		}
	}
	
	public boolean isPluginReady()
	{
		// Ready means either no plugin name, or a cached context plus the APK file and lib
		// directory on disk; a plugin stays not ready until its context is cached, for example
		// after clearCurrentPlugin until the next getAPPContext.
		return TextUtils.isEmpty(pluginName)
			||(contextCache.get(pluginName) != null && FILE.isExist(PluginUtil.getAPKPath(pluginName)) && FILE.isDirExist(PluginUtil.getLibFileInside(pluginName)));
	}
	
	public static boolean isPluginReady(String pluginName)
	{
		// Unlike the instance check, this one does not require the lib directory to exist.
		return TextUtils.isEmpty(pluginName)||(contextCache.get(pluginName) != null && FILE.isExist(PluginUtil.getAPKPath(pluginName)));
	}
	
	public void clearCurrentPlugin()
	{
		clearPlugin(pluginName);
	}
	
	public static void clearPlugin( String pluginName )
	{
		// Empty names are skipped because getAPPContext does not cache for them; removing an entry
		// makes the next getAPPContext call load the plugin again.
		if( TextUtils.isEmpty(pluginName) == false ){
			contextCache.remove(pluginName);
		}
	}
	
	@Override
	public String getPlugDir() {
		return getPlugDir(pluginName);
	}
	
	@Override
	public String getPlugLibsDir( String name )
	{
		return PATH.getPluginsRootDir();
	}
	
	@Override
	public LocalSearchBookInfo[] searchLocalBook( String keyWords )
	{
		// The search runs before sortResults is asked for results for the same keywords.
		SearchManager.getInstance().search(keyWords);
		ArrayList<BookHolder> holders = SearchManager.getInstance().sortResults(keyWords);
		// No matches, or a null list, yields null rather than an empty array.
		if( holders != null && holders.size() > 0 )
		{
			LocalSearchBookInfo[] results = new LocalSearchBookInfo[holders.size()];
			
			for( int i = 0 ; i < holders.size() ; ++i )
			{
				BookHolder bookHolder = holders.get(i);
				// A null holder leaves its slot in the returned array null, so callers must skip
				// null entries.
				if( bookHolder != null )
				{
					LocalSearchBookInfo info = new LocalSearchBookInfo();
					info.mID = bookHolder.id;
					info.mBookName = bookHolder.name;
					info.mBookPath = bookHolder.path;
					info.mCoverPath = bookHolder.coverPath;
					info.mType = bookHolder.type;
					info.mBookId = bookHolder.bookId;
					info.mAuthor = bookHolder.author;

					// map the shelf download state to the plugin's status codes
					switch( bookHolder.coverInfo.status )
					{
					// Codes 1 to 3 pass through unchanged; 0 and any other value become 4, so a
					// status of 7 is reported as 4.
					case 1:
						info.mDownloadStatus = 1;
						break;
					case 2:
						info.mDownloadStatus = 2;
						break;
					case 3:
						info.mDownloadStatus = 3;
						break;
					case 0:
					default:
						info.mDownloadStatus = 4;
						break;
					}
					info.mDownloadPercent = bookHolder.coverInfo.progress;
					results[i] = info;
				}
			}
			return results;
		}
		return null;
	}
	
	@Override
	public Drawable getLocalBookCover( LocalSearchBookInfo info )
	{
		// Only the book name over the type's default cover is drawn; info.mCoverPath is not loaded
		// here.
		BookCoverDrawable bookCoverDrawable = new BookCoverDrawable(APP.getAppContext(),
				info.mBookName, BitmapUtil.getDefaultCover(info.mType),
				new BookCoverInfo(0), false, false, (byte) 3,
				info.mType);
		bookCoverDrawable.setCompact(false);
		
		return bookCoverDrawable;
	}
	
	@Override
	public void startCaptureActivity( Fragment fragment )	
	{
		// On API 17 with that one brand, a ProxyFragmentActivity is finished without animation and
		// any other activity is left alone; on every other device the push-left transition is
		// applied to the fragment's activity.
		if( Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && (!TextUtils.isEmpty(Build.BRAND))&&("ZTE".equalsIgnoreCase(Build.BRAND)) )
		{
			Activity activity = fragment.getActivity();
			if( activity instanceof ProxyFragmentActivity )
			{
				ProxyFragmentActivity proxyActivity = (ProxyFragmentActivity)activity;
				proxyActivity.finishNoAnim();
			}
		}
		else
			Util.overridePendingTransition(fragment.getActivity(), R.anim.push_left_in, R.anim.push_left_out);
	}
    
	@Override
    public void startCaptureActivity(Activity act) {
		// Same device rule as the Fragment overload, applied to the given activity directly.
		if( Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1 && (!TextUtils.isEmpty(Build.BRAND))&&("ZTE".equalsIgnoreCase(Build.BRAND)) )
		{
			if( act instanceof ProxyFragmentActivity )
			{
				ProxyFragmentActivity proxyActivity = (ProxyFragmentActivity)act;
				proxyActivity.finishNoAnim();
			}
		}
		else Util.overridePendingTransition(act, R.anim.push_left_in, R.anim.push_left_out);
    }
	
	@Override
	public Drawable getCoverDrawable( Context context , int defaultCoverID , String bookName, String coverPath , String bookPath)
	{
		// Without a cover path, one is derived from the book path: the cover directory plus the
		// MD5 of the book path plus ".jpg".
		if( TextUtils.isEmpty(coverPath) )
		{
			String md5 = MD5.getMD5(bookPath);	
			coverPath = PATH.getCoverDir() + md5 + ".jpg";
		}
		
		Bitmap defaultBitmap = VolleyLoader.getInstance().getDefaultBitmap(context, defaultCoverID , pluginName);
		// The default bitmap's size is the size requested from both the cache and the loader, so a
		// loaded cover matches the placeholder's dimensions.
		int width = defaultBitmap.getWidth();
		int height = defaultBitmap.getHeight();
		Bitmap temp = VolleyLoader.getInstance().getCachedBitmap(coverPath, width, height);
		CoverDrawable coverDrawable = new CoverDrawable(context, null, defaultBitmap, temp, -1);
		// When isBitmapRecycled reports the cached bitmap unusable, an asynchronous load starts
		// and the drawable is returned at once; CoverBitmapListener applies the result only if its
		// URL equals this coverPath.
		if( BitmapUtil.isBitmapRecycled(temp) )
		{
			VolleyLoader.getInstance().get(bookPath, coverPath, new CoverBitmapListener( this, coverPath, coverDrawable ), width, height);
		}
		
		return coverDrawable;
	}
	
	@Override
	public Drawable getCoverDrawable(Context context, int defaultCoverID,
			String bookName, String coverPath, String bookPath,
			Drawable oldDrawable, View view) {
		if( TextUtils.isEmpty(coverPath) )
		{
			String md5 = MD5.getMD5(bookPath);
			coverPath = PATH.getCoverDir() + md5 + ".jpg";
		}

		Bitmap defaultBitmap = VolleyLoader.getInstance().getDefaultBitmap(context, defaultCoverID , pluginName);
		Bitmap temp = VolleyLoader.getInstance().getCachedBitmap(coverPath);
		CoverDrawable coverDrawable = null;
		// A drawable passed back in is reused and reset to the default bitmap first, so the
		// previous book's cover is not shown while the new one loads.
		if( oldDrawable != null && ( oldDrawable instanceof CoverDrawable ) )
		{
			coverDrawable = (CoverDrawable)oldDrawable;
			coverDrawable.setBitmap(defaultBitmap);
		}
		else
		{
			coverDrawable = new CoverDrawable(context, null, defaultBitmap, null, -1);
		}
		// coverPath must be set before the load starts because CoverViewListener compares the
		// response's filePath with it; pointing this drawable at another book later changes it and
		// so discards this load.
		coverDrawable.coverPath = coverPath;
		if( BitmapUtil.isBitmapRecycled(temp) )
		{
			VolleyLoader.getInstance().get(bookPath, coverDrawable.coverPath, new CoverViewListener( this, coverDrawable,view));
		}
		else
		{
			// Cache hit: the cover is shown at once without animation and the loader is not
			// called.
			coverDrawable.setBitmapNoAnimation(temp);
			coverDrawable.invalidateSelf();
		}
		
		return coverDrawable;
	}
	
	@Override
	public void openWebView2Url( String url , int type , String str )
	{
		// Common URL parameters are appended before Online opens the page.
		Online.openUrl(appendURLParam(url), type, str);
	}
	
	@Override
	public void openLocalBook(LocalSearchBookInfo info ,ClearInvalidBookListener listener)  {
		if( info == null )
		{
			return;
		}
		// With no path, the record is reloaded from the database by book id; the empty path turns
		// off getLocalBook's fallback to the books directory, so an id unknown to the database
		// ends here.
		if( TextUtils.isEmpty(info.mBookPath) )
		{
				info = getLocalBook(info.mBookId,"");
				if( info == null )
					return;
		}
		// A missing file whose database record lacks CartoonUtil's special total size shows the
		// clear-book dialog, but only from a ProxyFragmentActivity; from any other activity the
		// method goes on and tries to open the path.
		if( FILE.isExist(info.mBookPath) == false )
		{
			BookItem bookItem = DBAdapter.getInstance().queryBook(info.mBookPath);
			if( bookItem != null && (!CartoonUtil.isSpecialValue(bookItem.mDownTotalSize)))
			{
				Activity curracty = APP.getCurrActivity();
				
				if( curracty instanceof ProxyFragmentActivity )
				{
					((ProxyFragmentActivity)curracty).showClearBookDialog(info.mBookPath, listener);
					return;
				}
			}
		}
		Class<?> cls = null;
		// The file type picks the reader: HTML and web types use the HTML browser, PDF and office
		// types go through plugins, and all other types use the TXT browser.
		if (FileItem.isHtmlType(info.mType) || FileItem.isWebType(info.mType)) {
			cls = Activity_BookBrowser_HTML.class;
		} else if(FileItem.isPdfType(info.mType) ) {
			// Without the PDF plugin installed, the user is offered its download and nothing
			// opens.
			if( !PluginManager.isInstall("pluginwebdiff_pdf") )
			{
				LocalFileManager.getInstance().confirmPdfDownload(APP.getCurrActivity());
				return ;
			}
			else
			{
				// When a PDF plugin update is flagged, a confirmation dialog takes over and
				// PdfOpenListener receives this info to act on the user's choice.
				if( SlideConfig.getInstance().isPdfUpdate() )
				{
					final HashMap<String,Object> hashMap = new HashMap<String,Object>();
					APP.showTwoTextDialogWithType(APP.getString( R.string.tanks_tip), APP.getString(R.string.tip_confirm_update_pdf),R.array.alert_btn_d, new PdfOpenListener(this,hashMap,info),null);
					return ;
				}
				else
				{
					try
					{
						// The newest diff plugin is loaded before the activity class is looked up
						// by name through the application class loader; any failure is logged and
						// the book is not opened.
						PluginManager.loadLastVersionDiffPlugin("pluginwebdiff_pdf");
						cls = IreaderApplication.getInstance().getClassLoader().loadClass("com.torbedor.iReader.PDF2.ui.ActivityPDF2");
					} catch (Throwable e)
					{
						e.printStackTrace();
						return ;
					}
				}
			}
		}
		else if( FileItem.isOfficeType(info.mType))
		{
			// Office files are opened by WpsOpener when plugin_office is installed, with a toast
			// if opening fails; otherwise a download dialog is shown. Neither branch reaches
			// openFile.
			if( PluginFactory.createPlugin("plugin_office").isInstall(0, false) )
			{
				if( WpsOpener.openDocument(info.mBookPath) == false )
				{
					APP.showToast(R.string.tip_openbook_fail);
				}
				return ;
			}
			else
			{
				PushRouter.showOfficeDownloadDialog();
				return ;
			}
		} else {
			cls = Activity_BookBrowser_TXT.class;
		}
		// Only the HTML, TXT and loaded PDF activity classes reach this call.
		LocalFileManager.getInstance().openFile(APP.getCurrActivity(), info.mType, info.mBookPath, cls);
	}
	
	@Override
	public void downloadEbk3( int type , String bookUrl, int bookId , String bookName,boolean silent,HashMap<String,Object> hashMap )
	{
		DownloadManager.getInstance().addBookWithSilent(type,bookUrl,bookId,bookName,silent,hashMap);
	}
	
	@Override
	public String appendURLParam( String url )
	{
		return URL.addCommonParams(url);
	}
	
	@Override
	public LocalSearchBookInfo getLocalBook(int bookId, String path)
	{
		LocalSearchBookInfo info = new LocalSearchBookInfo();
		BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId);
		// On a database miss, a non-empty path is tried under the books directory: "a.txt" becomes
		// getBooksDir() plus "a.txt", and if it exists only the path and status 4 are filled in.
		if( bookItem == null )
		{
			if( TextUtils.isEmpty(path) == false )
			{
				path = PATH.getBooksDir() + path;
				if( FILE.isExist(path) )
				{
					info.mBookPath = path;
					info.mDownloadStatus = 4;
					return info;
				}
			}
			return null;
		}
		else
		{
		info.mBookName = bookItem.mName;
		info.mBookPath = bookItem.mFile;
		info.mCoverPath = bookItem.mCoverPath;
		info.mID = bookItem.mID;
		info.mType = bookItem.mType;
		info.mBookId = bookItem.mBookID;
		
		// Records with the special total size count as present without asking the download
		// manager.
		if( CartoonUtil.isSpecialValue(bookItem.mDownTotalSize) )
		{
			info.mDownloadStatus = 4;
			return info;
		}

		// The download task is looked up by the book's file path, not by its id.
		DownloadInfo downloadInfo = DownloadManager.getInstance().getTask(bookItem.mFile);

			// An active task supplies its progress and status; with no task, an existing file
			// gives status 4 and a missing one makes the whole result null.
			if( downloadInfo != null )
			{
				info.mDownloadPercent = downloadInfo.progress;
				info.mDownloadStatus = downloadInfo.status;
			}
			else
			{
				if( FILE.isExist(bookItem.mFile) )
				{
					info.mDownloadStatus = 4;
				}
				else
				{
					return null;
				}
			}
		}
		return info;
	}
	
	@Override
	public int getAppVersion() {
		return 202;
	}
	@Override
	public void invokeJavascriptActionDoCommend( String str ){
		javascriptAction.do_command(str);
	}
	
	@Override
	public int getDisplayWidth()
	{
		return DeviceInfor.DisplayWidth();
	}
	
	@Override
	public int getDisplayHeight()
	{
		return DeviceInfor.DisplayHeight();
	}
	
	@Override
	public void setBookDownloadStatusChangedListener( IBookDownloadStatusCallback callback )
	{
		DownloadReceiver.getInstance().setCallback(callback);
	}
	
	@Override
	public void event(String id , int value){
		BEvent.event(id,value);
	}
	@Override
	public void event(String id , String value){
		BEvent.event(id,value);
	}

	@Override
	public void event( String id )
	{
		BEvent.event(id);
	}
	
	@Override
	public void event( String id  , HashMap<String,String > map ){
		BEvent.umEvent(id, map);
		
	}
	
	@Override
	public void login( Fragment fragment, int requestCode )
	{
		// Nothing starts without a current activity, since both the intent and the transition need
		// it.
		if (APP.getCurrActivity() == null) {
			return;
		}
		Intent intent = new Intent(APP.getCurrActivity(), LoginActivity.class);
		intent.putExtra("LauncherBy", LauncherByType.SEARCH);
		// A null fragment sends the result to the current activity; otherwise the fragment
		// receives it under requestCode.
		if( fragment == null )
		{
			APP.getCurrActivity().startActivityForResult(intent, requestCode);
		}
		else
		{
			fragment.startActivityForResult(intent, requestCode);
		}
		Util.overridePendingTransition(APP.getCurrActivity(), R.anim.options_panel_enter, R.anim.options_panel_out);
	}

	@Override
	public boolean isLoginSuccess()
	{
		return Account.getInstance().hasToken();
	}
	
	@Override
	public boolean isDebug() {
		// Only debuggable builds look further: a JSON file named dg.dg in the storage directory
		// must have its huidu field equal to the string "true"; a missing file, empty content or a
		// parse error gives false.
		if (Util.isApkDebugable(APP.getAppContext())) {
			String name = SDCARD.getStorageDir() + "dg.dg";
			File file = new File(name);
			try {
				if (file.exists()) {
					String json = Util.readJson(name);
					if (!TextUtils.isEmpty(json)) {
						JSONObject obj = new JSONObject(json.toString());
						if ("true".equals(obj.optString("huidu"))) {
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

	@Override
	public String getHostVersion() {
		return Device.DEFAULT_PARTNER_ID;
	}
	@Override
	public void openWebView2UrlInNewWeb( String url , int type , String str )
	{
		// The arguments are copied into finals so the runnable can capture them, and the URL gets
		// its common parameters before capture.
		final String _url = appendURLParam(url);
		final int _type = type;
		final String _str = str;

		final Activity activity = APP.getCurrActivity();
		// Without a current activity the page is not opened.
		if( activity == null )
		{
			return;
		}
		Runnable runnable = new Runnable() {
			
			@Override
			public void run() {
				// Same page as platform.PluginPlatform opens: the in-app web activity, with the
				// result coming back under request code 4099.
				APP.clearBookStatus();
				Intent intent = new Intent(activity, com.torbedor.iReader.online.ui.ActivityWeb.class);
				intent.putExtra("url", _url);
				intent.putExtra("naviIndex", _type);
				intent.putExtra("rightStr", _str);
				Online.safeStartActivityForResult(activity, intent, 4099);
				Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
			}
		};
		// Starting the activity is posted to the UI thread, so the work is not done on the calling
		// thread.
		activity.runOnUiThread(runnable);
	}
	
	@Override
	public void gaSendScreen( String str )
	{
		BEvent.gaSendScreen(str);
	}

	@Override
	public void track(String eventName, JSONObject properties)
	{
		EventTracker.logEvent(eventName, properties);
	}

	@Override
	public void trackV2(String eventName, JSONObject properties)
	{
		StatisticsTracker.onEvent(eventName, properties);
	}

	@Override
	public void trackClickV2(String eventName, JSONObject properties)
	{
		StatisticsTracker.trackSearchSuggest(eventName, properties);
	}

	@Override
	public void trackClickSearchResultContent(String bookName, String bookId, int bookType)
	{
		StatisticsTracker.trackClickSearchResult(bookName, bookId, bookType);
	}

	@Override
	public void iEventClick(String id, String type, String fromType, String fromId)
	{
		BEvent.iEventClick(id, type, fromType, fromId);
	}

	@Override
	public void parseNativeUrl(String url, String p1, boolean needLogin, boolean isPush)
	{
		UrlRouter.route(url, p1, isPush);
	}

	@Override
	public void gaEvent( String category ,
			String action , String value , Long money)
	{
		BEvent.gaEvent(category, action, value, money);
	}
	
	@Override
	public void gotoBookDetail( String bookId ,String bookName, String authorName , String coverPath )
	{
		gotoBookDetail(bookId, bookName, authorName, coverPath, null);
	}
	
	@Override
	public void gotoBookDetail( String bookId , String bookName, String authorName , String coverPath ,String extra)
	{
		// The detail, rank, category and channel pages all open through BookStoreFragmentManager,
		// each with its own fragment index and bundle keys.
		Bundle bundle = new Bundle();
		bundle.putString(BookDetailFragment.bookIdKey, String.valueOf(bookId));
		bundle.putString(BookDetailFragment.bookNameKey,bookName);
		bundle.putString(BookDetailFragment.authorKey,authorName );
		bundle.putString(BookDetailFragment.coverPathKey, coverPath);

		TrackUtil.putPrePageInfo(bundle, extra);
		BEvent.gaEvent("NativeStoreActivity","bookdetail","bookdetail_search", null );
		BookStoreFragmentManager.getInstance().startFragment(1, bundle);
	}

	@Override
	public void gotoRank( String rankId ){
		Bundle bundle = new Bundle();
		bundle.putString(MoreListFragment.SECTION_ID_KEY, rankId);

		BookStoreFragmentManager.getInstance().startFragment(7, bundle);

	}
	@Override
	public void gotoCategory( String categoryId ){
		try {
			Bundle bundle = new Bundle();
			// A non-numeric or null id throws inside the try and is only logged, so no page opens;
			// "12" opens the category with id 12.
			int id = Integer.valueOf(categoryId);
			bundle.putInt("categoryId", id);
			BookStoreFragmentManager.getInstance().startFragment(4, bundle);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void gotoChannel( String channelId ){

		Bundle bundle = new Bundle();
		bundle.putString("ID", channelId);
		bundle.putBoolean("TITLE", true);
		BookStoreFragmentManager.getInstance().startFragment(6, bundle);
	}
	
	@Override
	public void onActivityPageStart(Activity activity, String page) {
		// Activity pages report both page start and resume, and onActivityPageEnd mirrors this
		// with end and pause, so the two calls should come in pairs.
		BEvent.umOnPageStart(page);
		BEvent.umOnPageResume(activity);
	}
	
	@Override
	public void onActivityPageEnd(Activity activity, String page) {
		BEvent.umOnPageEnd(page);
		BEvent.umOnPagePause(activity);
	}

	@Override
	public void onFragmentPageStart(String page) {
		// Fragments report only the page start, without the activity resume call.
		BEvent.umOnPageStart(page);
	}

	@Override
	public void onFragmentPageEnd(String page) {
		BEvent.umOnPageEnd(page);
	}

	@Override
	public String getURLParamNoSign() {
		return URL.buildUserQuery();
	}

	@Override
	public String getSecurityStr(String param) {
		return com.torbedor.iReader.JNI.runtime.Security.hash(param);
	}

}
