package com.torbedor.iReader.plugin;

import com.torbedor.iReader.tools.FILE;

import dalvik.system.DexClassLoader;

/**
 * The class loader of one plugin APK. Opening the APK's dex is put off until the first class is
 * asked for, or until ensureInit is called to do it ahead of time.
 */
public class PluginClassLoader extends ClassLoader {

    private final String mApkPath;
    private final String mDexOutputDir;
    private final String mLibPath;
    private DexClassLoader mDexLoader;

    public PluginClassLoader(String pluginId, String apkPath, String dexOutputDir, String libPath, String pathInfo,
                             ClassLoader parent) {
        super(parent);
        mApkPath = apkPath;
        mDexOutputDir = dexOutputDir;
        mLibPath = libPath;
    }

    public synchronized void ensureInit() {
        if (mDexLoader == null) {
            FILE.createDir(mDexOutputDir);
            mDexLoader = new DexClassLoader(mApkPath, mDexOutputDir, mLibPath, getParent());
        }
    }

    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        ensureInit();
        return mDexLoader.loadClass(className);
    }

    @Override
    protected String findLibrary(String libName) {
        ensureInit();
        return mDexLoader.findLibrary(libName);
    }
}
