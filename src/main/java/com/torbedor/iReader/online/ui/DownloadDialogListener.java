/*
 * Dialog callback that installs a file from assets when the user confirms, or else sends an
 * app-wide message chosen by the file name.
 */
package com.torbedor.iReader.online.ui;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.extension.dialog.ListenerDialogEvent;

class DownloadDialogListener implements ListenerDialogEvent {
   final ActivityOnlineBase activity;

   DownloadDialogListener(ActivityOnlineBase activity) {
      this.activity = activity;
   }

   public void onEvent(int type, Object result, Object extra, int flag) {
      Boolean confirmed = (Boolean)result;
      // A null file name or answer is ignored. Declining alipay.apk sends 615, and declining any
      // other file sends 603.
      if(extra != null && confirmed != null) {
         String fileName = (String)extra;
         if(confirmed.booleanValue()) {
            this.activity.installFromAssets(fileName);
         } else if(fileName.equals("alipay.apk")) {
            APP.sendEmptyMessage(615);
         } else {
            APP.sendEmptyMessage(603);
         }
      }

   }
}
