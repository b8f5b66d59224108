/*
 * Installs the initial plugins by calling PluginManager.installInitPlugins when run.
 */
package com.torbedor.iReader.plugin;

final class InstallInitPluginsRunnable implements Runnable {
   @Override
   public void run() {
      PluginManager.installInitPlugins();
   }
}
