/*
 * Wraps a host Context so one plugin APK gets its own assets, resources, theme and class loader,
 * while other calls go to the host through ContextWrapper. loadPlugin must run first, since it
 * sets the APK, native-library and path-info values the loaders read. Resources are built from
 * getAssets and the theme from getResources, and each is made once and cached. When assets or
 * resources fail to build, the host's object is returned and creation is retried on the next call.
 * getClassLoader and recreateClassLoader both build the plugin class loader and a delegating
 * loader over it.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class PluginContext extends ContextWrapper {
   /**
    * Holds the delegating loader handed out by getClassLoader, not the host's own loader; null
    * until the first successful build.
    */
   private ClassLoader hostClassLoader = null;
   private Context hostContext;
   private String libPath;
   /**
    * Package-visible so the delegating loaders can reach it; rebuilt together with
    * hostClassLoader.
    */
   PluginClassLoader pluginClassLoader = null;
   public String pluginPath;
   public PluginMeta pluginMeta;
   private String apkPath;
   private AssetManager assetManager = null;
   private Resources resources = null;
   public String pathInfo;
   private Resources.Theme theme = null;

   public PluginContext(Context context) {
      super(context);
      this.hostContext = context;
   }

   public void loadPlugin(String pluginPath) {
      this.pluginPath = pluginPath;
      this.apkPath = PluginUtil.getAPKPath(pluginPath);
      this.libPath = PluginUtil.getLibFileInside(pluginPath);
      this.pathInfo = PluginUtil.getPathInfo(pluginPath);
      // Creates the plugin object only to read its meta; the result must be a PluginBase or the
      // cast throws.
      this.pluginMeta = ((PluginBase)PluginFactory.createPlugin(pluginPath)).getPluginMeta();
   }

   @Override
   public AssetManager getAssets() {
      if(this.assetManager == null) {
         try {
            AssetManager manager = AssetManager.class.newInstance();
            // addAssetPath is hidden, so it is called by reflection
            manager.getClass().getMethod("addAssetPath", String.class).invoke(manager, this.apkPath);
            this.assetManager = manager;
         } catch (Exception e) {
            e.printStackTrace();
            return this.hostContext.getAssets();
         }
      }

      return this.assetManager;
   }

   @Override
   public ClassLoader getClassLoader() {
      if(this.hostClassLoader == null) {
         try {
            String separator = System.getProperty("path.separator", ":");
            // For example, a libPath of /p/lib gives /p/lib: followed by the host's private lib
            // directory, so plugin libraries come first in the search path.
            String libSearchPath = this.libPath + separator + this.hostContext.getDir("lib", 0);
            this.pluginClassLoader = new PluginClassLoader(this.pluginPath, this.apkPath, PluginUtil.getDexCacheParentDirectPath(), libSearchPath, this.pathInfo, this.hostContext.getClassLoader());
            this.hostClassLoader = new PluginFirstClassLoader(this, this.hostContext.getClassLoader());
         } catch (Exception e) {
            e.printStackTrace();
            // Nothing is cached on failure, so the next call tries again.
            return null;
         }
      }

      return this.hostClassLoader;
   }

   /**
    * Unlike getClassLoader, this always rebuilds, and because the cache is then set, later
    * getClassLoader calls return the new loader.
    */
   public ClassLoader recreateClassLoader() {
      try {
         String separator = System.getProperty("path.separator", ":");
         String libSearchPath = this.libPath + separator + this.hostContext.getDir("lib", 0);
         this.pluginClassLoader = new PluginClassLoader(this.pluginPath, this.apkPath, PluginUtil.getDexCacheParentDirectPath(), libSearchPath, this.pathInfo, this.hostContext.getClassLoader());
         this.hostClassLoader = new PluginFallbackClassLoader(this, this.hostContext.getClassLoader());
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }

      return this.hostClassLoader;
   }

   @Override
   public Resources getResources() {
      if(this.resources == null) {
         try {
            this.resources = new Resources(this.getAssets(), this.hostContext.getResources().getDisplayMetrics(), this.hostContext.getResources().getConfiguration());
         } catch (Exception e) {
            e.printStackTrace();
            return this.hostContext.getResources();
         }
      } else if(this.hostContext.getResources().getConfiguration() != null && !this.hostContext.getResources().getConfiguration().equals(this.resources.getConfiguration())) {
         try {
            this.resources.updateConfiguration(this.hostContext.getResources().getConfiguration(), this.hostContext.getResources().getDisplayMetrics());
         } catch (Exception e) {
            e.printStackTrace();
            return this.hostContext.getResources();
         }
      }

      return this.resources;
   }

   @Override
   public Resources.Theme getTheme() {
      // Built from getResources, so the plugin resources are created first if needed.
      if(this.theme == null) {
         this.theme = this.getResources().newTheme();
         this.theme.setTo(this.hostContext.getTheme());
      }

      return this.theme;
   }
}
