/*
 * Final step of an uninstall, run on the application handler whether or not removal succeeded. It
 * hides the progress dialog, posts the download message and, for type 1 plugins, sets the
 * is_unstall_pdf flag.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.fileDownload.DownloadResultHandler;

class UninstallDoneRunnable implements Runnable {
   final UninstallThread thread;

   UninstallDoneRunnable(UninstallThread thread) {
      this.thread = thread;
   }

   @Override
   public void run() {
      APP.hideProgressDialog();
      DownloadResultHandler.postDownloadMessage(this.thread.downloadTask);
      if(this.thread.plugin.getType() == 1) {
         SPHelper.getInstance().setBoolean("is_unstall_pdf", true);
      }

   }
}
