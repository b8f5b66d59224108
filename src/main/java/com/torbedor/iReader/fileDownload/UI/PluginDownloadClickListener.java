/*
 * Handles a tap on a plugin row's action button. It first blocks plugins whose minimum app version
 * is above the value parsed from Device.DEFAULT_PARTNER_ID, and prompts an app update instead. If
 * DownloadManager already has a task for the holder's file path, the state decides the action:
 * state 0 starts it or opens the promotion page, state 4 installs or upgrades, state 5 does
 * nothing, and every other state goes through pauseTask. Without a task it starts a fresh
 * download, but asks first before a TTS plugin download when the network type is not 3.
 */
package com.torbedor.iReader.fileDownload.UI;

import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.fileDownload.DownloadInfo;
import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.plugin.AbsPlugin;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginOffice;
import com.torbedor.read.R;

import app.update.SoftUpdate;
import util.AppPackageUtils;

class PluginDownloadClickListener implements View.OnClickListener {
    final ActivityPluginMain.PluginViewHolder holder;

    PluginDownloadClickListener(ActivityPluginMain.PluginViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {

        // 检测更新
        int partnerId = Integer.parseInt(Device.DEFAULT_PARTNER_ID);
        try {
            // An empty minAppVersion becomes 0, so it never blocks. For example, minAppVersion
            // "20" with a partner id of 15 gives 15 < 20 and stops the click. A non-numeric
            // minAppVersion throws here, and the outer catch lets the click go on as if there were
            // no minimum.
            int pid = TextUtils.isEmpty(holder.item.minAppVersion) ? 0 : Integer.parseInt(holder.item.minAppVersion);
            if (partnerId < pid) {
            	// 有更新的版本 提示升级
                APP.showToast(R.string.plugin_update_software);
                // The update check and the version save both happen before the return, so this tap
                // never starts a download.
                SoftUpdate.checkUpdate();

                // A non-numeric version is not saved; the click still stops here.
                try {
                    holder.saveVersion(holder.item.pluginId, Double.parseDouble(holder.item.version));
                } catch (NumberFormatException e) {
                }
                return;
            }
        } catch (Exception e) {
        }

        DownloadInfo task = DownloadManager.getInstance().getTaskInfo(holder.filePath);
        if (task != null) {
        	// At state 5 the tap is ignored entirely.
        	if(task.downloadTask.state == 5) {
        		return;
        	}
            switch (task.downloadTask.state) {
            case 0:
            	// The office plugin is not downloaded here; at state 0 the tap only opens the
            	// promotion page at PluginOffice.officePath.
            	if (holder.item.pluginId.equals("plugin_office")){
            		AppPackageUtils.openPromotionPage(PluginOffice.officePath);
            	}else{
	                // A net type of -1 shows the tip_net_error toast and ends the tap. The same
	                // check guards the default branch and the no-task branch.
	                if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
	                    APP.showToast(APP.getString(R.string.tip_net_error));
	                    return;
	                }
	                // The plugin directory must exist or be creatable before pauseTask is called;
	                // if not, only a folder-failure toast is shown.
	                if (holder.ensurePluginDir(task.fileName)) {
	                    DownloadManager.getInstance().pauseTask(holder.filePath);
	                    BEvent.event("down_plugin", task.name);
	                } else {
	                    APP.showToast(R.string.create_folder_fail);
	                }
            	}
                break;
            case 4:
                // The plugin is built from the task's file name. A null result means it could not
                // be created, and the install_fail_and_update toast is shown.
                final AbsPlugin plugin = PluginFactory.createPlugin(task.fileName);
                if (plugin != null) {
                    if (plugin.isInstall(0, false)) {
                        double version; 
                        try {
                            // An empty or unparsable version becomes -1 before it is passed to
                            // hasUpdate.
                            version = TextUtils.isEmpty(holder.item.version) ? -1 : Double.parseDouble(holder.item.version);
                        } catch (NumberFormatException e) {
                            version = -1;
                        }
                        if (plugin.hasUpdate(version)) { // 版本升级
                            // The old task is removed, with its flag set to true, before a
                            // replacement is created from holder.item. The new task is activated
                            // by its own download path, not by holder.filePath.
                            DownloadManager.getInstance().removeTask(holder.filePath, true);
                            DownloadInfo d = ActivityPluginMain.createDownloadTask(holder.activity, holder.item);
                            if (d != null) {
                                DownloadManager.getInstance().activateTask(d.getDownloadPath());
                                // The version is saved only when a new task was created.
                                holder.saveVersion(d.fileName, version);
                            }
                            holder.activity.adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A plugin that is not installed is handed to PluginInstaller only when
                        // its type is 4; other types do nothing here.
                        if (plugin.getType() == 4) {
                            PluginInstaller.getInstance().install(plugin, task);
                        }
                    }
                } else {
                    APP.showToast(APP.getString(R.string.install_fail_and_update));
                }
                break;
            default:
                if (-1 == DeviceInfor.getNetType(APP.getAppContext())) {
                    APP.showToast(APP.getString(R.string.tip_net_error));
                    return;
                }
                // The event is chosen from the state before pauseTask runs: state 1 logs
                // suspend_down_plugin, and any other state logs continue_down_plugin.
                if (task.downloadTask.state == 1) {
                    BEvent.event("suspend_down_plugin", task.name);
                } else {
                    BEvent.event("continue_down_plugin", task.name);
                }
                if (holder.ensurePluginDir(task.fileName)) {
                    DownloadManager.getInstance().pauseTask(holder.filePath);
                    // This check runs after pauseTask, so it sees whatever state pauseTask left;
                    // the TTS stop is counted only when that state is 1.
                    if (task.downloadTask.state == 1) {
                        if ("plugin_tts".equalsIgnoreCase(task.fileName)) {
                            BEvent.gaEvent("ActivityPluginMain", "button_press", "TTS_click_stop", null); // TTS停用次数
                        }
                    }
                } else {
                    APP.showToast(R.string.create_folder_fail);
                }
                break;
            }
        } else {
            int netType = DeviceInfor.getNetType(APP.getAppContext());
            if (-1 == netType) {
                APP.showToast(APP.getString(R.string.tip_net_error));
                return;
            }
            // Only the TTS plugin on a net type other than 3 gets the confirmation dialog, and its
            // listener calls startDownload on the holder when the user confirms. A null
            // holder.item skips the dialog and downloads directly.
            if ((netType != 3) && (holder.item != null) && "plugin_tts".equalsIgnoreCase(holder.item.pluginId)) {
                APP.showDialog_custom(holder.activity.getString(R.string.tanks_tip),
                        holder.activity.getString(R.string.tts_down_mobile_net_tip), R.array.alert_btn_d,
                        new PluginTtsDialogListener(this), false, null);
            } else {
                holder.startDownload();
            }
        }
    }
}
