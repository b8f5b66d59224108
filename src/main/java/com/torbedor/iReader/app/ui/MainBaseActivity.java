/*
 * Base ActivityGroup that ties each screen into the app-wide APP state. It registers itself as the
 * current activity and message handler on create and resume, runs the screen filter service and
 * foreground tracking across start, pause and stop, and unregisters on destroy only if it is still
 * current. A ProgressDialogManager built in onCreate backs showMessage, showProgress and
 * hideProgress; each of these does nothing before onCreate, after onDestroy or while finishing.
 * getResources swaps in shared skin resources held on the application, and static helpers set
 * window flags and orientation and launch activities with typed extras.
 */
package com.torbedor.iReader.app.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.plugin.IreaderResource;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.service.ScreenFilterService;
import com.torbedor.iReader.theme.NightThemeManager;
import com.torbedor.iReader.tools.LanguageUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.AlertDialogHelper;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.iReader.ui.window.WindowControl;
import com.torbedor.read.R;

import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;

public class MainBaseActivity extends ActivityGroup {
	/**
	 * Created in the constructor, so it exists before onCreate; onResume publishes it as
	 * APP.handler and onDestroy purges its pending what-codes 3 and 4.
	 */
	public Handler mHandler;
	protected Object mTag;
	protected WindowControl mWindowControl;
	/**
	 * False after onStart, true after onStop, and reset to false again in onDestroy.
	 */
	protected boolean mStopped;

	public Handler getHandler() {
		return mHandler;
	}

	/**
	 * Null until onCreate and again after onDestroy, so every caller checks it for null.
	 */
	protected ProgressDialogManager mController;
	protected AlertDialogHelper mAlertDialog;

	public MainBaseActivity() {
		mHandler = new MainMessageHandler(this);
	}

	/**
	 * Attaches a cancel callback and tag to the progress dialog; both are silently dropped when
	 * the dialog manager does not exist.
	 */
	public void dispatchEvent(final APP.CancelCallback cb, final Object tag) {
		if (mController != null) {
			mController.setCancelCallback(cb, tag);
		}
	}

	/**
	 * Only lazily creates the helper and stores the tag and listener on it; nothing here displays
	 * a dialog.
	 */
	public void showDialog(ListenerDialogEvent d, Object tag) {
		if (mAlertDialog == null) {
			mAlertDialog = new AlertDialogHelper();
		}
		mAlertDialog.setTag(tag);
		mAlertDialog.setListener(d);
	}

	public Handler getMainHandler() {
		return mHandler;
	}

	public boolean isStopped() {
		return mStopped;
	}
	
	/**
	 * Once this screen has a window, finishes whatever activity APP left pending in lastActivity
	 * and clears the reference, so that activity is finished only once.
	 */
	@Override
	public void onAttachedToWindow() {
		if(APP.lastActivity!=null){
			APP.lastActivity.finish();
			APP.lastActivity = null;
		}
		super.onAttachedToWindow();
	}

	
	/**
	 * Registers this instance with APP as the current activity and makes sure the WindowControl
	 * exists. Called from both onCreate and onResume, so a screen coming back to the front
	 * reclaims current status.
	 */
	private void initAppState(){
		APP.onActivityChanged(this);
		initWindowControl();
	}
	
	private void initWindowControl(){
		if(mWindowControl==null){
			mWindowControl = new WindowControl(this);
		}
	}
	
	public WindowControl getWindowControl(){
		return mWindowControl;
	}
	
	/**
	 * Clears APP's current activity only when it is still this instance, so an older screen being
	 * destroyed does not unset a newer one that has already registered.
	 */
	private void clearCurrentActivity(){
		if(APP.getCurrActivity()==this){
			APP.onActivityChanged((Activity)null);
		}
	}
	
	/**
	 * A saved state carrying the isWelcomeActivity flag skips APP.init2 on re-creation; a fresh
	 * start, or a state without the flag, runs it. The dialog manager is created here, so any
	 * showMessage call before this point does nothing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initAppState();
		if(savedInstanceState == null || !savedInstanceState.getBoolean("isWelcomeActivity")) {
			APP.init2();
		}
		mController = new ProgressDialogManager();
		mController.initDialog(this);
		LanguageUtil.applyLanguage(this, true);
	}

	private boolean mInitialized = false;

	/**
	 * The app lock is posted rather than run, so it starts only after onStart returns. It needs
	 * three conditions: the config flag set, app lock enabled and debug mode off.
	 */
	@Override
	protected void onStart() {
		if(APP.generalConfigFlag && ConfigMgr.getInstance().getGeneralConfig().enableAppLock && !APP.debugMode) {
			mHandler.post(new MainAppLockStarter(this));
		}
		
		super.onStart();
		mStopped = false;
		ScreenFilterService.start(this);
		updateForeground(true);
	}

	/**
	 * Re-runs APP.init2 on every return from the stopped state, regardless of the saved-state
	 * check in onCreate.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		APP.init2();
		ScreenFilterService.start(this);
	}

	/**
	 * initAppState makes this the current activity before APP.handler is pointed at this handler,
	 * so messages posted through APP land here. Menu heights are measured once the window exists,
	 * and night mode is applied last.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		initAppState();
		APP.handler = mHandler;
		initMenuHeights();
		ScreenFilterService.start(this);
		PATH.createAllDirs();
		updateForeground(true);
		NightThemeManager.applyNightMode(this);
	}
	
	@Override
	public void setContentView(int layoutResID){
		super.setContentView(layoutResID);		
	}

	/**
	 * Queues a ScreenFilterStarter to run one second after pausing, while onStop stops the service
	 * immediately.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mHandler.postDelayed(new ScreenFilterStarter(this),1000);
	}

	@Override
	protected void onStop() {
		super.onStop();
		ScreenFilterService.stop(this);
		updateForeground(false);
		mStopped = true;
	}

	/**
	 * Dismisses and drops the dialog manager, so later showMessage calls become no-ops. Pending
	 * what-codes 3 and 4 are removed so they are not handled after teardown. APP's current
	 * activity is cleared only after super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		mStopped = false;
		if (mController != null) {
			mController.dismiss();
		}
		mController = null;
		mHandler.removeMessages(3);
		mHandler.removeMessages(4);
		super.onDestroy();
		clearCurrentActivity();
	}
	
	/**
	 * Skipped while finishing, so no dialog text is shown on a window that is going away.
	 */
	public void showMessage(String text) {
		if(isFinishing()) return;
		if (mController != null) {
			mController.showMessage(text);
		}
	}
	
	public void showMessageWithEvent(String text, final APP.CancelCallback cb, final Object tag) {
		dispatchEvent(cb, tag);
		showMessage(text);
	}

	public void showProgress() {
		if (isFinishing())
			return;
		if (mController != null) {
			// A null message shows the progress dialog without any text.
			mController.showMessage(null);
		}
	}

	public void hideProgress() {
		if (isFinishing())
			return;
		if (mController != null) {
			mController.hide();
		}
	}
	
	public void setTag(Object tag) {
		mTag = tag;
	}

	/**
	 * Sets FLAG_FULLSCREEN through the layout attributes and FLAG_LAYOUT_NO_LIMITS through
	 * addFlags or clearFlags; both branches change the two flags together.
	 */
	public static void setFullScreen(Activity activity, boolean fullscreen) {
		final Window wnd = activity.getWindow();
		final WindowManager.LayoutParams attrs = wnd.getAttributes();
		if (fullscreen) {
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			wnd.setAttributes(attrs);
			wnd.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			wnd.setAttributes(attrs);
			wnd.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	/**
	 * Android requires requestWindowFeature to be called before any content is set.
	 */
	public static void requestNoTitle(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}
	
	public static void setPortrait(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	public static void setLandscape(Activity activity) {
		activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	}

	public static void setAdjustResize(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public static void setAdjustPan(Activity activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	public static void startActivityByClass(Activity context, Class<? extends Activity> clazz) {
		startActivityByIntent(context,new Intent(context, clazz));
	}
	
	public static void startActivityByIntent(Activity context, Intent intent) {
		context.startActivity(intent);
	}
	
	/**
	 * A null map returns without starting anything, while an empty map starts the target with no
	 * extras. Values pass through putExtraByType, so entries of unsupported types are dropped.
	 */
	public static void startActivityWithExtras(Activity from, Class<? extends Activity> to, Map<String, Object> extras) {
		if (extras == null) {
			return;
		}
		Intent intent = new Intent(from, to);
		for (Map.Entry<String, Object> entry : extras.entrySet()) {
			putExtraByType(intent, entry.getKey(), entry.getValue()); 
		}
		startActivityByIntent(from, intent);
	}
	
	/**
	 * NameValuePair values are strings, so every parameter arrives as a String extra. A null array
	 * returns without launching.
	 */
	public static void startActivityWithParams(Activity from, Class<? extends Activity> to, NameValuePair... params) {
		if (params == null) {
			return;
		}
		Intent intent = new Intent(from, to);
		for (NameValuePair pair : params) {
			putExtraByType(intent, pair.getName(), pair.getValue()); 
		}
		startActivityByIntent(from, intent);
	}
	
	/**
	 * 设置类型
	 * */
	public static void putExtraByType(Intent intent,String name,Object value){
		// Each branch picks the putExtra overload from the value's runtime class. Null, and any
		// type not listed here (including primitive arrays such as int[]), matches no branch and
		// is skipped without error.
		if (value instanceof Boolean) {
			intent.putExtra(name, (Boolean) value);
		} else if (value instanceof Boolean[]) {
			intent.putExtra(name, (Boolean[]) value);
		} else if (value instanceof String) {
			intent.putExtra(name, (String) value);
		} else if (value instanceof String[]) {
			intent.putExtra(name, (String[]) value);
		} else if (value instanceof Integer) {
			intent.putExtra(name, (Integer) value);
		} else if (value instanceof Integer[]) {
			intent.putExtra(name, (Integer[]) value);
		} else if (value instanceof Long) {
			intent.putExtra(name, (Long) value);
		} else if (value instanceof Long[]) {
			intent.putExtra(name, (Long[]) value);
		} else if (value instanceof Double) {
			intent.putExtra(name, (Double) value);
		} else if (value instanceof Double[]) {
			intent.putExtra(name, (Double[]) value);
		} else if (value instanceof Float) {
			intent.putExtra(name, (Float) value);
		} else if (value instanceof Float[]) {
			intent.putExtra(name, (Float[]) value);
		}
	}
	

	/**
	 * True when the card is not mounted or lacks enough space; unlike checkStorage, this shows
	 * nothing.
	 */
	public boolean isSdCardUnavailable() {
		// SD卡不可读写
		return !SDCARD.isMountedCached() || !SDCARD.hasEnoughSpace();
	}

	/**
	 * Returns true after showing a tip dialog when storage is unusable. The mount check comes
	 * first, so a missing card reports the card error rather than the space error. Returns false,
	 * with no dialog, when both checks pass.
	 */
	public boolean checkStorage() {
		// SD卡不可读写
		if (!SDCARD.isMountedCached()) { 
			APP.showDialog_OK(getResources().getString(R.string.tanks_tip), getResources().getString(R.string.tip_sdcard_error), mDialogListener, true);
		} else if (!SDCARD.hasEnoughSpace()){
			APP.showDialog_OK(getResources().getString(R.string.tanks_tip), getResources().getString(R.string.storage_not_min_freeSpcae), mDialogListener, true);
		} else {
			return false;
		}
		return true;
	}

	/**
	 * Shared listener passed to both storage dialogs in checkStorage.
	 */
	private ListenerDialogEvent mDialogListener = new MainDialogListener(this);

	public boolean isDialogShowing() {
		if (mAlertDialog == null) {
			return false;
		}
		return mAlertDialog.isShowing();

	}

	/**
	 * Fills the static IMenu heights once per process, with zero meaning "not yet known". Each
	 * height is first read from SPHelper; if it is still zero, it is measured from the decor
	 * view's visible display frame and saved. A measured 0 is stored as 0, so it is measured again
	 * on the next call. Any exception is printed and leaves the remaining values as they are.
	 */
	public void initMenuHeights() {
		try {
			if (IMenu.MENU_HEAD_HEI == 0) {
				IMenu.MENU_HEAD_HEI = SPHelper.getInstance().getInt("SYSTEM_INFOR_STATUS_HEI", 0);
				if (IMenu.MENU_HEAD_HEI == 0) {
					Rect frame = new Rect();
					getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
					IMenu.MENU_HEAD_HEI = frame.top;
					SPHelper.getInstance().setInt("SYSTEM_INFOR_STATUS_HEI", IMenu.MENU_HEAD_HEI);
				}
			}
			if (IMenu.MENU_FOOT_HEI == 0) {
				IMenu.MENU_FOOT_HEI = SPHelper.getInstance().getInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", 0);
				if (IMenu.MENU_FOOT_HEI == 0) {
					Rect frame = new Rect();
					getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
					IMenu.MENU_FOOT_HEI = frame.top;
					SPHelper.getInstance().setInt("SYSTEM_INFOR_STATUS_FOOT_HEIGHT", IMenu.MENU_FOOT_HEI);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Only an exact landscape setting gives landscape; any other stored value, including sensor
	 * modes, falls back to portrait.
	 */
	protected void applyOrientationSetting() {
		if (ConfigMgr.getInstance().getGeneralConfig().screenOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}

	protected void openWirelessSettings() {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
		Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
	}

	protected void openWifiSettings() {
		Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
		startActivity(intent);
		Util.overridePendingTransition(this, R.anim.push_left_in, R.anim.push_left_out);
	}

	protected void showNetworkErrorDialog() {
		String title = APP.getString(R.string.dialog_menu_setting);
		String message = APP.getString(R.string.tip_net_error_setting);
		APP.showTwoTextDialogWithType(title, message, R.array.gps_setting_btn_d, new MainBaseNetworkListener(this), null);
	}

	protected synchronized void onInitialized() {
	}

	protected void onHandleMessage(Message msg) {

	}

	// 前台时取消任务，切到其他应用时安排延时任务
	public void updateForeground(boolean foreground) {
		// This works only when app lock is enabled and APP.generalConfigFlag is false, the
		// opposite flag state from the lock check in onStart. When going to the background, the
		// base activity of the single top running task decides the outcome. If its package differs
		// from ours, another app is in front and the delayed task is scheduled. If it is our own
		// package, for example while moving between our screens, nothing is scheduled.
		if (!ConfigMgr.getInstance().getGeneralConfig().enableAppLock || APP.generalConfigFlag) {
			return;
		}
		if (foreground) {
				IreaderApplication.getInstance().cancelTask();
		} else {
			String className = "";
			List<ActivityManager.RunningTaskInfo> tasks = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
			if (tasks != null && tasks.size() > 0) {
				ComponentName componentName = tasks.get(0).baseActivity;
				if (componentName != null) {
					className = componentName.getPackageName();
					if (className != null && !className.equals(getPackageName())) {
						IreaderApplication.getInstance().scheduleDelayedTask();
					}
				}
			}
		}
	}

	/**
	 * Returns this activity itself rather than the ActivityGroup's embedded child.
	 */
	@Override
	public Activity getCurrentActivity() {
		return this;
	}

	/**
	 * Skin resources are used only once APP is initialized and the configured skin name is
	 * non-empty and differs from the literal compared here; otherwise the base resources are
	 * returned. Every inner lookup goes through super.getResources, because calling this method
	 * would recurse. The shared IreaderResource on the application is built lazily and rebuilt
	 * when the skin name changes. Otherwise it only has its configuration and metrics refreshed
	 * when they differ from the base ones. Any failure while building or updating falls back to
	 * the base resources for that call.
	 */
	@Override
	public Resources getResources() {
		if(APP.isInitialized() && !TextUtils.isEmpty(ConfigMgr.getInstance().getGeneralConfig().mReaderSkin) && !ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals("经典木纹")) {
			if(IreaderApplication.getInstance().skinResources == null) {
				try {
					IreaderApplication.getInstance().skinResources = new IreaderResource(super.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration(), ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);// 创建新对象
				} catch (Exception e) {
					e.printStackTrace();
					return super.getResources();
				}
			} else if(!ConfigMgr.getInstance().getGeneralConfig().mReaderSkin.equals(IreaderApplication.getInstance().skinResources.getSkinName())) {
				try {
					IreaderApplication.getInstance().skinResources = new IreaderResource(super.getAssets(), super.getResources().getDisplayMetrics(), super.getResources().getConfiguration(), ConfigMgr.getInstance().getGeneralConfig().mReaderSkin);
				} catch (Exception e) {
					e.printStackTrace();
					return super.getResources();
				}
				return IreaderApplication.getInstance().skinResources;
			} else {
				if ((super.getResources().getConfiguration() != null && !super.getResources().getConfiguration().equals(IreaderApplication.getInstance().skinResources.getConfiguration()))
						|| (super.getResources().getDisplayMetrics() != null && !super.getResources().getDisplayMetrics().equals(IreaderApplication.getInstance().skinResources.getDisplayMetrics())) ) {
					try {
						IreaderApplication.getInstance().skinResources.updateConfiguration(super.getResources().getConfiguration(), super.getResources().getDisplayMetrics());//只做了配置
					} catch (Exception e) {
						e.printStackTrace();
						return super.getResources();
					}
				}
			}
			return IreaderApplication.getInstance().skinResources;
		}
		return super.getResources();
	}
	
	
	/**
	 * Hands out the application singleton in place of the framework's application context.
	 */
	@Override
	public Context getApplicationContext() {
		return IreaderApplication.getInstance();
	}
	
	/**
	 * Re-applies the app language each time the configuration changes, for example on rotation.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LanguageUtil.applyLanguage(this);
	}
}
