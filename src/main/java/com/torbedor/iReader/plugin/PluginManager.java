/*
 * Keeps plugin APKs usable at runtime. It stores a JSON list of installed plugin ids and versions
 * on disk and holds a built-in list of bundled plugins. When plugins load, it uses reflection to
 * swap the app's class loader and Resources so plugin classes and resources become reachable. init
 * must run first, because it captures the base context, class loader, resources and package-info
 * object that every later reflective write targets. Diff plugins are added to an
 * IreaderClassLoader placed in the package info, and hotfix plugins go into a HotfixClassLoader
 * set as the base loader's parent. After each class-loader change, the view caches are cleared and
 * Resources are rebuilt from the original asset paths plus every loaded plugin APK.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;

import dalvik.system.DexClassLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginManager
{

    public static final String PLUGIN_ID = "id";
    public static final String PLUGIN_VERSION = "version";
    /**
     * Serializes loadDiffPlugin, removeLoadedPlugin and loadInstalledPlugins, so class-loader and
     * resource swaps from different threads cannot interleave.
     */
    private static final Object mLoadLock = new Object();
    /**
     * The loader currently written into the package info. It starts as the base loader, becomes an
     * IreaderClassLoader when the first diff plugin loads, and goes back to the base loader when
     * removeLoadedPlugin empties the loaded list.
     */
    public static ClassLoader mNowClassLoader = null;
    /**
     * Captured once in init and never reassigned, though loadHotfixPluginClassLoader rewrites its
     * parent field.
     */
    public static ClassLoader mBaseClassLoader = null;
    public static Context mBaseContext;
    public static Resources mBaseResources;
    /**
     * Replaced with a freshly built Resources on every reloadInstalledPluginResources;
     * mBaseResources keeps the one from init.
     */
    public static Resources mNowResources;
    /**
     * The base context's mPackageInfo, read reflectively. Writing its mClassLoader and mResources
     * fields makes later lookups through the package see plugin classes and resources. It stays
     * null until init runs.
     */
    public static Object mPackageInfo = null;
    /**
     * 插件安装列表文件名
     */
    private static final String PLUGIN_INSTALLED_LIST_FILE_NAME = "installedlist.plugin";
    /**
     * 已安装的插件列表
     */
    private static HashMap<String, Double> mInstalledPluginList = null;
    /**
     * 已经加载分app插件列表
     */
    private static HashMap<String, Double> mLoadedDiffPluginList = null;
    /**
     * Asset paths of the app's own AssetManager, captured in init before any plugin path is added.
     * They form the base set when resources are rebuilt, and they let addShareLibPaths tell
     * original paths from newly added ones.
     */
    private static ArrayList<String> mOrgAssetPaths = new ArrayList<String>();
    /**
     * Guards reads and writes of mInstalledPluginList together with its file.
     */
    private static final Object mInstalledPluginListLock = new Object();
    private static final Object mLoadedDiffPluginListLock = new Object();

    /**
     * Bundled plugin ids mapped to their bundled versions. installInitPlugins and
     * initHotFixPlugins install an entry from assets only when its bundled version is higher than
     * the recorded installed one.
     */
    private static HashMap<String, Double> mDefaultList = new HashMap<String, Double>();
    /**
     * Set under the PluginManager.class lock, so the body of initHotFixPlugins runs at most once.
     */
    private static boolean isHotfixPluginInited = false;
    /**
     * Set once loadInstalledPlugins finishes, including when the list is empty or holds no
     * loadable plugin. Later calls then return at once.
     */
    private static boolean isIniteInstallPlugins = false;

    static
    {
        mDefaultList.put("pluginweb_search", 61d);
        mDefaultList.put("pluginweb_chatstory", 25d);
    }

    /**
     * The fields must be set before the calls below, because loadInstalledPlugins reads
     * mBaseContext, mPackageInfo and mBaseClassLoader.
     */
    public static void init( Application app ) {

        mPackageInfo = Util.getField(app.getBaseContext(), "mPackageInfo");
        mBaseContext = app.getBaseContext();
        mNowClassLoader = mBaseContext.getClassLoader();
        mBaseClassLoader = mBaseContext.getClassLoader();
        mNowResources = mBaseContext.getResources();
        mBaseResources = mNowResources;

        // Original paths must be captured before loadInstalledPlugins adds plugin APKs, otherwise
        // plugin paths would be counted as original.
        initOrgAssetPaths(mBaseContext);
        createPath();
        loadInstalledPlugins();

        // Installed plugins are loaded synchronously above; only the runnable started here runs on
        // the named background thread.
        Thread t = new Thread(new InstallInitPluginsRunnable());
        t.setName("initPluginThread");
        t.start();
    }

    /**
     * Makes sure the plugin root directory exists before the installed-list file inside it is read
     * or written.
     */
    private static void createPath()
    {
        String dirRoot = PATH.getPluginsRootDir();
        PluginUtil.createDir(dirRoot);
    }

    /**
     * Reads each asset cookie's path through hidden AssetManager methods, walking cookies 1
     * through getStringBlockCount inclusive and skipping duplicates. The list is cleared first, so
     * a reflection failure leaves only the paths gathered so far. If that leaves it empty,
     * reloadInstalledPluginResources falls back to the package resource path.
     */
    private static void initOrgAssetPaths( Context context )
    {
        try
        {
            mOrgAssetPaths.clear();

            AssetManager assetManager = context.getAssets();
            Method getStringBlockCount =
                Util.getMethod(assetManager.getClass(), "getStringBlockCount");
            Method getCookieName =
                Util.getMethod(assetManager.getClass(), "getCookieName", int.class);
            int cookieCount = (Integer) (getStringBlockCount.invoke(assetManager));

            for (int i = 1; i <= cookieCount; i++)
            {
                String path = (String) (getCookieName.invoke(assetManager, i));
                if (!mOrgAssetPaths.contains(path))
                {
                    mOrgAssetPaths.add(path);
                }
            }
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 把当前资源中新增的共享库路径（非原始路径、非插件路径）加入到新的AssetManager中
     */
    private static void addShareLibPaths( Resources pluginResources, AssetManager pluginAssets )
    {
        // Below API 21 nothing is added, and the plugin AssetManager holds only the paths the
        // caller adds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            try
            {
                ArrayList<String> needAddSharePaths = new ArrayList<String>();
                // Reads the cookies of the Resources passed in, which may include paths added
                // after init. Those extra paths are carried into the new AssetManager.
                AssetManager baseAssetManager = pluginResources.getAssets();

                Method getStringBlockCount =
                    Util.getMethod(baseAssetManager.getClass(), "getStringBlockCount");
                Method getCookieName =
                    Util.getMethod(baseAssetManager.getClass(), "getCookieName", int.class);
                Method addAssetPathAsSharedLibrary =
                    AssetManager.class.getMethod("addAssetPathAsSharedLibrary", String.class);

                int cookieCount = (Integer) (getStringBlockCount.invoke(baseAssetManager));

                for (int i = 1; i <= cookieCount; i++)
                {
                    String path = (String) (getCookieName.invoke(baseAssetManager, i));
                    // A path is copied only if it is non-empty, not one of the original app paths,
                    // and not a web, web-diff or hotfix plugin path. Loaded diff plugins are
                    // instead added by reloadInstalledPluginResources from its own list.
                    if (!TextUtils.isEmpty(path) && !mOrgAssetPaths.contains(path)
                        && !PluginUtil.isWebPlugin(path) && !PluginUtil.isWebPluginDiff(path)
                        && !PluginUtil.isHotFix(path))
                    {
                        needAddSharePaths.add(path);
                    }
                }

                if (needAddSharePaths.size() > 0)
                {
                    if (addAssetPathAsSharedLibrary != null)
                    {
                        for (String str : needAddSharePaths)
                        {
                            addAssetPathAsSharedLibrary.invoke(pluginAssets, str);
                        }
                    }
                    else
                    {
                        Method addAssetPath =
                            Util.getMethod(baseAssetManager.getClass(), "addAssetPath", String.class);

                        for (String str : needAddSharePaths)
                        {
                            addAssetPath.invoke(pluginAssets, str);
                        }
                    }
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * For each bundled plugin, compares the bundled version with the installed one, using -1 when
     * it is not installed, and installs from assets only when the bundled version is higher. For
     * example, bundled 61 against installed 60 installs, while against 61 it skips. After a
     * successful install, a DexClassLoader is built on the APK with the plugin dex cache
     * directory, and creation errors are only logged.
     */
    public static void installInitPlugins()
    {
        HashMap<String, Double> installList = getInstalledPlugin();
        HashMap<String, Double> defaultList = getDefaultPlugin();
        Set<String> defaultKeys = defaultList.keySet();
        Iterator<String> it = defaultKeys.iterator();
        Double orgVersion;
        PluginWeb pluginWeb;
        DexClassLoader dexLoader;

        while (it.hasNext())
        {
            String key = it.next();

            orgVersion = -1d;
            Double defaultVersion = defaultList.get(key);
            if (installList.containsKey(key))
            {
                orgVersion = installList.get(key);
            }
            pluginWeb = (PluginWeb) PluginFactory.createPlugin(key);

            if (defaultVersion > orgVersion)
            {
                if (pluginWeb.installAssetPlugin())
                {
                    // 创建类加载器，提前生成dex优化文件
                    try
                    {
                        String pluginPath = PluginUtil.getAPKPath(key);

                        dexLoader =
                            new DexClassLoader(pluginPath, PluginUtil.getDexCacheParentDirectPath(),
                                null, mBaseClassLoader.getParent());
                    }
                    catch (Throwable e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 获取已安装的插件列表
     *
     * @return HashMap<String, Double>
     */
    public static HashMap<String, Double> getInstalledPlugin()
    {
        // Read lazily on first use and cached after that. readInstalledPlugin always returns a
        // map, even an empty one, so the file is read at most once per process.
        if (mInstalledPluginList != null)
        {
            return mInstalledPluginList;
        }
        mInstalledPluginList = readInstalledPlugin();
        return mInstalledPluginList;
    }

    public static boolean isInstall( String pluginID )
    {
        return isInstall(pluginID, true);
    }

    /**
     * True when the id is in the installed list. The exception is pluginwebdiff_pdf: when isOnline
     * is true and PdfUninstallChecker.shouldShowPdfEntry(true) returns true, it reports false.
     * getInstalledPlugin is called first so the list is loaded before the check.
     */
    public static boolean isInstall( String pluginID, boolean isOnline )
    {
        HashMap<String, Double> installPlugins = getInstalledPlugin();
        if(mInstalledPluginList != null && mInstalledPluginList.containsKey(pluginID))
        {
            return !(PdfUninstallChecker.shouldShowPdfEntry(true) && "pluginwebdiff_pdf".equals(pluginID) && isOnline);
        }else {
            return false;
        }
    }

    /**
     * The loaded list also holds hotfix plugins, because loadHotfixPluginClassLoader records them
     * there.
     */
    public static boolean isLoaded( String pluginID )
    {
        return mLoadedDiffPluginList != null && mLoadedDiffPluginList.containsKey(pluginID);
    }

    /**
     * Uses a strict comparison: a plugin loaded at 3.0 and checked against 3.0 returns false.
     */
    public static boolean isLoaded( String pluginID, Double version )
    {
        return mLoadedDiffPluginList != null && mLoadedDiffPluginList.containsKey(pluginID)
                && mLoadedDiffPluginList.get(pluginID) > version;
    }

    /***
     * 得到已经加载过的插件
     */
    public static HashMap<String, Double> getLoadedDiffPlugin()
    {
        return mLoadedDiffPluginList;
    }

    /**
     * Creates the map lazily under its own lock, and a duplicate id overwrites the earlier
     * version.
     */
    private static void putLoadedDiffPlugin( String pluginID, Double version )
    {
        synchronized (mLoadedDiffPluginListLock)
        {
            if (mLoadedDiffPluginList == null)
            {
                mLoadedDiffPluginList = new HashMap<String, Double>();
            }

            mLoadedDiffPluginList.put(pluginID, version);
        }
    }

    /**
     * 返回app默认携带的插件列表
     *
     * @return HashMap<String, Double>
     */
    public static HashMap<String, Double> getDefaultPlugin()
    {
        return mDefaultList;
    }

    /**
     * 读取已安装的插件列表文件
     */
    private static HashMap<String, Double> readInstalledPlugin()
    {
        // Reads the whole file in 512-byte chunks, decodes it as UTF-8 and parses a JSON array of
        // {id, version} objects. An entry with a missing or empty id is skipped, and a missing
        // version becomes NaN through optDouble. A missing file gives an empty map, and an IO or
        // JSON error returns the entries parsed before it.
        synchronized (mInstalledPluginListLock)
        {
            HashMap<String, Double> result = new HashMap<String, Double>();
            String filePath = getInstalledPluginListFilePath();
            File file = new File(filePath);
            if (file.exists())
            {
                try
                {

                    InputStream in = new FileInputStream(file);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[512];
                    int count = 0;
                    int length = 0;
                    while ((count = in.read(buffer, 0, buffer.length)) > 0)
                    {
                        bos.write(buffer, 0, count);
                        length += count;
                    }
                    // A zero-length file skips parsing and yields an empty map.
                    if (length > 0)
                    {
                        String json = new String(bos.toByteArray(), "UTF-8");
                        in.close();
                        bos.close();
                        JSONArray data = new JSONArray(json);
                        int count2 = data.length();
                        JSONObject item;

                        for (int i = 0; i < count2; i++)
                        {
                            item = data.getJSONObject(i);
                            String id = item.optString(PLUGIN_ID, "");
                            Double id_version = item.optDouble(PLUGIN_VERSION);
                            if (!TextUtils.isEmpty(id))
                            {
                                result.put(id, id_version);
                            }
                        }
                    }
                    in.close();
                    bos.close();
                    return result;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return result;
                }
            }
            return result;
        }
    }

    /**
     * 添加已安装插件记录
     *
     * @param clazzName 插件类名
     * @param version   插件版本
     * @return true 已经安装
     */
    public static boolean addInstalledPlugin( String clazzName, Double version )
    {

        // Overwrites any existing entry for the same id and then rewrites the whole file.
        // getInstalledPlugin never yields null, so this returns true, and the result of save does
        // not affect it.
        HashMap<String, Double> plugins = getInstalledPlugin();
        if (plugins != null)
        {
            synchronized (mInstalledPluginListLock)
            {
                mInstalledPluginList.put(clazzName, version);
            }

            save();
            return true;
        }

        return false;
    }

    /**
     * 更新已安装插件的记录文件
     *
     * @return boolean
     */
    private static boolean save()
    {
        // Serializes every entry as {id, version} into one JSON array that replaces the file's
        // contents. Returns false on any failure. When the list was never loaded it writes nothing
        // and returns true.
        synchronized (mInstalledPluginListLock)
        {
            if (mInstalledPluginList != null)
            {
                FileOutputStream fos = null;
                try
                {

                    JSONArray data = new JSONArray();
                    Set<String> keys = mInstalledPluginList.keySet();
                    Iterator<String> it = keys.iterator();
                    Double version;
                    while (it.hasNext())
                    {
                        String key = it.next();
                        version = mInstalledPluginList.get(key);
                        JSONObject item = new JSONObject();
                        item.put(PLUGIN_ID, key);
                        item.put(PLUGIN_VERSION, version);
                        data.put(item);
                    }

                    String json = data.toString();

                    // 存储到installedlist.plugin文件中
                    String filePath = getInstalledPluginListFilePath();
                    File file = new File(filePath);
                    if (!file.exists())
                    {
                        file.createNewFile();
                    }

                    // Opening the stream truncates the file, so it afterwards holds only the new
                    // array. The Android default charset is UTF-8, which matches
                    // readInstalledPlugin.
                    fos = new FileOutputStream(file);
                    fos.write(json.getBytes());
                    return true;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return false;
                }
                finally
                {
                    if (fos != null)
                    {
                        try
                        {
                            fos.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * 获取安装插件列表文件路径
     *
     * @return String
     */
    private static String getInstalledPluginListFilePath()
    {
        return PATH.getPluginsRootDir() + PLUGIN_INSTALLED_LIST_FILE_NAME;
    }

    public static boolean loadDiffPlugin( String pluginID )
    {
        return loadLastVersionDiffPlugin(pluginID);
    }

    /***
     * 加载最新的（版本最高）差分包
     */
    public static boolean loadLastVersionDiffPlugin( String pluginID )
    {
        PluginWeb p = (PluginWeb) PluginFactory.createPlugin(pluginID);
        PluginMeta meta = p.getPluginMeta();
        double version = -1;
        if (meta != null)
        {
            version = Double.valueOf(meta.version);
        }
        return loadDiffPlugin(pluginID, version);
    }

    /***
     * 加载指定版本的差分包
     */
    public static boolean loadDiffPlugin( String pluginID, double version )
    {
        synchronized (mLoadLock)
        {
            String pluginPath;
            // Nothing to do when the recorded version already meets the request; for example,
            // loaded 5 with a request for 4 returns true at once.
            if (getLoadedDiffPlugin() != null && getLoadedDiffPlugin().containsKey(pluginID)
                    && getLoadedDiffPlugin().get(pluginID) >= version)
            {
                return true;
            }

            pluginPath = PluginUtil.getAPKPath(pluginID);
            PluginWeb p = (PluginWeb) PluginFactory.createPlugin(pluginID);

            // Only bundled plugins are installed on demand here; any other plugin without an APK
            // fails.
            if (!FILE.isExist(pluginPath))
            {
                if (!getDefaultPlugin().containsKey(pluginID))
                {
                    return false;
                }
                else
                {
                    // 默认包立即安装
                    if (!p.installAssetPlugin())
                    {
                        return false;
                    }
                    pluginPath = PluginUtil.getAPKPath(pluginID);
                }
            }

            PluginMeta meta = p.getPluginMeta();
            // The installed meta must meet the request: installed 3 with a request for 4 returns
            // false and nothing is loaded.
            if (meta == null || Double.valueOf(meta.version) < version)
            {
                return false;
            }

            // 热修复插件合并到父加载器，其余差分插件加入IreaderClassLoader
            ClassLoader currentClassLoader = mNowClassLoader;
            if (PluginUtil.isHotFix(pluginID))
            {
                loadHotfixPluginClassLoader(pluginID);
            }
            else
            {
                // When the plugin was already loaded at a lower version, the old APK entry is
                // removed before the new one is added, so the loader does not hold both.
                if (getLoadedDiffPlugin() != null && getLoadedDiffPlugin().containsKey(pluginID))
                {
                    if (currentClassLoader instanceof IreaderClassLoader)
                    {
                        ((IreaderClassLoader) currentClassLoader).removePlugin(pluginID);
                        ((IreaderClassLoader) currentClassLoader).addAPKPath(pluginID, pluginPath,
                            PluginUtil.getLibFileInside(pluginID), PluginUtil.getPathInfo(pluginID));
                    }
                }
                else
                {
                    if (currentClassLoader instanceof IreaderClassLoader)
                    {
                        ((IreaderClassLoader) currentClassLoader).addAPKPath(pluginID, pluginPath,
                            PluginUtil.getLibFileInside(pluginID), PluginUtil.getPathInfo(pluginID));
                    }
                    else
                    {
                        // For the first diff plugin, builds an IreaderClassLoader over the app
                        // code path, with the current loader as parent and the app's native
                        // library directory. Installing it in the package info and the thread
                        // context makes later class lookups there go through it.
                        ApplicationInfo info = mBaseContext.getApplicationInfo();
                        String nativeDir = null;
                        if(info != null)
                            nativeDir = info.nativeLibraryDir;
                        IreaderClassLoader newClassLoader =
                            new IreaderClassLoader(mBaseContext.getPackageCodePath(),
                                currentClassLoader, nativeDir);
                        newClassLoader.addAPKPath(pluginID, pluginPath,
                            PluginUtil.getLibFileInside(pluginID), PluginUtil.getPathInfo(pluginID));
                        Util.setField(mPackageInfo, "mClassLoader", newClassLoader);
                        Thread.currentThread().setContextClassLoader(newClassLoader);
                        mNowClassLoader = newClassLoader;
                    }
                }

                // Records the meta's version, not the requested one, so later requests compare
                // against what was actually loaded. Hotfix plugins are recorded inside
                // loadHotfixPluginClassLoader instead.
                putLoadedDiffPlugin(pluginID, Double.valueOf(meta.version));
            }

            // 清除LayoutInflater缓存的view构造器，使其重新查找类
            clearViewConstructorCache();
            reloadInstalledPluginResources();
            return true;
        }
    }

    /**
     * LayoutInflater keeps a static map from class name to constructor. A cached constructor would
     * keep pointing at a class from the previous loader, so clearing the map forces a fresh
     * lookup. Each reflection failure in this first block is logged and skipped.
     */
    private static void clearViewConstructorCache()
    {
        try
        {
            Field constructorMap =
                LayoutInflater.class.getDeclaredField("sConstructorMap");
            constructorMap.setAccessible(true);
            Map mConstructorMap = (Map) constructorMap.get(null);
            mConstructorMap.clear();
        }
        catch (IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }

        // 清除TintContextWrapper的缓存
        try
        {
            // The class is loaded through the current loader by name, so a missing support library
            // only throws inside this try. The whole block then does nothing, and the error is
            // swallowed silently.
            Class tcwlazz = mNowClassLoader.loadClass("android.support.v7.widget.TintContextWrapper");
            Field mCache = tcwlazz.getDeclaredField("sCache");
            Field lockCache = tcwlazz.getDeclaredField("CACHE_LOCK");
            if (lockCache != null)
            {
                lockCache.setAccessible(true);
                // The static sCache list is cleared while holding the class's own CACHE_LOCK
                // object, matching that class's locking of the cache.
                synchronized (lockCache.get(null))
                {
                    mCache.setAccessible(true);
                    Object cacheobj = mCache.get(null);
                    if (cacheobj != null)
                    {
                        List mInflaterList = (List) mCache.get(null);
                        mInflaterList.clear();
                    }
                }
            }
            else
            {
                mCache.setAccessible(true);
                List mInflaterList = (List) mCache.get(null);
                mInflaterList.clear();
            }
        }
        catch (Throwable e)
        {

        }
    }

    /**
     * 通过反射清空缓存对象及其mThemedEntries
     */
    private static void clearCacheObject( Object cacheLock )
    {
        // Calls clear() on the cache object if it has one, then clears its mThemedEntries field
        // the same way. Null input, missing members and invocation errors all leave things
        // unchanged without reporting.
        if (cacheLock == null)
        {
            return;
        }

        Method clearMethod = Util.getMethod(cacheLock.getClass(), "clear");
        if (clearMethod != null)
        {
            try
            {
                clearMethod.invoke(cacheLock);
            }
            catch (Exception e)
            {

            }
        }

        Object mThemed = Util.getField(cacheLock, "mThemedEntries");

        if (mThemed != null)
        {
            Method mClearThemedEntries = Util.getMethod(mThemed.getClass(), "clear");
            if (mClearThemedEntries != null)
            {
                try
                {
                    mClearThemedEntries.invoke(mThemed);
                }
                catch (Exception e)
                {

                }
            }
        }
    }

    /**
     * 清除Resources内部的布局、drawable、颜色、动画等缓存，以及TypedArray池
     */
    private static void clearResourcesDrawableCache( Resources baseResources )
    {
        // Applied to the outgoing Resources so cached layouts, drawables, colors and animators
        // built from the old asset set are not reused. A field that cannot be found comes back
        // null, and clearCacheObject then skips it.
        if (baseResources == null)
        {
            return;
        }
        Method flushlayoutMethod = Util.getMethod(baseResources.getClass(), "flushLayoutCache");
        if (flushlayoutMethod != null)
        {
            try
            {
                flushlayoutMethod.invoke(baseResources);
            }
            catch (Throwable e)
            {
                e.printStackTrace();
            }
        }

        // --------清除下一些反射能获取到的缓存池*
        Object mDrawableCache = Util.getField(baseResources, "mDrawableCache");
        clearCacheObject(mDrawableCache);

        Object mColorDrawableCache = Util.getField(baseResources, "mColorDrawableCache");
        clearCacheObject(mColorDrawableCache);

        Object mColorStateListCache = Util.getField(baseResources, "mColorStateListCache");
        clearCacheObject(mColorStateListCache);

        Object mAnimatorCache = Util.getField(baseResources, "mAnimatorCache");
        clearCacheObject(mAnimatorCache);

        Object mStateListAnimatorCache = Util.getField(baseResources, "mStateListAnimatorCache");
        clearCacheObject(mStateListAnimatorCache);

        // Drains the TypedArray pool by calling acquire until it returns null, so arrays pooled
        // against the old assets are not handed out again.
        Object mTypedArrayPool = Util.getField(baseResources, "mTypedArrayPool");
        if (mTypedArrayPool != null)
        {
            Method acquire = Util.getMethod(mTypedArrayPool.getClass(), "acquire");
            try
            {
                while (acquire.invoke(mTypedArrayPool) != null)
                {

                }
            }
            catch (IllegalAccessException e)
            {
                e.printStackTrace();
            }
            catch (InvocationTargetException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new AssetManager from the original paths, the shared-library paths of the current
     * resources, and the APK of every entry in the loaded list. It wraps that in Resources with
     * the current display metrics and configuration and writes it into the base context and
     * package info. Themes are nulled so they are rebuilt from the new resources. Any failure is
     * passed to CrashHandler.throwNativeCrash.
     */
    private static void reloadInstalledPluginResources()
    {
        try
        {
            AssetManager pluginAssetManager = AssetManager.class.newInstance();
            Method addAssetPath =
                AssetManager.class.getMethod("addAssetPath", String.class);
            // If init could not capture the original paths, the package resource path alone stands
            // in for the app's own resources.
            if (mOrgAssetPaths.size() == 0)
            {
                addAssetPath.invoke(pluginAssetManager, mBaseContext.getPackageResourcePath());
            }
            else
            {
                for (String str : mOrgAssetPaths)
                {
                    addAssetPath.invoke(pluginAssetManager, str);
                }
            }

            // 加入共享库资源路径
            addShareLibPaths(mNowResources, pluginAssetManager);

            // Hotfix plugins are in the loaded list too, so their APKs are added to the asset
            // paths as well.
            if (mLoadedDiffPluginList != null && mLoadedDiffPluginList.size() != 0)
            {
                Set<String> keys = mLoadedDiffPluginList.keySet();
                Iterator<String> it = keys.iterator();
                while (it.hasNext())
                {
                    String key = it.next();
                    String path = PluginUtil.getAPKPath(key);
                    addAssetPath.invoke(pluginAssetManager, path);
                }
            }

            Resources pluginRes =
                new Resources(pluginAssetManager, mBaseContext.getResources().getDisplayMetrics(),
                    mBaseContext.getResources().getConfiguration());

            Util.setField(mBaseContext, "mResources", pluginRes);
            Util.setField(mPackageInfo, "mResources", pluginRes);
            // The previous Resources is flushed only after the new one is installed in the context
            // and package info.
            clearResourcesDrawableCache(mNowResources);
            mNowResources = pluginRes;
            // A null mTheme makes the context build a new theme from the new resources when it is
            // next requested.
            Util.setField(mBaseContext, "mTheme", null);
            IreaderApplication.getInstance().skinResources = null;
            IreaderApplication.getInstance().skinTheme = null;

            // An activity in the foreground already holds the old resources. Its base context's
            // resources and the themes on the activity and its base context are replaced now, and
            // ActivityBase's cached plugin resources are dropped too.
            Activity currentActivity = APP.getCurrActivity();
            if (currentActivity != null)
            {
                // 前台可能有内容，立即更新资源
                Util.setField(APP.getCurrActivity().getBaseContext(), "mResources", pluginRes);
                Util.setField(APP.getCurrActivity(), "mTheme", null);
                Util.setField(APP.getCurrActivity().getBaseContext(), "mTheme", null);

                if (currentActivity instanceof ActivityBase)
                {
                    ((ActivityBase) currentActivity).mPluginResources = null;
                    Util.setField(currentActivity, "mTheme", null);
                }
            }
        }
        catch (Throwable e)
        {
            CrashHandler.throwNativeCrash(e);
        }
    }

    /**
     * 从类加载器中移除已加载的插件
     */
    private static void removeLoadedPlugin( String pluginId )
    {
        synchronized (mLoadLock)
        {
            if (!isLoaded(pluginId))
            {
                return;
            }
            if (mLoadedDiffPluginList == null)
            {
                return;
            }
            mLoadedDiffPluginList.remove(pluginId);

            clearViewConstructorCache();

            if (mLoadedDiffPluginList.size() == 0)
            {
                Util.setField(mPackageInfo, "mClassLoader", mBaseClassLoader);
                Thread.currentThread().setContextClassLoader(mBaseClassLoader);
                mNowClassLoader = mBaseClassLoader;
                Thread.currentThread().setContextClassLoader(mBaseClassLoader);
            }
            else
            {
                ClassLoader currentClassLoader = mNowClassLoader;
                if (currentClassLoader instanceof IreaderClassLoader)
                {
                    ((IreaderClassLoader) currentClassLoader).removePlugin(pluginId);
                }
                else
                {
                    return;
                }
            }
            reloadInstalledPluginResources();
        }
    }

    /**
     * 卸载插件：从类加载器移除并删除安装记录。
     *
     * @param pluginId 插件ID
     * @return boolean
     */
    public static boolean unInstalledPlugin( String pluginId )
    {
        removeLoadedPlugin(pluginId);

        HashMap<String, Double> plugins = getInstalledPlugin();
        if (plugins != null)
        {
            synchronized (mInstalledPluginListLock)
            {
                mInstalledPluginList.remove(pluginId);
            }

            save();
            return true;
        }

        return false;
    }

    /**
     * 合并热补丁加载类
     */
    private static synchronized void loadHotfixPluginClassLoader( String pluginID )
    {
        if (PluginUtil.isHotFix(pluginID))
        {
            if (isLoaded(pluginID))
            {
                return;
            }
            HashMap<String, Double> list = getInstalledPlugin();
            ClassLoader originalParent = mBaseClassLoader.getParent();

            if (originalParent instanceof HotfixClassLoader)
            {
                ((HotfixClassLoader) originalParent).addAPKPath(PluginUtil.getAPKPath(pluginID),
                    PluginUtil.getLibFileInside(pluginID), PluginUtil.getPathInfo(pluginID));
            }
            else
            {
                // 首次加载时创建HotfixClassLoader，并设为基础类加载器的父加载器
                ArrayList<String> pathInfo = new ArrayList<String>();
                pathInfo.add(PluginUtil.getPathInfo(pluginID));
                HotfixClassLoader hotfixClassLoader =
                    new HotfixClassLoader(PluginUtil.getAPKPath(pluginID),
                        PluginUtil.getDexCacheParentDirectPath(), PluginUtil.getLibFileInside(pluginID),
                        pathInfo, mBaseClassLoader.getParent());
                hotfixClassLoader.setOrgAPKClassLoader(mBaseClassLoader);
                Util.setField(mBaseClassLoader, "parent", hotfixClassLoader);
            }
            // Records the version from the installed list, which is null when the id is absent
            // from that list.
            putLoadedDiffPlugin(pluginID, list.get(pluginID));
        }
    }

    /**
     * 加载所有已安装插件
     */
    public static void loadInstalledPlugins()
    {
        synchronized (mLoadLock)
        {
            if (isIniteInstallPlugins)
            {
                return;
            }
            HashMap<String, Double> tempList = getInstalledPlugin();
            if (tempList.isEmpty())
            {
                // Marked done even when empty, so plugins installed later must come in through
                // loadDiffPlugin instead of this method.
                isIniteInstallPlugins = true;
                return;
            }

            Set<String> keys = tempList.keySet();
            Iterator<String> it = keys.iterator();

            IreaderClassLoader newClassLoader = null;

            boolean hasplugin = false;
            while (it.hasNext())
            {
                String key = it.next();

                if (PluginUtil.isWebPluginDiff(key))
                {
                    if (newClassLoader == null)
                    {
                        ApplicationInfo info = mBaseContext.getApplicationInfo();
                        String nativeDir = null;
                        if (info != null)
                            nativeDir = info.nativeLibraryDir;
                        newClassLoader =
                            new IreaderClassLoader(mBaseContext.getPackageCodePath(),
                                mBaseContext.getClassLoader(), nativeDir);
                    }
                    newClassLoader.addAPKPath(key, PluginUtil.getAPKPath(key),
                        PluginUtil.getLibFileInside(key), PluginUtil.getPathInfo(key));
                    putLoadedDiffPlugin(key, tempList.get(key));
                    hasplugin = true;
                }

                // 热修复插件合并到基础类加载器的父加载器中
                if (PluginUtil.isHotFix(key))
                {
                    loadHotfixPluginClassLoader(key);
                    hasplugin = true;
                }
            }

            clearViewConstructorCache();

            if (!hasplugin)
            {
                isIniteInstallPlugins = true;
                return;
            }

            // The loader stays null when only hotfix plugins were found, and the package info then
            // keeps its existing loader.
            if (newClassLoader != null)
            {
                // 替换应用的类加载器
                Util.setField(mPackageInfo, "mClassLoader", newClassLoader);
                Thread.currentThread().setContextClassLoader(newClassLoader);
                mNowClassLoader = newClassLoader;
            }

            reloadInstalledPluginResources();
            isIniteInstallPlugins = true;
        }
    }

    /***
     * 获取当前的资源表
     */
    public static Resources getResources()
    {
        return mNowResources;
    }

    /***
     * 初始化热修复插件
     */
    public static void initHotFixPlugins()
    {
        // The flag is set before the work is done, so a concurrent caller returns at once even
        // while the first caller is still installing.
        synchronized (PluginManager.class)
        {
            if (isHotfixPluginInited)
            {
                return;
            }
            isHotfixPluginInited = true;
        }

        HashMap<String, Double> installList = getInstalledPlugin();
        HashMap<String, Double> defaultList = getDefaultPlugin();
        Set<String> defaultKeys = defaultList.keySet();
        Iterator<String> it = defaultKeys.iterator();
        Double orgVersion;
        PluginWeb pluginWeb;

        while (it.hasNext())
        {
            String key = it.next();

            // Only bundled hotfix ids are handled, using the same version comparison as
            // installInitPlugins. A successful asset install rebuilds resources but does not touch
            // class loaders.
            if (PluginUtil.isHotFix(key))
            {
                orgVersion = -1d;
                Double defaultVersion = defaultList.get(key);
                if (installList.containsKey(key))
                {
                    orgVersion = installList.get(key);
                }
                pluginWeb = (PluginWeb) PluginFactory.createPlugin(key);

                if (defaultVersion > orgVersion)
                {
                    if (pluginWeb.installAssetPlugin())
                    {
                        reloadInstalledPluginResources();
                    }
                }
            }
        }
    }

    public static void preLoadDexFile()
    {
        // Has effect only once a diff plugin has installed an IreaderClassLoader.
        if (mNowClassLoader != null && mNowClassLoader instanceof IreaderClassLoader)
        {
            // 提前初始化各插件类加载器
            PluginClassLoader[] loaders =
                ((IreaderClassLoader) mNowClassLoader).getClassLoaders();
            // Initializes indices 0 through length minus 2; with three loaders, that is indices 0
            // and 1.
            for (int i = 0; i < loaders.length - 1; i++)
            {
                loaders[i].ensureInit();
            }
        }
    }

    /**
     * Builds a JSON object whose key "17" holds an array of {id, version} entries for every
     * bundled plugin. mDefaultList is never null, so this never returns null. An empty default
     * list gives an empty object, because the key is only added when the array has entries.
     */
    public static JSONObject getDefaultPluginJson()
    {
        JSONObject obj = null;
        HashMap<String, Double> map = mDefaultList;
        if (map != null)
        {
            obj = new JSONObject();
            JSONArray plugins = new JSONArray();
            Set<String> keySet = map.keySet();
            for (String key : keySet)
            {
                JSONObject pluginObj = new JSONObject();
                try
                {
                    pluginObj.put(PluginManager.PLUGIN_ID, key);
                    pluginObj.put(PluginManager.PLUGIN_VERSION, map.get(key));
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                plugins.put(pluginObj);
            }

            if (plugins.length() > 0)
            {
                try
                {
                    obj.put(String.valueOf(17), plugins);
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
        }
        return obj;
    }
}
