/*
 * Installs and loads a text-to-speech plugin. install wipes the plugin's old directories, unpacks
 * the downloaded zip into a new folder named by the current time, extracts native libraries for
 * the device CPU, records that folder and then verifies the install. loadMainClass runs its checks
 * on a new thread, looking at the download task, the loader's readiness, installation and
 * app-version compatibility, and then loads the plugin's main class through the loader's class
 * loader. Every callback is posted to the application handler. The installing flag is set on that
 * thread and read inside posted callbacks, and it decides whether onFinish comes with the final
 * onLoaded or onError.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.tools.FILE;


import java.io.File;

import com.torbedor.iReader.fileDownload.DownloadManager;
import com.torbedor.iReader.fileDownload.DownloadTask;

public class PluginTTS extends PluginBase {

    /**
     * Set true by loadMainClass once it enters the install checks and posts onStart, and read back
     * by its final callbacks so onFinish is reported only in that case.
     */
    public boolean installing = false;

    public PluginTTS(String pluginId) {
        super(pluginId);
    }

    /**
     * 获取当前Apk版本
     */
    private String getAppVersionName() {
        try {
            // Returns null when the package lookup fails, and isCompatible then fails through the
            // exception raised by split.
            return APP.getAppContext().getPackageManager().getPackageInfo(APP.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean install() {
        super.install();

        try {
            // Both the root-level plugin folder and the plugin directory from PluginUtil are
            // removed, with deleteFile or deleteDirectory chosen by whether each path is currently
            // a directory.
            String path = PATH.getPluginsRootDir() + mPluginId + "/";
            File deleFile = new File(path);
            if (!deleFile.isDirectory()) {
                PluginUtil.deleteFile(deleFile);
            } else {
                PluginUtil.deleteDirectory(deleFile);
            }

            deleFile = new File(PluginUtil.getPlugDir(mPluginId));
            if (!deleFile.isDirectory()) {
                PluginUtil.deleteFile(deleFile);
            } else {
                PluginUtil.deleteDirectory(deleFile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when a deletion throws, so clearPlugin is called for this id before every
            // reinstall.
            PluginPlatform.clearPlugin(mPluginId);
        }

        PluginUtil.createDir(PluginUtil.getPlugDir(mPluginId));

        // 获取版本文件夹保存名称
        mPathInfo = String.valueOf(System.currentTimeMillis());
        if (FILE.isExist(PluginUtil.getZipPath(mPluginId))) {
            if (!PluginUtil.unZipPlugin(this.mPluginId, this.mPathInfo)) {
                return false;
            }
            // Native libraries are picked for the CPU architecture that PluginUtil reports, and
            // any failing step returns false before the path info is written.
            if (!extractLibs(mPathInfo, PluginUtil.getCpuArchitecture())) {
                return false;
            }
            // The folder is recorded only after unzipping and library extraction succeed, and
            // isInstall then checks the result with verification requested.
            PluginUtil.writePathInfo(mPluginId, mPathInfo);
            if (!isInstall(0, true)) {
                return false;
            }
        } else {
            // Without a downloaded zip, install fails after the old directories have already been
            // removed.
            return false;
        }
        return true;
    }

    public void loadMainClass(final PluginPlatform loader, final PluginLoadCallback callback) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                // Reset at the start of every load, so onFinish is reported only when this run
                // goes through the install checks below.
                setInstalling(PluginTTS.this, false);
                if (getPluginMeta() != null && getPluginMeta().cfgName != null) {
                    DownloadTask task = DownloadManager.getInstance().getTask(
                            FileDownloadConfig.getDownloadFilePath(getPluginMeta().cfgName));
                    if (task != null) {
                        int state = task.info.downloadTask.status;
                        // For states other than 0, 3 and 4 of the download entry, loading is
                        // abandoned and only onNotInstalled is posted.
                        if (state != 4 && state != 0 && state != 3) {
                            if (callback != null) {
                                final PluginLoadCallback _callback = callback;
                                // Callbacks are posted to the application's handler instead of
                                // being called on this worker thread.
                                IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                    public void run() {
                                        _callback.onNotInstalled();
                                    }
                                });
                            }
                            return;
                        }
                    }
                }
                // The install and compatibility checks run only when the loader is not yet ready;
                // the flag set here makes the later callbacks also report onFinish.
                if (!loader.isPluginReady()) {
                    setInstalling(PluginTTS.this, true);
                    if (callback != null) {
                        final PluginLoadCallback _callback = callback;
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            public void run() {
                                _callback.onStart();
                            }
                        });
                    }

                    // Verification is requested here, and a failure reports onFinish followed by
                    // onNotInstalled.
                    if (!isInstall(0, true)) {
                        if (callback != null) {
                            final PluginLoadCallback _callback = callback;
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                public void run() {
                                    _callback.onFinish();
                                    _callback.onNotInstalled();
                                }
                            });
                        }
                        return;
                    }

                    if (!isCompatible()) {
                        if (callback != null) {
                            final PluginLoadCallback _callback = callback;
                            IreaderApplication.getInstance().getHandler().post(new Runnable() {
                                public void run() {
                                    _callback.onFinish();
                                    _callback.onVerifyFail();
                                }
                            });
                        }
                        return;
                    }
                }
                try {
                    // The main class named in the plugin meta is resolved by the class loader of
                    // the loader's app context.
                    final Class<?> mainClass = loader.getAPPContext().getClassLoader()
                            .loadClass(getPluginMeta().mainClass);
                    if (callback != null) {
                        final PluginLoadCallback _callback = callback;
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            public void run() {
                                // isInstalling is read when the runnable runs on the handler, not
                                // when it is posted.
                                if (isInstalling(PluginTTS.this)) {
                                    _callback.onFinish();
                                }
                                _callback.onLoaded(mainClass);
                            }
                        });
                    }
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                    if (callback != null) {
                        final PluginLoadCallback _callback = callback;
                        IreaderApplication.getInstance().getHandler().post(new Runnable() {
                            public void run() {
                                if (isInstalling(PluginTTS.this)) {
                                    _callback.onFinish();
                                }
                                _callback.onError();
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * plugin当前版本是否适用于apk当前版本
     */
    public boolean isCompatible() {
        // A missing meta makes the plugin incompatible.
        PluginMeta info = getPluginMeta();
        if (info == null)
            return false;

        try {
            // Versions are split on dots and compared segment by segment as integers. A
            // non-numeric segment or a null version string throws, and the catch below reports it
            // as incompatible.
            String[] minAppVersion = info.minVersion.split("\\.");
            String[] maxAppVersion = info.maxVersion.split("\\.");
            String[] appVersion = getAppVersionName().split("\\.");

            // 比较小版本大小
            if (!isZeroVersion(minAppVersion)) {
                // Segments are compared only up to the shorter length. When all shared segments
                // are equal, a longer minimum still fails, e.g. minimum 2.1.1 against app 2.1
                // gives false, while minimum 2.1 against app 2.1.3 passes.
                int count = minAppVersion.length < appVersion.length ? minAppVersion.length : appVersion.length;
                boolean isEqual = true;
                for (int i = 0; i < count; i++) {
                    if (Integer.valueOf(minAppVersion[i]) > Integer.valueOf(appVersion[i])) {
                        return false;
                    } else if (Integer.valueOf(minAppVersion[i]) < Integer.valueOf(appVersion[i])) {
                        isEqual = false;
                        break;
                    }
                }
                if (isEqual && (minAppVersion.length > appVersion.length)) {
                    return false;
                }
            }

            // An all-zero or empty maximum means no upper bound. Otherwise a longer app version
            // with an equal prefix counts as newer, e.g. maximum 2.1 against app 2.1.3 fails while
            // maximum 2.1.3 against app 2.1 passes.
            if (!isZeroVersion(maxAppVersion)) {
                int count = maxAppVersion.length < appVersion.length ? maxAppVersion.length : appVersion.length;
                boolean isEqual = true;
                for (int j = 0; j < count; j++) {
                    if (Integer.valueOf(maxAppVersion[j]) < Integer.valueOf(appVersion[j])) {
                        return false;
                    } else if (Integer.valueOf(maxAppVersion[j]) > Integer.valueOf(appVersion[j])) {
                        isEqual = false;
                        break;
                    }
                }
                if (isEqual) {
                    if (maxAppVersion.length < appVersion.length) {
                        return false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * Treats null, an empty array, and segments that are blank or parse to zero as zero, e.g.
     * "0.0". A non-numeric segment throws NumberFormatException to the caller.
     */
    private boolean isZeroVersion(String[] version) {
        if (version == null || version.length == 0) {
            return true;
        }
        for (String number : version) {
            if (!TextUtils.isEmpty(number) && Integer.valueOf(number) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Static helpers write and read the public installing field, and setInstalling returns the
     * value it stored.
     */
    public static boolean setInstalling(PluginTTS tts, boolean installing) {
        tts.installing = installing;
        return installing;
    }

    public static boolean isInstalling(PluginTTS tts) {
        return tts.installing;
    }

}
