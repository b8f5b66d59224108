/*
 * Feeds download tasks into TaskManager and decides when they start. JSON lists become silent
 * tasks, and plugin packages that have finished downloading, diff patches included, are checked
 * against installed and default plugin versions before they are installed or deleted. Queued tasks
 * start only on net type 3 and only when the summed size estimate passes the free-space check.
 * openTask is where every start path ends: it starts the registered task and may show a download
 * notice.
 */
package updater;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginInstaller;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginUtil;
import com.torbedor.iReader.plugin.PluginWeb;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.PatchUtil;
import com.torbedor.iReader.tools.SDCARD;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;
import com.torbedor.read.R;

import com.torbedor.iReader.plugin.AbsPlugin;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import download.TaskExtras;
import download.DownloadTask;
import download.TaskManager;

import util.StringUtil;
import timeutil.TimeUtil;

public class PluginUpdater {

    public static final int MAX_ATTEMPTS = 10;
    /**
     * processTaskList sets this to true each time it starts a type 1 or 7 task.
     */
    public static boolean forceReload = false;

    /**
     * Serves as the confirmation-dialog callback in startDownload; it only forwards to openTask.
     */
    public static void refreshPlugin(String path) {
        openTask(path);
    }

    /**
     * Turns each JSON entry into a silent task, then calls syncPlugins. An entry that has both
     * startTime and endTime is skipped unless now falls within them; if either time is missing,
     * the entry is always added. Any exception ends the method quietly: tasks queued before the
     * failing entry stay queued, and syncPlugins is not run.
     */
    public static void addTasksFromJson(String json) {
        try {
            if (StringUtil.isNullString(json)) {
                return;
            }
            JSONArray jsArr = new JSONArray(json);
            int count = jsArr.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsObj = jsArr.getJSONObject(i);
                String startTime = jsObj.optString("startTime", "");
                String endTime = jsObj.optString("endTime", "");
                if (!startTime.equalsIgnoreCase("") && !endTime.equalsIgnoreCase("")) {
                    long startMillions = TimeUtil.parseMillis(startTime);
                    long endMillions = TimeUtil.parseMillis(endTime);
                    long nowMillions = System.currentTimeMillis();
                    // The window includes its edges, so a current time equal to startMillions or
                    // endMillions still passes.
                    if (nowMillions < startMillions || nowMillions > endMillions) {
                        continue;
                    }
                }
                JSONObject appData = jsObj.optJSONObject("AppData");
                String url = jsObj.optString("Url", "");
                DownloadTask task = parser.TaskParser.parse(appData, url);
                // A silent task gets no added-task toast in startDownload and no notice in
                // checkAccess.
                task.silent = true;
                TaskManager.getInstance().addTask(task);
            }
            syncPlugins();
        } catch (Exception e) {
        }
    }

    /**
     * Handles type 1 tasks, then type 7 tasks, the same way. If TaskManager already holds some,
     * they go straight to processTaskList. Otherwise, on net type 3 only, TaskLoader fetches them
     * and its callback passes the list through reloadList. Nothing happens without an app context.
     */
    public static void loadPendingTasks() {
        ArrayList<DownloadTask> pending = TaskManager.getInstance().getTasks(1);
        int pendingCount = pending == null ? 0 : pending.size();
        if (APP.getAppContext() == null) {
            return;
        }
        if (pendingCount == 0) {
            if (Device.getNetType() != 3) {
                // This return also skips the whole type 7 half.
                return;
            }
            new download.TaskLoader(new download.TaskLoader.Callback() {
                @Override
                public void onLoaded(int status, ArrayList<DownloadTask> taskList) {
                    reloadList(taskList);
                }
            }).load(1);
        } else {
            processTaskList(pending);
        }
        ArrayList<DownloadTask> paused = TaskManager.getInstance().getTasks(7);
        int pausedCount = paused != null ? paused.size() : 0;
        if (pausedCount == 0) {
            if (Device.getNetType() != 3) {
                return;
            }
            new download.TaskLoader(new download.TaskLoader.Callback() {
                @Override
                public void onLoaded(int status, ArrayList<DownloadTask> taskList) {
                    reloadList(taskList);
                }
            }).load(7);
        } else {
            processTaskList(paused);
        }
    }

    /**
     * Acts as a toggle: a task registered under the same file path with status 1 is paused; any
     * other case goes to startDownload. Being synchronized on the class, it never runs alongside
     * startDownload.
     */
    public static synchronized void dispatchTask(Context ctx, DownloadTask task) {
        if (task == null) {
            return;
        }
        String path = task.getFilePath();
        DownloadTask existing = TaskManager.getInstance().getTask(path);
        if (existing == null || existing.state.status != 1) {
            startDownload(ctx, task);
        } else {
            TaskManager.getInstance().pauseTask(path);
        }
    }

    /**
     * Each entry offers a plugin type at a version. It is skipped when the installed version is at
     * least the offered one. Otherwise it is queued only if the default-plugin map has no version
     * for that type, or a lower one. Example: installed 2.0 and default 2.1; an offer of 2.1 is
     * not queued, an offer of 2.2 is. A non-numeric version throws, which ends the loop and skips
     * checkInstalledPlugins.
     */
    public static void addPluginDownloads(String json) {
        try {
            if (StringUtil.isNullString(json)) {
                return;
            }
            JSONArray jsArr = new JSONArray(json);
            int count = jsArr.length();
            for (int i = 0; i < count; i++) {
                JSONObject jsObj = jsArr.getJSONObject(i);
                String type = jsObj.optString("type", "");
                String version = jsObj.optString("version", "");
                String downloadType = jsObj.optString("downloadType", "");
                String url = jsObj.optString("downloadUrl", "");
                HashMap<String, Double> installed = PluginManager.getInstalledPlugin();
                HashMap<String, Double> defaultPlugins = PluginManager.getDefaultPlugin();
                if (installed != null && installed.get(type) != null && installed.get(type).doubleValue() >= Double.valueOf(version).doubleValue()) {
                    continue;
                }
                if (defaultPlugins == null || defaultPlugins.get(type) == null || defaultPlugins.get(type).doubleValue() < Double.valueOf(version).doubleValue()) {
                    TaskExtras extra = new TaskExtras();
                    extra.put("downloadtype", downloadType);
                    String zipPath = PluginUtil.getZipPath(type);
                    String diffUrl = jsObj.optString("diffUrl", "");
                    // With a diff URL, the task downloads the diff to the diff zip path. The full
                    // URL is kept under "updateURL" so retryPlugin can fall back to it, and
                    // "isDiffUpdate" tells checkInstalledPlugins to patch.
                    if (!TextUtils.isEmpty(diffUrl)) {
                        extra.put("updateURL", url);
                        url = diffUrl;
                        zipPath = PluginUtil.getDiffZipPath(type);
                        extra.put("isDiffUpdate", "true");
                    }
                    String downloadSavePath = PluginUtil.getPlugDir(type);
                    FILE.createDir(downloadSavePath);
                    // Type 25 is the kind checkInstalledPlugins collects through getTasks(25).
                    DownloadTask task = new DownloadTask(25,
                            zipPath,
                            0,
                            url,
                            "",
                            type,
                            "", "", "", "",
                            Double.valueOf(version).doubleValue(), "",
                            true, extra);
                    task.silent = true;
                    TaskManager.getInstance().addTask(task);
                }
            }
            // Handles any type 25 tasks whose files are already on disk.
            checkInstalledPlugins();
        } catch (Exception e) {
        }
    }

    public static void reloadList(ArrayList taskList) {
        processTaskList(taskList);
    }

    /**
     * Checks run in this order: null task or extras (failure toast, so ctx must be non-null); a
     * file already at state.path, which is installed instead of downloaded; an existing task with
     * status 1, which is made non-silent and re-added; then the package version check; then
     * queueing, the network check, and the space and size check.
     */
    public static synchronized void startDownload(Context ctx, DownloadTask task) {
        if (task == null) {
            APP.showToast(ctx.getString(R.string.apk_download_fail));
            return;
        }
        if (task.extras == null) {
            APP.showToast(ctx.getString(R.string.apk_download_fail));
            return;
        }
        if (FILE.isExist(task.state.path)) {
            util.ApkUtil.install(ctx, task.state.path);
            return;
        }
        String packageName = task.extras.getPackageName();
        DownloadTask existing = TaskManager.getInstance().getTask(task.getFilePath());
        boolean needDownload = true;
        if (existing != null && existing.state.status == 1) {
            existing.silent = false;
            TaskManager.getInstance().addTask(existing);
            return;
        }
        // needDownload stays true only when no task exists yet or the existing one has status 4;
        // only then is the installed package checked.
        if (existing != null && existing.state.status != 4) {
            needDownload = false;
        }
        if (existing == null && !task.silent) {
            APP.showToast(task.displayName + " " + ctx.getString(R.string.market_add_task));
        }
        if (needDownload) {
            if (util.ApkUtil.isOutdated(ctx, packageName, task.extras.getVersion())) {
                // The outdated record is removed before the task is added again below.
                TaskManager.getInstance().removeTask(task.state.path, true);
            } else if (util.ApkUtil.isInstalled(ctx, packageName)) {
                APP.showToast(R.string.txt_tip_have_install);
                return;
            }
        }
        TaskManager.getInstance().addTask(task);
        int netType = Device.checkNetType(ctx);
        // The task has already been added, so it stays queued but is not started.
        if (netType == -1) {
            APP.showToast(R.string.tip_net_error);
            return;
        }
        // Example: sizeText "25m" gives 25.0. With net type 2 and status not 1, that exceeds 10,
        // so the dialog asks first; "8m" opens at once. If free space is not above the size, only
        // the OK dialog is shown and nothing starts.
        double taskSize = estimateSizeMb(task);
        if (!hasEnoughSpace(taskSize)) {
            APP.showDialog_OK(APP.getString(R.string.tanks_tip), APP.getString(R.string.storage_not_min_freeSpcae), null, null);
        } else if (netType != 3 && taskSize > 10.0 && task.state.status != 1) {
            // Larger downloads off the preferred network need the user's confirmation.
            APP.showListDialog(APP.getString(R.string.tanks_tip), APP.getString(R.string.apk_download_tips), R.array.apk_download_wifi_tips, new ListenerDialogEvent() {
                @Override
                public void onEvent(int type, Object select, Object data, int extra) {
                    // Event type 2 ends without action; otherwise select holds a Boolean, and data
                    // is the path passed as the final argument.
                    if (type == 2) {
                        return;
                    }
                    boolean checked = ((Boolean) select).booleanValue();
                    if (checked) {
                        refreshPlugin((String) data);
                    }
                }
            }, task.state.path);
        } else {
            openTask(task.state.path);
        }
    }

    /**
     * For each type 25 task, compares the downloaded package with the installed version
     * (latestVersion) and the default version (curVersion). A diff task is first patched into the
     * full zip and validated. Whatever the outcome, shouldOpen true removes the task record, while
     * false restarts the download unless its status is 1.
     */
    public static void checkInstalledPlugins() {
        ArrayList<DownloadTask> installed = TaskManager.getInstance().getTasks(25);
        int count = installed == null ? 0 : installed.size();
        if (APP.getAppContext() == null) {
            return;
        }
        for (int i = 0; i < count; i++) {
            boolean shouldOpen = true;
            DownloadTask task = installed.get(i);
            String path = task.getFilePath();
            // -1 stands for no known version, so any positive plugin version beats it.
            Double latestVersion = Double.valueOf(-1.0d);
            Double curVersion = Double.valueOf(-1.0d);
            if (PluginManager.getInstalledPlugin().containsKey(task.key)) {
                latestVersion = PluginManager.getInstalledPlugin().get(task.key);
            }
            if (PluginManager.getDefaultPlugin().containsKey(task.key)) {
                curVersion = PluginManager.getDefaultPlugin().get(task.key);
            }
            if (!TextUtils.isEmpty(task.extras.get("isDiffUpdate"))) {
                if (!FILE.isExist(path)) {
                    shouldOpen = false;
                } else {
                    // Passes the plugin APK path, the full-zip path and the downloaded diff to
                    // PatchUtil.patch; the diff is then deleted and the zip path is expected to
                    // exist.
                    PatchUtil.patch(PluginUtil.getAPKPath(task.key), PluginUtil.getZipPath(task.key), path);
                    FILE.deleteFileSafe(new File(task.getFilePath()));
                    if (!FILE.isExist(PluginUtil.getZipPath(task.key))) {
                        retryPlugin(task);
                        return;
                    }
                    PackageInfo info = IreaderApplication.getInstance().getPackageManager().getPackageArchiveInfo(PluginUtil.getZipPath(task.key), 128);
                    // A null PackageInfo or applicationInfo means the patched zip cannot be read
                    // as a package archive, so it is deleted and the full download is retried.
                    if (info == null || info.applicationInfo == null) {
                        FILE.deleteFileSafe(new File(PluginUtil.getZipPath(task.key)));
                        retryPlugin(task);
                        // Returning ends the whole loop; retryPlugin calls checkInstalledPlugins
                        // again, and that call fetches the task list afresh.
                        return;
                    }
                    // createPlugin must return a PluginWeb for this key, or the cast throws.
                    AbsPlugin p = (PluginWeb) PluginFactory.createPlugin(task.key);
                    plugincore.PluginMeta pf = p.getPluginMeta();
                    // Installs only when the package version is at least the task's version and
                    // above both known versions. Example: task 3.0, installed 2.5, default 2.0; a
                    // package at 3.0 is installed, one at 2.5 is deleted.
                    if (pf == null || Double.valueOf(pf.version).doubleValue() < task.version || Double.valueOf(pf.version).doubleValue() <= curVersion.doubleValue() || Double.valueOf(pf.version).doubleValue() <= latestVersion.doubleValue()) {
                        FILE.deleteFileSafe(new File(path));
                        shouldOpen = false;
                    } else {
                        PluginInstaller.getInstance().install(p, task);
                    }
                }
            } else if (!FILE.isExist(path)) {
                shouldOpen = false;
            } else {
                AbsPlugin p = (PluginWeb) PluginFactory.createPlugin(task.key);
                plugincore.PluginMeta pf = p.getPluginMeta();
                if (pf == null || Double.valueOf(pf.version).doubleValue() < task.version || Double.valueOf(pf.version).doubleValue() <= curVersion.doubleValue() || Double.valueOf(pf.version).doubleValue() <= latestVersion.doubleValue()) {
                    FILE.deleteFileSafe(new File(path));
                    shouldOpen = false;
                } else {
                    PluginInstaller.getInstance().install(p, task);
                }
            }
            // When the task's own version is no newer than the installed or default one, its
            // record is removed whatever happened above. For example, task 2.0 with installed 2.0
            // is removed.
            if (task.version <= latestVersion.doubleValue() || task.version <= curVersion.doubleValue()) {
                shouldOpen = true;
            }
            if (shouldOpen) {
                TaskManager.getInstance().removeTask(task.getFilePath(), true);
            } else if (task.state.status != 1) {
                openTask(path);
            }
        }
    }

    /**
     * The notice appears only when the extras ask for it and the task is not silent; a null task
     * or null extras do nothing.
     */
    public static void checkAccess(DownloadTask task) {
        if (task == null) {
            return;
        }
        if (task.extras == null) {
            return;
        }
        if (task.extras.shouldNotify() && !task.silent) {
            notice.DownloadNotice.show(APP.getCurrActivity(), null);
        }
    }

    /**
     * Returns megabytes from a size text, ignoring case: "1.5M" gives 1.5, "12mb" gives 12, "512k"
     * gives 0.5 and "2kb" gives about 0.002. Empty input or an unknown suffix gives 0, and a
     * non-numeric prefix throws NumberFormatException.
     */
    public static double parseSizeMb(String str) {
        if (StringUtil.isNullString(str)) {
            return 0.0d;
        }
        String lower = str.toLowerCase();
        // "12mb" ends in "b", so testing "m" first does not catch it; the "mb" branch does.
        if (lower.endsWith("m")) {
            return Double.parseDouble(lower.substring(0, lower.length() - 1));
        }
        if (lower.endsWith("mb")) {
            return Double.parseDouble(lower.substring(0, lower.length() - 2));
        }
        if (lower.endsWith("k")) {
            return Double.parseDouble(lower.substring(0, lower.length() - 1)) / 1024.0d;
        }
        if (lower.endsWith("kb")) {
            return Double.parseDouble(lower.substring(0, lower.length() - 2)) / 1024.0d;
        }
        return 0.0d;
    }

    /**
     * After checkInstalledPlugins, handles type 6 tasks. Off net type 3, any with status 1 are
     * paused. On net type 3, sizes are summed from -1, so "3m" and "5m" give 7. Tasks start only
     * when the total differs from -1 and the free-space check passes. If every size parses to 0,
     * nothing starts.
     */
    public static void syncPlugins() {
        checkInstalledPlugins();
        ArrayList<DownloadTask> pendingV2 = TaskManager.getInstance().getTasks(6);
        int count = pendingV2 == null ? 0 : pendingV2.size();
        int netType = Device.getNetType();
        double totalSize = -1.0d;
        for (int i = 0; i < count; i++) {
            DownloadTask task = pendingV2.get(i);
            if (netType != 3) {
                if (task.state.status == 1) {
                    TaskManager.getInstance().pauseTask(task.getFilePath());
                }
            } else {
                totalSize += estimateSizeMb(task);
            }
        }
        boolean hasSpace = SDCARD.hasFreeSpace(totalSize);
        if (totalSize != -1.0d && netType == 3 && hasSpace) {
            Context ctx = APP.getAppContext();
            if (ctx == null) {
                return;
            }
            for (int i2 = 0; i2 < count; i2++) {
                DownloadTask task2 = pendingV2.get(i2);
                String path = task2.getFilePath();
                // Starts only tasks with no file yet, not at status 1, and whose package version
                // is not already installed.
                if (!FILE.isExist(path) && task2.state.status != 1 && !util.ApkUtil.isVersionInstalled(ctx, task2.extras.getPackageName(), task2.extras.getVersion())) {
                    openTask(path);
                }
            }
        }
    }

    // Falls back to downloading the full package after a failed diff update.
    public static void retryPlugin(DownloadTask task) {
        // Removes the diff task, then re-queues a full-package task. The task reuses the extras
        // without "isDiffUpdate", so the next check treats it as a full download, and it fetches
        // the stored "updateURL". The checkInstalledPlugins call lets the new task start while its
        // zip is not yet on disk.
        TaskManager.getInstance().removeTask(task.getFilePath(), true);
        task.extras.remove("isDiffUpdate");
        DownloadTask retry = new DownloadTask(25,
                PluginUtil.getZipPath(task.key),
                0,
                task.extras.get("updateURL"),
                "",
                task.key,
                "", "", "", "",
                task.version, "", true, task.extras);
        retry.silent = true;
        TaskManager.getInstance().addTask(retry);
        checkInstalledPlugins();
    }

    /**
     * The first pass drops nulls and normalises type 1 tasks. A file that is downloaded but not
     * yet at its target path is marked status 4. If TaskManager has a record for it, the task is
     * also completed and dropped from the list. Status 5 becomes 4. Off net type 3 the method
     * stops there. Otherwise tasks whose files already exist are paused if running, the rest are
     * summed for the space check, and type 1 or 7 tasks with no files are started.
     */
    public static void processTaskList(ArrayList<DownloadTask> tasks) {
        ArrayList arrayList = new ArrayList();
        int count1 = tasks == null ? 0 : tasks.size();
        for (int i = 0; i < count1; i++) {
            DownloadTask task = tasks.get(i);
            if (task != null) {
                if (task.type == 1) {
                    if (!FILE.isExist(FileDownloadConfig.getTargetPath(task.key)) && FILE.isExist(task.getFilePath())) {
                        if (TaskManager.getInstance().findRecord(task.getFilePath()) != null) {
                            if (task.state.totalSize == 0) {
                                // A totalSize of 0 is treated as unknown and filled in from the
                                // file size.
                                task.state.totalSize = (int) FILE.getSize(task.getFilePath());
                            }
                            task.state.status = 4;
                            TaskManager.getInstance().completeTask(task.getFilePath());
                            continue;
                        } else {
                            task.state.status = 4;
                        }
                    } else if (task.state.status == 5) {
                        task.state.status = 4;
                    }
                }
                arrayList.add(task);
            }
        }
        int nDownloading = arrayList.size();
        int netType = Device.getNetType();
        if (netType != 3) {
            return;
        }
        double totalSize = -1.0d;
        for (int i2 = 0; i2 < nDownloading; i2++) {
            DownloadTask task2 = (DownloadTask) arrayList.get(i2);
            if (netType != 3 || FILE.isExist(task2.getFilePath()) || FILE.isExist(FileDownloadConfig.getTargetPath(task2.key))) {
                if (task2.state.status == 1) {
                    TaskManager.getInstance().pauseTask(task2.getFilePath());
                }
            } else if (task2.type == 1) {
                // Type 1 tasks count ten times their size, so "2m" reserves 20 MB in the space
                // check.
                totalSize += estimateSizeMb(task2) * 10.0d;
            } else {
                totalSize += estimateSizeMb(task2);
            }
        }
        boolean hasSpace = SDCARD.hasFreeSpace(totalSize);
        // As in syncPlugins, a total left at -1 means nothing was summed, and nothing starts.
        if (totalSize != -1.0d && netType == 3 && hasSpace) {
            for (int i3 = 0; i3 < nDownloading; i3++) {
                DownloadTask task3 = (DownloadTask) arrayList.get(i3);
                if (task3.type == 1 || task3.type == 7) {
                    String path = FileDownloadConfig.getTargetPath(task3.key);
                    if (!FILE.isExist(task3.getFilePath()) && !FILE.isExist(path) && task3.state.status != 1) {
                        forceReload = true;
                        openTask(task3.getFilePath());
                    }
                }
            }
        }
    }


    /**
     * Any failure gives 0, including a null task or a sizeText such as "abcm".
     */
    public static double estimateSizeMb(DownloadTask task) {
        try {
            return parseSizeMb(task.sizeText);
        } catch (Exception e) {
            return 0.0d;
        }
    }

    /**
     * The comparison is strict: free space exactly equal to the need fails.
     */
    public static boolean hasEnoughSpace(double needSizeMb) {
        return SDCARD.getFreeSpaceMb() > needSizeMb;
    }

    /**
     * Does nothing without an app context or a task registered under this path; otherwise it
     * starts the task by its state path and lets checkAccess decide on the notice.
     */
    public static void openTask(String path) {
        Context ctx = APP.getAppContext();
        DownloadTask task = TaskManager.getInstance().getTask(path);
        if (ctx != null && task != null) {
            TaskManager.getInstance().startTask(task.state.path);
            checkAccess(task);
        }
    }
}
