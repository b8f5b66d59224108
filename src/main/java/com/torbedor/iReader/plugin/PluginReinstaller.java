/*
 * Plugin that reinstalls from scratch. It wipes both old install locations and clears the
 * platform's record of the plugin. It then unpacks the zip into a new time-named folder and
 * extracts native libraries and assets. Any failing step makes install return false.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;

public class PluginReinstaller extends PluginBase {
   public PluginReinstaller(String pluginId) {
      super(pluginId);
   }

   @Override
   public boolean install() {
      super.install();

      // remove any previous installation before unpacking again
      try {
         File oldDir = new File(PATH.getPluginsRootDir() + this.mPluginId + "/");
         if(!oldDir.isDirectory()) {
            // A path that is not a directory is deleted as a single file.
            PluginUtil.deleteFile(oldDir);
         } else {
            PluginUtil.deleteDirectory(oldDir);
         }

         File plugDir = new File(PluginUtil.getPlugDir(this.mPluginId));
         if(!plugDir.isDirectory()) {
            PluginUtil.deleteFile(plugDir);
         } else {
            PluginUtil.deleteDirectory(plugDir);
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         // Runs in finally so the platform forgets the plugin even when deletion throws.
         PluginPlatform.clearPlugin(this.mPluginId);
      }

      PluginUtil.createDir(PluginUtil.getPlugDir(this.mPluginId));
      // The current millisecond time names a fresh path folder for this install.
      this.mPathInfo = String.valueOf(System.currentTimeMillis());
      if(FILE.isExist(PluginUtil.getZipPath(this.mPluginId))) {
         if(!PluginUtil.unZipPlugin(this.mPluginId, this.mPathInfo)) {
            return false;
         } else if(!this.extractLibs(this.mPathInfo, PluginUtil.getCpuArchitecture())) {
            return false;
         } else if(!this.extractAssets(this.mPluginId, this.mPathInfo)) {
            return false;
         } else {
            // Written only after every extraction step has succeeded, and before the isInstall
            // check.
            PluginUtil.writePathInfo(this.mPluginId, this.mPathInfo);
            if(!this.isInstall(0.0D, false)) {
               return false;
            } else {
               FILE.delete(this.getAPKPath(this.mPluginId));
               // After success, the APK file is removed and the dictionary path is set inside the
               // plugin_dict folder.
               core.setDictPath(PluginUtil.getPlugDir("plugin_dict") + "dict.utf8.xdb");
               return true;
            }
         }
      } else {
         return false;
      }
   }
}
