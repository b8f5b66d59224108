/*
 * Keeps a process-wide, synchronized map from package name to state: addPackage stores 6
 * (installed) and removePackage deletes the entry. containsPackage is true only for a stored 6.
 * Empty names are ignored, and the query returns false for them; enabled is the constant true, so
 * its guards never stop a call.
 */
package com.torbedor.iReader.fileDownload.apk;

import util.StringUtils;

import java.util.LinkedHashMap;

/**
 * 1.监听增加,删除包状态
 * 2.ApkReceiver 只能监听新增删除,不能监听引用替换升级
 */
public class PackageStateCache {

    private static final boolean enabled = true;

    // 包名 -> 状态，6 表示已安装
    private static final LinkedHashMap<String, Integer> packageStates = new LinkedHashMap<String, Integer>();

    public static final synchronized void addPackage(String packageName) {

        if (!enabled) return;

        if (StringUtils.isEmpty(packageName)) return;

        // Repeated adds overwrite the same key.
        packageStates.put(packageName, 6);

    }

    public static final synchronized void removePackage(String packageName) {

        if (!enabled) return;

        if (StringUtils.isEmpty(packageName)) return;

        if (packageStates.containsKey(packageName))
            packageStates.remove(packageName);

    }

    public static final synchronized boolean containsPackage(String packageName) {

        if (!enabled) return false;

        if (StringUtils.isEmpty(packageName)) return false;

        if (packageStates.containsKey(packageName))
            return packageStates.get(packageName) == 6;

        // 未安装过或已删除
        return false;

    }

}
