package util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import dalvik.system.DexClassLoader;

import app.host.HostBridgeFacade;

/**
 * Static helpers for querying, launching and removing packages through the PackageManager; every
 * method takes the Context it acts on, except the market and download-page helpers, which use
 * AppHost.
 */
public class AppUtil {
	
	/**
	 * 获取应用名称.
	 * 
	 * @param context 上下文
	 * @return 应用名称,获取失败时为空字符串
	 */
	public static String getAppName(Context context) {
		ApplicationInfo applicationInfo = null;
		PackageManager pm = context.getPackageManager();
		String name = context.getPackageName();
		String temp = "";
		try {
			applicationInfo = pm.getApplicationInfo(name, 0);
			// The label is cast to String; a label that is another CharSequence type would throw
			// ClassCastException, which this catch does not handle.
			temp = (String) pm.getApplicationLabel(applicationInfo);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return temp;
	}
	
	/**
	 * 获取应用包名.
	 * 
	 * @param context 上下文
	 * @return 应用包名
	 */
	public static String getPackageName(Context context) {
		if(null == context) {
			return "";
		}
		return context.getPackageName();
	}
	
	/**
	 * 卸载应用.
	 * 
	 * @param context 上下文
	 * @param app 应用的包名
	 */
	public static void uninstall(Context context, String app) {
		// The "package:" scheme is what ACTION_DELETE expects, so a null app yields
		// "package:null".
		Uri packageUri = Uri.parse("package:" + app);
		Intent intent = new Intent(Intent.ACTION_DELETE, packageUri);
		// NEW_TASK lets a non-Activity context such as the application start the uninstall screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(context, intent);

	}
	
	/**
	 * 启动其他的应用.
	 * 
	 * @param context 上下文
	 * @param packageName 应用包名
	 */
	public static void launchApp(Context context, String packageName) {
		try {
			// The launch intent is null when the package has no launcher activity;
			// startActivitySafely then does nothing.
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			startActivitySafely(context, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取APK信息.
	 * 
	 * @param context 上下文
	 * @param apkPath apk的路径
	 * @return PackageInfo（APK信息类）
	 */
	public static PackageInfo getApkInfo(Context context, String apkPath){
		
		if (StringUtil.isNullString(apkPath)) {
			return null;
		}
		PackageInfo packageInfo = null;
		try {
			// GET_ACTIVITIES is requested, so the activity list of the archive is filled in as
			// well as the basic fields.
			packageInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return packageInfo;
	}
	
	/**
	 * 判断是否为完整的APK文件.
	 * 
	 * @param context 上下文
	 * @param apkPath APK文件路径
	 * @return true是完整的APK文件,否则false
	 */
	public static boolean isApkComplete(Context context, String apkPath) {
		if (StringUtil.isNullString(apkPath)) {
			return false;
		}
		PackageInfo packageInfo = getApkInfo(context, apkPath);
		// Completeness here means only that the archive parsed; a truncated or corrupt file gives
		// null and so false.
		return null != packageInfo ? true : false;
	}
	
	/**
	 * 判断已安装的APK是否需要更新.
	 * 
	 * @param context 上下文
	 * @param packageName APK包名
	 * @param versionCode APK版本号
	 * @return true需要更新,否则不用更新
	 */
	public static boolean needsUpdate(Context context, String packageName, int versionCode) {
		if(StringUtil.isNullString(packageName)) {
			return false;
		}
		boolean flag = true;
		try {
			PackageInfo packageInfo = getPackageInfo(context, packageName);
			// A package that is not installed makes getPackageInfo return null, so the dereference
			// throws and the catch reports no update needed.
			flag = (packageInfo.versionCode < versionCode) ? true : false;
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 获取APK的版本号.
	 * 
	 * @param context 上下文
	 * @param app 应用的包名
	 * @return 版本号versionCode
	 */
	public static int getVersionCode(Context context, String app) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packinfo;
		try {
			packinfo = pm.getPackageInfo(app, 0);
			return packinfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			// 0 marks a package that is not installed, unlike getVersionCode(Context), which
			// returns -1.
			return 0;
		}
	}
	
	/**
	 * 使用浏览器访问指定链接.
	 * 
	 * @param context 上下文
	 * @param url 指定访问的url
	 */
	public static void openBrowser(Context context, String url)
	{
		// An Activity context goes to BrowserLauncher before the URL check, so a blank URL reaches
		// it unfiltered.
		if(context instanceof Activity) {
			customtabs.CustomTabsUtil.openCustomTab((Activity) context, url);
			return;
		}
		
		if(StringUtil.isNullString(url)) {
			return;
		}
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivitySafely(context, intent);
	}
	
	/**
	 * 判断应用是否已安装.
	 * 
	 * @param context 上下文
	 * @param packageName 应用的包名
	 * @return true已安装,否则false
	 */
	public static boolean isInstalled(Context context, String packageName) {
		try {
			// A package registered earlier counts as installed without asking the PackageManager
			// again.
			if(registry.PackageRegistry.isRegistered(packageName)) {
				return true;
			}
			// A successful lookup also registers the package, so later checks take the fast path
			// above.
			PackageInfo packageInfo = getPackageInfo(context, packageName);
			if(null != packageInfo) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 判断指定版本的应用是否已安装.
	 * 
	 * @param context 上下文
	 * @param packageName 应用的包名
	 * @param versionCode 指定的版本号
	 * @return true已安装该版本,否则false
	 */
	public static boolean isVersionInstalled(Context context, String packageName, int versionCode) {
		try {
			PackageInfo packageInfo = getPackageInfo(context, packageName, versionCode);
			if(null != packageInfo) {
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * @param context 上下文
	 * @param app 应用的包名
	 */
	public static void downloadApp(Context context, String app) {
		downloadApp(context, app, true);
	}
	
	/**
	 * 判断是存在内置的浏览器.
	 * 
	 * @param context 上下文
	 * @return true是存在内置的浏览器,否则false
	 */
	public static boolean hasBuiltInBrowser(Context context) {
		try {
			// Checks only this fixed stock browser component; a device with a different default
			// browser returns false.
			ComponentName cn = new ComponentName("com.android.browser",
					"com.android.browser.BrowserActivity");

			ActivityInfo info = context.getPackageManager().getActivityInfo(cn, 0);
			if(info != null) {
				return true;
			}else {
				return false;
			}
		} catch (Throwable e) {
			return false;
		}
	}
	
	/**
	 * 获取APK的版本名称.
	 * 
	 * @param context 上下文
	 * @param app 应用的包名
	 * @return 版本名称versionName
	 */
	public static String getVersionName(Context context, String app) {
		PackageManager pm = context.getPackageManager();
		PackageInfo packinfo;
		try {
			packinfo = pm.getPackageInfo(app, 0);
			return packinfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
	
	/**
	 * 获取应用的版本号.
	 * 
	 * @param context 上下文
	 * @return 应用的版本号
	 */
	public static int getVersionCode(Context context) {
		String pkName = getPackageName(context);
		// -1 is returned when the own package cannot be looked up.
		int versionCode = -1;
		try {
			versionCode = context.getPackageManager().getPackageInfo(pkName, 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
	
	/**
	 * 获取已安装应用的信息.
	 * 
	 * @param context 上下文
	 * @param packageName 已安装应用的包名
	 * @return 已安装应用的信息
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if(null != packageInfo) {
				// Every successful lookup records the package in PackageRegistry as a side effect
				// of this getter.
				registry.PackageRegistry.register(packageName);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return packageInfo;
	}
	
	/**
	 * 获取指定版本的已安装应用的信息.
	 * 
	 * @param context 上下文
	 * @param packageName 已安装应用的包名
	 * @param versionCode 指定的版本号
	 * @return 已安装应用的信息,版本不一致时为null
	 */
	public static PackageInfo getPackageInfo(Context context, String packageName, int versionCode) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageInfo(context, packageName);
			// A missing package gives a null here; the resulting exception is caught and null is
			// returned.
			if(packageInfo.versionCode == versionCode) {
				return packageInfo;
			}
		} catch (Exception e) {
		}
		return null;
	}
	
	/**
	 * 获取应用的版本名称.
	 * 
	 * @param context 上下文
	 * @return 应用的版本名称
	 */
	public static String getVersionName(Context context) {
		String pkName = getPackageName(context);
		String versionName = "";
		try {
			versionName = context.getPackageManager().getPackageInfo(pkName, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}
	
	/**
	 * 启动已安装的应用.
	 * 
	 * @param context 上下文
	 * @param packageName 已安装应用的包名
	 * @param params 启动参数
	 */
	public static void launchApp(Context context, String packageName, String params) {
		try {
			Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
			// The receiving app reads the parameters from the "LaunchParam" extra; a null launch
			// intent throws here and is silently ignored.
			intent.putExtra("LaunchParam", params); // 向新程序传递参数
			startActivitySafely(context, intent);
		} catch (Exception e) {
		}
	}
	
	/**
	 * 从指定的文件加载类.
	 * 
	 * @param context 上下文
	 * @param path dex或apk文件的路径
	 * @param className 要加载的类名
	 * @return 加载的类
	 * @throws Exception 发生异常
	 */
	public static Class<?> loadClass(Context context, String path,
			String className) throws Exception {
		String dexPath = path;
		// The app data directory serves as the optimized-dex output directory.
		String dexOutputDir = context.getApplicationInfo().dataDir;
		DexClassLoader dcl = new DexClassLoader(
				dexPath,
				dexOutputDir,
				null,
				ClassLoader.getSystemClassLoader());
		return dcl.loadClass(className);
	}
	
	/**
	 * 判断文件是否需更新.
	 * 
	 * @param context 上下文
	 * @param packageName 要判断的包名
	 * @param versionCode 指定的版本号
	 * @return true需要更新,否则false
	 */
	public static boolean isOlderThan(Context context, String packageName, int versionCode) {
		PackageInfo packageInfo = getPackageInfo(context, packageName);
		if(null == packageInfo) {
			// Not installed is treated as not older, unlike a version 0 comparison.
			return false;
		} else {
			return (packageInfo.versionCode < versionCode) ? true : false;
		}
	}
	
	/**
	 * 跳转到应用市场详情页.
	 *
	 */
	public static void openMarket()
	{
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + HostBridgeFacade.getPackageName()));
		intent.setPackage("com.android.vending");
		
		startActivitySafely(HostBridgeFacade.getContext(), intent);
	}
	
	/**
	 * 打开推广下载链接.
	 * 
	 * @param url 未使用
	 */
	public static void openDownloadPage(String url) {
		try {
			openBrowser(HostBridgeFacade.getCurrentContext(),
					"https://app.appsflyer.com/com.example.office?pid=examplepartner&c=reading");
		} catch (ActivityNotFoundException e) {
			HostBridgeFacade.showToast((CharSequence) "Can not open system browser");
		}
	}
	
	public static void downloadApp(Context context, String app, boolean flag) {
	}
	
	public static void startActivitySafely(Context context, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		// A null intent, for example from a package without a launcher, is dropped instead of
		// crashing.
		if(intent == null) return;
		context.startActivity(intent);
	}
}
