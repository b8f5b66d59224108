/*
 * Wraps a host Context so plugin code gets its own assets, resources, theme and class loader, all
 * built from the plugin archive. load must run first to fill the archive path, library path, path
 * info and metadata. Each getter creates its object on first use and caches it, and getTheme
 * builds on getResources, which builds on getAssets. Class lookups go through a combined loader
 * that asks the plugin loader first and the host loader second. When creation fails, assets and
 * resources fall back to the host's, while the class loader comes back null.
 */
package dd;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torbedor.iReader.plugin.PluginClassLoader;
import com.torbedor.iReader.plugin.PluginFactory;
import com.torbedor.iReader.plugin.PluginUtil;

import java.io.File;
import java.lang.reflect.Method;

public class PluginContextWrapper extends ContextWrapper
{
    /**
     * Filled by load; the getters read these, so load must run before any getter.
     */
    public String          pluginId;
    public String          pathInfo;
    public String          libPath;
    public PluginMeta      pluginMeta;
    public String          apkPath;

    /**
     * combinedClassLoader wraps classLoader and is the loader handed out to callers.
     */
    public ClassLoader combinedClassLoader;
    public PluginClassLoader classLoader;
    public Context hostContext;
    public AssetManager assetManager;
    public Resources resources;
    public Resources.Theme theme;

    public PluginContextWrapper(Context base)
    {
        super(base);

        assetManager = null;
        resources = null;
        theme = null;
        classLoader = null;
        combinedClassLoader = null;
        hostContext = base;
    }

    /**
     * Used by the combined loaders to reach the plugin loader. It reads the field on each lookup,
     * so a loader rebuilt later by createClassLoader is also used by combined loaders handed out
     * earlier.
     */
    public static PluginClassLoader getPluginClassLoader(PluginContextWrapper paramPluginContextWrapper)
    {
        return paramPluginContextWrapper.classLoader;
    }

	@Override
    public AssetManager getAssets()
    {
        // A new AssetManager is pointed at the plugin archive through addAssetPath, called by
        // reflection. On failure nothing is cached and the host's assets are returned, so the next
        // call tries again.
        if (assetManager == null)
        {
            AssetManager localAssetManager;
            try
            {
                localAssetManager = (AssetManager)AssetManager.class.newInstance();

                Method method = localAssetManager.getClass().getMethod("addAssetPath", new Class[] { String.class });
                Object[] params = new Object[1];
                params[0] = apkPath;
                method.invoke(localAssetManager, params);
                assetManager = localAssetManager;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return hostContext.getAssets();
            }
        }

        return assetManager;
	}

	@Override
	public ClassLoader getClassLoader()
    {
        if (combinedClassLoader == null)
        {
            try
            {
                // The native search path joins the plugin library path and the host's private lib
                // directory, as <plugin lib><separator><host lib dir>.
                String pathSeparator = System.getProperty("path.separator", ":");
                File libDir = hostContext.getDir("lib", 0);
                String libPath = this.libPath + pathSeparator + libDir;
                classLoader = new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(), libPath, pathInfo, hostContext.getClassLoader());
                // Looks classes up in the plugin first, then in the host
                ClassLoader combinedClassLoader = new ClassLoader(hostContext.getClassLoader())
                {
                    @Override
                    public Class<?> loadClass(String className) throws ClassNotFoundException
                    {
                        // The host loader is asked only when the plugin loader returns null; if
                        // both return null the lookup fails.
                        Class<?> cls = getPluginClassLoader(PluginContextWrapper.this).loadClass(className);
                        if (cls == null)
                            cls = getParent().loadClass(className);
                        if (cls == null)
                            throw new ClassNotFoundException(className);
                        return cls;
                    }
                };

                this.combinedClassLoader = combinedClassLoader;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // On failure null is returned and nothing is cached, unlike assets and resources,
                // which fall back to the host's.
                return null;
            }
        }

        return combinedClassLoader;
	}

	@Override
	public Resources getResources()
    {
        if (resources == null)
        {
            try
            {
                // Built from the plugin assets with the host's display metrics and configuration.
                resources = new Resources(getAssets(), hostContext.getResources().getDisplayMetrics(), hostContext.getResources().getConfiguration());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return hostContext.getResources();
            }
        }
        else if (hostContext.getResources().getConfiguration() != null && !hostContext.getResources().getConfiguration().equals(resources.getConfiguration()))
        {
            try
            {
                // When the host configuration has changed, for example after a rotation or a
                // locale change, the cached resources are updated so plugin lookups match the
                // host.
                resources.updateConfiguration(hostContext.getResources().getConfiguration(), hostContext.getResources().getDisplayMetrics());
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return hostContext.getResources();
            }
        }

        return resources;
	}

	@Override
	public Resources.Theme getTheme()
    {
        // Built from getResources, so the plugin resources are created first if needed.
        if (theme == null)
        {
            theme = getResources().newTheme();
            // The host theme's attributes are copied only once; because the theme is cached, later
            // changes to the host theme are not carried over.
            theme.setTo(hostContext.getTheme());
        }

        return theme;
	}

    /**
     * The plugin created by PluginFactory must be a PluginBase, or the cast throws.
     */
    public void load(String pluginId)
    {
        this.pluginId = pluginId;
        apkPath = PluginUtil.getAPKPath(pluginId);
        libPath = PluginUtil.getLibFileInside(pluginId);
        pathInfo = PluginUtil.getPathInfo(pluginId);
        pluginMeta = ((PluginBase)PluginFactory.createPlugin(pluginId)).getPluginMeta();
    }
    
    /**
     * Same construction as getClassLoader, but it always builds new loaders and replaces the
     * cached ones, even when they already exist.
     */
    public ClassLoader createClassLoader()
    {
        try
        {
            String pathSeparator = System.getProperty("path.separator", ":");
            File libDir = hostContext.getDir("lib", 0);
            String libPath = this.libPath + pathSeparator + libDir;
            classLoader = new PluginClassLoader(pluginId, apkPath, PluginUtil.getDexCacheParentDirectPath(), libPath, pathInfo, hostContext.getClassLoader());
            ClassLoader combinedClassLoader = new ClassLoader(hostContext.getClassLoader())
                    {
                        @Override
                        public Class<?> loadClass(String name) throws ClassNotFoundException
                        {
                            Class<?> cls = getPluginClassLoader(PluginContextWrapper.this).loadClass(name);
                            if (cls == null)
                                cls = getParent().loadClass(name);
                            if (cls == null)
                                throw new ClassNotFoundException(name);
                            return cls;
                        }
                    };

            this.combinedClassLoader = combinedClassLoader;
            return combinedClassLoader;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }
}
