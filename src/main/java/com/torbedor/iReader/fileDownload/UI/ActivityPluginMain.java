/*
 * Shows a list of plugins taken from the "SliedeRow" intent extra, under a font-settings header,
 * and drives each plugin's download, install, update and uninstall through DownloadManager and
 * PluginInstaller. onCreate runs initView before loadPlugins because loadPlugins fills the adapter
 * that initView creates. Each row's PluginViewHolder reads the task for its download path from
 * DownloadManager and turns the task's numeric status into a displayed status. Clicks, long clicks
 * and the onCancel/onDelete callbacks change those tasks, and the rows are then redrawn.
 * loadPlugins also starts or resumes tasks for the paths listed in downloads.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.cache.ImageContainer;
import com.torbedor.iReader.cache.ImageListener;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.cache.base.ErrorVolley;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.DownloadInfo;

import com.torbedor.iReader.Entrance.ActivityLauncher;

import util.AppPackageUtils;
import util.BitmapUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import slide.Plugin;
import com.torbedor.iReader.Slide.Slide;

import app.region.LanguageUtil;

import app.update.SoftUpdate;

import update.UpdateExtra;

public class ActivityPluginMain extends ActivityPluginBase {
	/**
	 * Keys under which SPHelperTemp stores the last plugin version written by saveVersion;
	 * computeStatus reads them back with a default of 0.
	 */
	public static final String TTS_VERSION_KEY = "tts_plug_version";
	public static final String PDF_VERSION_KEY = "pdf_new_plug_version";
	public static final String DICT_VERSION_KEY = "dict_plug_version";
	public PluginAdapter adapter;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
		loadPlugins();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinding every row makes getView call bindPlugin and applyStatus again, so statuses
		// changed elsewhere are re-read from DownloadManager.
		adapter.notifyDataSetChanged();
		BEvent.gaSendScreen("ActivityPluginMain");
	}

	@Override
	public void onDelete(View view, DownloadInfo task) {
		// 17: plugin download task
		if (task.type == 17) {
			// Only a task at status 4 is uninstalled; a plugin task at any other status is left
			// untouched.
			if (task.downloadTask.status == 4) {
				AbsPlugin plugin = PluginFactory.createPlugin(task.fileName);
				PluginInstaller.getInstance().unInstall(plugin, task);
				BEvent.event("unload_plugin", task.name);
			}
		}
	}

	/**
	 * Refreshes the rows whose download path matches the task's file path, or every plugin row
	 * when task is null; other task types are ignored.
	 */
	@Override
	public void removeItem(DownloadInfo task) {
		// A null task matches the following branch and refreshes every bound row.
		if (task == null || task.type == 17) {
			int count = pluginList.getChildCount();
			for (int i = 0; i < count; i++) {
				// Header views (the spacers and the font entry) carry no tag, so they are skipped
				// here.
				Object obj = pluginList.getChildAt(i).getTag();
				if (null == obj) {
					continue;
				}
				PluginViewHolder holder = (PluginViewHolder) obj;
				if (null != holder.pluginInfo && (null == task || holder.pluginPath.equals(task.downloadTask.filePath))) {
					holder.updateStatus();
					if (null != task) {
						// With a specific task only the first matching row is refreshed; a null
						// task refreshes all of them.
						break;
					}
				}
			}
		}
	}

	/**
	 * Acts only on statuses 0 to 3. An installed plugin with a newer version available has its
	 * update paused and is put back at status 4. An installed plugin with no update keeps its task
	 * unchanged. A plugin that is not installed has its task removed.
	 */
	@Override
	public void onCancel(View view, DownloadInfo task) {
		if (task == null) {
			return;
		}
		int status = task.downloadTask.status;
		if (status == 0 || status == 1 || status == 2 || status == 3) {
			AbsPlugin plugin = PluginFactory.createPlugin(task.fileName);
			if (plugin.isInstall(0, false)) {
				if (plugin.hasUpdate(PluginUtil.getPluginNewestVersion(task.fileName))) {
					DownloadManager.getInstance().pauseTask(task.getFilePath());
					task.downloadTask.status = 4;
					DownloadManager.getInstance().addTask(task);
				}
			} else {
				DownloadManager.getInstance().removeTask(task.getFilePath(), true);
			}
			BEvent.event("down_plugin_undo", task.name);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Finishes the activity when the extra is missing. Otherwise it drops the entries this screen
	 * hides and hands the rest to the adapter. Then, for each path in downloads, it registers an
	 * existing file or starts a download.
	 */
	private void loadPlugins() {
		Slide plugs = null;
		Intent intent = getIntent();
		if (null != intent && intent.hasExtra("SliedeRow")) {
			plugs = (Slide) intent.getSerializableExtra(("SliedeRow"));
		}

		if (plugs == null) {
			finish();
			return;
		}

		setPageTitle(APP.getString(R.string.home_found_plugin));
		ArrayList<Plugin> pluginArray = plugs.plugins;
		if(null != pluginArray && !pluginArray.isEmpty()) {
			Iterator<Plugin> iterator = pluginArray.iterator();
			while(iterator.hasNext()) {
				Plugin pathPlug = iterator.next();
				// The pdf and office entries are always removed from the list. The tts entry is
				// removed only when the language does not start with "zh-".
				if("pluginwebdiff_pdf".equalsIgnoreCase(pathPlug.pluginId) 
						|| "plugin_office".equalsIgnoreCase(pathPlug.pluginId)) {
					iterator.remove();
				} else if(!LanguageUtil.getLanguage().startsWith("zh-") && "plugin_tts".equalsIgnoreCase(pathPlug.pluginId)) {
					iterator.remove();
					// The break ends the scan at the tts entry, so entries after it are not
					// checked.
					break;
				}
			}
		}
		adapter.setData(plugs.plugins);
		adapter.notifyDataSetChanged();

		// Every path is matched to a listed plugin by comparing it with that plugin's download
		// file path.
		int size = downloads == null ? 0 : downloads.length;
		Plugin curPathPlug = null;
		for (int i = 0; i < size; i++) {
			String path = downloads[i];
			curPathPlug = null;
			int count = adapter.getCount();
			for (int j = 0; j < count; j++) {
				Plugin pathPlug = adapter.plugins.get(j);
				if (FileDownloadConfig.getDownloadFilePath(pathPlug.pluginId).equals(path)) {
					curPathPlug = pathPlug;
					break;
				}
			}
			// A path with no matching plugin ends the whole method, so later paths are not
			// processed.
			if(null == curPathPlug) {
				return;
			}

			DownloadInfo task = DownloadManager.getInstance().getTaskInfo(path);
			if (null == task) {
				try {
					// For "/a/b/tts.zip" this gives "tts.zip". With no separator, lastIndexOf
					// returns -1 and the whole path is kept. An old-version zip is renamed to the
					// new path only when the new file is absent.
					String zipName = path.substring(path.lastIndexOf(File.separator) + 1);
					if (!FILE.isExist(path) && FILE.isExist(PluginUtil.getOldVersionZipPath(zipName))) {
						FILE.rename(PluginUtil.getOldVersionZipPath(zipName), path);
					}
				} catch (IndexOutOfBoundsException e) {
					e.printStackTrace();
				}

				// A file already on disk is registered as a task at status 4 instead of being
				// downloaded again.
				if (FILE.isExist(FileDownloadConfig.getDownloadFilePath(curPathPlug.pluginId))) {
					DownloadInfo plug = buildPluginInfo(curPathPlug);
					if (null != plug) {
						plug.downloadTask.status = 4;
						DownloadManager.getInstance().addTaskWithStatus(plug, 4);
					}
				} else {
					int netType = DeviceInfor.getNetType(APP.getAppContext());
					// -1: no network
					if (-1 == netType) {
						APP.showToast(APP.getString(R.string.tip_net_error));
						return;
					}
					// The tts plugin on any network type other than 3 needs the user to confirm in
					// a dialog first.
					if (netType != 3 && "plugin_tts".equalsIgnoreCase(curPathPlug.pluginId)) {
						final Plugin pluginCopy = curPathPlug;
						APP.showDialog_custom(getString(R.string.tanks_tip), getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d, new ListenerDialogEvent() {
							@Override
							public void onEvent(int which, Object obj, Object extr, int resType) {
								// The download starts only when the button index is not 2 and the
								// dialog's check value is true.
								if (which != 2) {
									boolean isCheck = (Boolean) obj;
									if (isCheck) {
										buildPluginInfo(pluginCopy);
										DownloadManager.getInstance().activateTask(path);
									}
								} else {
									return;
								}
							}
						}, false, null);
						// Returning here leaves the remaining paths unprocessed while the dialog
						// is open.
						return;
					}
					buildPluginInfo(curPathPlug);
					DownloadManager.getInstance().activateTask(path);
					if ("plugin_tts".equalsIgnoreCase(curPathPlug.pluginId)) {
						APP.showToast(R.string.tts_download_wait_tip);
					}
				}
			} else {
				AbsPlugin plugin = PluginFactory.createPlugin(task.fileName);
				int status = task.downloadTask.status;
				// An existing task is rebuilt and restarted when it is at status 0, or at status 4
				// with a newer version than the installed plugin.
				if (status == 0 || (status == 4 && null != plugin 
						&& plugin.hasUpdate(PluginUtil.getPluginNewestVersion(task.fileName)))) {
					DownloadManager.getInstance().removeTask(path, true);
					DownloadInfo plug = buildPluginInfo(curPathPlug);
					if (null != plug) {
						DownloadManager.getInstance().activateTask(path);
					}
				}
			}
		}
	}

	/**
	 * ListView header views are added before setAdapter, which older Android versions require. The
	 * font header sits between two spacers that are each 10dp high.
	 */
	private void initView() {
		Context context = getApplicationContext();
		int height = Util.dipToPixel2(context, 10);
		Util.setContentDesc(titleBar.getLeftIconView(), "back_button");

		View header = View.inflate(context, R.layout.plugin_center_head, null);
		header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityLauncher.startFontActivity(ActivityPluginMain.this, null, 0);
			}
		});
		TextView fontTextView = (TextView) header.findViewById(R.id.plugin_tv);
		fontTextView.setText(R.string.title_font);
		ImageView fontImg = (ImageView) header.findViewById(R.id.plugin_iv);
		fontImg.setImageResource(R.drawable.plugin_font_icon);
		Util.setContentDesc(header, "font_button");

		View divider1 = new View(getApplicationContext());
		divider1.setLayoutParams(new AbsListView.LayoutParams(-1, height));
		
		View divider3 = new View(getApplicationContext());
		divider3.setLayoutParams(new AbsListView.LayoutParams(-1, height));

		pluginList.addHeaderView(divider1);
		pluginList.addHeaderView(header);
		pluginList.addHeaderView(divider3);

		adapter = new PluginAdapter();
		pluginList.setAdapter(adapter);
	}

	/**
	 * Exposes the plugin list as-is. A null list counts as empty, and an item's id is its
	 * position.
	 */
	public class PluginAdapter extends BaseAdapter {
		public ArrayList<Plugin> plugins;

		private void setData(ArrayList<Plugin> paths) {
			plugins = paths;
		}

		@Override
		public int getCount() {
			return null == plugins ? 0 : plugins.size();
		}

		@Override
		public Object getItem(int position) {
			return null == plugins ? null : plugins.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			PluginViewHolder holder = null;
			// Recycled rows keep their PluginViewHolder in the view tag, so only a new row is
			// inflated and bound to its views.
			if (convertView == null) {
				Context context = getApplicationContext();
				view = View.inflate(context, R.layout.download_list_status_item_layout1, null);
				holder = new PluginViewHolder();
				holder.bindViews(view);
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (PluginViewHolder) view.getTag();
			}
			Plugin plugin = (Plugin) getItem(position);
			holder.bindPlugin(plugin);
			return view;
		}
	}

	/**
	 * Holds one row's views and the plugin currently bound to it. pluginPath is the plugin's
	 * download file path, which is the key for DownloadManager lookups.
	 */
	public class PluginViewHolder {
		public ImageView iconView;
		public TextView nameView;
		public UIDownloadStatuTextView statusView;

		public View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// INNER_VERSION is parsed outside the try, so a non-numeric value there throws out
				// of the handler. Parse errors for applyVersion are caught and the click goes on
				// to the status handling.
				int innerVersion = Integer.parseInt(Device.INNER_VERSION);
				try {
					// An empty applyVersion counts as 0 and never blocks. With an inner version of
					// 100 and an applyVersion of 120, the click shows the update toast and stops.
					int versionCode = TextUtils.isEmpty(pluginInfo.applyVersion)? 0 : Integer.parseInt(pluginInfo.applyVersion);
					if (innerVersion < versionCode) {
						APP.showToast(R.string.plugin_update_software);
						SoftUpdate.checkUpdate();
						// A non-numeric version is not saved; the click still stops here.
						try {
							saveVersion(pluginInfo.pluginId, Double.parseDouble(pluginInfo.version));
						} catch (NumberFormatException e) {
						}
						return;
					}
				} catch (Exception e) {
				}

				// The click branches on the task's status. No task means the plugin has never been
				// registered, so a fresh download is offered.
				DownloadInfo plugin = DownloadManager.getInstance().getTaskInfo(pluginPath);
				if (null != plugin) {
					// A click at status 5 does nothing.
					if (plugin.downloadTask.status == 5) {
						return;
					} else if (plugin.downloadTask.status == 4) {
						AbsPlugin p = PluginFactory.createPlugin(plugin.fileName);
						if (p != null) {
							// -1 stands for "no version known" when pluginInfo.version is empty or
							// not numeric.
							double newestVersion = -1;
							try {
								if (!TextUtils.isEmpty(pluginInfo.version)) {
									newestVersion = Double.parseDouble(pluginInfo.version);
								}
							} catch (NumberFormatException e) {
							}
							// An installed plugin is redownloaded only when hasUpdate reports a
							// newer version. In that case the old task is removed, the new version
							// number is saved and the list is refreshed.
							if (p.isInstall(0, false)) {
								if (p.hasUpdate(newestVersion)) {
									DownloadManager.getInstance().removeTask(pluginPath, true);
									DownloadInfo newPlug = buildPluginInfo(pluginInfo);
									if(null != newPlug) {
										DownloadManager.getInstance().activateTask(newPlug.getFilePath());
										saveVersion(newPlug.fileName, newestVersion);
									}
									adapter.notifyDataSetChanged();
								}
							} else {
								// An uninstalled plugin is installed from its finished download
								// only when its type is 4.
								if (p.getType() == 4) {
									PluginInstaller.getInstance().install(p, plugin);
								}
							}
						} else {
							APP.showToast(APP.getString(R.string.install_fail_and_update));
						}
					} else if (plugin.downloadTask.status == 0) {
						// The office entry launches the external app instead of downloading
						// anything.
						if(pluginInfo.pluginId.equals("plugin_office")) {
							AppPackageUtils.launchAppWithParam(APP.getAppContext(), PluginOffice.PACKAGE_NAME, "");
							return;
						}
						if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
							APP.showToast(APP.getString(R.string.tip_net_error));
							return;
						}
						// The task goes to pauseTask only after its plugin directory exists; this
						// branch logs the click as "down_plugin".
						if (ensureDir(plugin.fileName)) {
							DownloadManager.getInstance().pauseTask(pluginPath);
							BEvent.event("down_plugin", plugin.name);
						} else {
							APP.showToast(R.string.create_folder_fail);
						}
					} else {
						// Every other status needs a network. Status 1 is logged as a suspend and
						// any other status as a continue, and both are then passed to pauseTask.
						if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
							APP.showToast(APP.getString(R.string.tip_net_error));
							return;
						} else {
							if (plugin.downloadTask.status == 1) {
								BEvent.event("suspend_down_plugin", plugin.name);
							} else {
								BEvent.event("continue_down_plugin", plugin.name);
							}
						}
						if (ensureDir(plugin.fileName)) {
							DownloadManager.getInstance().pauseTask(pluginPath);
							if (plugin.downloadTask.status == 1 && "plugin_tts".equalsIgnoreCase(plugin.fileName)) {
								BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_stop", null);
							}
						} else {
							APP.showToast(R.string.create_folder_fail);
						}
					}
				} else {
					// No task exists yet. The tts plugin on any network type other than 3 waits
					// for the same confirmation dialog as in loadPlugins; every other plugin
					// downloads at once.
					int netType = DeviceInfor.getNetType(APP.getAppContext());
					if (-1 == netType) {
						APP.showToast(APP.getString(R.string.tip_net_error));
						return;
					}
					if (netType != 3 && pluginInfo != null && "plugin_tts".equalsIgnoreCase(pluginInfo.pluginId)) {
						APP.showDialog_custom(getString(R.string.tanks_tip), getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d, new ListenerDialogEvent() {
							@Override
							public void onEvent(int which, Object obj, Object extr, int resType) {
								if (which != 2) {
									boolean isCheck = (Boolean) obj;
									if (isCheck) {
										downloadPlugin();
									}
								} else {
									return;
								}
							}
						}, false, null);
						return;
					}
					downloadPlugin();
				}
			}
		};

		/**
		 * A type-4 plugin that is not installed, with its task at status 4 or 0, gets no menu. An
		 * installed type-4 plugin has its task status forced to 4 before the menu is shown.
		 */
		public View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				DownloadInfo plugin = DownloadManager.getInstance().getTaskInfo(pluginPath);
				if(null != plugin) {
					AbsPlugin absPlugin = PluginFactory.createPlugin(pluginInfo.pluginId);
					if(absPlugin.getType() == 4) {	
						if(!absPlugin.isInstall(0, false)) { 
							if(plugin.downloadTask.status == 4 || plugin.downloadTask.status == 0) {
								return true;
							}
						}
						if(absPlugin.isInstall(0, false)) {
							plugin.downloadTask.status = 4;
						}
					}
					if(plugin.downloadTask.status != 5) {
						showItemMenu(v, plugin);
						BEvent.event("press_plugin", plugin.name);
					}
				}
				// Returning true consumes the long press in every case, so the click listener does
				// not also fire.
				return true;
			}
		};

		public Plugin pluginInfo;
		public String pluginPath;

		/**
		 * The status view and the whole row share one click listener, so both start the same
		 * action.
		 */
		private void bindViews(View parent) {
			iconView = (ImageView) parent.findViewById(R.id.download_item_Icon);
			nameView = (TextView) parent.findViewById(R.id.download_item_Name);
			statusView = (UIDownloadStatuTextView) parent.findViewById(R.id.download_item_Status);
			statusView.loadBigIcons();
			statusView.setOnClickListener(clickListener);

			parent.setOnClickListener(clickListener);
			parent.setOnLongClickListener(longClickListener);
		}

		/**
		 * A null plugin keeps the previously bound pluginInfo. The icon starts as module_lack and
		 * is replaced only for the pdf, tts, dict and office ids.
		 */
		private void bindPlugin(Plugin plugin) {
			if (plugin != null) {
				pluginInfo = plugin;
				pluginPath = FileDownloadConfig.getDownloadFilePath(plugin.pluginId);
			}
			int resId = R.drawable.module_lack;
			if (pluginInfo.pluginId.equalsIgnoreCase("pluginwebdiff_pdf"))
				resId = R.drawable.module_pdf;
			else {
				if (pluginInfo.pluginId.equalsIgnoreCase("plugin_tts"))
					resId = R.drawable.module_tts;
			}
			if (pluginInfo.pluginId.equalsIgnoreCase("plugin_dict"))
				resId = R.drawable.module_dict;
			if (pluginInfo.pluginId.equalsIgnoreCase("plugin_office")) {
				resId = R.drawable.module_office;
			}

			// Clearing the bitmap stops a recycled row from showing the previous plugin's icon
			// until the new one loads.
			iconView.setImageBitmap(null);
			iconView.setBackgroundResource(resId);

			nameView.setText(pluginInfo.name);
			VolleyLoader.getInstance().get(pluginInfo.iconUrl, FileDownloadConfig.getMd5CachePath(pluginInfo.pluginId),
					new ImageListener() {
						@Override
						public void onResponse(ImageContainer response, boolean isImmediate) {
							// The cache key is compared with the holder's current plugin when the
							// response arrives, so a late response for a plugin this row no longer
							// shows is dropped.
							if (!BitmapUtil.isInvalid(response.bitmap)
									&& response.cacheKey.equals(FileDownloadConfig.getMd5CachePath(pluginInfo.pluginId))) {
								// getHeight() / 81 is integer division. A 162-pixel bitmap gives
								// 2, then 2 * 2 / 3.0F ≈ 1.333. A 100-pixel bitmap gives 1, then
								// about 0.667.
								float iconHeight = response.bitmap.getHeight() / 81 * 2 / 3.0F;
								// The density read here is the enclosing field, since the local of
								// the same name is declared only on the next line.
								float densityF = 160 * density * iconHeight;
								int density = (int) densityF;
								response.bitmap.setDensity(density);
								iconView.setImageBitmap(response.bitmap);
								iconView.postInvalidate();
							}
						}

						@Override
						public void onErrorResponse(ErrorVolley error) {
						}
					});
			DownloadInfo plugin_ = DownloadManager.getInstance().getTaskInfo(pluginPath);
			applyStatus(plugin_);
		}

		/**
		 * Office launches its app instead. A failure to build the task and a failure to create the
		 * directory both show the same create_folder_fail toast.
		 */
		private void downloadPlugin() {
			if(pluginInfo.pluginId.equals("plugin_office")) {
				AppPackageUtils.launchAppWithParam(APP.getAppContext(), PluginOffice.PACKAGE_NAME, "");
				return;
			}
			DownloadInfo plugin = buildPluginInfo(pluginInfo);
			// buildPluginInfo runs first, so the task is registered with DownloadManager even when
			// the directory then cannot be created.
			if (null != plugin && ensureDir(plugin.fileName)) {
				DownloadManager.getInstance().activateTask(plugin.getFilePath());
				BEvent.event("down_plugin", pluginInfo.name);
				if ("plugin_tts".equalsIgnoreCase(plugin.fileName)) {
					BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_download", null);
					APP.showToast(R.string.tts_download_wait_tip);
				}
			} else {
				APP.showToast(R.string.create_folder_fail);
			}
		}

		private void updateStatus() {
			applyStatus(DownloadManager.getInstance().getTaskInfo(pluginPath));
		}

		/**
		 * Works out the status and progress shown on the row. A null task gives status 0 and
		 * progress 0 unless the plugin is installed or its file exists; in that case a status-4
		 * task is registered first.
		 */
		private void applyStatus(DownloadInfo plugin) {
			double progress = 0;
			int status = 0;
			if (plugin == null) {
				// 检查目录中是否有老版本的压缩包
				if (!FILE.isExist(pluginPath) && FILE.isExist(PluginUtil.getOldVersionZipPath(pluginInfo.pluginId))) {
					FILE.rename(PluginUtil.getOldVersionZipPath(pluginInfo.pluginId), pluginPath);
				}
				// isInstall is checked first, so an installed plugin is registered even when its
				// zip is gone.
				if (PluginFactory.createPlugin(pluginInfo.pluginId).isInstall(0, false)
						|| FILE.isExist(pluginPath)) {
					plugin = buildPluginInfo(pluginInfo);
					if (null != plugin) {
						plugin.downloadTask.status = 4;
						DownloadManager.getInstance().addTaskWithStatus(plugin, 4);
					}
				}
			}
			if (plugin != null) {
				progress = cloudbackup.DownloadInfo.calcPercent(plugin.downloadTask.totalSize, plugin.downloadTask.downloadedSize);
				status = plugin.downloadTask.status;
				// Only statuses 4 and 5 are reworked by computeStatus. That method handles only
				// status 4, so a task at status 5 is shown as 0.
				if (status == 4 || status == 5) {
					status = computeStatus(plugin);
				}
				AbsPlugin absPlugin = PluginFactory.createPlugin(pluginInfo.pluginId);
				// An installed type-4 plugin always shows 6, overriding whatever was computed
				// above.
				if (absPlugin.getType() == 4 && absPlugin.isInstall(0, false)) {
					status = 6;
				}
			}
			statusView.setStatus(status, progress, false);
		}

		/**
		 * Returns 7 when a newer version than the installed one exists, or 5 while that plugin is
		 * being installed. It returns 6 when installed and current. When not installed but the
		 * file exists, it returns 4 for type 4; for other types it starts the install and returns
		 * 5.
		 */
		private int computeStatus(DownloadInfo plugin) {
			double newestVersion = -1;
			try {
				if (!TextUtils.isEmpty(pluginInfo.version)) {
					newestVersion = Double.parseDouble(pluginInfo.version);
				}
			} catch (NumberFormatException e) {
			}
			// Any task not at status 4, and a plugin the factory returns as null, fall through to
			// 0.
			if (plugin != null && plugin.downloadTask.status == 4) {
				AbsPlugin absPlugin = PluginFactory.createPlugin(plugin.fileName);
				if (absPlugin != null) {
					if (absPlugin.hasUpdate(newestVersion)) {
						markInstalling(plugin);

						if (PluginInstaller.getInstance().isInstalling(absPlugin)) {
							return 5;
						}
						float preVer = 0;
						if (plugin.fileName.equalsIgnoreCase("pluginwebdiff_pdf")) {
							preVer = SPHelperTemp.getInstance().getFloat(PDF_VERSION_KEY, 0);
						} else if (plugin.fileName.equalsIgnoreCase("plugin_dict")) {
							preVer = SPHelperTemp.getInstance().getFloat(DICT_VERSION_KEY, 0);
						} else if (plugin.fileName.equalsIgnoreCase("plugin_tts")) {
							preVer = SPHelperTemp.getInstance().getFloat(TTS_VERSION_KEY, 0);
						}
						UpdateExtra extra = new UpdateExtra();
						boolean isNecessary = preVer < (float) newestVersion;
						if (isNecessary) {
							extra.necessity = 0;
						} else {
							extra.necessity = -1;
						}
						return 7;
					} else if (absPlugin.isInstall(0, false)) {
						markInstalling(plugin);
						return 6;
					} else {
						if (FILE.isExist(FileDownloadConfig.getDownloadFilePath(plugin.fileName))) {
							if(absPlugin.getType() == 4) {
								return 4;
							}
							PluginInstaller.getInstance().install(absPlugin, plugin);
							return 5;
						} else {
							// The downloaded file is gone, so the task is reset and the row
							// redrawn. The method still returns 0 afterwards.
							plugin.downloadTask.reset();
							applyStatus(plugin);
						}
					}
				}
			}
			return 0;
		}

		/**
		 * Only a task whose status is not 4 is changed: it is set to 4 and re-added to
		 * DownloadManager.
		 */
		private void markInstalling(DownloadInfo plugin) {
			if (null != plugin && plugin.downloadTask.status != 4) {
				plugin.downloadTask.status = 4;
				DownloadManager.getInstance().addTask(plugin);
			}
		}

		/**
		 * Only the pdf, dict and tts ids have keys; other ids are not saved. The version is stored
		 * as a float, so a double such as 1.1 keeps only float precision.
		 */
		private void saveVersion(String pluginName, double version) {
			if ("pluginwebdiff_pdf".equalsIgnoreCase(pluginName)) {
				SPHelperTemp.getInstance().seFloat(PDF_VERSION_KEY, (float) version);
			} else if ("plugin_dict".equalsIgnoreCase(pluginName)) {
				SPHelperTemp.getInstance().seFloat(DICT_VERSION_KEY, (float) version);
			} else if ("plugin_tts".equalsIgnoreCase(pluginName)) {
				SPHelperTemp.getInstance().seFloat(TTS_VERSION_KEY, (float) version);
			}
		}

		/**
		 * Returns false for an empty name. Otherwise it tries to create the plugin directory and
		 * reports whether it exists, so an existing directory also returns true.
		 */
		private boolean ensureDir(String packName) {
			if (TextUtils.isEmpty(packName)) {
				return false;
			}
			String dir = PluginUtil.getPlugDir(packName);
			FILE.createDir(dir);
			return FILE.isDirExist(dir);
		}
	}

	/**
	 * Builds a type-17 task for the plugin's download path and registers it with DownloadManager.
	 * It returns the info of the task that addTask returns, or null when addTask returns null.
	 */
	private DownloadInfo buildPluginInfo(Plugin plugin) {
		DownloadInfo pluginDown = null;

		try {
			// A null or non-numeric version throws here; that exception, like any other in this
			// block, is caught and the method returns null.
			double download_ver = Double.parseDouble(plugin.version);
			pluginDown = new DownloadInfo(17, FileDownloadConfig.getDownloadFilePath(plugin.pluginId), 0, plugin.url, plugin.iconUrl, plugin.pluginId, "", plugin.applyVersion, plugin.crc, "", download_ver, plugin.name, true, null);
			pluginDown.introduce = plugin.showName;
			DownloadTask task = DownloadManager.getInstance().addTask(pluginDown);
			if (task != null) {
				return task.info;
			}

		} catch (Exception e) {
		}

		return null;
	}
}
