package com.torbedor.iReader.plugin;

import dalvik.system.PathClassLoader;

import java.util.LinkedHashMap;

/**
 * The app's class loader once diff plugins are loaded: the app's own APK plus one
 * PluginClassLoader per plugin. A class is looked up in the plugins first (the plugin added last
 * first), then as the app's loader would look it up.
 */
public class IreaderClassLoader extends PathClassLoader {

    private final LinkedHashMap<String, PluginClassLoader> mPlugins = new LinkedHashMap<String, PluginClassLoader>();

    public IreaderClassLoader(String dexPath, ClassLoader parent, String libraryPath) {
        super(dexPath, libraryPath, parent);
    }

    /**
     * Adds (or replaces) the APK of a plugin; its optimized dex goes to the dex cache directory.
     */
    public synchronized void addAPKPath(String pluginId, String apkPath, String libPath, String pathInfo) {
        mPlugins.remove(pluginId);
        mPlugins.put(pluginId, new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(),
                libPath, pathInfo, getParent()));
    }

    public synchronized void removePlugin(String pluginId) {
        mPlugins.remove(pluginId);
    }

    /**
     * The loaders of the plugins, in the order they were added.
     */
    public synchronized PluginClassLoader[] getClassLoaders() {
        return mPlugins.values().toArray(new PluginClassLoader[0]);
    }

    @Override
    protected Class<?> loadClass(String className, boolean resolve) throws ClassNotFoundException {
        Class<?> loaded = findLoadedClass(className);
        if (loaded != null) {
            return loaded;
        }
        PluginClassLoader[] plugins = getClassLoaders();
        for (int i = plugins.length - 1; i >= 0; i--) {
            try {
                return plugins[i].loadClass(className);
            } catch (ClassNotFoundException e) {
                // not in this plugin
            }
        }
        return super.loadClass(className, resolve);
    }
}
