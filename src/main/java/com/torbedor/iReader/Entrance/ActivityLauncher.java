/*
 * Opens the app's font, skin, plugin and download screens from a calling activity. Each launcher
 * builds an explicit Intent, may attach a "downloads" string array for the target screen to read,
 * starts the screen, and then applies a transition animation. Most launchers return at once when
 * the source is null. The animation is usually applied to whatever APP.getCurrActivity() returns,
 * not to the source argument. The font dialog is the exception: it animates the source itself with
 * bottom-slide animations.
 */
package com.torbedor.iReader.Entrance;

import android.app.Activity;
import android.content.Intent;

import com.torbedor.iReader.Slide.Slide;
import com.torbedor.iReader.Slide.SlideConfig;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFont;
import com.torbedor.iReader.fileDownload.UI.ActivityAllFontDialog;
import com.torbedor.iReader.fileDownload.UI.ActivityDownload;
import com.torbedor.iReader.fileDownload.UI.ActivityPluginMain;
import com.torbedor.iReader.fileDownload.UI.ActivitySkin;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.tools.Util;
import com.torbedor.read.R;

import util.AppPackageUtils;

public class ActivityLauncher {

	public ActivityLauncher() {
		super();
	}

	public static final void startFontActivity(Activity sourceActivity, String[] downloads, int requestCode) {
		if (sourceActivity == null)
			return;

		Intent intent = new Intent(sourceActivity, ActivityAllFont.class);

		if (downloads != null)
			intent.putExtra("downloads", downloads);

		// A requestCode of 0 means no result is wanted. Any other value, for example 5, goes
		// through startActivityForResult, so the caller's onActivityResult later receives code 5.
		if (requestCode != 0) {
			sourceActivity.startActivityForResult(intent, requestCode);
		} else {
			sourceActivity.startActivity(intent);
		}

		Activity source = APP.getCurrActivity();
		Util.overridePendingTransition(source, R.anim.push_left_in, R.anim.push_left_out);
	}

	public static final void startFontDialogActivity(Activity sourceActivity, String[] downloads, int requestCode) {
		if (sourceActivity == null)
			return;

		Intent intent = new Intent(sourceActivity, ActivityAllFontDialog.class);

		// Passes the orientation requested by the current activity to the dialog screen as the
		// "orientation" extra.
		Activity currActivity = APP.getCurrActivity();
		int orientation = currActivity.getRequestedOrientation();
		intent.putExtra("orientation", orientation);

		if (downloads != null)
			intent.putExtra("downloads", downloads);

		if (requestCode != 0) {
			sourceActivity.startActivityForResult(intent, requestCode);
		} else {
			sourceActivity.startActivity(intent);
		}

		Util.overridePendingTransition(sourceActivity, R.anim.slide_in_bottom, R.anim.slide_out_bottom);
	}

	public static final void startSkinActivity(Activity sourceActivity, String[] downloads, int requestCode) {
		if (sourceActivity == null)
			return;

		Intent intent = new Intent(sourceActivity, ActivitySkin.class);

		// requestCode is not used as a request code here. It travels as the "skin_pos" extra, and
		// the screen is started without asking for a result.
		intent.putExtra("skin_pos", requestCode);

		if (downloads != null)
			intent.putExtra("downloads", downloads);

		sourceActivity.startActivity(intent);

		Activity source = APP.getCurrActivity();
		Util.overridePendingTransition(source, R.anim.push_left_in, R.anim.push_left_out);
	}


	public static final void startPluginMainWithRow(Activity sourceActivity, String[] downloads, Slide row) {
		if (sourceActivity == null)
			return;

		Intent intent = new Intent(sourceActivity, ActivityPluginMain.class);

		if (downloads != null)
			intent.putExtra("downloads", downloads);

		if (row != null) {
			// The extra key is spelled "SliedeRow", and the target screen must read it under that
			// exact spelling.
			intent.putExtra("SliedeRow", row);
		}

		sourceActivity.startActivity(intent);

		Activity source = APP.getCurrActivity();
		Util.overridePendingTransition(source, R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public static final void startPluginMainActivity(Activity sourceActivity, String[] downloads) {
		if (sourceActivity == null)
			return;

		Intent intent = new Intent(sourceActivity, ActivityPluginMain.class);

		if (downloads != null)
			intent.putExtra("downloads", downloads);

		sourceActivity.startActivity(intent);

		Activity source = APP.getCurrActivity();
		Util.overridePendingTransition(source, R.anim.push_left_in, R.anim.push_left_out);
	}
	
	public static final void startDownloadActivity(Activity sourceActivity, String[] downloads) {
		Intent intent = new Intent(sourceActivity, ActivityDownload.class);

		if (downloads != null)
			intent.putExtra("downloads", downloads);

		sourceActivity.startActivity(intent);

		Activity source = APP.getCurrActivity();
		Util.overridePendingTransition(source, R.anim.push_left_in, R.anim.push_left_out);

	}
	

	public static final void startWebDiffPdfPlugin(Activity source) {
		if (source == null)
			return;

		Intent intent = new Intent(source, ActivityPluginMain.class);

		// The pdf plugin's download path is attached only when the plugin is not installed or
		// SlideConfig reports a pdf update. Otherwise the plugin screen opens with no downloads.
		if (!PluginManager.isInstall("pluginwebdiff_pdf") || SlideConfig.getInstance().isPdfUpdate()) {
			intent.putExtra("downloads", new String[] { FileDownloadConfig.getDownloadFilePath("pluginwebdiff_pdf") });
		}
		source.startActivity(intent);

		Activity activity = APP.getCurrActivity();
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}

	public static final void installOfficePlugin(Activity source) {
		if (source == null)
			return;

		// No Intent is built and no transition is applied. The source is only checked for null
		// before the promotion page for PluginOffice.PACKAGE_NAME is opened.
		AppPackageUtils.openPromotionPage(PluginOffice.PACKAGE_NAME);
	}

	public static final void startTtsPlugin(Activity source) {
		if (source == null)
			return;

		Intent intent = new Intent(source, ActivityPluginMain.class);

		// Unlike the pdf launcher, this always passes the tts download path, whether or not the
		// plugin is installed.
		intent.putExtra("downloads", new String[] { FileDownloadConfig.getDownloadFilePath("plugin_tts") });

		source.startActivity(intent);
		Activity activity = APP.getCurrActivity();
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);

	}

	public static final void startDictPlugin(Activity source) {
		if (source == null)
			return;

		Intent intent = new Intent(source, ActivityPluginMain.class);

		intent.putExtra("downloads", new String[] { FileDownloadConfig.getDownloadFilePath("plugin_dict") });

		source.startActivity(intent);
		Activity activity = APP.getCurrActivity();
		Util.overridePendingTransition(activity, R.anim.push_left_in, R.anim.push_left_out);
	}

}
