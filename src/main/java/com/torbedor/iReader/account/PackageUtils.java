/*
 * Static helpers that query the package manager and activity manager. They find the process name
 * for a pid among running processes, and read a package's first signing certificate either as an
 * MD5 string or within its PackageInfo. A package that is not found yields null rather than an
 * exception.
 */
package com.torbedor.iReader.account;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torbedor.iReader.tools.MD5;

import java.util.List;

public class PackageUtils {

    /**
     * Scans every running process; if more than one entry matches the pid, the last one wins. A
     * match whose application info cannot be loaded is skipped by the catch, so its name is not
     * returned.
     */
    public static final String getProcessName(Context context, int pid) {
        List<ActivityManager.RunningAppProcessInfo> procList = null;
        ActivityManager appMgr = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        procList = appMgr.getRunningAppProcesses();

        PackageManager pm = context.getPackageManager();
        ApplicationInfo infoT = null;

        String processName = null;
        for (ActivityManager.RunningAppProcessInfo appProc : procList) {
            try {
                if (appProc.pid == pid) {
                    infoT = pm.getApplicationInfo(appProc.processName,
                            PackageManager.GET_META_DATA);
                    CharSequence label = pm.getApplicationLabel(infoT);
                    processName = appProc.processName;
                }
            } catch (Exception e) {
                continue;
            }
        }
        return processName;
    }


    /**
     * Hashes only signatures[0], the first certificate returned by the package manager, via
     * MD5.getMD5. Returns null when the package is not installed.
     */
    public static final String getPackageSignatureMd5(Context context,
                                                      String packageName) {
        String md5 = null;

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] cert = packInfo.signatures[0].toByteArray();
            md5 = MD5.getMD5(cert);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return md5;
    }

    /**
     * Requests GET_SIGNATURES so the returned info carries signature data; returns null when the
     * package name is unknown.
     */
    public static final PackageInfo getPackageInfo(Context context, String packageName) {
        PackageInfo packInfo = null;

        PackageManager pm = context.getPackageManager();
        try {
            packInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return packInfo;
    }
}
