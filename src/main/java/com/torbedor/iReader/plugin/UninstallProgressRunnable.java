/*
 * Shows the progress dialog with the uninstalling text; UninstallDoneRunnable hides it when the
 * uninstall finishes.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.app.APP;
import com.torbedor.read.R;

class UninstallProgressRunnable implements Runnable {
   final PluginInstaller installer;

   UninstallProgressRunnable(PluginInstaller installer) {
      this.installer = installer;
   }

   @Override
   public void run() {
      APP.showProgressDialog(APP.getString(R.string.plugin_uninstalling));
   }
}
