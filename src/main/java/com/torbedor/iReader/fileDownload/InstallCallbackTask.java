/*
 * Background job that, for a given package name, finds the first task at status 4 whose extras
 * name that package, deletes its downloaded file, and sends the stored callback with type
 * "install".
 */
package com.torbedor.iReader.fileDownload;

import com.torbedor.iReader.tools.FILE;

import util.StringUtils;

import java.util.ArrayList;

final class InstallCallbackTask implements Runnable {
    /**
     * Holds the package name passed by runInstallCallback, which is compared against each task's
     * ApkPackageName.
     */
    final String callbackUrl;

    InstallCallbackTask(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    @Override
    public void run() { // 通过包名找到对应apk文件 -> 删除 -> 执行回调
        try {
            ArrayList<DownloadTask> tasks = DownloadManager.getInstance().getTasksByStatus(4);
            // A null list from an empty manager counts as zero tasks.
            int size = tasks == null ? 0 : tasks.size();
            for (int i = 0; i < size; i++) {
                final DownloadTask task = tasks.get(i);
                if (task.info == null || task.info.extra == null)
                    continue;

                String packageName = task.info.extra.getApkPackageName();
                if (StringUtils.isBlank(packageName) || !packageName.equals(callbackUrl)) {
                    continue;
                }

                // 找到对应文件 执行删除和回调

                FILE.delete(task.info.downloadTask.filePath);

                String callback = task.info.extra.getExtra(DownloadExtras.KEY_INSTALL_CALLBACK);

                // Only the first matching task is handled; the loop stops after it whether or not
                // a callback is stored.
                if (StringUtils.isEmpty(callback)) {
                    break;
                }

                DownloadExtras.sendCallback(callback, "install");

                break;
            }
        } catch (Exception e) {
        }
    }
}
